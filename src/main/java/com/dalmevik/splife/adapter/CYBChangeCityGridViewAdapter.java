/*
 * Backs the hot-city grid: one cell per list entry, showing its city name. Recycled cells are
 * reused, but the name view is looked up again on every bind since there is no view holder.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.cityModel;

import java.util.List;

/**
 * The grid of hot cities at the head of the city list: one name per cell.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show after notifyDataSetChanged.
     */
    private List<cityModel.DataBean.HotCityListBean> list;

    public CYBChangeCityGridViewAdapter(Context context, List<cityModel.DataBean.HotCityListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached; the grid attaches
            // it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvCityName)).setText(list.get(position).getCityName());
        return convertView;
    }
}
