/*
 * Lists cars linked to an hourly license, each row showing the plate and total time, with enable,
 * disable and delete buttons. Enable and disable call NetService.CheckRelation with type 1 or 2;
 * delete asks for confirmation, then calls deleteRelation. Both requests use the row's
 * getHourRelationID. Each reply is a JSON string: a Status above 0 posts a REFRESH_500 ClickEvent
 * on EventBus and shows a success toast, otherwise a failure toast. A loading dialog opens on
 * subscribe and closes on error or completion.
 */
package com.dalmevik.splife.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.HourLicenseModel;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联车辆列表适配器
 */

public class RelatedCarAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, held as given.
     */
    private List<HourLicenseModel.ObjCarLicense> datas;

    public RelatedCarAdapter(List<HourLicenseModel.ObjCarLicense> objCarLicenseList) {
        this.datas = objCarLicenseList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_car, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is one view type, so every holder was created as this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle;
        private final TextView tvStart;
        private final TextView tvDelete;
        private final TextView tvDeny;

        /**
         * Model from the last bind, read when a button is tapped so the request targets the row
         * shown.
         */
        private HourLicenseModel.ObjCarLicense model;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStart = itemView.findViewById(R.id.tv_start);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvDeny = itemView.findViewById(R.id.tv_deny);

            tvDelete.setOnClickListener(this);
            tvStart.setOnClickListener(this);
            tvDeny.setOnClickListener(this);
        }

        private void bindView(HourLicenseModel.ObjCarLicense carLicense) {
            // E.g. plate A1234 with total time 3h shows A1234(3h).
            tvTitle.setText(carLicense.getLicensePlateNumber() + "(" + carLicense.getTotalTime() + ")");
            model = carLicense;
            // Verify 1 shows only the disable button and 2 only the enable button; 0 or any other
            // value leaves both visibilities from the holder's previous row.
            if (carLicense.getIsVerify() == 0) {

            } else if (carLicense.getIsVerify() == 1) {
                tvDeny.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.GONE);
            } else if (carLicense.getIsVerify() == 2) {
                tvDeny.setVisibility(View.GONE);
                tvStart.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.tv_start://开启
                    action(1);
                    break;
                case R.id.tv_deny://禁用
                    action(2);
                    break;
                case R.id.tv_delete://删除

                    // Deletion runs only from the positive button of this dialog.
                    new AlertDialog.Builder(itemView.getContext())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    delete();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setTitle("提示").setMessage("是否删除该关联车牌")
                            .create().show();
                    break;

            }
        }

        private void delete() {
            // A new NetService is built for each request.
            NetService netService = new NetService();
            netService.deleteRelation(String.valueOf(model.getHourRelationID()), new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Called before the request, so the dialog covers the network wait.
                    MethodUtils.LoadingDialog(itemView.getContext(), "加载中");
                }

                @Override
                public void onNext(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing Status or unparsable body throws JSONException, which is
                        // printed with no toast; onComplete still closes the dialog.
                        if (jsonObject.getInt("Status") > 0) {
                            // The list is not changed here; a refresh event is broadcast for a
                            // subscriber to reload the data.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_500, null, null));
                            Toast.makeText(itemView.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(itemView.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only closes the dialog, with no toast.
                    MethodUtils.loadingDialogDismiss();
                }

                @Override
                public void onComplete() {
                    MethodUtils.loadingDialogDismiss();
                }
            });
        }

        private void action(int type) {
            NetService netService = new NetService();
            // Type 1 enables and 2 disables, as passed from onClick.
            netService.CheckRelation(String.valueOf(model.getHourRelationID()), type, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    MethodUtils.LoadingDialog(itemView.getContext(), "加载中");
                }

                @Override
                public void onNext(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("Status") > 0) {
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_500, null, null));
                            // The same type picks the enable or disable wording for both outcomes.
                            if (type == 1) {
                                Toast.makeText(itemView.getContext(), "开启成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(itemView.getContext(), "禁用成功", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (type == 1) {
                                Toast.makeText(itemView.getContext(), "开启失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(itemView.getContext(), "禁用失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    MethodUtils.loadingDialogDismiss();
                }

                @Override
                public void onComplete() {
                    MethodUtils.loadingDialogDismiss();
                }
            });
        }
    }
}
