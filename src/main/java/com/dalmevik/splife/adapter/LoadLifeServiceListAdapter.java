/*
 * Binds a list of life-service entries to rows that each show an icon, a name and a trailing
 * indicator, and opens an entry's web page when its row is tapped. The constructor stores the
 * Context and the caller's list. getItemCount reads that list directly. Each ViewHolder uses both
 * outer fields when it binds a row and again when the row is clicked.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.Life_HomeModel;
import com.dalmevik.splife.utils.Utils;

import java.util.List;

public class LoadLifeServiceListAdapter extends RecyclerView.Adapter<LoadLifeServiceListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to load images with Glide, to show toasts and as the starting context
     * for RouteManager navigation.
     */
    private Context context;
    private List<Life_HomeModel.DataBean> datas;

    public LoadLifeServiceListAdapter(Context context, List<Life_HomeModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lifeservicelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView tv_lifeimg;
        private TextView tv_name_life;
        private TextView right_text;

        public ViewHolder(View view) {
            super(view);
            tv_lifeimg = (ImageView) view.findViewById(R.id.tv_lifeimg);
            tv_name_life = (TextView) view.findViewById(R.id.tv_name_life);
            right_text = (TextView) view.findViewById(R.id.right_text);
        }

        /**
         * position is used only to detect the last row, by comparing it with the list size.
         */
        private void bindView(final Life_HomeModel.DataBean data, int position) {

            // The stored image path is loaded from the backend's address.
            Glide.with(context).load(Utils.getPath(data.getImgUrl())).into(tv_lifeimg);

            tv_name_life.setText(data.getTypeVal().toString());
            // the last item has no trailing indicator
            right_text.setVisibility(View.VISIBLE);
            // Setting VISIBLE first is needed because holders are recycled; without it, a holder
            // that once showed the last row would keep the indicator hidden at every later
            // position.
            if (position == datas.size() - 1) {
                right_text.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty url opens nothing and shows a short toast instead; any other
                    // value goes to RouteManager, which opens it in a web activity.
                    if (data.getUrl() != null && !data.getUrl().equals("")) {
                        RouteManager.getInstance().towebActivity(context, data.getUrl());
                    } else {
                        Toast.makeText(context, "本小区暂未开通", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
