/*
 * Shows invitation requests as rows with the user's name, phone, registration date and either
 * agree/deny buttons or a result badge, chosen by getIsCheck. Pressing agree or deny sends
 * upCheckUserInvite through NetService with code 1 or 2 for the bound invite. A loading dialog
 * opens on subscribe and closes on complete or error. A response with Status 1 shows a success
 * toast and posts INVITE_REFRESH on the default EventBus, so the list owner can reload; the
 * adapter does not change its own rows.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.InviteModel;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInviteAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MyInviteAdapter";
    private Context context;
    /**
     * The constructor ends by assigning the caller's list here, so the adapter shares it;
     * getItemCount reads it directly, so it must not be null.
     */
    private List<InviteModel> models;

    public MyInviteAdapter(Context context, List<InviteModel> models) {
        this.models = new ArrayList<>();
        this.context = context;
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        holder1.bindView(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvDeny;
        private final TextView tvAgree;
        private final TextView tvHasAgree;
        private final TextView tvTime;
        /**
         * Set in bindView so the click handlers, attached once in the constructor, act on the
         * invite this holder currently shows.
         */
        private InviteModel model;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvContent = (TextView) itemView.findViewById(R.id.tvPhone);
            tvDeny = (TextView) itemView.findViewById(R.id.tvDeny);
            tvAgree = (TextView) itemView.findViewById(R.id.tvAgree);
            tvHasAgree = (TextView) itemView.findViewById(R.id.tvHasAgree);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            // Listeners are attached once per holder, not per bind; they read model when clicked.
            tvDeny.setOnClickListener(this);
            tvAgree.setOnClickListener(this);
        }

        private void bindView(InviteModel model) {
            this.model = model;
            tvName.setText(model.getUserName());
            tvContent.setText(model.getPhone());
            // Shows only the first 10 characters, such as the "yyyy-MM-dd" part of a longer
            // timestamp; a registration time shorter than 10 characters would throw here.
            tvTime.setText(model.getRegTime().substring(0,10));
            // IsCheck 1 and 2 hide both buttons and show the badge with its own background and
            // label; 0 shows the buttons and hides the badge; any other value keeps the visibility
            // of a reused holder.
            if (model.getIsCheck() == 1) {
                tvAgree.setVisibility(View.GONE);
                tvDeny.setVisibility(View.GONE);
                tvHasAgree.setVisibility(View.VISIBLE);
                tvHasAgree.setBackgroundResource(R.drawable.bg_address_edit);
                tvHasAgree.setText("已通过");
            } else if (model.getIsCheck() == 2) {
                tvAgree.setVisibility(View.GONE);
                tvDeny.setVisibility(View.GONE);
                tvHasAgree.setVisibility(View.VISIBLE);
                tvHasAgree.setBackgroundResource(R.drawable.bg_address_delete);
                tvHasAgree.setText("已驳回");
            } else if (model.getIsCheck() == 0) {
                tvAgree.setVisibility(View.VISIBLE);
                tvDeny.setVisibility(View.VISIBLE);
                tvHasAgree.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvAgree:
                    // Codes 1 and 2 match the IsCheck values that bindView shows as settled
                    // results.
                    upCheckUserInvite(1);
                    break;
                case R.id.tvDeny:
                    upCheckUserInvite(2);
                    break;
            }
        }

        private void upCheckUserInvite(int i) {
            // Sends the bound invite's user ID and target user ID with the chosen code.
            new NetService().upCheckUserInvite(model.getUserID(), model.getToUserID(), i, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Opened when the request subscribes and closed in onError or onComplete,
                    // since RxJava calls exactly one of those to end a stream.
                    MethodUtils.LoadingDialog(context, "加载中");
                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        // Only Status 1 counts as success; any other value shows the failure
                        // toast, and a reply that is not valid JSON only prints a stack trace with
                        // no toast.
                        int status = jb.getInt("Status");
                        if (status == 1) {
                            Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                            // The row is not updated locally; it changes only when a subscriber
                            // reloads the list and rebinds it.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.INVITE_REFRESH, null, null));
                        } else {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Dismissed here as well because onComplete is not called after onError, and
                    // the dialog would otherwise stay open.
                    MethodUtils.loadingDialogDismiss();
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    MethodUtils.loadingDialogDismiss();
                }
            });
        }
    }
}
