/*
 * Lists a user's decoration applications in a RecyclerView, and draws placeholder items as a
 * no-data row. replaceAll fills the adapter's own list, and getItemViewType picks each row's kind
 * from the item's user id. ProjectViewHolder.setData writes the application number, address,
 * description, time and review state into the row and hides the fields this list does not use.
 * Tapping a row opens that application's detail screen through RouteManager.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.DecorateApplyModel;

import java.util.ArrayList;
import java.util.List;

public class DecorationAdapter extends RecyclerView.Adapter<DecorationAdapter.BaseViewHolder> {

    private List<DecorateApplyModel> dataList = new ArrayList<>();
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int TYPE_NORMAL = 0;//正常类型
    public static final int TYPE_NO_DATA = 1;//无数据类型
    private int type;

    public void getType(int type) {
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
            case TYPE_NO_DATA:
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data, parent, false));
        }
        return null;
    }

    //刷新全部
    public void replaceAll(List<DecorateApplyModel> dataList) {
        // A null or empty argument leaves the list empty, so nothing is drawn, not even the
        // no-data row.
        this.dataList.clear();
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DecorateApplyModel model = dataList.get(position);
        holder.setData(model, position);
    }

    @Override
    public int getItemViewType(int position) {
        // A user id of -998 marks a placeholder item, which is drawn with the no-data layout
        // instead of application fields.
        if (dataList.get(position).getUserID() == -998) {
            return TYPE_NO_DATA;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {

        }
    }

    class NoDataViewHolder extends BaseViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ProjectViewHolder extends BaseViewHolder {

        private final TextView tvOrderName;
        private TextView tvMachineState;//设备状态
        private TextView tvState;//状态
        private TextView tvContent;//装修描述
        private TextView tvName;//装修地址
        private TextView tvDate;//时间
        private final TextView tvOrderNo;
        private TextView tv_pay_state;
        private DecorateApplyModel decorateApplyModel;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvMachineState = (TextView) itemView.findViewById(R.id.tvMachineState);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvOrderName = (TextView) itemView.findViewById(R.id.tv_order_name);
            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);

        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            // These three views are hidden on every bind because this row shows none of them.
            tvOrderNo.setVisibility(View.GONE);
            tv_pay_state.setVisibility(View.GONE);
            decorateApplyModel = (DecorateApplyModel) data;
            // The number is wrapped in a font tag so that Html.fromHtml draws it in the accent
            // color after the plain label.
            String text = "申请编号：<font color='#1bbc9b'>" + decorateApplyModel.getWorkOrderNo() + "</font>";
            tvOrderName.setText(Html.fromHtml(text));
            tvName.setText(decorateApplyModel.getDecorationAddress());
            tvMachineState.setVisibility(View.GONE);
            tvContent.setText("装修描述：" + decorateApplyModel.getDecorationDesc());
            // Expects a time of at least 16 characters with a T separator. A value shaped
            // yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm, and a shorter string throws.
            tvDate.setText(decorateApplyModel.getAddTime().replace("T", " ").substring(0, 16));
            //  1 审核成功  2 驳回
            if (decorateApplyModel.getUserDecorationState() == 1) {//审核通过
                // An approved application that is still unpaid (isPay 0) shows the yellow
                // awaiting-payment label. Once it is paid, the label is hidden.
                if (decorateApplyModel.getIsPay() == 0) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("待缴费");
                    tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.yancy_yellow900));
                } else {
                    tvState.setVisibility(View.GONE);
                }
            } else if (decorateApplyModel.getUserDecorationState() == 2) {
                // A rejected application shows a red rejected label.
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("已驳回");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.red));
                tvOrderNo.setVisibility(View.GONE);
                tvOrderNo.setText(decorateApplyModel.getDismissedDesc());
            } else {
                // Every branch sets tvState's visibility, so a recycled row never keeps the label
                // of the item it showed before.
                tvState.setVisibility(View.GONE);
            }
            // The listener reads the decorateApplyModel field, which each bind replaces, so a tap
            // opens the item currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().toDecoreteApplyDetail(itemView.getContext(), decorateApplyModel.getUserDecorationID());
                }
            });
        }
    }
}
