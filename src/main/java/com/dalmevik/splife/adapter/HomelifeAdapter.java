/*
 * Binds shops to RecyclerView rows using the shop service item layout: name, address, per-capita
 * price, up to two label badges with icons and the first shop photo. Each bind sets or clears
 * every label slot and starts a new photo load, so recycled rows show only the current shop.
 * Tapping a row asks RouteManager to open that shop's details by its id. It binds the same way as
 * HomeAll_lifeAdapter, without looking up the two label container views.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.homelifeModel;
import com.dalmevik.splife.utils.Utils;

import java.util.List;

public class HomelifeAdapter extends RecyclerView.Adapter<HomelifeAdapter.ViewHolder> {
    private Context context;
    private List<homelifeModel.DataBean> datas;

    /**
     * The list is used by reference and must be non-null, since getItemCount calls size() on it.
     */
    public HomelifeAdapter(Context context, List<homelifeModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;

    }
    int ss;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_all_lift_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bindView receives only the model; the holder keeps no position.
        holder.bindView(datas.get(position));

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_img_life;
        private TextView item_tv_life_title;
        private TextView item_tv_life_text;
        private TextView tv_zhekounum;
        private TextView tv_cloudmoney;
        private TextView my_Price;
        private ImageView imgzhekou;
        private ImageView imgcloud;
        private homelifeModel.DataBean model;

        public ViewHolder(View view) {
            super(view);
            item_img_life = (ImageView) view.findViewById(R.id.item_img_life);
            item_tv_life_title = (TextView) view.findViewById(R.id.item_tv_life_title);
            item_tv_life_text = (TextView) view.findViewById(R.id.item_tv_life_text);
            tv_zhekounum = (TextView) view.findViewById(R.id.tv_zhekounum);
            tv_cloudmoney = (TextView) view.findViewById(R.id.tv_cloudmoney);
            my_Price = (TextView) view.findViewById(R.id.my_Price);
            imgzhekou = (ImageView) view.findViewById(R.id.imgzhekou);
            imgcloud = (ImageView) view.findViewById(R.id.imgcloud);
        }

        /**
         * data is final so the click listener below can capture it.
         */
        private void bindView(final homelifeModel.DataBean data) {

            item_tv_life_title.setText(data.getShopName());
            item_tv_life_text.setText(data.getAddress());
            // No labels clears both slots; one label fills the first slot and clears the second.
            // Otherwise both slots are filled from indexes 0 and 1.
            if (data.getShopLableList().size() == 0) {
                tv_zhekounum.setText("");
                // Clearing cancels a pending Glide request for this view and removes its image, so
                // a slow load for a previous shop cannot appear here.
                Glide.clear(imgzhekou);
                tv_cloudmoney.setText("");
                Glide.clear(imgcloud);
            } else if (data.getShopLableList().size() == 1) {
                tv_zhekounum.setText(data.getShopLableList().get(0).getLableName());
                //这里用glide
                Glide.with(context).load(Utils.getPath(data.getShopLableList().get(0).getImgPath())).dontAnimate().into(imgzhekou);
                tv_cloudmoney.setText("");
                Glide.clear(imgcloud);


            } else {
                tv_zhekounum.setText(data.getShopLableList().get(0).getLableName());
                Glide.with(context).load(Utils.getPath(data.getShopLableList().get(0).getImgPath())).dontAnimate().into(imgzhekou);
                // Second label slot. It is cleared above when a row has fewer than two labels.
                tv_cloudmoney.setText(data.getShopLableList().get(1).getLableName());
                Glide.with(context).load(Utils.getPath(data.getShopLableList().get(1).getImgPath())).dontAnimate().into(imgcloud);

            }
            // The price string is set unchanged.
            my_Price.setText(data.getPerCapita());
            if (data.getImgList().size()>0){
                // The same drawable is placeholder while loading and fallback on error; CenterCrop
                // scales to fill and trims the excess.
                Glide.with(context).load(Utils.getPath(data.getImgList().get(0)))
                        .placeholder(R.drawable.ico_erro_banan)
                        .error(R.drawable.ico_erro_banan)
                        .transform(new CenterCrop(context)).dontAnimate().into(item_img_life);
            }else{
                // With an empty photo list, a fixed address is requested with only an error
                // drawable, so a failed load shows that drawable.
                Glide.with(context).load("https://cloud.example/").dontAnimate()
                        .error(R.drawable.ico_erro_banan).into(item_img_life);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the context passed to the constructor, not the view's.
                    RouteManager.getInstance().toshop_details(context,data.getShopID());
                }
            });
        }
    }
}
