/*
 * Lists charging applications, one row per ChargingModel. Each row shows the application address,
 * its description and the add time, with the 'T' separator replaced by a space. The row layout's
 * machine-state and state views are hidden. Data enters only through replaceAll, which copies it
 * into the adapter's own list. Tapping a row opens the charging application detail for that row's
 * ChargingPileID.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ChargingModel;

import java.util.ArrayList;
import java.util.List;

public class ChangeApplyAdapter extends RecyclerView.Adapter<ChangeApplyAdapter.BaseViewHolder> {

    /**
     * The list is owned by the adapter and starts empty, so it is never null. replaceAll copies
     * into it instead of keeping the caller's list.
     */
    private List<ChargingModel> dataList = new ArrayList<>();


    public ChangeApplyAdapter() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout and holder class.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new ProjectViewHolder(view);
    }

    public void replaceAll(List<ChargingModel> data) {
        // Clearing first means a null or empty argument leaves no rows instead of the old ones.
        dataList.clear();
        if (data != null && data.size() != 0) {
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
        // The position is returned as the view type, so each position has its own type and a
        // holder is only reused at the same position. onCreateViewHolder ignores the type, so
        // every row still looks the same.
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

        private TextView tvName;
        private TextView tvDate;
        private TextView tvMachineState;
        private TextView tvContent;
        private TextView tvState;
        private ChargingModel decorateApplyModel;


        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvMachineState = (TextView) itemView.findViewById(R.id.tvMachineState);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvState = (TextView) itemView.findViewById(R.id.tvState);

        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            decorateApplyModel = (ChargingModel) data;
            // The address fills the title line of the row.
            tvName.setText(decorateApplyModel.getApplicationAddress());
            // Both status views are hidden on every bind, so recycled rows never show them.
            tvMachineState.setVisibility(View.GONE);
            tvContent.setText("申请描述："+decorateApplyModel.getApplicationDesc());
            // Turns the 'T' between date and time into a space. A null add time throws here.
            tvDate.setText(decorateApplyModel.getAddTime().replace("T"," "));
            tvState.setVisibility(View.GONE);
            // The listener reads the holder's field, which holds the latest bound item, so a tap
            // opens the row's current application.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    RouteManager.getInstance().toChargingApplyDetail(itemView.getContext(),decorateApplyModel.getChargingPileID());

                }
            });


        }
    }
}
