/*
 * Lists repair work orders in a RecyclerView and taps route either to a grab-order event or to a
 * detail screen. Each model's public/indoor flag, order number, time, address, description and
 * repair state become text. replaceAll copies the given list into the adapter's own list and
 * refreshes every row. Two flags steer the display: isShowNO reveals the order-number block when a
 * holder is built, and isFlag, set through getFlag, decides whether unassigned orders offer a grab
 * button.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.RepairesListModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RepairsListAdapter extends RecyclerView.Adapter<RepairsListAdapter.BaseViewHolder> {


    private List<RepairesListModel> dataList = new ArrayList<>();
    /**
     * Read in the holder constructor, so it only affects holders created after it is set.
     */
    private boolean isShowNO;
    private boolean isFlag;

    public boolean isShowNO() {
        return isShowNO;
    }

    public void setShowNO(boolean showNO) {
        this.isShowNO = showNO;
    }

    /**
     * Stores isFlag; when true, orders in states 0 and 1 read 待抢单 and show the 抢单 button,
     * otherwise 待分配 with the button gone.
     */
    public void getFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false));
    }

    public void replaceAll(List<RepairesListModel> list) {
        dataList.clear();
        // Null or empty input leaves the list empty instead of failing.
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
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }


    class ProjectViewHolder extends BaseViewHolder {

        private TextView tvName;
        private TextView tvDate;
        private TextView tvMachineState;
        private TextView tvContent;
        private TextView tvState;
        private TextView tvOrderNo;
        private final TextView tvOrderName;
        private TextView tvComment;
        private RepairesListModel repairesListModel;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvMachineState = (TextView) itemView.findViewById(R.id.tvMachineState);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvOrderName = (TextView) itemView.findViewById(R.id.tv_order_name);
            // The order block is only made visible, never hidden, so when isShowNO is false the
            // layout's own visibility stands.
            if (isShowNO) {
                itemView.findViewById(R.id.view_order).setVisibility(View.VISIBLE);
            }
        }

        @Override
        void setData(Object o, int position) {
            super.setData(o, position);
            repairesListModel = (RepairesListModel) o;
            // isPublic 0 shows indoor repair and 1 shows public repair; any other value leaves
            // whatever text the view already had.
            if (repairesListModel.getIsPublic() == 0) {
                tvName.setText("户内维修");
            } else if (repairesListModel.getIsPublic() == 1) {
                tvName.setText("公共维修");
            }
            if (isShowNO) {
                tvOrderNo.setText(repairesListModel.getWorkOrderNo());
            }
            tvOrderName.setText("工单编号：");
            // The order number is filled in every bind; only the container's visibility depends on
            // isShowNO.
            tvOrderNo.setText(repairesListModel.getWorkOrderNo());
            tvDate.setText(repairesListModel.getAddTimeStr());
            tvMachineState.setText("报修地址：" + repairesListModel.getMaintenanceAddress());
            tvContent.setText("报修描述：" + repairesListModel.getRepairDesc());
            // A new order (0) waits to be grabbed as one sent back for a new worker (1) does.
            switch (repairesListModel.getRepairState()) {
                case 0:
                case 1:
                    if (isFlag) {
                        tvState.setText("待抢单");
                        tvComment.setVisibility(View.VISIBLE);
                        tvComment.setText("抢单");
                    } else {
                        tvState.setText("待分配");
                        tvComment.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    tvState.setText("待完成");
                    tvComment.setVisibility(View.GONE);
                    break;
                case 3:
                    tvState.setText("已完成");
                    tvComment.setVisibility(View.GONE);
                    break;
            }
            // A cancelled order shows 已取消 whatever its repair state; only the label changes, and
            // the grab button keeps the visibility the switch gave it.
            if (repairesListModel.getIsCancel() == 1) {
                tvState.setText("已取消");
            }
            // Both listeners read the holder's repairesListModel field when clicked, so they act
            // on the model from the latest bind.
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.GRAB_OFFICE, (View) null,
                            repairesListModel));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orders in state 2 open the info screen; every other state opens the detail
                    // screen, both keyed by getUserRepairID.
                    if (repairesListModel.getRepairState() == 2) {
                        RouteManager.getInstance().toIndoorRepairsInfoActivity(itemView.getContext(), repairesListModel.getUserRepairID());
                    } else {
                        RouteManager.getInstance().toActivityIndoorRepairsDetail(itemView.getContext(), repairesListModel.getUserRepairID());
                    }
                }
            });
        }
    }

    /**
     * Lets onBindViewHolder call setData without knowing the concrete holder; the default does
     * nothing.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object o, int position) {
        }
    }
}
