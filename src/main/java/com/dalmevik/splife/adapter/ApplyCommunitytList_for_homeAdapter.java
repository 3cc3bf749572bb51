/*
 * Shows communities as a list of names, one row per CommunityListModel, using the same row layout
 * as ApplyCommunitytListAdapter. Tapping a row opens the community application screen with
 * argument 0 and logs the tapped community's ID. Unlike that adapter, it finishes no activity. The
 * caller's list is kept by reference and read on every bind, so it must not change without a
 * notify call. A null list shows no rows.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.CommunityListModel;

import java.util.List;

public class ApplyCommunitytList_for_homeAdapter extends RecyclerView.Adapter<ApplyCommunitytList_for_homeAdapter.ViewHolder> {
    private Context context;
    private List<CommunityListModel> datas;
    private int getPosition;
    private int Listsize;


    /**
     * The list is stored as given and is not copied.
     */
    public ApplyCommunitytList_for_homeAdapter(Context context, List<CommunityListModel> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // RecyclerView attaches the inflated row, so the layout is not attached here.
        View contactView = LayoutInflater.from(context).inflate(R.layout.item_change_com, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i comes from RecyclerView and stays below getItemCount, so it is a valid index
        // while the list is unchanged.
        viewHolder.bindView(datas.get(i));
        getPosition = i;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no bind is ever requested.
        return datas == null ? 0 : datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private CommunityListModel model;

        public ViewHolder(View itemView) {
            super(itemView);
            // The name view is found once, when the holder is created, and reused across rebinds.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

        }

        /**
         * A fresh listener is set on every bind, so a recycled row acts for the item it now shows.
         */
        private void bindView(CommunityListModel data) {
            tvName.setText(data.getCommunityName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = new CommunityListModel();
                    model = data;
                    // The route does not depend on the tapped item: every row passes 0.
                    RouteManager.getInstance().touserApplycommunityActivity(context, 0);
                    // The log uses the item captured when this row was bound, so it reports the
                    // community that was tapped.
                    MethodUtils.Log("入住社区ID:" + model.getCommunityID());
                }
            });

        }

    }
}
