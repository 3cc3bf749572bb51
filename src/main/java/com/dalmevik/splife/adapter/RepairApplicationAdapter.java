/*
 * Lists repair requests for one of three tabs, named by the type string: unfinished, finished or
 * rated. Rows are either normal or a no-data placeholder. replaceAll copies the models, and a
 * model whose getUserID is -998 becomes the placeholder row. getType stores the tab and rebinds
 * all rows. setData picks the status text, price and comment button from the tab and model fields,
 * and wires taps to the detail and comment screens through RouteManager.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.RepairesListModel;

import java.util.ArrayList;
import java.util.List;

public class RepairApplicationAdapter extends RecyclerView.Adapter<RepairApplicationAdapter.BaseViewHolder> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NO_DATA = 1;


    private List<RepairesListModel> dataList = new ArrayList<>();
    /**
     * Current tab label; it must equal one of the case labels in setData, or the tab switch
     * changes nothing.
     */
    private String type = "未完成"; //type:未完成，已完成、已评价


    /**
     * Despite its name this sets the tab; notifyDataSetChanged rebinds every row with the new
     * labels.
     */
    public void getType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decorate_finish, parent, false));
            case TYPE_NO_DATA:
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data, parent, false));
        }
        return null;
    }

    public void replaceAll(List<RepairesListModel> list) {
        dataList.clear();
        // Null or empty input clears the rows and refreshes.
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The placeholder holder keeps the base no-op, so its model is ignored.
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemViewType(int position) {
        // A user id of -998 marks a placeholder model, e.g. one added for an empty result.
        return dataList.get(position).getUserID() == -998 ? TYPE_NO_DATA : TYPE_NORMAL;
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

    class ProjectViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView tvState;

        private TextView tvComment;

        private TextView tvName;

        private TextView tvDate;

        private TextView tvMachineState;

        private TextView tvContent;

        private TextView tvPrice;

        private View vPrice;

        /**
         * Model from the last bind, read by both click handlers at tap time.
         */
        private RepairesListModel repairesListModel;

        private final TextView tvOrderNo;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            // The order-number block is shown once per holder, so every recycled row keeps it
            // visible.
            final View viewOrder = itemView.findViewById(R.id.view_order);
            viewOrder.setVisibility(View.VISIBLE);
            tvState = itemView.findViewById(R.id.tvState);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMachineState = itemView.findViewById(R.id.tvMachineState);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);//工单号
            tvPrice = itemView.findViewById(R.id.tv_price);
            vPrice = itemView.findViewById(R.id.view_price);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            repairesListModel = (RepairesListModel) data;
            // The holder is its own listener, so setting it again on each bind is harmless.
            tvComment.setOnClickListener(this);
            switch (type) {
                case "未完成":
                    vPrice.setVisibility(View.GONE);
                    tvComment.setVisibility(View.INVISIBLE);
                    // Repair state 0, 1 and 2 map to awaiting acceptance, assignment and
                    // completion; any other value keeps the previous row's text.
                    if (repairesListModel.getRepairState() == 0) {
                        tvState.setText("待接单");
                    } else if (repairesListModel.getRepairState() == 1) {
                        tvState.setText("待分配");
                    } else if (repairesListModel.getRepairState() == 2) {
                        tvState.setText("待完成");
                    }
                    break;
                case "已完成":
                    vPrice.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);

                    // Unpaid rows hide the comment button; paid rows show it labelled for rating.
                    if (repairesListModel.getIsPay() == 0) {
                        tvState.setText("未交费");
                        tvComment.setVisibility(View.GONE);
                    } else if (repairesListModel.getIsPay() == 1) {
                        tvState.setText("未评价");
                        tvComment.setText("评价");
                    }
                    break;
                case "已评价":
                    vPrice.setVisibility(View.VISIBLE);

                    tvComment.setVisibility(View.GONE);
                    tvState.setText("已评价");
                    break;
            }

            // Runs after the tab switch, so a cancelled request shows as cancelled on any tab.
            if (repairesListModel.getIsCancel() == 1) {
                tvState.setText("已取消");
            }

            //设置总价
            tvPrice.setText(repairesListModel.getAllPriceStr());

            // Public 0 is an in-home repair and 1 a public-area repair; other values keep the old
            // text.
            if (repairesListModel.getIsPublic() == 0) {
                tvName.setText("户内报修");
            } else if (repairesListModel.getIsPublic() == 1) {
                tvName.setText("公共报修");
            }
            tvOrderNo.setText(repairesListModel.getWorkOrderNo());

            tvDate.setText(repairesListModel.getAddTimeStr());
            tvMachineState.setText("维修地址：" + repairesListModel.getMaintenanceAddress());
            tvContent.setText("维修描述：" + repairesListModel.getRepairDesc());
            // The listener reads the model field and the adapter's tab when tapped, so it uses the
            // latest bind and the current tab.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteManager.getInstance().toRepairsApplyDetails(itemView.getContext()
                            , repairesListModel.getUserRepairID(),type);
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the comment button is routed here; row taps use the listener set in
                // setData.
                case R.id.tvComment:
                    //评论
                    RouteManager.getInstance().toCommentActivity(itemView.getContext(), repairesListModel.getUserRepairID());

                    break;
            }

        }
    }
}
