/*
 * Lists door passes, one row per UserPasses entry, showing the community name. Rows whose ISLock
 * is 1 are collapsed and hidden; the rest are restored to the size they had when inflated. A tap
 * opens the door pass screen for that community, passing the static daytype value from
 * Activity_door_mypasses.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.Activity_door_mypasses;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.UserPasses;

import java.util.List;

public class MyDoorPassesAdapter extends RecyclerView.Adapter<MyDoorPassesAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount, so it must not be null.
     */
    private List<UserPasses> _list;

    public MyDoorPassesAdapter(Context context, List<UserPasses> list) {
        this.context = context;
        _list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_door_mypasses, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(_list.get(position));
    }

    @Override
    public int getItemCount() {
        return _list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        /**
         * Captured once from the inflated layout params so bindView can restore the size after a
         * locked entry has zeroed it on a reused holder.
         */
        private final int initWidth;
        private final int initHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            initWidth = itemView.getLayoutParams().width;
            initHeight = itemView.getLayoutParams().height;
        }

        private void bindView(UserPasses data) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // The cast holds because the row is inflated with the RecyclerView as parent, which
            // gives RecyclerView.LayoutParams; lp and lp1 are the same object, so the edits below
            // change the live params.
            RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams)lp;
            Log.i("Dalmevik","门锁状态"+data.getISLock());
            // ISLock 1 shrinks the row to 0x0 and hides it, so it takes no space; other rows get
            // their inflated size and visibility back, since holders are reused.
            if (data.getISLock()==1){
                lp1.height=0;
                lp1.width=0;
                itemView.setVisibility(View.GONE);
            } else {
                lp1.height=initHeight;
                lp1.width=initWidth;
                itemView.setVisibility(View.VISIBLE);
            }
            tvName.setText(data.getCommunityName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the community name and the daytype value as it stands at click time,
                    // not at bind time.
                    RouteManager.getInstance().ToDoorPassActivity(context,data.getCommunityName(), Activity_door_mypasses.daytype);
                }
            });

        }
    }
}
