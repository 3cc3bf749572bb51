/*
 * Fills a GridView with OfficeModel tiles, each cell showing the tile's icon and title. getView
 * inflates a cell only when no recycled view is offered and keeps a Holder in the view's tag, so
 * reused cells skip the view lookups. A null list yields no cells.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.OfficeModel;

import java.util.List;

public class OfficeGridAdapter extends BaseAdapter {
    private List<OfficeModel> list;
    private Context context;

    public OfficeGridAdapter(Context context, List<OfficeModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_office, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the Holder that was set when it was first inflated.
            holder  = (Holder) convertView.getTag();
        }
        holder.bindView(list.get(position));

        return convertView;
    }

    private class Holder {
        private final ImageView ivImage;
        private final TextView textView;

        public Holder(View convertView) {
            ivImage = ((ImageView) convertView.findViewById(R.id.ivImage));
            textView = ((TextView) convertView.findViewById(R
                    .id. textview));
        }

        private void bindView(OfficeModel officeModel) {
            ivImage.setImageResource(officeModel.getImgRes());
            textView.setText(officeModel.getTitle());
            // A tile titled 主线任务 has its icon and title hidden, leaving an empty cell in the grid.
            if (officeModel.getTitle().equals("主线任务")) {
                ivImage.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        }
    }
}
