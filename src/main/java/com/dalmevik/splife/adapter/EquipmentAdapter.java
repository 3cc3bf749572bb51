/*
 * Shows a device-inspection checklist made of a title row and one row per item. Each item row has
 * a normal and an abnormal image that act as a two-way switch. The choices live in RuleMap, keyed
 * by adapter position, with values shaped name:状态. setData restores a row's choice from the map
 * and writes it back, and taps overwrite it. Callers read the results through GetRuleList and
 * reset them with clearRuleMap.
 */
package com.dalmevik.splife.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.model.DeviceModel;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.BaseViewHolder> {
    private List<ItemModel> dataList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();
    /**
     * Keys are adapter positions, not item ids. After replaceAll, entries from the earlier list
     * stay under the same positions unless clearRuleMap is called.
     */
    private HashMap<Integer, String> RuleMap;

    //刷新全部
    public void replaceAll(List<ItemModel> dataList) {
        this.dataList.clear();
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    private Activity activity;

    private HashMap<Integer, String> getData() {
        return RuleMap;
    }

    public EquipmentAdapter(Activity activity) {
        this.activity = activity;
        RuleMap = new HashMap<>();
    }

    public void clearRuleMap() {
        if (RuleMap != null) {
            RuleMap.clear();
        }
    }

    private boolean isFlag;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1029 builds the title row and 1027 builds a checklist row. Any other type code gets no
        // holder.
        switch (viewType) {
            case 1029://标题
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_title, parent, false));
            case 1027://列表
                return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_list, parent, false));
        }
        return null;
    }

    /**
     * Returns the live map, not a copy. It holds entries only for rows that have been bound at
     * least once.
     */
    public HashMap<Integer, String> GetRuleList() {
        return RuleMap;
    }

    @Override
    public int getItemViewType(int position) {
        ItemModel itemModel = dataList.get(position);
        return itemModel.type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemModel itemModel = dataList.get(position);
        holder.setData(itemModel.data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {

        }
    }

    /**
     * 标题
     */
    class TitleViewHolder extends BaseViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * 列表
     */
    class ListViewHolder extends BaseViewHolder implements View.OnClickListener {
        private String string;
        private ImageView ivAbnormal;//异常
        private ImageView ivNormal;//正常
        private TextView tvName;//名称
        private String state = "";
        private DeviceModel deviceModel;

        public ListViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivAbnormal = (ImageView) itemView.findViewById(R.id.ivAbnormal);
            ivNormal = (ImageView) itemView.findViewById(R.id.ivNormal);
            ivNormal.setOnClickListener(this);
            ivAbnormal.setOnClickListener(this);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            // A checklist row's data must be the item name as a String.
            string = (String) data;
            if (!StringUtil.isEmpty(string)) {
                tvName.setText(string + "：");
            }
            // Any stored value other than exactly the name plus :异常 counts as normal. Example:
            // item Pump at position 3 with stored Pump:异常 keeps 异常. With no stored entry it
            // becomes 正常, and Pump:正常 is written back.
            state = (string + ":异常").equals(RuleMap.get(position)) ? "异常" : "正常";

            RuleMap.put(position, string + ":" + state);
            StringUtil.isEmpty(state);
            // The position goes into both images' tags, so onClick writes to the row's current
            // position even after the holder is reused.
            ivNormal.setTag(position);
            ivAbnormal.setTag(position);
            ivAbnormal.setSelected("异常".equals(state));
            ivNormal.setSelected(!"异常".equals(state));
        }


        @Override
        public void onClick(View v) {
            // Both cases flip the two images and store the new choice under the tagged position,
            // which keeps the map and the screen in step.
            switch (v.getId()) {
                case R.id.ivAbnormal: //异常
                    ivAbnormal.setSelected(true);
                    ivNormal.setSelected(false);
                    state = "异常";
                    RuleMap.put((Integer) v.getTag(), string + ":" + state);
                    break;
                case R.id.ivNormal://正常
                    ivAbnormal.setSelected(false);
                    ivNormal.setSelected(true);
                    state = "正常";
                    RuleMap.put((Integer) v.getTag(), string + ":" + state);
                    break;
            }
            Log.e("rulemap",""+RuleMap.toString());
        }
    }
}
