/*
 * Renders a table in a RecyclerView from a list of ItemModel rows, where each row's type picks a
 * header layout or a material-row layout and its data object is handed to the matching holder. The
 * adapter-wide type set in the constructor controls one thing: whether the header's operation
 * column and each row's delete button are shown. replaceAll swaps the whole list and redraws.
 * Tapping a row's delete button opens a confirmation dialog, and confirming posts a ClickEvent
 * with that material's ID on the default EventBus. The removal itself is left to whoever
 * subscribes to that event.
 */
package com.dalmevik.splife.adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.RepairDetailModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.BaseViewHolder> {


    /**
     * The adapter's own list: replaceAll copies the caller's items into it, so later changes to
     * the caller's list do not show until replaceAll runs again.
     */
    private List<ItemModel> dataList = new ArrayList<>();
    /**
     * Display mode: 0 hides the operation and delete controls, 1 shows them, and any other value
     * leaves their visibility as the layout or a recycled holder last set it.
     */
    private int type;

    public TableAdapter(int type) {
        this.type = type;
    }

    /**
     * 更新列表数据
     */
    public void replaceAll(List<ItemModel> dataList) {
        // Clearing first means a null or empty argument empties the table rather than keeping the
        // old rows.
        this.dataList.clear();
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes straight from ItemModel.type through getItemViewType, so these two
        // cases must match the type values the caller puts into each ItemModel.
        switch (viewType) {
            case 1019:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_title, parent, false));
            case 1020:
                return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_list, parent, false));
        }

        return null;

    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only the payload and position reach the holder; each holder subclass casts the payload
        // to the type it expects.
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op hook overridden by the subclasses; these inner classes are not static, so they can
         * read the adapter's type and dataList.
         */
        void setData(Object object, int position) {

        }
    }

    //标题
    class TitleViewHolder extends BaseViewHolder {
        private TextView tvOperation;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvOperation = (TextView) itemView.findViewById(R.id.tvOperation);
        }

        @Override
        void setData(Object object, int position) {
            super.setData(object, position);
            if (TableAdapter.this.type == 0) {
                tvOperation.setVisibility(View.GONE);
            } else if (TableAdapter.this.type == 1) {
                tvOperation.setVisibility(View.VISIBLE);
            }
        }
    }

    // table主体
    class ListViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvSize;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvDelete;
        private View view;//横线
        private RepairDetailModel.RepairMaintenancematerialBean model;

        public ListViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvSize = (TextView) itemView.findViewById(R.id.tvSize);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
            view = (View) itemView.findViewById(R.id.view);
        }

        @Override
        void setData(Object object, int position) {
            super.setData(object, position);
            // The cast assumes every row of the list-row type carries a
            // RepairMaintenancematerialBean; it is kept in a field so the delete dialog can read
            // its ID later.
            model = (RepairDetailModel.RepairMaintenancematerialBean) object;
            tvName.setText(model.getMaterialTitle());
            tvSize.setText(model.getStandardTitle());
            // Concatenating with an empty string turns the number into text, so setText does not
            // treat it as a string resource ID.
            tvNum.setText("" + model.getConsumeNum());
            tvPrice.setText("￥" + model.getPriceStr());

            // The divider is hidden only on the last row of the whole list; with 4 items, the row
            // at position 3 has no line under it.
            if (position == dataList.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            if (TableAdapter.this.type == 0) {
                tvDelete.setVisibility(View.GONE);
            } else if (TableAdapter.this.type == 1) {
                tvDelete.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and replaces the one from the holder's previous
            // row, so a tap always acts on the model bound most recently.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
        }

        /**
         * 提示是否删除某项材料dialog
         */
        private void showDialog() {
            // The dialog takes its context from the row's divider view, which was inflated with
            // the parent RecyclerView's context.
            final Dialog dialog = new Dialog(view.getContext());
            View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_delete, null);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
            tvTitle.setText("提示");
            TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_message);
            tvContent.setText("确定要删除此项材料？");

            TextView buttonCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView buttonDetermine = (TextView) dialogView.findViewById(R.id.tvNeigative);
            buttonDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ID is read from model when the button is tapped; the row itself stays in
                    // dataList until a subscriber supplies a new list through replaceAll.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DELETE_MATERIALS, null, model.getMaintenanceMaterialID()));
                    dialog.dismiss();

                }
            });

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(true);

            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
    }


}
