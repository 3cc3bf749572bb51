/*
 * Lists the user's communities, one row per DataBean, showing the community name, a bracketed
 * building, unit and door address, and a colored status label chosen by getUserStatus. The row
 * whose community ID equals the one in the current user model gets its name and address in green.
 * Tapping a row routes to the exit-community screen with flag 0 for statuses 2 to 4 and flag 1 for
 * status 1; any other status shows a toast instead.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyCommuinityListModel;

import java.util.List;

public class MyCommunityListAdapter extends RecyclerView.Adapter<MyCommunityListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount, so it must not be null, and the caller
     * must notify the adapter after changing it.
     */
    private List<MyCommuinityListModel.DataBean> datas;
    int ss;

    public MyCommunityListAdapter(Context context, List<MyCommuinityListModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mycommunitylist_com, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private TextView tv_state;
        private final TextView tv_BuildindNo;
        private  MyCommuinityListModel.DataBean model;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_BuildindNo = (TextView) itemView.findViewById(R.id.tv_BuildindNo);
        }

        private void bindView(final MyCommuinityListModel.DataBean data) {
            tvName.setText(data.getCommunityName());
            // For building "3", unit "2" and door "101" this shows "[3 - 2 - 101]".
            tv_BuildindNo.setText("["+data.getBuildindNo()+" - "+data.getBuildingUnit()+" - "+data.getDoorplate()+"]");
            ss = data.getUserStatus();
            // Statuses 0 to 4 each get a label and color; other values keep the label a reused
            // holder had before.
            if (data.getUserStatus()==0)  {
                tv_state.setText("审核中");
                tv_state.setTextColor(Color.parseColor("#f48e1f"));
            }else if (data.getUserStatus()==1){
                tv_state.setText("正常");
                tv_state.setTextColor(Color.parseColor("#66CD00"));
            }else if(data.getUserStatus()==2){
                tv_state.setText("已驳回");
                tv_state.setTextColor(Color.parseColor("#f48e1f"));
            }else if(data.getUserStatus()==3){
                tv_state.setText("已禁用");
                tv_state.setTextColor(Color.parseColor("#EEEE00"));
            }else if (data.getUserStatus()==4){
                tv_state.setText("已移除");
                tv_state.setTextColor(Color.parseColor("#FF0000"));
            }

            // Only sets the green color on a match; no branch resets it, so a recycled row keeps
            // whatever colors it already had.
            if (data.getCommunityID()== UserManager.getInstance().getUserModel().getCommunityID()){

                tvName.setTextColor(context.getResources().getColor(R.color.new_green));
                tv_BuildindNo.setTextColor(context.getResources().getColor(R.color.new_green));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Statuses 2, 3 and 4 pass 0 as the last argument, status 1 passes 1, and
                   // everything else falls to the toast.
                   if (data.getUserStatus()==2||data.getUserStatus()==3||data.getUserStatus()==4){
                       RouteManager.getInstance().toExitCoummunityActivity(context,data.getCommunityID(),data.getCommunityName(),0);

                   }else if (data.getUserStatus()==1){

                       RouteManager.getInstance().toExitCoummunityActivity(context,data.getCommunityID(),data.getCommunityName(),1);
                   }else {

                       // Reached for status 0 and for any status outside 1 to 4.
                       Toast.makeText(context, "您还在审核中", Toast.LENGTH_SHORT).show();
                   }
                }
            });

        }
    }
}
