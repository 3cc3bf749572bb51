/*
 * Lists either communities or buildings from the same CommunityListModel entries inside a Dialog.
 * The isComminty flag chooses which name each row shows and which ClickEvent a tap posts. A tap
 * posts COMMUNITY_ID or BUILDING_ID with the row's model on the default EventBus and then cancels
 * the dialog.
 */
package com.dalmevik.splife.adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.CommunityListModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.BaseViewHolder> {

    private List<CommunityListModel> dataList = new ArrayList<>();

    private Dialog dialog;

    private boolean isComminty = false;

    public MenuAdapter(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Stores the flag without redrawing, so it should be set before replaceAll for the refill to
     * bind rows with the right name; the click handler reads the flag again at tap time.
     */
    public void getFlag(boolean isComminty) {
        this.isComminty = isComminty;
    }

    public void replaceAll(List<CommunityListModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind and read by the listener that is set once in the constructor, so a
         * tap reports the entry the row currently shows.
         */
        private CommunityListModel model;
        private TextView tvName;

        public BaseViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isComminty){
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.COMMUNITY_ID, null, model));
                    }else {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.BUILDING_ID, null, model));
                    }
                    dialog.cancel();
                }
            });
        }

        void setData(Object data, int position) {
            model = (CommunityListModel) data;

            // The same entry supplies the community name in one mode and the building title in the
            // other, which lets one list serve both pickers.
            if (isComminty){
                tvName.setText(model.getCommunityName());
            }else {
                tvName.setText(model.getBuildingTitle());
            }
        }

    }

}
