/*
 * Shows a mixed list whose rows are either a title row or an expandable list row, picked from each
 * item's type code (1014 or 1015). replaceAll copies the items into dataList and seeds the shared
 * map with a closed flag for each 1015 row. The map is keyed by adapter position and records
 * whether that row's nested detail list is open. Binding a list row closes it. Tapping its price
 * text flips the flag and fills or empties a nested NewsDetailAdapter.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyShareAdapter extends RecyclerView.Adapter<PropertyShareAdapter.BaseViewHolder> {

    /**
     * Owned by the adapter: replaceAll copies into it, so later edits to the caller's list are not
     * seen here.
     */
    private List<ItemModel> dataList = new ArrayList<>();
    /**
     * Position to open flag for list rows, read and written by every PropertyShareListViewHolder
     * through the outer instance; entries are only added or overwritten, never removed.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public void replaceAll(List<ItemModel> list) {
        dataList.clear();
        // Null or empty input still refreshes, so the old rows vanish; the map is left as it was.
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        dataList.addAll(list);
        initHash();
        notifyDataSetChanged();
    }

    private void initHash() {
        for (int i = 0; i < dataList.size(); i++) {
            // Only list rows get a flag, e.g. types [1014, 1015, 1015] give keys 1 and 2, both
            // false.
            if (dataList.get(i).type == 1015) {
                map.put(i, false);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1014:
                return new PropertyShareTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_share_title, parent, false));
            case 1015:
                return new PropertyShareListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_share_list, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code doubles as the view type, so it must be 1014 or 1015 to match
        // onCreateViewHolder.
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The title holder ignores both arguments; the list holder uses only the position.
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default, so a subclass overrides it only when its row has something to bind.
         */
        void setData(Object data, int position) {
        }
    }

    //标题
    class PropertyShareTitleViewHolder extends BaseViewHolder {

        public PropertyShareTitleViewHolder(View view) {
            super(view);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
        }
    }

    //列表
    class PropertyShareListViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView tvPrice;
        private TextView tvGoodsName;
        private ImageView ivAddShop;
        private RecyclerView recycleViewDetail;
        private NewsDetailAdapter adapter;
        /**
         * Position from the last bind, used as the map key when the price is tapped.
         */
        private int pos;
        /**
         * Backing list for the nested adapter, emptied on close and refilled on open.
         */
        private List<ItemModel> itemModels = new ArrayList<>();

        public PropertyShareListViewHolder(View itemView) {
            super(itemView);

            recycleViewDetail = (RecyclerView) itemView.findViewById(R.id.recycleViewDetail);
            recycleViewDetail.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            recycleViewDetail.setHasFixedSize(true);
            adapter = new NewsDetailAdapter();
            recycleViewDetail.setAdapter(adapter);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            ivAddShop = (ImageView) itemView.findViewById(R.id.ivAddShop);
            // Both views share one listener, but onClick acts only on the tvPrice id.
            tvPrice.setOnClickListener(this);
            ivAddShop.setOnClickListener(this);

        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            this.pos = position;
            // A recycled holder may still show another row's open detail list, so every bind
            // starts closed.
            itemModels.clear();
            recycleViewDetail.setVisibility(View.GONE);
            // Keeps the flag in step with the hidden list, so the next tap opens it; this also
            // puts an entry in place before any click reads it.
            map.put(position, false);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tvPrice) {
                // Unboxes the flag set in setData; true means the detail list is showing.
                if (map.get(pos)) {
                    itemModels.clear();
                    recycleViewDetail.setVisibility(View.GONE);
                } else {
                    recycleViewDetail.setVisibility(View.VISIBLE);
                    // Eight placeholder rows alternating types 1012 and 1013 with null data.
                    itemModels.add(new ItemModel(1012, null));
                    itemModels.add(new ItemModel(1013, null));
                    itemModels.add(new ItemModel(1012, null));
                    itemModels.add(new ItemModel(1013, null));
                    itemModels.add(new ItemModel(1012, null));
                    itemModels.add(new ItemModel(1013, null));
                    itemModels.add(new ItemModel(1012, null));
                    itemModels.add(new ItemModel(1013, null));
                    adapter.replaceAll(itemModels);
                }
                // Flipped after acting: a closed row opens and becomes true, so the next tap takes
                // the close branch.
                map.put(pos, !map.get(pos));
            }
        }
    }

}
