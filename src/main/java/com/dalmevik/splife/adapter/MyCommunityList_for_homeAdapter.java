/*
 * Shows the user's communities for picking on the home screen: each DataBean row gets the
 * community name and a bracketed building, unit and door address. The row whose community ID
 * equals the current user model's gets a check drawable as its state background. Tapping a row
 * posts a SELECT_COMMUNITY ClickEvent on the default EventBus carrying that row's DataBean,
 * leaving the action to whatever subscribes.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyCommuinityListModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyCommunityList_for_homeAdapter extends RecyclerView.Adapter<MyCommunityList_for_homeAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount, so it must not be null, and the caller
     * must notify the adapter after changing it.
     */
    private List<MyCommuinityListModel.DataBean> datas;
    int ss;

    public MyCommunityList_for_homeAdapter(Context context, List<MyCommuinityListModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mycommunitylist_for_home, parent, false);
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
            // The check background is only set on a match; nothing clears it for other rows.
            if (data.getCommunityID()== UserManager.getInstance().getUserModel().getCommunityID()){

                tv_state.setBackgroundResource(R.drawable.ic_pay_check);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound DataBean travels as the event payload, so the subscriber gets the
                    // tapped community itself, not a position.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_COMMUNITY,null, data));
                }
            });

        }
    }
}
