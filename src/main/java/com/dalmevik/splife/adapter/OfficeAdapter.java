/*
 * Drives an office screen in a RecyclerView from ItemModel entries: type 1016 is a title row, 1017
 * a repair order row and 1018 a bottom row holding a grid of function tiles. Repair rows show a
 * RepairesListModel's order number, address and description, and a tap opens that repair's detail
 * screen. The bottom row rebuilds its tiles on each bind from the logged-in user's first staff
 * record, mapping each comma-separated identity code to one tile. A tap on a tile is routed by its
 * title either to a native screen or to a web page whose URL carries the user's details and token.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.OfficeModel;
import com.dalmevik.splife.model.RepairesListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.utils.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OfficeAdapter extends RecyclerView.Adapter<OfficeAdapter.BaseViewHolder> {

    private List<ItemModel> dataList = new ArrayList<>();

    /**
     * Clears before copying, so a null or empty list empties the adapter; notifyDataSetChanged
     * then redraws every row.
     */
    public void replaceAll(List<ItemModel> models) {
        dataList.clear();
        if (models == null || models.size() == 0) {
        } else {
            dataList.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Types other than 1016, 1017 and 1018 return null, so each ItemModel must carry one of
        // these three.
        switch (viewType) {
            case 1016:
                return new OfficeTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_office_title, parent, false));
            case 1017:
                return new OfficeListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_office_list, parent, false));
            case 1018:
                return new OfficeBottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_office_bottom, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position).data, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class OfficeTitleViewHolder extends BaseViewHolder {
        OfficeTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class OfficeListViewHolder extends BaseViewHolder {

        private final TextView tvOrderNo;
        private TextView tvAddress;
        private TextView tvDec;
        /**
         * The repair currently bound to this row, replaced on every setData.
         */
        private RepairesListModel model;

        OfficeListViewHolder(View itemView) {
            super(itemView);
            tvAddress = ((TextView) itemView.findViewById(R.id.tvAddress));
            tvDec = ((TextView) itemView.findViewById(R.id.tvDec));
            // Registered once per holder. It reads model at tap time, so a recycled row opens the
            // repair it currently shows, identified by getUserRepairID.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteManager.getInstance().toIndoorRepairsInfoActivity(itemView.getContext(), model.getUserRepairID());
                }
            });
            tvOrderNo = (TextView) itemView.findViewById(R.id.tvOrderNo);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            model = (RepairesListModel) data;
            // Each line is a fixed label plus the field, and string concatenation turns a null
            // field into the text null.
            tvOrderNo.setText("工单编号："+model.getWorkOrderNo());
            tvAddress.setText("维修地址：" + model.getMaintenanceAddress());
            tvDec.setText("维修描述：" + model.getRepairDesc());
        }
    }

    class OfficeBottomViewHolder extends BaseViewHolder implements AdapterView.OnItemClickListener {

        private OfficeGridAdapter adapter;
        /**
         * Owned by this holder and wrapped by the grid adapter. setData clears and refills it, and
         * onItemClick indexes into it, so grid position and list index match.
         */
        private List<OfficeModel> models = new ArrayList<>();
        private final MyGridView gridView;

        OfficeBottomViewHolder(View itemView) {
            super(itemView);
            // The grid gets an adapter over the still-empty list so that it has one before the
            // first bind.
            adapter = new OfficeGridAdapter(itemView.getContext(), models);
            gridView = ((MyGridView) itemView.findViewById(R.id.my_grid_view));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }

        @Override
        void setData(Object data, int position) {
            // Cleared first so that rebinding the same holder does not stack duplicate tiles.
            models.clear();
            // Each tile holds a title, an icon and a code. The code is the identity type that
            // selects it below, as with "13" for this first tile.
            OfficeModel models1 = new OfficeModel("物业办公", R.drawable.officeoa, "13");
            OfficeModel models9 = new OfficeModel("车辆管理", R.drawable.parking, "15");
            OfficeModel models8 = new OfficeModel("物业报修", R.drawable.repair, "12");
            OfficeModel models2 = new OfficeModel("设备/点位巡检", R.drawable.equipment, "2");
            OfficeModel models3 = new OfficeModel("报修接单申请", R.drawable.jiedan_apply, "3");
            OfficeModel models4 = new OfficeModel("维修派单", R.drawable.repair_paidan, "1");
            OfficeModel models5 = new OfficeModel("报修统计", R.drawable.repair_statics, "6");
            OfficeModel models6 = new OfficeModel("缴费统计", R.drawable.pay_statics, "7");

            super.setData(data, position);
            // Show only the entries matching the staff member's identity types
            if (UserManager.getInstance().getUserModel() != null && UserManager.getInstance().getUserModel().getStaffList().size() > 0 && UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes() != null && UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes().length() > 0) {
                // Codes are matched exactly and kept in string order. For "13,1,7" the grid gets
                // 物业办公, 维修派单 and 缴费统计 in that order. A repeated code adds the same tile twice, and
                // an unknown code or one with a space, such as " 1", adds nothing.
                String[] split = UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes().split(",");
                for (String aSplit : split) {
                    if ("1".equals(aSplit)) {
                        models.add(models4);
                    } else if ("2".equals(aSplit)) {
                        models.add(models2);
                    } else if ("3".equals(aSplit)) {
                        models.add(models3);
                    } else if ("6".equals(aSplit)) {
                        models.add(models5);
                    } else if ("7".equals(aSplit)) {
                        models.add(models6);
                    } else if ("12".equals(aSplit)) {
                        models.add(models8);
                    } else if ("13".equals(aSplit)) {
                        models.add(models1);
                    } else if ("15".equals(aSplit)) {
                        models.add(models9);
                    }
                }
            }

            // A fresh grid adapter is set over the same models list, and notifyDataSetChanged
            // makes the grid draw the new tiles.
            adapter = new OfficeGridAdapter(gridView.getContext(), models);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Routing is by title string, so each case label must match a tile title from setData
            // exactly; a title with no case does nothing.
            String title = models.get(position).getTitle();
            UserModel userModel = UserManager.getInstance().getUserModel();
            switch (title) {
                case "注册用户申请":
                    //注册用户申请
                    RouteManager.getInstance().toOfficeList(view.getContext(), 2, 6);
                    break;
                case "报修接单申请":
                    //报修接单申请
                    RouteManager.getInstance().toOfficeList(view.getContext(), 2, 1);
                    break;
                case "设备/点位巡检":
                    //设备点位巡检
                    RouteManager.getInstance().toMyInspectActivity(itemView.getContext());
                    break;
                case "物业办公":
                    //物业办公
                    String str = "https://cloud.service.example//TokenAuth/TokenAuth.aspx?UserID=" + userModel.getUserID() + "&UserName=" + userModel.getUserName() + "&CommunityID=" + UserManager.getInstance().getUserModel().getCommunityID() + "&IdentityID=" + UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes() + "&token=" + userModel.getToken() + "&HtmlType=1";
                    // The log keeps only the text before "&token=", so the token and HtmlType are
                    // left out of it.
                    MethodUtils.Log("物业办公入口：" + str.substring(0, str.indexOf("&token=")));
                    RouteManager.getInstance().towebActivity(itemView.getContext(), str);
                    break;
                case "报修统计":
                    //报修统计
                    RouteManager.getInstance().toChartShowActivity(itemView.getContext(), 1);
                    break;
                case "用户统计":
                    //用户统计
                    RouteManager.getInstance().toChartShowActivity(itemView.getContext(), 4);
                    break;
                case "维修派单":
                    //维修派单
                    RouteManager.getInstance().toSearchHistoryActivity(itemView.getContext(), false);
                    break;
                case "物业报修":
                    //物业报修
                    String str2 = "https://cloud.service.example//TokenAuth/TokenAuth.aspx?UserID=" + UserManager.getInstance().getUserModel().getUserID() + "&UserName=" + userModel.getUserName() + "&CommunityID=" + UserManager.getInstance().getUserModel().getCommunityID() + "&IdentityID=" + UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes() + ",&token=" + userModel.getToken() + "&HtmlType=4";
                    RouteManager.getInstance().towebActivity(itemView.getContext(), str2);
                    break;
                case "车辆管理":
                    //车辆管理
                    String str3 = "https://cloud.service.example//TokenAuth/TokenAuth.aspx?UserID=" + UserManager.getInstance().getUserModel().getUserID() + "&UserName=" + userModel.getUserName() + "&CommunityID=" + UserManager.getInstance().getUserModel().getCommunityID() + "&IdentityID=" + "," +UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes()+"," + "&token=" + userModel.getToken() + "&HtmlType=3";
                    // Logged only up to "&token=", as in the 物业办公 branch.
                    MethodUtils.Log("车辆管理入口："+str3.substring(0, str3.indexOf("&token=")));
                    RouteManager.getInstance().towebActivity(itemView.getContext(), str3);
                    break;
                case "缴费统计":
                    //缴费统计
                    RouteManager.getInstance().toChartShowActivity(itemView.getContext(), 3);
                    break;
            }
        }
    }


    /**
     * Default holder whose setData does nothing. The title row relies on it, while the list and
     * grid rows override it.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {
        }
    }
}
