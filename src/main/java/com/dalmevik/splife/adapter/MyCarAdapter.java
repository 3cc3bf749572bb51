/*
 * Feeds a RecyclerView from a list of ItemModel entries, where each entry's type picks the row
 * layout and holder, and its data object is passed to that holder's setData. replaceAll swaps the
 * whole list and redraws it. The card holder reads a string map for the name, status, card number
 * and two balances, and a tap routes to the card detail screen keyed by the card number. The list
 * and list-title holders inflate their layouts but fill in nothing.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;
import com.mabeijianxi.smallvideorecord2.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.BaseViewHolder> {

    /**
     * Created empty in the constructor and never reassigned, so it is never null here; replaceAll
     * copies entries into it, so later changes to the caller's list only show after the next
     * replaceAll.
     */
    private List<ItemModel> dataList;

    public MyCarAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * Clears first, so a null or empty list leaves the adapter empty; notifyDataSetChanged redraws
     * every row rather than animating individual changes.
     */
    public void replaceAll(List<ItemModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0)
            dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyCarAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ItemModel.type value returned by getItemViewType, and each of the three
        // codes pairs one layout with its holder class.
        switch (viewType) {
            case 1006:
                return new CarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_title, parent, false));
            case 1007:
                return new CarListTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list_title, parent, false));
            case 1008:
                return new CarListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so every type put into the list needs a
        // matching case in onCreateViewHolder.
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(MyCarAdapter.BaseViewHolder holder, int position) {

        // Only the item's data payload is handed over; each holder casts it to the shape it
        // expects.
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder{
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default, so holders with nothing to bind need not override it.
         */
        void  setData(Object o, int position){};
    }

    class CarViewHolder extends BaseViewHolder{

        private TextView tvName,tvState,tvCardNumber,tvCashBalance,tvSubsidyBalance;
        /**
         * Kept as a field so the click listener reads the card number of the item this holder
         * currently shows.
         */
        private HashMap<String,String> itemData;

        public CarViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvState = (TextView) itemView.findViewById(R.id.tvState);
            tvCardNumber = (TextView) itemView.findViewById(R.id.tvCardNumber);
            tvCashBalance = (TextView) itemView.findViewById(R.id.tvCashBalance);
            tvSubsidyBalance = (TextView) itemView.findViewById(R.id.tvSubsidyBalance);
        }

        @Override
        void setData(Object o, int position) {
            super.setData(o, position);
            // Unchecked cast: items whose type selects this holder must carry a
            // HashMap<String,String> as data.
            itemData = (HashMap<String,String>)o;
            Log.e(itemData.toString());
            tvName.setText("姓名："+itemData.get("Name"));
            // Status "0", "1" and "2" each set their own label and color; any other value leaves
            // whatever text and color a reused holder showed before.
            if (itemData.get("Status").equals("0")){
                tvState.setText("正常");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.green_500));
            }else if (itemData.get("Status").equals("1")){
                tvState.setText("已锁定");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.deep_orange_900));
            }else if (itemData.get("Status").equals("2")){
                tvState.setText("已挂失");
                tvState.setTextColor(itemView.getContext().getResources().getColor(R.color.orange_500));
            }
            tvCardNumber.setText("卡号："+itemData.get("Number"));
            // Balances are shown as the raw map string with a currency sign in front, with no
            // number formatting.
            tvCashBalance.setText("￥"+itemData.get("CashBalance"));
            tvSubsidyBalance.setText("￥"+itemData.get("SubsidyBalance"));
            // A new listener replaces the old one on each bind, so a recycled row never routes to
            // a previous card.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().toCardDetail(itemView.getContext(),itemData.get("Number"));
                }
            });
        }
    }

    class CarListViewHolder extends BaseViewHolder{

        public CarListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setData(Object o, int position) {
            super.setData(o, position);
        }
    }

    class CarListTitleHolder extends BaseViewHolder{

        public CarListTitleHolder(View itemView) {
            super(itemView);
        }
    }
}
