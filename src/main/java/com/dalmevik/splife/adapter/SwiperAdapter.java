/*
 * Supplies banner pages to a rollviewpager, one ImageView per URL loaded with Glide and cropped to
 * fill. A null list yields zero pages.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class SwiperAdapter extends StaticPagerAdapter {

    private Context mContext;
    private int width;
    private int height;
    private List<String> imgs;
    public SwiperAdapter(Context mContext,List<String> imgs) {
        this.imgs=imgs;
        this.mContext = mContext;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        Glide.with(mContext).load(imgs.get(position)).into(view);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is half the width, keeping each page at 2:1; a width of 720 gives a 720 by
        // 360 page.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width / 2));
        return view;
    }


    @Override
    public int getCount() {
        return imgs==null?0:imgs.size();
    }
}
