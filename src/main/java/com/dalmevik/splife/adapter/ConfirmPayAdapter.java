/*
 * Shows the confirm-payment screen as a RecyclerView with three row kinds, chosen by the type code
 * in each ItemModel. The title row's address area opens the shop-address screen through
 * RouteManager. There is also a list row and a payment-method row. replaceAll fills the adapter's
 * own list, and getItemViewType and onBindViewHolder both read that list, handing each item's data
 * to the chosen holder's setData. The payment row holds four check images and makes them behave as
 * a single choice among Alipay, IoT card, WeChat and balance.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPayAdapter extends RecyclerView.Adapter<ConfirmPayAdapter.BaseViewHolder> {

    /**
     * Adapter-owned list: replaceAll copies items into it, so later changes to the caller's list
     * are not seen until replaceAll runs again.
     */
    private List<ItemModel> dataList = new ArrayList<>();

    //刷新全部
    public void replaceAll(List<ItemModel> dataList) {
        // Clearing first means a null or empty argument leaves the adapter with no rows rather
        // than keeping the old ones.
        this.dataList.clear();
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
        }
        // Without this full refresh the RecyclerView would keep using the old item count and view
        // types.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ItemModel.type returned by getItemViewType. Only 1009, 1010 and 1011 get
        // a holder, so lists given to replaceAll should use just these codes.
        switch (viewType) {
            case 1009://标题
              return new ConfirmPayTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_title, parent, false));
            case 1010://列表
                return new ConfirmPayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false));
            case 1011://确认支付
                return new ConfirmPayTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false));
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        ItemModel itemModel = dataList.get(position);
        return itemModel.type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemModel itemModel = dataList.get(position);
        // Only item.data is passed on. The type has already picked the holder class, so the data
        // must be what that holder expects.
        holder.setData(itemModel.data, position);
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
         * This empty default lets onBindViewHolder call every holder the same way. Subclasses
         * override it to fill their own views.
         */
        void setData(Object data, int position) {

        }
    }

    /**
     * 标题
     */
    class ConfirmPayTitleViewHolder extends BaseViewHolder implements View.OnClickListener {

        private RelativeLayout layoutAddress;//地址
        private ImageView ivCheck;

        /**
         * The address area is the only clickable part of the title row. A tap opens the
         * shop-address screen using the row's context.
         */
        public ConfirmPayTitleViewHolder(View itemView) {
            super(itemView);
            layoutAddress = (RelativeLayout) itemView.findViewById(R.id.layoutAddress);
            layoutAddress.setOnClickListener(this);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutAddress ://地址
                    RouteManager.getInstance().toShopAddressActivity(itemView.getContext());
                    break;
            }
        }
    }

    /**
     * 列表
     */
    class ConfirmPayListViewHolder extends BaseViewHolder {

        public ConfirmPayListViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);

        }
    }

    /**
     * 确认支付
     */
    class ConfirmPayTypeViewHolder extends BaseViewHolder implements View.OnClickListener {
        /**
         * 布局
         */
        private RelativeLayout layoutAliPay;//支付宝
        private RelativeLayout layoutCar;//物联网卡
        private RelativeLayout layoutWeChat;//微信
        private RelativeLayout layoutMoney;//余额

        /**
         * 对勾
         */
        private ImageView ivAliPay;//支付宝
        private ImageView ivCar;//物联网卡
        private ImageView ivWeChat;//微信
        private ImageView ivMoney;//余额

        /**
         * Clicks on the four option rows and on the four check images are all routed to this
         * holder's onClick.
         */
        public ConfirmPayTypeViewHolder(View itemView) {
            super(itemView);

            layoutAliPay = (RelativeLayout) itemView.findViewById(R.id.layoutAliPay);
            layoutCar = (RelativeLayout) itemView.findViewById(R.id.layoutCar);
            layoutWeChat = (RelativeLayout) itemView.findViewById(R.id.layoutWeChat);
            layoutMoney = (RelativeLayout) itemView.findViewById(R.id.layoutMoney);

            ivCar = (ImageView) itemView.findViewById(R.id.ivCar);
            ivAliPay = (ImageView) itemView.findViewById(R.id.ivAliPay);
            ivWeChat = (ImageView) itemView.findViewById(R.id.ivWeChat);
            ivMoney = (ImageView) itemView.findViewById(R.id.ivMoney);

            ivCar.setOnClickListener(this);
            ivAliPay.setOnClickListener(this);
            ivWeChat.setOnClickListener(this);
            ivMoney.setOnClickListener(this);

            layoutAliPay.setOnClickListener(this);
            layoutCar.setOnClickListener(this);
            layoutWeChat.setOnClickListener(this);
            layoutMoney.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each row id maps to its own check image. The chosen method is kept only in the
            // images' selected flags, not in the bound data.
            switch (v.getId()) {
                case R.id.layoutAliPay:
                    setCheck(ivAliPay);
                    break;
                case R.id.layoutCar:
                    setCheck(ivCar);
                    break;
                case R.id.layoutMoney:
                    setCheck(ivMoney);
                    break;
                case R.id.layoutWeChat:
                    setCheck(ivWeChat);
                    break;

            }
        }

        /**
         * Selects the given check image and clears the other three, so at most one payment method
         * shows as chosen. An image that is none of the four changes nothing. Example: tapping
         * layoutWeChat calls setCheck(ivWeChat), which leaves only ivWeChat selected.
         */
        public void setCheck(ImageView view) {
            if (view == ivCar) {
                ivCar.setSelected(true);
                ivAliPay.setSelected(false);
                ivWeChat.setSelected(false);
                ivMoney.setSelected(false);
            } else if (view == ivAliPay) {
                ivCar.setSelected(false);
                ivAliPay.setSelected(true);
                ivWeChat.setSelected(false);
                ivMoney.setSelected(false);
            } else if (view == ivWeChat) {
                ivCar.setSelected(false);
                ivAliPay.setSelected(false);
                ivWeChat.setSelected(true);
                ivMoney.setSelected(false);
            } else if (view == ivMoney) {
                ivCar.setSelected(false);
                ivAliPay.setSelected(false);
                ivWeChat.setSelected(false);
                ivMoney.setSelected(true);
            }
        }
    }

}
