/*
 * Shows the payment items about to be paid as a simple list of name and price. replaceAll swaps in
 * a new list and refreshes, and ProjectViewHolder binds each position from its
 * OnlinePaymentListModel.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.OnlinePaymentListModel;

import java.util.ArrayList;
import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.BaseViewHolder> {

    private List<OnlinePaymentListModel> dataList = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_confirm_pay_list, parent, false));
    }

    /**
     * 设置列表数据
     *
     * @param data
     */
    public void replaceAll(List<OnlinePaymentListModel> data) {
        dataList.clear();
        // A null or empty argument leaves the list empty, so no rows are shown.
        if (null != data && 0 != data.size()) {
            dataList.addAll(data);
        }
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
        // Using the position as the view type gives each row its own recycling pool, so a holder
        // is only reused for the same position.
        return position;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {
        }
    }

    class ProjectViewHolder extends BaseViewHolder {

        private TextView tvName, tvMoney;
        private OnlinePaymentListModel model;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);

        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            model = (OnlinePaymentListModel) data;
            tvName.setText(model.getPaymentProjectName());
            // The price string is shown as given after the currency sign, so "12.50" becomes
            // "￥12.50".
            tvMoney.setText("￥" + model.getPaymentPriceStr());

        }
    }
}
