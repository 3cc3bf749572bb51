/*
 * Shows a device's patrol history, one card per PollingHisModel, using replaceAll, one view type
 * per position and a single holder that fills labelled texts. The holder shows device name and
 * number, address, task date, result, remark and patrol time, and a tap opens equipment detail by
 * the record's patrol ID.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.PollingHisModel;

import java.util.ArrayList;
import java.util.List;

public class PollingAdapter extends RecyclerView.Adapter<PollingAdapter.BaseViewHolder> {

    private List<PollingHisModel> dataList = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history2, parent, false));
    }

    /**
     * 设置列表数据
     *
     * @param data
     */
    public void replaceAll(List<PollingHisModel> data) {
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
        // The position doubles as the view type, so each row has its own recycling pool.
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

        private TextView tvName, tvDate, tvMachineState, tvContent, tvState, xx_Address, tv_title, xx_task_date;
        private PollingHisModel pollingHisModel;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            // The generic findViewById takes its return type from the field, so no casts are
            // needed.
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMachineState = itemView.findViewById(R.id.tvMachineState);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvState = itemView.findViewById(R.id.tvState);
            tv_title = itemView.findViewById(R.id.tv_title);
            xx_Address = itemView.findViewById(R.id.xx_Address);
            xx_task_date = itemView.findViewById(R.id.xx_task_date);
            // Hidden once when the holder is created, because it does not depend on the bound
            // record.
            itemView.findViewById(R.id.view_order).setVisibility(View.GONE);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            pollingHisModel = (PollingHisModel) data;
            tv_title.setText("设备名称："+pollingHisModel.getDeviceTitle());
            tvName.setText("点位/设备编号:No." + pollingHisModel.getDeviceNo());
            // When StringUtil.isEmpty reports the address empty, a labelled placeholder is shown;
            // otherwise the raw address appears without a label.
            if(StringUtil.isEmpty(pollingHisModel.getInstallAddress())) {
                xx_Address.setText("地址：暂无");
            }else{
                xx_Address.setText(pollingHisModel.getInstallAddress());
            }
            // The start time is shown as delivered, with no T replacement or truncation.
            xx_task_date.setText("任务日期："+pollingHisModel.getStartPatrolTime());
            // Only 0 counts as normal; any other result shows the abnormal text.
            if(pollingHisModel.getPatrolResult()==0){
                tvMachineState.setText("设备状态：正常");
            }else{
                tvMachineState.setText("设备状态：异常");
            }
            // The remark is written as given, with no label and no placeholder when it is missing.
            tvContent.setText(pollingHisModel.getPatrolDesc());
            tvDate.setText("巡检时间：" + pollingHisModel.getPatrolTime());
            tvState.setVisibility(View.GONE);
            // The listener reads pollingHisModel when tapped, so it opens the record this holder
            // last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().toActivityEquipmentDetail(itemView.getContext(), pollingHisModel.getDevicePatrolID());
                }
            });
        }
    }
}
