/*
 * Backs an image list or grid from URL strings for an application's detail view, loading each
 * image with Glide. Recycled row views are reused through a holder stored in the view's tag. A tap
 * on any image posts a LOOK_BIG_IMAGE ClickEvent on the default EventBus, carrying the tapped
 * position for subscribers to act on.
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

public class DecorateApplyDetailFilesAdapter extends BaseAdapter {
    private Activity act;
    private List<String> imgUrl = new ArrayList<String>();

    public DecorateApplyDetailFilesAdapter(List<String> imgUrl, Activity act) {
        // The caller's list is kept as is, not copied, so changes to it appear once the adapter is
        // refreshed.
        this.imgUrl = imgUrl;
        this.act = act;
    }

    @Override
    public int getCount() {
        return imgUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return imgUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(act).inflate(R.layout.item_album_image, null);
            holder.ivGridViewImage = (ImageView) convertView.findViewById(R.id.ivImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty URL loads the no-picture drawable directly. Otherwise that same drawable serves
        // as the placeholder while the URL loads.
        if (StringUtil.isEmpty(imgUrl.get(position)))
            Glide.with(convertView.getContext()).load(R.drawable.ic_nopic).dontAnimate().into(holder.ivGridViewImage);
        else
            Glide.with(convertView.getContext()).load(imgUrl.get(position)).dontAnimate().placeholder(R.drawable.ic_nopic).into(holder.ivGridViewImage);

        // A new listener is set on every call, so a recycled view reports its current position
        // rather than the one it was first built for.
        holder.ivGridViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOOK_BIG_IMAGE, null, position));
            }
        });
        return convertView;
    }


    class ViewHolder {
        private ImageView ivGridViewImage;//图片
    }
}
