/*
 * Shows a checkable list of online payment items and keeps the user's selection in step with it.
 * replaceAll loads ItemModel rows and resets the check flags, and WuyeHolder binds each row's data
 * as an OnlinePaymentListModel. Two pieces of state are shared by all holders: hashMap keeps a
 * checked flag per adapter position for drawing the icon, and CheckArray keeps the
 * ProjectID/ProjectType pairs of checked items. A tap on a check icon updates both and posts
 * CheckArray on EventBus, while a tap elsewhere on a row opens payment confirmation for that one
 * item.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.OnlinePaymentListModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlinePayAdapter extends RecyclerView.Adapter<OnlinePayAdapter.BaseViewHolder> {

    private List<ItemModel> dataList = new ArrayList<>();

    /**
     * 记录选中
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();

    /**
     * 记录选中的item
     */
    private List<HashMap<String, String>> CheckArray = new ArrayList<>();

    /**
     * 设置列表数据
     *
     * @param data
     */
    public void replaceAll(List<ItemModel> data) {
        // CheckArray is emptied together with the rows, so no earlier selection is posted after a
        // reload; hashMap is not cleared here and is reset only through setCheck.
        dataList.clear();
        CheckArray.clear();
        if (null != data && 0 != data.size()) {
            dataList.addAll(data);
            setCheck();
        }
        notifyDataSetChanged();
    }

    /**
     * Writes false for every position whose row type is not 1003, so those rows start unchecked;
     * positions holding type-1003 rows get no new entry and keep any earlier one.
     */
    public void setCheck() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).type != 1003) hashMap.put(i, false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same WuyeHolder and layout, so the type from getItemViewType
        // only splits the recycling pools.
        return new WuyeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_wuye, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Hands over the row's data object, not the ItemModel; WuyeHolder casts it, so it must be
        // an OnlinePaymentListModel or binding throws ClassCastException.
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {
        }
    }

    class WuyeHolder extends BaseViewHolder {

        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvLimitTime;
        private final TextView tvTime;
        private final TextView tvNo;
        private final View vDesc;
        private final ImageView icCheck;
        private LinearLayout car_layout;
        /**
         * Reassigned on every bind, so the click listeners below read the model of the row this
         * holder currently shows.
         */
        private OnlinePaymentListModel model;
        private TextView tv_carno, tv_room, tv_cname, tv_Building, tv_UnitNo, tv_Remarks;

        public WuyeHolder(View itemView) {
            super(itemView);
            icCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvLimitTime = (TextView) itemView.findViewById(R.id.tv_time_limit);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvNo = (TextView) itemView.findViewById(R.id.tv_no);
            vDesc = itemView.findViewById(R.id.layout_desc);
            tv_UnitNo = (TextView) itemView.findViewById(R.id.tv_UnitNo);
            tv_Building = (TextView) itemView.findViewById(R.id.tv_Building);
            tv_room = (TextView) itemView.findViewById(R.id.tv_room);
            tv_cname = (TextView) itemView.findViewById(R.id.tv_cname);
            tv_Remarks = (TextView) itemView.findViewById(R.id.tv_Remarks);
            car_layout = (LinearLayout) itemView.findViewById(R.id.car_layout);
            tv_carno = (TextView) itemView.findViewById(R.id.tv_carno);
        }

        @Override
        void setData(Object data, final int position) {
            super.setData(data, position);
            model = (OnlinePaymentListModel) data;

            if (model.getCarNo() != null && !model.getCarNo().equals("")) {
                car_layout.setVisibility(View.VISIBLE);
                tv_carno.setText(model.getCarNo());
            } else {
                car_layout.setVisibility(View.GONE);
            }

            tvTitle.setText(model.getPaymentProjectName());
            if (model.getProPaymentNo() != null && !model.getProPaymentNo().equals("")) {
                tvNo.setText("(" + model.getProPaymentNo() + ")");
            }
            if (model.getDetail() != null && !model.getDetail().equals("")) {
                tv_Remarks.setText(model.getDetail());
            } else {
                tv_Remarks.setText("暂无");
            }
            tv_UnitNo.setText(model.getUnitNo());
            tv_Building.setText(model.getBuildingNo());
            tv_cname.setText(model.getComuunityName());
            tv_room.setText(model.getRoomNo());
            tvPrice.setText("￥" + model.getPaymentPriceStr());
            // Swaps the T for a space and keeps the first 16 characters, so a value shaped
            // "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd HH:mm"; a string shorter than 16 makes
            // substring throw.
            tvTime.setText(model.getAddTime().replace("T", " ").substring(0, 16));
            // An empty cutoff or one containing "1900" hides the deadline block; otherwise it is
            // shown.
            if (model.getCutOffTimeStr().length() <= 0 || model.getCutOffTimeStr().contains("1900")) {
                vDesc.setVisibility(View.GONE);
            } else {
                vDesc.setVisibility(View.VISIBLE);
                tvLimitTime.setText(model.getCutOffTimeStr());
            }
            // A position with no entry in hashMap shows as unchecked.
            icCheck.setSelected(Boolean.TRUE.equals(hashMap.get(position)));

            // Looking up ivCheck on the icon itself returns the icon, so the listener sits on
            // icCheck and is replaced on each bind with the current position.
            icCheck.findViewById(R.id.ivCheck).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the inverse of the stored flag, and both the icon and the
                    // flag are then set from it so they cannot drift apart.
                    boolean checked = !Boolean.TRUE.equals(hashMap.get(position));
                    icCheck.setSelected(checked);
                    hashMap.put(position, checked);
                    if (icCheck.isSelected()) {
                        HashMap<String, String> hashMapTemp = new HashMap<>();
                        hashMapTemp.put("ProjectID", model.getPaymentID());
                        hashMapTemp.put("ProjectType", model.getProjectType() + "");
                        CheckArray.add(hashMapTemp);
                    } else {
                        if (CheckArray.size() > 0) {
                            for (int i = 0; i < CheckArray.size(); i++) {
                                HashMap<String, String> hashMapTemp = CheckArray.get(i);
                                String ProjectID = hashMapTemp.get("ProjectID");
                                String ProjectType = hashMapTemp.get("ProjectType");
                                // Both the id and the type text must match, so the same id under
                                // another project type stays selected.
                                if (ProjectID.equals(model.getPaymentID()) && ProjectType.equals("" + model.getProjectType())) {
                                    CheckArray.remove(hashMapTemp);
                                }
                            }
                        }
                    }

                    // Posted after every toggle, checked or unchecked, with the whole CheckArray,
                    // so subscribers receive the full selection rather than the single change.
                    ClickEvent clickEvent = new ClickEvent(ClickEvent.Type.PAYMENT_IDS, null, CheckArray);
                    EventBus.getDefault().post(clickEvent);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same ProjectID/ProjectType shape as CheckArray but with only this
                    // row, which Gson writes as a one-element JSON array such as
                    // [{"ProjectID":"12","ProjectType":"1"}].
                    List<HashMap<String, String>> listInfo = new ArrayList<>();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("ProjectID", model.getPaymentID());
                    hashMap.put("ProjectType", model.getProjectType() + "");
                    listInfo.add(hashMap);
                    RouteManager.getInstance().toOnlineConfirmPayActivity(itemView.getContext(), new Gson().toJson(listInfo), model.getProjectType(), true);
                }
            });
        }
    }

    class OnlinePayViewHolder extends BaseViewHolder {
        private TextView btn_login;

        public OnlinePayViewHolder(View itemView) {
            super(itemView);
            btn_login = (TextView) itemView.findViewById(R.id.btn_login);

            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
        }
    }
}
