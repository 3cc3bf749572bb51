/*
 * Shows staff entries inside a Dialog as rows of community ID, source type and identity ID, so the
 * user can pick one. replaceAll swaps in the whole list. Tapping a row posts a STAFF_ID ClickEvent
 * on the default EventBus, carrying the tapped view and that row's model, then cancels the dialog.
 * The choice therefore reaches EventBus subscribers rather than a callback.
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
import com.dalmevik.splife.model.StaffListModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginAdapter extends RecyclerView.Adapter<LoginAdapter.LoginBaseViewHolder> {
    /**
     * The adapter owns this list; replaceAll copies entries into it, so adding to or removing from
     * the caller's list has no effect until replaceAll runs again.
     */
    private List<StaffListModel> dataList = new ArrayList<>();

    private Dialog dialog;

    public LoginAdapter(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A null or empty list just clears the rows; notifyDataSetChanged redraws every row in both
     * cases.
     */
    public void replaceAll(List<StaffListModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public LoginBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return  new LoginBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_user, parent, false));
    }

    @Override
    public void onBindViewHolder(LoginBaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class LoginBaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Updated on every bind, so the click listener set once in the constructor posts whichever
         * model this holder shows at the moment of the tap.
         */
        private StaffListModel model;

        private TextView tvCommunityID;
        private TextView tvSourceType;
        private TextView tvIdentityID;

        public LoginBaseViewHolder(View view) {
            super(view);
            tvCommunityID = (TextView) view.findViewById(R.id.tvCommunityID);
            tvSourceType = (TextView) view.findViewById(R.id.tvSourceType);
            tvIdentityID = (TextView) view.findViewById(R.id.tvIdentityID);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.STAFF_ID, v, model));
                    dialog.cancel();
                }
            });
        }

        void setData(Object data, int position) {
            model = (StaffListModel) data;
            // Concatenating with an empty string turns each value into text; a null object value
            // shows as the word null.
            tvCommunityID.setText("" + model.getCommunityID());
            tvSourceType.setText("" + model.getSourceType());
            tvIdentityID.setText("" + model.getIdentityID());
        }

    }

}
