/*
 * Lists convenience services by title, and tapping a row opens that service's detail screen by its
 * ConvenienceServiceID. replaceAll copies the given list into the adapter's own list and
 * refreshes. Binding goes through BaseViewHolder.setData, which the concrete holder overrides to
 * cast the item, set the title and wire the click.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.SeviceModel;

import java.util.ArrayList;
import java.util.List;

public class SeviceAdapter extends RecyclerView.Adapter<SeviceAdapter.BaseViewHolder> {


    private List<SeviceModel> dataList = new ArrayList<>();


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sevice, parent, false));
    }

    public void replaceAll(List<SeviceModel> list) {
        dataList.clear();
        // Null or empty input leaves the list cleared instead of failing.
        if (list != null && list.size() != 0) dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means holders are reused only for that same
        // position.
        return position;
    }


    class ProjectViewHolder extends BaseViewHolder {

        private TextView tvTitle;
        private SeviceModel seviceModel;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }

        @Override
        void setData(Object o, int position) {
            super.setData(o, position);
            // The cast relies on dataList holding only SeviceModel items, which replaceAll's typed
            // parameter ensures.
            seviceModel = (SeviceModel) o;
            tvTitle.setText(seviceModel.getConvenienceServiceTitle());
            // The listener reads seviceModel when clicked, so it uses the item from the most
            // recent bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().
                            toSeviceDetailActivity(itemView.getContext(), seviceModel.getConvenienceServiceID());
                }
            });
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default; subclasses fill their views from the item.
         */
        void setData(Object o, int position) {
        }
    }
}
