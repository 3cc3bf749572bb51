/*
 * Shows community names as a clickable list. Tapping a row posts a ClickEvent on the default
 * EventBus with the row's view and its CommunityListModel. The event type starts as SELECT_COMM
 * and can be changed with setType, and subscribers tell the clicks apart by that type.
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
import com.dalmevik.splife.model.CommunityListModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectComAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommunityListModel> models = new ArrayList<>();
    private ClickEvent.Type type = ClickEvent.Type.SELECT_COMM;

    public SelectComAdapter(Context context) {
        this.context = context;
    }

    public void replaceAll(List<CommunityListModel> list) {
        models.clear();
        // The adapter keeps its own list: the caller's items are copied in, and null or empty
        // input just clears it.
        if (list != null && list.size() != 0) models.addAll(list);
        notifyDataSetChanged();
    }

    public ClickEvent.Type getType() {
        return type;
    }

    public void setType(ClickEvent.Type type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).
                inflate(R.layout.item_login_user, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(models.get(position), position);
    }


    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCommunityID;
        private CommunityListModel model;
        public ViewHolder(View itemView) {
            super(itemView);
            // The layout's view child is hidden for every row of this list.
            itemView.findViewById(R.id.view).setVisibility(View.GONE);
            tvCommunityID = (TextView) itemView.findViewById(R.id.tvCommunityID);
            // The listener is attached once per holder and reads the model and type fields at
            // click time, so it follows the latest bind and any setType call made since.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new ClickEvent(type, view, model));
                }
            });

        }
        /**
         * Stores the model for the click listener before showing its community name.
         */
        void setData(CommunityListModel t, int position) {
            this.model=t;
            tvCommunityID.setText(model.getCommunityName());
        }
    }
}
