/*
 * Feeds a grid of photo thumbnails from a list of path strings, each row showing a Glide-loaded
 * image and a delete icon. Rows are recycled through a ViewHolder kept in the view tag. Taps are
 * not handled here but posted on the default EventBus as ClickEvent objects carrying the row
 * position, one type for the image and another for delete. setType, setBigType and setDel change
 * those event types and the icon's visibility for rows bound afterwards.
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
import com.dalmevik.splife.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GildeHttpAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor by the caller's own list, so removals made by the delete handler
     * also change the caller's list.
     */
    private List<String> imgUrl = new ArrayList<String>();
    private ClickEvent.Type type=ClickEvent.Type.DELETE_PHOTO;
    private ClickEvent.Type bigType=ClickEvent.Type.LOOK_BIG_IMAGE;
    private Activity act;
    @Override
    public int getCount() {
        return imgUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return imgUrl.get(position);
    }


    public void setType(ClickEvent.Type type) {
        this.type=type;
    }
    public void setBigType(ClickEvent.Type type) {
        this.bigType=type;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder=new ViewHolder();
            // Inflated with the constructor's Activity and no parent, so layout_ params on the
            // item's root are not applied.
            convertView = LayoutInflater.from(act).inflate(R.layout.item_album_image, null);
            holder.ivGridViewImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        } else {
            holder  = (ViewHolder)convertView.getTag();
        }

            // Utils.getPath turns the stored string into the load address; the placeholder shows
            // until the image arrives, and dontAnimate disables the transition.
            Glide.with(convertView.getContext()).
                    load(Utils.getPath(imgUrl.get(position))).
                    dontAnimate().
                    placeholder(R.drawable.ic_add_image).
                    into(holder.ivGridViewImage);

        holder.ivGridViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each listener reports the position the row had
                // when it was last bound.
                EventBus.getDefault().post(new ClickEvent(bigType,null,position));
            }
        });
        // Only sets the icon visible; its starting visibility comes from the layout.
        if (isDel){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Removes from the shared list before posting, so a subscriber sees it already
                    // shortened; deleting position 1 of [a, b, c] leaves [a, c] and posts 1.
                    imgUrl.remove(position);
                    EventBus.getDefault().post(new ClickEvent(type, null, position));

            }
        });


        return convertView;
    }
    class ViewHolder {
        private ImageView ivGridViewImage;
        private ImageView ivDelete;
    }
    private boolean isDel;
    public void setDel(boolean del) {
        isDel = del;
    }

    public GildeHttpAdapter(List<String> imgUrl, Activity act) {
        this.imgUrl=imgUrl;
        this.act=act;
    }
}
