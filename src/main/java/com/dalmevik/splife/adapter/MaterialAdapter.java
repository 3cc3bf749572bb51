/*
 * Serves one pick list inside a Dialog in four modes, chosen by the type field. Modes 0, 1 and 2
 * show the material type title, the material title, or the standard title with a price, all taken
 * from MaterialTypeModel entries that replaceAll fills. Mode 3 shows a user's name, phone and free
 * state from UserModel entries that replaceUserAll fills. getItemCount, onBindViewHolder and the
 * holder all branch on the same field. A tap posts a ClickEvent whose type depends on the mode and
 * then cancels the dialog, so callers set the mode, fill the matching list and listen on EventBus
 * for the result.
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
import com.dalmevik.splife.model.MaterialTypeModel;
import com.dalmevik.splife.model.UserModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.BaseViewHolder> {

    private List<MaterialTypeModel> dataList = new ArrayList<>();
    private List<UserModel> userModels = new ArrayList<>();
    private Dialog dialog;
    /**
     * Normally 0, 1, 2 or 3. Any other value binds dataList rows with no text and posts no event
     * on a tap, though the dialog is still cancelled.
     */
    private int type = 0;

    public MaterialAdapter(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only stores the mode and triggers no redraw, so existing rows show the new mode after a
     * replace method or another notify runs. Click handlers read the field again at tap time.
     */
    public void getFlag(int type) {
        this.type = type;
    }

    public void replaceAll(List<MaterialTypeModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Staff entries live apart from dataList, so switching between mode 3 and the other modes does
     * not require the other list to be refilled.
     */
    public void replaceUserAll(List<UserModel> list) {
        userModels.clear();
        if (list != null && list.size() != 0) {
            userModels.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Mode 3 indexes userModels and every other mode indexes dataList; getItemCount uses the
        // same split, so positions stay within whichever list is active.
        if (type == 3) {
            holder.setData(userModels.get(position), position);
        } else {
            holder.setData(dataList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        if (type == 3) {
            return userModels.size();
        }
        return dataList.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * A bind sets model in every mode except 3, and userModel only in mode 3; each keeps its
         * last value while the other kind of mode is active.
         */
        private MaterialTypeModel model;
        private UserModel userModel;
        private TextView tvLeft;
        private final TextView tvFreeState;
        private TextView tvRight;

        public BaseViewHolder(View view) {
            super(view);
            tvLeft = (TextView) view.findViewById(R.id.tvLeft);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            tvFreeState = (TextView) view.findViewById(R.id.tv_free_state);
        }

        void setData(Object data, int position) {
            if (type == 3) {
                userModel = (UserModel) data;
            } else {
                model = (MaterialTypeModel) data;
            }
            // Each branch sets the visibility of both side views itself, because a recycled holder
            // may still show the views a different mode turned on.
            switch (type) {
                case 0: {
                    if (model != null) {
                        tvLeft.setText(model.getMaterialTypeTitle());
                        tvRight.setVisibility(View.GONE);
                        tvFreeState.setVisibility(View.GONE);
                    }
                    break;
                }
                case 1: {
                    if (model != null) {
                        tvLeft.setText(model.getMaterialTitle());
                        tvRight.setVisibility(View.GONE);
                        tvFreeState.setVisibility(View.GONE);
                    }
                    break;
                }
                case 2: {
                    if (model != null) {
                        tvRight.setVisibility(View.VISIBLE);
                        tvFreeState.setVisibility(View.GONE);
                        tvLeft.setText(model.getStandardTitle());
                        // The price text is a currency sign followed by getPriceStr unchanged; for
                        // example, a price string of 12.5 is shown as ￥12.5.
                        tvRight.setText("￥" + model.getPriceStr());
                    }
                    break;
                }

                case 3: {
                    if (userModel != null) {
                        tvRight.setVisibility(View.VISIBLE);
                        tvFreeState.setVisibility(View.VISIBLE);
                        // State 0 gets one label and every value of 1 or more gets the other; a
                        // state of 2, for instance, shows the second label.
                        if (userModel.getFreeState() == 0) {
                            tvFreeState.setText("空闲中");
                        } else if (userModel.getFreeState() >= 1) {
                            tvFreeState.setText("派单中");
                        }
                        tvLeft.setText(userModel.getUserName());
                        tvRight.setText(userModel.getPhone());
                    }
                    break;
                }
            }

            // A new listener replaces the old one on every bind, so a tap uses this holder's
            // current model or userModel together with the mode read at the moment of the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Modes 0 to 2 post one of three distinct event types with the
                    // MaterialTypeModel, and mode 3 posts SELECT_THE_MASTER with the UserModel.
                    if (type == 0 || type == 1 || type == 2) {
                        if (model != null) {
                            switch (type) {
                                case 0: {
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MATERIAL_TYPE_LIST, null, model));
                                    break;
                                }
                                case 1: {
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.BY_MATERIAL_TYPE_LIST, null, model));
                                    break;
                                }
                                case 2: {
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.BY_MATERIAL_ID, null, model));
                                    break;
                                }
                            }
                        }
                    } else if (type == 3) {
                        if (userModel != null) {
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_THE_MASTER, null, userModel));
                        }
                    }
                    // The dialog closes after every tap, whether or not an event was posted.
                    dialog.cancel();
                }
            });
        }

    }
}
