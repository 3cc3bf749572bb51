/*
 * Displays a table of maintenance staff, made of title rows and rows of name and phone. Each
 * ItemModel carries a view type and a payload. getItemViewType returns that type,
 * onCreateViewHolder picks the layout from it, and onBindViewHolder passes the payload to the
 * holder's setData. Each holder subclass overrides setData to read the payload in its own way.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.RepairDetailModel;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.BaseViewHolder> {

    private List<ItemModel> dataList = new ArrayList<>();

    public void replaceAll(List<ItemModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MasterAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1021 (title row) and 1022 (list row) are handled, and any other type reaches the
        // null return, so every entry passed to replaceAll must use one of these two values.
        switch (viewType) {
            case 1021: {
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_table_title, parent, false));
            }
            case 1022: {
                return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_table_list, parent, false));
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read straight from the entry, so this same value decides which holder class
        // later receives the entry's data.
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }

        /**
         * Does nothing by default, so a title row binds no data; ListViewHolder overrides it to
         * fill its text views.
         */
        void setData(Object data, int position) {
        }

    }

    class TitleViewHolder extends BaseViewHolder {

        public TitleViewHolder(View view) {
            super(view);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
        }
    }

    class ListViewHolder extends BaseViewHolder {

        private TextView tvName;
        private TextView tvPhone;
        private RepairDetailModel.MaintenanceUserModelBean modelBean;

        public ListViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);

            // An entry of type 1022 must carry a MaintenanceUserModelBean payload, or this cast
            // throws ClassCastException.
            modelBean = (RepairDetailModel.MaintenanceUserModelBean) data;
            tvName.setText(modelBean.getUserName());
            tvPhone.setText(modelBean.getPhone());
        }
    }

}
