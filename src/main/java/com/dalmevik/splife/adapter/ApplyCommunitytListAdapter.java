/*
 * Shows communities in a RecyclerView, one row per CommunityListModel, each row showing only the
 * community name. Tapping any row opens the community application screen through RouteManager with
 * the argument 0, then finishes the activity held in ApplyCommunityListActivity's static field.
 * That field must be set before a row is tapped. The adapter keeps the caller's list by reference
 * and reads it on every bind, so the caller must notify the adapter after changing that list.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.ApplyCommunityListActivity;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.CommunityListModel;

import java.util.List;

public class ApplyCommunitytListAdapter extends RecyclerView.Adapter<ApplyCommunitytListAdapter.ViewHolder> {
    private Context context;
    private List<CommunityListModel> datas;
    private int getPosition;
    private int Listsize;


    /**
     * A null list is accepted and shows no rows, because getItemCount reports 0 for it.
     */
    public ApplyCommunitytListAdapter(Context context, List<CommunityListModel> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // the returned view itself.
        View contactView = LayoutInflater.from(context).inflate(R.layout.item_change_com, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i indexes straight into datas and is bounded by getItemCount.
        viewHolder.bindView(datas.get(i));
        getPosition = i;
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private CommunityListModel model;

        public ViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder, so each rebind reuses it.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

        }

        private void bindView(CommunityListModel data) {
            tvName.setText(data.getCommunityName());
            model = data;
            // A new listener replaces the old one on each bind. It does not read the bound item,
            // so every row opens the same screen with argument 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().touserApplycommunityActivity(context, 0);
                    // Closes the list screen after starting the next one. This needs the static
                    // activity reference to be set.
                    ApplyCommunityListActivity.ApplyCommunityListActivityThis.finish();

                }
            });

        }

    }
}
