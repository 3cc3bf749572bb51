/*
 * Lists inspection devices from InsModel entries, showing the device title, its number, the count
 * of pending tasks and the install address. Tapping any row opens the capture screen with argument
 * 1 and then posts FINISH_MY_INS on the default EventBus, so a subscriber can close the current
 * screen.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.InsModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyInsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InsModel> models;

    public MyInsAdapter(Context context, List<InsModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_ins,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder)holder;
        holder1.bindView(models.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return models==null?0:models.size();
    }

    private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvNo;
        private final TextView tvNum;
        private final TextView tvDesc;
        private TextView title;

        public Holder(View itemView) {
            super(itemView);
            tvNo = (TextView) itemView.findViewById(R.id.tv_no);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            title = (TextView) itemView.findViewById(R.id.title);
        }

        private void bindView(InsModel model) {
            // The holder is its own listener, so binding again just re-attaches the same object.
            itemView.setOnClickListener(this);
            title.setText(model.getDeviceTitle());
            // For device number 12 this shows "(NO.12)".
            tvNo.setText("(NO."+model.getDeviceNo()+")");
            tvNum.setText("待巡检("+model.getProtalTaskCount()+")");
            // A null or empty address falls back to a placeholder label instead of leaving stale
            // text from a reused row.
            if (model.getInstallAddress()!=null && model.getInstallAddress().length()>0){
                tvDesc.setText(model.getInstallAddress());
            }else {
                tvDesc.setText("暂无");
            }
        }

        /**
         * Does not read the bound model, so every row opens the same capture screen with the same
         * argument.
         */
        @Override
        public void onClick(View v) {
            RouteManager.getInstance().toCaptureActivity(context,1);
            // Posted right after starting the capture screen, so whoever handles FINISH_MY_INS
            // acts once the new screen has been requested.
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINISH_MY_INS, null, null));
        }
    }
}
