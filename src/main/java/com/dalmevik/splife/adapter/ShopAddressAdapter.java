/*
 * Backs a list of shop addresses, where each row has edit, delete and set-default buttons served
 * by one click handler on the holder. replaceAll copies the given list and refreshes, and setData
 * stores the row's AddressModel on the holder. Tapping edit opens the edit-address screen through
 * RouteManager.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class ShopAddressAdapter extends RecyclerView.Adapter<ShopAddressAdapter.BaseViewHolder> {


    private List<AddressModel> dataList = new ArrayList<>();


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_address, parent, false));
    }

    public void replaceAll(List<AddressModel> list) {
        dataList.clear();
        // Null or empty input just empties the list.
        if (list != null && list.size() != 0) dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for its own position.
        return position;
    }


    class ProjectViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView tvAddressName;
        private TextView tvAddressPhone;
        private TextView tvContent;
        private TextView tvState;
        private TextView tvEdit;
        private TextView tvDelete;
        private TextView tvSettingDefault;
        private AddressModel addressModel;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvAddressName = (TextView) itemView.findViewById(R.id.tvAddressName);
            tvAddressPhone = (TextView) itemView.findViewById(R.id.tvAddressPhone);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
            tvSettingDefault = (TextView) itemView.findViewById(R.id.tvSettingDefault);
            // The holder itself listens to all three buttons, so the switch on the view id decides
            // what each tap does.
            tvEdit.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvSettingDefault.setOnClickListener(this);
        }

        @Override
        void setData(Object o, int position) {
            super.setData(o, position);
            // Stored on the holder so click handling can refer to this row's address.
            addressModel = (AddressModel) o;


        }

        @Override
        public void onClick(View v) {
            // Only the edit id leads to navigation, and that route call receives just the context.
            switch (v.getId()) {
                case R.id.tvEdit:
                    RouteManager.getInstance().toEditAddressActivity(itemView.getContext());
                    break;
                case R.id.tvDelete:
                    break;
            }
        }
    }

    /**
     * Lets onBindViewHolder call setData on any holder; the default does nothing.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object o, int position) {
        }
    }
}
