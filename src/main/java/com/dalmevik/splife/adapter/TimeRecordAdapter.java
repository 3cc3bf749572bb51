/*
 * Shows one row per TimeRecordModel, with a code, a duration line and an in-to-out time range. The
 * list is held by reference, so the caller must change it and notify the adapter for rows to
 * update, and a null list shows no rows.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.TimeRecordModel;

import java.util.List;

/**
 * 使用时长记录
 */

public class TimeRecordAdapter extends RecyclerView.Adapter {

    private List<TimeRecordModel> datas;

    public TimeRecordAdapter(List<TimeRecordModel> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_time_record, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private class VH extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvHour;
        private final TextView tvContent;

        public VH(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvHour = (TextView) view.findViewById(R.id.tv_hour);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        private void bindView(TimeRecordModel model) {
            tvName.setText(model.getCCode());
            tvHour.setText("用时：" + model.getParkMinuteToShow());
            tvContent.setText(formatTime(model.getInDT()) + "至" + formatTime(model.getOutDT()));
        }

        /**
         * Picks fixed positions out of any text at least 16 characters long: year from 0-3, month
         * 5-6, day 8-9 and time 11-15, so "YYYY-MM-DD hh:mm:ss" becomes "YYYY年MM月DD日 hh:mm"
         * whatever the separators are. Shorter text is returned as it is.
         */
        private String formatTime(String time) {
            if (time != null && time.length() >= 16) {
                return time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日 " + time.substring(11, 16);
            }
            return time;
        }
    }
}
