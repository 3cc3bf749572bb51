/*
 * Renders a shopping-cart list with a check mark per goods row, keeping each row's checked state
 * in a position-keyed map apart from the goods list. replaceAll copies the goods and calls
 * setCheck, which resets every position to unchecked; allCheck marks them all. Tapping a row flips
 * its entry, then checkBoxChange scans the map and posts ALL_CHECK or NOT_ALL_CHECK on EventBus so
 * a subscriber can mirror the select-all state, and the list is redrawn. setData unboxes
 * map.get(position), so the map needs a key for each bound position, which setCheck provides.
 */
package com.dalmevik.splife.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevik.library.widget.BeautyNumView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.GoodsModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.BaseViewHolder> {
    private Activity activity;
    private List<GoodsModel> dataList = new ArrayList<>();
    /**
     * Keys are positions 0 to size-1; entries from a longer earlier list are removed when the
     * checked state is reset.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public ShopCarAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chop_car_list, parent, false));
    }

    public void replaceAll(List<GoodsModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0) dataList.addAll(list);
        setCheck();
    }

    public void setCheck() {
        // With three goods, the map becomes {0:false, 1:false, 2:false} before the redraw.
        map.clear();
        for (int i = 0; i < dataList.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void allCheck() {
        // Overwrites each current index with true, so three goods give {0:true, 1:true, 2:true};
        // only the views are redrawn here, with no EventBus post.
        for (int i = 0; i < dataList.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    /**
     * 改变checkbox状态
     */
    private void checkBoxChange() {
        // Starts true so that an empty map reports ALL_CHECK. The first false entry flips it and
        // ends the scan, so {0:true, 1:false} stops at index 1 and posts NOT_ALL_CHECK.
        boolean isAllChecked = true;//是否全选
        for (int i = 0; i < map.size(); i++) {
            // A missing index is skipped because map.get would return null there and unboxing it
            // would throw.
            if (!map.containsKey(i)) continue;
            if (!map.get(i)) {//前提存在
                isAllChecked = false;
                break;
            }
        }
        if (isAllChecked) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ALL_CHECK, (View) null, null));
        } else {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.NOT_ALL_CHECK, (View) null, null));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class ProjectViewHolder extends BaseViewHolder {

        private ImageView ivGoodsImage;
        private TextView tvGoodsName;
        private TextView tvMoney;
        private BeautyNumView beauty;
        private LinearLayout layoutCar;
        private GoodsModel goodsModel;
        private ImageView ivCheck;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            layoutCar = (LinearLayout) itemView.findViewById(R.id.layoutCar);
            ivGoodsImage = (ImageView) itemView.findViewById(R.id.ivGoodsImage);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            beauty = (BeautyNumView) itemView.findViewById(R.id.beauty);
        }

        @Override
        void setData(Object o, final int position) {
            super.setData(o, position);
            goodsModel = (GoodsModel) o;
            // Unboxing here needs a key for this position; setCheck and allCheck give one to each
            // index from 0 to size-1.
            ivCheck.setSelected(map.get(position));
            // A fresh listener is set on each bind so that it captures this bind's position and a
            // recycled view toggles the right entry.
            layoutCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon flips at once, then the map entry is inverted, the select-all event
                    // is posted from the new map, and every row is rebound from it.
                    ivCheck.setSelected(!map.get(position));
                    map.put(position, !map.get(position));
                    checkBoxChange();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Lets onBindViewHolder call setData on any holder; the default does nothing.
         */
        void setData(Object o, int position) {
        }
    }

}
