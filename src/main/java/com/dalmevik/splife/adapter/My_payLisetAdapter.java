/*
 * Lists service transaction records, binding each DataBean's shop name, payment outcome, time,
 * order number, payment method and amount into one row. The list is kept by reference exactly as
 * passed to the constructor. The caller therefore changes it and notifies the adapter itself.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.MypayListModel;

import java.util.List;

/**
 * 服务交易记录
 */
public class My_payLisetAdapter extends RecyclerView.Adapter<My_payLisetAdapter.ViewHolder> {
    int ss;
    private Context context;
    private List<MypayListModel.DataBean> datas;

    public My_payLisetAdapter(Context context, List<MypayListModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public My_payLisetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_paylist_service, parent,false );
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each position binds straight from the shared list, so the list must not shrink without a
        // matching notify call, or get throws IndexOutOfBoundsException.
        holder.bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null; a null list throws NullPointerException here on the first
        // layout.
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_shopname;
        private final TextView tv_paystate;
        private final TextView tv_time;
        private final TextView tv_order;
        private final TextView tv_payfor;
        private final TextView tv_money;
        private MypayListModel.DataBean model;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_shopname = (TextView)itemView.findViewById(R.id.tv_shopname);
            tv_paystate = (TextView)itemView.findViewById(R.id.tv_paystate);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_order = (TextView)itemView.findViewById(R.id.tv_order);
            tv_payfor = (TextView)itemView.findViewById(R.id.tv_payfor);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
        }

        private void bindView(final MypayListModel.DataBean data) {
            tv_shopname.setText(data.getShopName());
            // Only state 1 counts as success; every other value, including 0 or unknown codes,
            // shows the failure text.
            if (data.getPaymentState() == 1){
                tv_paystate.setText("支付成功");
            }else {
                tv_paystate.setText("支付失败");
            }
            // Time string is shown exactly as received, with no trimming or reformatting.
            tv_time.setText(data.getPaymentTimeStr());
            tv_order.setText(data.getOrderNo());
            tv_payfor.setText(data.getPaymentTypeStr());
            // Price string arrives already formatted; only the yuan sign and a space are added in
            // front.
            tv_money.setText("¥ "+data.getPaymentPriceStr());
            itemView.setOnClickListener(new  View.OnClickListener(){
                @Override
                public void onClick(View view) {
                }
            });
        }

    }
}
