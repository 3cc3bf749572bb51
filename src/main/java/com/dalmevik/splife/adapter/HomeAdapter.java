/*
 * Renders a list of notices from ItemModel entries, choosing a holder by each item's type and
 * handing the item's untyped data to it. replaceAll copies the new content into an internal list
 * and refreshes. Only type 1001 has a holder, which casts its data to CommunityModel, shows the
 * notice title and, on tap, routes to the notice detail screen with the notice id.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.BaseViewHolder> {
    /**
     * Owned by the adapter: replaceAll copies items in, so the caller's list is not kept.
     */
    private List<ItemModel> dataList = new ArrayList<>();

    public HomeAdapter() {


    }

    //设置数据
    public void replaceAll(List<ItemModel> newDataList) {
        dataList.clear();
        // Null or empty input leaves the list empty, which clears the screen.
        if (newDataList != null && newDataList.size() != 0) {
            dataList.addAll(newDataList);
        }
        notifyDataSetChanged();


    }

    private void MyPayItemCount() {
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Type 1001 inflates the notice row layout; getItemViewType passes each item's type field
        // straight through.
        switch (viewType) {
            case 1001:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_list, parent, false);
                baseViewHolder = new HomeListViewHolder(inflate);
                break;

        }
        return baseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder decides how to read data; the base holder ignores it.
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class HomeListViewHolder extends BaseViewHolder {
        private CommunityModel model;
        private TextView tvTitle;
        private TextView tvDate;

        public HomeListViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // model is the one set by the latest setData, so the tap opens the notice
                    // currently displayed.
                    RouteManager.getInstance().toNewsDetailActivity(itemView.getContext(), model.getNoticeID());

                }
            });
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            // Assumes items of type 1001 carry a CommunityModel; other data throws
            // ClassCastException.
            CommunityModel communityModel = (CommunityModel) data;
            model = communityModel;
            tvTitle.setText(communityModel.getNoticeTitle());
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Does nothing by default; subclasses override it to fill their views.
         */
        void setData(Object data, int position) {

        }
    }
}
