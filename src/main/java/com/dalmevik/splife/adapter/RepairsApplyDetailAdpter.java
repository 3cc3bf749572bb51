/*
 * Shows repair-application images in a grid-style list, one cell per URL string. Each cell's image
 * is loaded with Glide, and tapping a cell posts a LOOK_BIG_IMAGE event carrying that cell's
 * position. The constructor stores the caller's list itself rather than a copy, so getCount and
 * getItem read that list directly.
 */
package com.dalmevik.splife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RepairsApplyDetailAdpter extends BaseAdapter {


    private List<String> imgUrl = new ArrayList<>();
    private Activity act;

    public RepairsApplyDetailAdpter(List<String> img, Activity act) {

        // The empty list the field starts with is replaced by the caller's list; passing null
        // makes getCount throw on first use.
        this.imgUrl = img;
        this.act = act;
    }

    public int getCount() {
        return imgUrl.size();
    }

    public Object getItem(int item) {
        return imgUrl.get(item);
    }

    public long getItemId(int id) {
        // The position doubles as the id, so an id names a row only while the list order stays the
        // same.
        return id;
    }

    //创建View方法
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled through the tag. A fresh inflate stores its holder, and a reused view
        // returns it, so findViewById runs once per cell view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(act).inflate(R.layout.item_album_image, null);
            holder.ivGridViewImage = (ImageView) convertView.findViewById(R.id.ivImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When StringUtil treats the URL as empty, the placeholder drawable itself is loaded;
        // otherwise that drawable shows until the remote image arrives.
        if (StringUtil.isEmpty(imgUrl.get(position))) {
            Glide.with(convertView.getContext()).load(R.drawable.ic_nopic).dontAnimate().into(holder.ivGridViewImage);
        } else {
            Glide.with(convertView.getContext()).load(imgUrl.get(position)).dontAnimate().placeholder(R.drawable.ic_nopic).into(holder.ivGridViewImage);
        }
        // A new listener is set on every bind so that the captured position matches the row a
        // recycled view now shows; the event carries no view, only that index.
        holder.ivGridViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOOK_BIG_IMAGE, (View) null, position));
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView ivGridViewImage;
    }
}
