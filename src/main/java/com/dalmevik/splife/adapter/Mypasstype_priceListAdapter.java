/*
 * Shows one radio button per price option in a RecyclerView and keeps a single selection through
 * the shared index field. Clicking either the button or its row stores that row's position in
 * index and calls notifyDataSetChanged, so every bound row checks itself against index again. Each
 * time the selected row is bound it posts two ClickEvent objects on the default EventBus, one with
 * the option's price and one with its valid period, which is how listeners learn the current
 * choice.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.PassTypePriceModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Mypasstype_priceListAdapter extends RecyclerView.Adapter<Mypasstype_priceListAdapter.ViewHolder> {
    private Context context;
    private List<PassTypePriceModel.DataBean> datas;
    /**
     * Position of the selected row, shared by all holders. Starting at 0 makes the first option
     * checked, and its events posted, on the first bind.
     */
    private int index = 0;

    public Mypasstype_priceListAdapter(Context context, List<PassTypePriceModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_passprice_com, parent, false);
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
        private RadioButton radioButton;
        private PassTypePriceModel.DataBean model;

        public ViewHolder(View view) {
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.rbType);
        }

        private void bindView(PassTypePriceModel.DataBean model, final int position) {
            radioButton.setText(model.getTimeMonth());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position was captured when this row was bound, so it is the tapped row;
                    // rebinding every row clears the old check.
                    index = position;
                    notifyDataSetChanged();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    index = position;
                    notifyDataSetChanged();
                }
            });
            if (index == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // Runs on every bind of the checked row, so a rebind from any click or scroll posts
            // the price and period again.
            if (radioButton.isChecked()) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PRICETYPE, null,model.getPrice()));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ValidPeriod, null,model.getValidPeriod()));
            }
        }
    }
}
