/*
 * Lays out a card detail screen as one scrolling list. Position 0 is a header with the
 * cardholder's name, card state, card number and two balances. Position 1 is a title row with a
 * time label and a total. Every later position is one transaction, taken from the model's list of
 * maps. All holders read the same CardDetailModel, which replaceAll sets. relaceList only appends
 * transactions to that model, so replaceAll must run first. Without a model the list is empty,
 * including the header.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.CardDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardDetailAdapter extends RecyclerView.Adapter<CardDetailAdapter.BaseViewHolder> {

    /**
     * One model is shared by every row. Its transaction list supplies the rows from position 2 on.
     */
    private CardDetailModel mDataContainer;


    public CardDetailAdapter() {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 1006 selects the header layout, 1007 the title
        // layout and 1008 the transaction layout. Any other type falls through to null.
        switch (viewType) {
            case 1006:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_title, parent, false);
                return new CarViewHolder(view);
            case 1007:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list_title, parent, false);
                return new CarListTitleHolder(view);
            case 1008:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list, parent, false);
                return new CarListViewHolder(view);
        }
        return null;
    }

    /**
     * Appends a page of transactions to the current model's list instead of replacing it. Null or
     * empty input only triggers a redraw. A model must already be set through replaceAll.
     */
    public void relaceList(List<HashMap<String, Object>> data) {
        if (data != null && data.size() > 0) {
            mDataContainer.getmDataList().addAll(data);
        }
        notifyDataSetChanged();

    }

    /**
     * Swaps in a new model and redraws every row. Passing null empties the list.
     */
    public void replaceAll(CardDetailModel dataContainer) {
        this.mDataContainer = dataContainer;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every holder gets the whole model plus its position, and each subclass reads only the
        // part it needs.
        holder.setData(mDataContainer, position);
    }


    @Override
    public int getItemCount() {
        // Two fixed rows precede the transactions. For example, 5 transactions give 7 rows, and
        // with no model there are 0 rows.
        return mDataContainer != null ? mDataContainer.getmDataList().size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone picks the type: 0 is the header, 1 is the title and 2 onward are
        // transactions.
        if (position == 0) {
            return 1006;
        } else if (position == 1) {
            return 1007;
        } else {
            return 1008;
        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing, so onBindViewHolder can call any holder through the base type.
         */
        void setData(Object data, int position) {

        }

    }

    class CarViewHolder extends BaseViewHolder {

        private CardDetailModel itemData;

        private TextView tvName;
        private TextView tvState;
        private TextView tvCardNumber;
        private TextView tvCashBalance;
        private TextView tvSubsidyBalance;

        public CarViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvCardNumber = (TextView) itemView.findViewById(R.id.tvCardNumber);
            tvCashBalance = (TextView) itemView.findViewById(R.id.tvCashBalance);
            tvSubsidyBalance = (TextView) itemView.findViewById(R.id.tvSubsidyBalance);

        }

        @Override
        void setData(Object data, int position) {

            super.setData(data, position);
            itemData = (CardDetailModel) data;
            tvName.setText("姓名：" + itemData.getName());
            // Status 0, 1 and 2 each set their own label and colour. Any other value sets neither,
            // so the view keeps whatever it last showed.
            if (itemData.getStatus() == 0) {
                tvState.setText("正常");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.green_500));
            } else if (itemData.getStatus() == 1) {
                tvState.setText("已锁定");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.deep_orange_900));
            } else if (itemData.getStatus() == 2) {
                tvState.setText("已挂失");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.orange_500));
            }
            tvCardNumber.setText("卡号：" + itemData.getNumber());
            // Both balances are appended as returned by the model, without formatting.
            tvCashBalance.setText("￥" + itemData.getCashBalance());
            tvSubsidyBalance.setText("￥" + itemData.getSubsidyBalance());

        }
    }

    class CarListTitleHolder extends BaseViewHolder {

        private CardDetailModel itemData;

        private TextView tvTime;
        private TextView tvTotalPrice;

        public CarListTitleHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.tvTotalPrice);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            itemData = (CardDetailModel) data;
            tvTime.setText(itemData.getTimes());
            // The total comes from getTotlePrice and is prefixed with a currency sign.
            tvTotalPrice.setText("共计：￥" + itemData.getTotlePrice());

        }
    }

    class CarListViewHolder extends BaseViewHolder {

        private CardDetailModel itemData;

        private TextView tvPrice;
        private TextView tvTime;
        private TextView tvMerchantName;
        private TextView tvSourceType;
        private TextView tvTradeNo;
        private TextView tvTTypeName;

        public CarListViewHolder(View view) {
            super(view);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvMerchantName = (TextView) view.findViewById(R.id.tvMerchantName);
            tvSourceType = (TextView) view.findViewById(R.id.tvSourceType);
            tvTradeNo = (TextView) view.findViewById(R.id.tvTradeNo);
            tvTTypeName = (TextView) view.findViewById(R.id.tvTTypeName);

        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            itemData = (CardDetailModel) data;
            ArrayList<HashMap<String, Object>> datas = itemData.getmDataList();
            // Rows 0 and 1 are the header and title, so position p shows transaction p - 2. For
            // example, position 2 shows the first map in the list.
            tvPrice.setText("交易金额:￥" + datas.get(position - 2).get("TradeMoney"));
            tvMerchantName.setText("商户名称:" + datas.get(position - 2).get("MerchantName"));
            // TradeMode must be stored as an Integer, because the cast unboxes it and a missing or
            // differently typed value throws. A value of 0 shows the online label, and anything
            // else shows the offline label.
            if ((Integer) datas.get(position - 2).get("TradeMode") == 0) {
                tvSourceType.setText("线上交易");
            } else {
                tvSourceType.setText("线下交易");
            }
            // Time and trade number are printed as stored in the map. A missing key prints "null".
            tvTime.setText("交易时间:" + datas.get(position - 2).get("TradeTime"));
            tvTradeNo.setText("流水号:" + datas.get(position - 2).get("TradeNo"));
            tvTTypeName.setText("交易类型:" + datas.get(position - 2).get("TTypeName"));

        }
    }


}
