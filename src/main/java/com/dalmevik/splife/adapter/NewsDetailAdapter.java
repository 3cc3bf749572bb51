/*
 * Backs a RecyclerView of news detail rows built from ItemModel entries. Each entry's type picks
 * the row layout and its data object is passed to the holder's setData. replaceAll is the only way
 * to load content, and it redraws the whole list. Type 1012 gives a text row and 1013 an image
 * row, and both holders derive from BaseViewHolder, whose setData is an overridable hook.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends RecyclerView.Adapter<NewsDetailAdapter.BaseViewHolder> {

    private List<ItemModel> dataList = new ArrayList<>();

    /**
     * Clears first, so a null or empty argument leaves the adapter with no rows rather than
     * keeping the old ones.
     */
    public void replaceAll(List<ItemModel> models) {
        dataList.clear();
        if (models == null || models.size() == 0) {
        } else {
            dataList.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Only types 1012 and 1013 yield a holder, and any other type returns null, so every
        // ItemModel given to replaceAll must carry one of these two.
        switch (viewType) {
            case 1012:
                return new NewsDetailTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_text, parent, false));
            case 1013:
                return new NewsDetailImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_image, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The untyped data object from the ItemModel is passed through unchanged, along with the
        // row position.
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class NewsDetailTextViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView tvDetails;

        public NewsDetailTextViewHolder(View itemView) {
            super(itemView);
            tvDetails = (TextView) itemView.findViewById(R.id.tvDetails);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutAddress:
                    RouteManager.getInstance().toShopAddressActivity(itemView.getContext());
                    break;
            }
        }
    }

    class NewsDetailImageViewHolder extends BaseViewHolder {
        private ImageView ivImageDetails;

        public NewsDetailImageViewHolder(View itemView) {
            super(itemView);
            ivImageDetails = (ImageView) itemView.findViewById(R.id.ivImageDetails);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {
        }
    }
}
