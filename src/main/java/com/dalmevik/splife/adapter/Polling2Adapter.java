/*
 * Shows device patrol records as cards, one per LoadDevicePatrolModel, and opens the equipment
 * detail screen when a card is tapped. replaceAll swaps the list and refreshes, and
 * ProjectViewHolder fills labelled texts for inspector, install address, last patrol time, device
 * name and number, result and remarks. A patrol result of 0 reads as normal and every other value
 * as abnormal.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.LoadDevicePatrolModel;

import java.util.ArrayList;
import java.util.List;

public class Polling2Adapter extends RecyclerView.Adapter<Polling2Adapter.BaseViewHolder> {

    private List<LoadDevicePatrolModel> dataList = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; all rows share this holder and layout.
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history3, parent, false));
    }

    /**
     * 设置列表数据
     *
     * @param data
     */
    public void replaceAll(List<LoadDevicePatrolModel> data) {
        dataList.clear();
        // Null or empty input leaves the list empty.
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
        // Each position is its own view type, so holders are recycled only for the same position.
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

        private TextView tvName, tvDate, tvMachineState, tvContent, tvState,tv_title,tv_user,tv_address,tv_time_add;
        /**
         * Reassigned on every bind; the click listener reads this field when tapped, so it uses
         * the record this holder last showed.
         */
        private LoadDevicePatrolModel pollingHisModel;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvMachineState = (TextView) itemView.findViewById(R.id.tvMachineState);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_user = (TextView) itemView.findViewById(R.id.tv_user);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_time_add = (TextView) itemView.findViewById(R.id.tv_time_add);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            pollingHisModel = (LoadDevicePatrolModel) data;
            tv_user.setText("巡检人："+pollingHisModel.getUserName());
            tv_address.setText("设备安装地址："+pollingHisModel.getInstallAddress());
            // Swaps the T for a space and keeps 16 characters, so "yyyy-MM-ddTHH:mm:ss" shows as
            // "yyyy-MM-dd HH:mm"; a shorter string makes substring throw.
            tv_time_add.setText("最后巡检时间："+pollingHisModel.getAddTime().replace("T", " ").substring(0, 16));
            tv_title.setText("设备名称："+pollingHisModel.getDeviceTitle());
            tvName.setText("点位/设备编号:No." + pollingHisModel.getDeviceNo());
            // Only 0 counts as normal; 1 or -1 both show the abnormal text.
            if(pollingHisModel.getPatrolResult()==0){
                tvMachineState.setText("设备状态：正常");
            }else{
                tvMachineState.setText("设备状态：异常");
            }
            // Null and empty remarks both show the placeholder with its label, while a real remark
            // is shown alone without the label.
            if(pollingHisModel.getPatrolDesc() == null || pollingHisModel.getPatrolDesc().isEmpty()) {
                tvContent.setText("备注信息：暂无");
            }else{
                tvContent.setText(pollingHisModel.getPatrolDesc());
            }
            // The state label is hidden for every record, and tvDate is never written by this
            // holder.
            tvState.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the patrol record's id, not the device number, to the detail screen.
                    RouteManager.getInstance().toActivityEquipmentDetail(itemView.getContext(), pollingHisModel.getDevicePatrolID());
                }
            });
        }
    }
}
