/*
 * Shows pass types as a single-choice list with one radio button per row. The adapter-level index
 * records the chosen position. A tap on a row or on its radio button updates index and rebinds
 * every row, and each bind checks only the row at index. Whichever row binds as checked posts its
 * ID and name on EventBus, and that is how the selection leaves this adapter.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.PassTypeModel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 通行密匙Adapter
 */
public class MypasstypeListAdapter extends RecyclerView.Adapter<MypasstypeListAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first pass type is selected before any tap; with an empty list nothing
     * is selected and nothing is posted.
     */
    private int index = 0;
    private Context context;
    private List<PassTypeModel.DataBean> datas;


    public MypasstypeListAdapter(Context context, List<PassTypeModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MypasstypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_passtype_com, parent,false );
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(datas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_passtype;
        private PassTypeModel.DataBean model;
        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton)itemView.findViewById(R.id.rbType);
            tv_passtype = (TextView)itemView.findViewById(R.id.tv_passtype);
        }
        private void bindView(final PassTypeModel.DataBean data,final int position) {
            tv_passtype.setText(data.getPassTypeName());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners do the same thing, so a tap anywhere on the row selects it.
                    // The full notify is what unchecks the previously checked button.
                    index = position;
                    notifyDataSetChanged();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = position;
                    notifyDataSetChanged();
                }
            });
            // Checked state is written on every bind because holders are reused, and a recycled
            // button may still be checked from another row.
            if (index == position) {
                radioButton.setChecked(true);
            }else {
                radioButton.setChecked(false);
            }
            // Runs on every bind of the selected row, not only on taps. The two events therefore
            // repeat whenever that row is rebound or scrolled back into view. PASSTYPE carries the
            // ID and PASSNAME the name, posted in that order.
            if (radioButton.isChecked()) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PASSTYPE,null,data.getPassTypeID()));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PASSNAME,null,data.getPassTypeName()));
            }
        }
    }
}
