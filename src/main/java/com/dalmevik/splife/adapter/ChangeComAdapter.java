/*
 * Lists the user's communities by name and colours the current community green. For a logged-in
 * user that is the community matching the user model's ID, otherwise UserManager's default
 * community. Tapping a row's llchangesq area posts a SELECT_COMMUNITY ClickEvent with the tapped
 * DataBean on the default EventBus. Whichever subscriber receives that event acts on the choice.
 * The list is held by reference, and a null list shows no rows.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyCommuinityListModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChangeComAdapter extends RecyclerView.Adapter<ChangeComAdapter.ViewHolder> {
    private Context context;
    private List<MyCommuinityListModel.DataBean> datas;



    /**
     * The caller's list is stored as given, so the caller must notify the adapter after changing
     * it.
     */
    public ChangeComAdapter(Context context, List<MyCommuinityListModel.DataBean> datas) {
        this.context=context;
        this.datas=datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contactView= LayoutInflater.from(context).inflate(R.layout.item_change_com,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i stays below getItemCount, which reads the same list.
        viewHolder.bindView(datas.get(i));
    }


    @Override
    public int getItemCount() {
        return  datas==null?0:datas.size();
    }


     class ViewHolder extends RecyclerView.ViewHolder {
         private final TextView tvName;
         private LinearLayout llchangesq;
         private MyCommuinityListModel.DataBean model;

         public ViewHolder(View itemView) {
            super(itemView);
            tvName= (TextView) itemView.findViewById(R.id.tv_name);
            // The tap target is this inner layout, not the whole row.
            llchangesq= (LinearLayout) itemView.findViewById(R.id.llchangesq);

        }

        private void  bindView(MyCommuinityListModel.DataBean data){
            tvName.setText(data.getCommunityName());
            if (UserManager.getInstance().isLogin()){
                // Each branch sets a colour, either green or the primary text colour, so a
                // recycled row never keeps the previous item's highlight.
                if (UserManager.getInstance().getUserModel().getCommunityID() == data.getCommunityID()){
                    tvName.setTextColor(context.getResources().getColor(R.color.new_green));
                }else{
                    tvName.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
                }
            }else{
                // not logged in: highlight the default community
                if (UserManager.getInstance().getDefaultCommunity().getCommunityID() == data.getCommunityID()) {
                    tvName.setTextColor(context.getResources().getColor(R.color.new_green));
                }else{
                    tvName.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
                }
            }

            // A new listener is set on every bind, so it always carries the item this row
            // currently shows.
            llchangesq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a view with the llchangesq id is handled, which is the only view this
                    // listener is attached to.
                    switch (v.getId()){
                        case R.id.llchangesq:
                            model = new MyCommuinityListModel.DataBean();
                            model=data;
                            MethodUtils.Log("入住社区IDss:" +  model.getCommunityID());
                            // The tapped item travels as the event's third argument with null as
                            // the second, so subscribers get the selection through the event
                            // rather than from this adapter.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_COMMUNITY, null, model));
                            break;

                    }
                }
            });

        }

    }
}
