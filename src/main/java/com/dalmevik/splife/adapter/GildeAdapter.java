/*
 * Backs an image grid from URL strings using Glide. Tapping an image posts a view event, and when
 * deletion is enabled a delete icon removes that entry and posts a second event. Both events go
 * through the default EventBus with the item's position. Their types default to LOOK_BIG_IMAGE and
 * DELETE_PHOTO and can be replaced with setBigType and setType.
 */
package com.dalmevik.splife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GildeAdapter extends BaseAdapter {
    private Activity act;
    private List<String> imgUrl = new ArrayList<String>();
    private boolean isDel;
    private ClickEvent.Type type = ClickEvent.Type.DELETE_PHOTO;
    private ClickEvent.Type bigType = ClickEvent.Type.LOOK_BIG_IMAGE;

    public GildeAdapter(List<String> imgUrl, Activity act) {
        // The caller's list is kept, not copied, so removals made by the delete icon change that
        // list as well.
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

    public void setType(ClickEvent.Type type) {
        this.type = type;
    }

    public void setBigType(ClickEvent.Type bigType) {
        this.bigType = bigType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(act).inflate(R.layout.item_album_image, null);
            holder.ivGridViewImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // ic_add_image is shown as the placeholder while each URL loads.
        Glide.with(convertView.getContext()).load(imgUrl.get(position)).dontAnimate().placeholder(R.drawable.ic_add_image).into(holder.ivGridViewImage);
        holder.ivGridViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(bigType, null, position));
            }
        });
        // isDel is read on every getView, so setDel takes effect for rows drawn after it is
        // called.
        if (isDel)
            holder.ivDelete.setVisibility(View.VISIBLE);

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is removed before the event is posted, so subscribers see the shortened
                // list. No refresh is triggered here, so the grid changes only when the adapter is
                // notified elsewhere.
                imgUrl.remove(position);
                EventBus.getDefault().post(new ClickEvent(type, null, position));

            }
        });
        return convertView;
    }

    public void setDel(boolean del) {
        isDel = del;
    }


    class ViewHolder {
        private ImageView ivGridViewImage;//图片
        private ImageView ivDelete;//删除
    }
}
