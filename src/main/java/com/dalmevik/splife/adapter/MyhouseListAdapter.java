/*
 * Lists the rooms bound to the current user and lets the user leave one. A tap opens a
 * confirmation dialog naming the building, unit and room. Confirming sends a sign-out request
 * through NetService with the user ID and room ID. A reply is parsed, shown as a toast and
 * announced on EventBus as a REST ClickEvent so that other screens can reload. The list passed in
 * is used directly and is not changed here after sign-out.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.OutRoomModel;
import com.dalmevik.splife.model.my_HouseModel;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 我的房屋Adapter
 */
public class MyhouseListAdapter extends RecyclerView.Adapter<MyhouseListAdapter.ViewHolder> {
    private Context context;
    private List<my_HouseModel.DataBean> datas;
    /**
     * Holds only the most recently built confirmation dialog; each tap replaces it.
     */
    private AlertDialog dialog;

    public MyhouseListAdapter(Context context, List<my_HouseModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyhouseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_myhouselist, parent,false );
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private TextView tv_state;
        private final TextView tv_BuildindNo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tv_state = (TextView)itemView.findViewById(R.id.tv_state);
            tv_BuildindNo = (TextView)itemView.findViewById(R.id.tv_BuildindNo);
        }

        private void bindView(final my_HouseModel.DataBean data) {
            tvName.setText(data.getCommunityName());
            // Row label joins building, unit and room with " - ", for example "A - 2 - 301"; a
            // null part prints as "null".
            tv_BuildindNo.setText(data.getBuildingTitle()+" - "
                                    +data.getUnitTitle()+" - "
                                     +data.getRoomNo());
            itemView.setOnClickListener(new  View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The dialog is built inside the click, so it captures the data of the row
                    // that was tapped. The negative button passes a null listener, so it only
                    // dismisses.
                    dialog = new AlertDialog.Builder(context)
                            .setTitle("提示信息")
                            .setMessage("您将退出"+data.getBuildingTitle()+" - "
                                                    +data.getUnitTitle()+" - "
                                                     +data.getRoomNo())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                      // UserManager must hold a user model here, because its user
                                      // ID is read without a null check.
                                      NetService netService = new NetService();
                                // The request runs asynchronously, and only onNext and onError act
                                // on the result.
                                netService.SignOutRoom(UserManager.getInstance().getUserModel().getUserID(),data.getRoomID(), new Observer<String>() {
                                    @Override
                                    public void onSubscribe( Disposable d) {
                                    }
                                    @Override
                                    public void onNext( String outRoomModel) {
                                        Gson gson = new Gson();
                                        // Gson maps the raw JSON reply onto OutRoomModel. The
                                        // toast shows its success string whatever it contains, so
                                        // any message the server puts there appears to the user.
                                        OutRoomModel model = gson.fromJson(outRoomModel, OutRoomModel.class);
                                        Log.i("Dalmevik","退出房屋"+outRoomModel);
                                        Toast.makeText(context,""+model.getSuccessStr(),Toast.LENGTH_SHORT).show();
                                        // Posted on the default bus with null payloads;
                                        // subscribers that handle REST decide what to refresh.
                                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REST, null, null));

                                    }
                                    @Override
                                    public void onError( Throwable e) {
                                          // Errors are only printed to the log. The user sees no
                                          // message, and the dialog has already closed.
                                          e.printStackTrace();
                                    }
                                    @Override
                                    public void onComplete() {

                                    }
                                });
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.show();
                }
            });
        }
    }
}
