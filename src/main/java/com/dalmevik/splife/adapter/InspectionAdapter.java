/*
 * Lists patrol tasks with a check icon per row and reports the selection over the default
 * EventBus. Selection lives in two places: hashMap maps row position to a checked flag that rows
 * read on bind, and checkList holds checked models in tap order. Each tap flips the row's flag,
 * adds or removes its model, then posts a DevicePatrolIDS ClickEvent carrying checkList.
 * replaceAll loads new data, empties the selection and resets the flag to false for every new
 * position.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.PatrolModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspectionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PatrolModel> list = new ArrayList<>();
    /**
     * Keyed by position, not by model, so a flag belongs to whichever item sits at that index.
     */
    private HashMap<Integer,Boolean> hashMap= new HashMap<>();
    /**
     * Selected models. replaceAll clears it, so earlier selections do not remain across reloads.
     */
    private List<PatrolModel> checkList= new ArrayList<>();

    public InspectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inspection, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).bindView(list.get(position),position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 设置数据
     */
    public void replaceAll(List<PatrolModel>list1) {
        list.clear();
        checkList.clear();
        // list1 must be non-null; an empty list leaves the adapter empty without touching the
        // flags.
        if (list1.size() != 0) {
            list.addAll(list1);
            // Writes false for positions 0 to size-1, so three items give {0=false, 1=false,
            // 2=false}; keys above that from an earlier, longer load stay in the map.
            setCheck();
        }
        notifyDataSetChanged();
    }

    private void setCheck() {
        for (int i = 0; i <list.size() ; i++) {
            hashMap.put(i, false);
        }
    }

    private class Holder extends RecyclerView.ViewHolder {

        private final ImageView ivCheck;
        private final TextView tvDesc;
        private final TextView tvTime;
        private TextView tv_title;
        private TextView tv_address;
        private TextView tv_num;
        private TextView tv_time1;

        Holder(View view) {
            super(view);
            ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }


        private void bindView(final PatrolModel model, final int position) {
            tv_num.setText("点位/设备编号：NO."+model.getDeviceNo());
            tv_time1.setText("任务日期："+model.getStartPatrolTimeStr());
            tv_title.setText("设备名称："+model.getDeviceTitle());
            // Set again just below, where an empty address gets placeholder text instead.
            tv_address.setText(model.getInstallAddress());
            if (!StringUtil.isEmpty(model.getInstallAddress())) {
                tv_address.setText(model.getInstallAddress());
            } else {
                tv_address.setText("地址：暂无");
            }
            if (!StringUtil.isEmpty(model.getPatrolAssignMark())) {
                tvDesc.setText("备注：" +model.getPatrolAssignMark());
            } else {
                tvDesc.setText("备注:暂无");
            }
            // Replaces the T separator with a space and keeps the first 16 characters; a value
            // shorter than 16 characters throws StringIndexOutOfBoundsException.
            tvTime.setText("指派时间："+ model.getAddTime().replace("T", " ").substring(0,16));
            // Boolean.TRUE.equals treats a missing key as unchecked instead of failing on
            // unboxing.
            ivCheck.setSelected(Boolean.TRUE.equals(hashMap.get(position)));

            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state comes from the map, not from the view, because recycled
                    // views keep old selection; the view's state is restored from the map on bind.
                    ivCheck.setSelected(!hashMap.get(position));
                    // Flag and view flip together, so a false flag becomes true and the model is
                    // added below.
                    hashMap.put(position,!hashMap.get(position));
                    if (ivCheck.isSelected()){
                        checkList.add(model);
                    }else{
                        // remove uses equals and drops the first matching model.
                        checkList.remove(model);
                    }
                    // The posted list is checkList itself, so subscribers see later changes unless
                    // they copy it.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DevicePatrolIDS,null , checkList));
                }
            });
        }
    }
}
