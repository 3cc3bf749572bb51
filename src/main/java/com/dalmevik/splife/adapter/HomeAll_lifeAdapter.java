/*
 * Lists shops in a RecyclerView, each row showing name, address, per-capita price, up to two label
 * badges and the first shop image, with a tap routing to the shop details screen by shop id. Rows
 * come from one layout and are filled by ViewHolder.bindView. Each label and image slot is either
 * set or cleared on every bind, so a recycled row keeps none of the previous shop's content. The
 * constructor's list is read directly on each count and bind.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.homelifeModel;
import com.dalmevik.splife.utils.Utils;

import java.util.List;

public class HomeAll_lifeAdapter extends RecyclerView.Adapter<HomeAll_lifeAdapter.ViewHolder> {
    private Context context;
    private List<homelifeModel.DataBean> datas;

    /**
     * The caller's list is kept by reference; getItemCount calls size() on it, so it must not be
     * null.
     */
    public HomeAll_lifeAdapter(Context context, List<homelifeModel.DataBean> datas) {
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
        // position indexes straight into the caller's list, so changes to it need a matching
        // notify call on the adapter.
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
        private LinearLayout zhekou;
        private LinearLayout cloudmoney;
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
            zhekou = (LinearLayout) view.findViewById(R.id.zhekou);
            cloudmoney = (LinearLayout) view.findViewById(R.id.cloudmoney);
            imgzhekou = (ImageView) view.findViewById(R.id.imgzhekou);
            imgcloud = (ImageView) view.findViewById(R.id.imgcloud);
        }

        private void bindView(final homelifeModel.DataBean data) {

            item_tv_life_title.setText(data.getShopName());
            item_tv_life_text.setText(data.getAddress());
            // No labels clears both slots; exactly one label fills the first slot and clears the
            // second. With more, the first two labels are shown.
            if (data.getShopLableList().isEmpty()) {
                tv_zhekounum.setText("");
                // Glide.clear cancels any pending load into the view and drops its image, so a
                // request started for an earlier row cannot land here later.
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
                // The second slot is filled only here; the other branches clear it, so a recycled
                // row does not keep a previous shop's second label.
                tv_cloudmoney.setText(data.getShopLableList().get(1).getLableName());
                Glide.with(context).load(Utils.getPath(data.getShopLableList().get(1).getImgPath())).dontAnimate().into(imgcloud);

            }
            // The per-capita value is shown as it is, with no formatting.
            my_Price.setText(data.getPerCapita());
            if (data.getImgList().size()>0){
                // CenterCrop fills the view and trims the overflow; one drawable serves as
                // placeholder while loading and as error image on failure.
                Glide.with(context).load(Utils.getPath(data.getImgList().get(0))).transform(new CenterCrop(context))
                        .placeholder(R.drawable.ico_erro_banan)
                        .error(R.drawable.ico_erro_banan).dontAnimate().into(item_img_life);
            }else{
                // With no images, a fixed address is requested with only an error drawable set, so
                // a failed load shows that drawable.
                Glide.with(context).load("https://cloud.example/").dontAnimate()
                        .error(R.drawable.ico_erro_banan).into(item_img_life);
            }

            // A new listener replaces the old one on each bind and captures this row's data, so
            // the tap uses the current shop id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().toshop_details(context,data.getShopID());
                }
            });
        }
    }
}
