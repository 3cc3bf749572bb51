/*
 * Lists points history entries, each row showing the log text and the date part of its add time.
 * Items come from the list given to the constructor and are bound one per row.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.My_integralLisetModel;

import java.util.List;

/**
 * 积分记录
 */
public class MyintegralListAdapter extends RecyclerView.Adapter<MyintegralListAdapter.ViewHolder> {
    int ss;
    private Context context;
    private List<My_integralLisetModel.DataBean> datas;


    public MyintegralListAdapter(Context context, List<My_integralLisetModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyintegralListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_myjifenlist, parent,false );
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds straight from the caller's list, so positions must stay in step with it; any
        // change to that list needs a notify call from the caller.
        holder.bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_shopping;
        private TextView tv_time;
        private My_integralLisetModel.DataBean model;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_shopping = (TextView)itemView.findViewById(R.id.tv_shopping);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
        }

        private void bindView(final My_integralLisetModel.DataBean date) {
            tv_shopping.setText(date.getPointsLog());
            String lianjie = date.getAddTime();
            // Keeps only the text before the first "T", so a timestamp shaped yyyy-MM-ddTHH:mm:ss
            // shows as yyyy-MM-dd. A value with no "T" gives index -1, and substring then throws
            // StringIndexOutOfBoundsException. A null add time throws NullPointerException.
            String time = lianjie.substring(0, lianjie.indexOf("T"));
            tv_time.setText(time);
            itemView.setOnClickListener(new  View.OnClickListener(){
                @Override
                public void onClick(View view) {

                }
            });
        }

    }
}
