/*
 * Lists cards in a plain ListView adapter, showing each card's number and balance, with a check
 * mark only on the row whose position equals CheckedPosition. The mark follows whatever position
 * the caller last stored through setCheckedPosition.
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
import com.dalmevik.splife.model.HfkModel;

import java.util.ArrayList;
import java.util.zip.Inflater;

public class PayDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HfkModel> mDataList;
    private Inflater inflater;
    /**
     * Starts at 0, so the first row shows the check mark until a position is set; a value outside
     * the list marks no row.
     */
    private int CheckedPosition;

    public PayDetailAdapter( Context mContext,ArrayList<HfkModel> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }

    /**
     * Only stores the value; rows change when the list next redraws them, for example after
     * notifyDataSetChanged.
     */
    public void setCheckedPosition(int CheckedPosition) {
        this.CheckedPosition = CheckedPosition;
    }

    public int getCheckedPosition() {
        return CheckedPosition;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public HfkModel getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so findViewById runs once per
        // inflated row.
        if (convertView == null) {
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_card_hfk,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.bindView(mDataList.get(position),position);
        return convertView;
    }

    class ViewHolder{
        private final ImageView id_check;
        private final TextView tv_card_no;
        private final TextView tvBalance;
        ViewHolder(View view){
            id_check = (ImageView) view.findViewById(R.id.id_check);
            tv_card_no = (TextView) view.findViewById(R.id.tv_card_no);
            tvBalance = (TextView) view.findViewById(R.id.tvBalance);
        }

        private void bindView(HfkModel model, int position) {
            if(CheckedPosition == position){
                id_check.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the mark's space, so card numbers stay aligned
                // whether checked or not.
                id_check.setVisibility(View.INVISIBLE);
            }
            tv_card_no.setText(model.getNumber());
            // Java adds the two balances before appending the empty string, so numeric balances of
            // 10 and 5 show as "15".
            tvBalance.setText(model.getCashBalance()+model.getSubsidyBalance()+"");
        }
    }
}
