/*
 * Shows push messages as rows of title, time, body and a delete icon. A tap on a row routes to a
 * screen chosen by the message's push type and business type. replaceAll swaps in a new list, and
 * setCanClick(false) hides the delete icon at bind time and makes row taps do nothing. Deletion
 * does not happen here: the icon posts a DELETE_MESSAGE_ITEM ClickEvent carrying the message and
 * its position. A row tap opens a screen through RouteManager, sometimes also posts an EventBus
 * event, or shows a toast when the user's staff data does not allow that screen.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.MessageListActivity;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.DeleteModel;
import com.dalmevik.splife.model.MessageModel;
import com.dalmevik.splife.model.StaffListModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.BaseViewHolder> {

    private List<MessageModel> dataList = new ArrayList<>();

    /**
     * Read both at bind time and at tap time; a change affects the delete icon only once rows are
     * bound again, while row taps check it live.
     */
    private boolean canClick = true;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so every row, whatever its position-based type, gets a
        // ProjectViewHolder.
        return new MessageCenterAdapter.ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void replaceAll(List<MessageModel> list) {
        dataList.clear();
        if (list != null && list.size() != 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView's pool reuses
        // a holder only at the position it was created for.
        return position;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }

        /**
         * Empty hook that ProjectViewHolder overrides; it lets onBindViewHolder bind through the
         * base type.
         */
        void setData(Object data, int position) {

        }
    }

    class ProjectViewHolder extends BaseViewHolder {

        private TextView tvTitle;
        private TextView tvDate;
        private TextView tvContent;
        private final ImageView ivDelete;
        private MessageModel messageModel;

        public ProjectViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvContent = (TextView) view.findViewById(R.id.tvContent);

            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }

        @Override
        void setData(Object data, final int position) {
            super.setData(data, position);

            messageModel = (MessageModel) data;

            tvTitle.setText(messageModel.getPushTitle());
            // pushTime must be a date and a time joined by T, at least 16 characters long. A value
            // shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm, dropping the seconds, and a
            // shorter value throws StringIndexOutOfBoundsException.
            tvDate.setText((messageModel.getPushTime()).replace("T", " ").substring(0, 16));
            tvContent.setText(messageModel.getPushMsg());

            //禁用编辑消息
            if (!canClick) {
                ivDelete.setVisibility(View.GONE);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteModel model = new DeleteModel();
                    model.setModel(messageModel);
                    // This is the position captured at bind time, so the subscriber receives the
                    // index the row had when it was last bound, together with the message itself.
                    model.setPosition(position);
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DELETE_MESSAGE_ITEM, ivDelete, model));
                }
            });

            //进入消息详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //禁用编辑消息
                    if (!canClick) {
                        return;
                    }
                    // Push types 2 and 1 each map business types to screens; any other push type,
                    // or a business type with no case, makes the tap do nothing.
                    if (messageModel.getPushType() == 2) {
                        switch (messageModel.getBusinessType()) {
                            case 1://居家办公-报事报修-我的待办
                                //报事报修身份判断
                                if (UserManager.getInstance().getUserModel().getStaffList().size() > 0) {
                                    // Passes the static activity reference kept by
                                    // MessageListActivity as the context, rather than the row's
                                    // own context.
                                    RouteManager.getInstance().toOfficeActivity(MessageListActivity.MessageListActivityThis);
                                } else {
                                    Toast.makeText(itemView.getContext(), "您没有查看权限", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2://居家办公-入住办理待办
                                // Business types 2 to 7 share one method: the second argument is
                                // always 2 and the third repeats the business type, so type 4
                                // calls toOfficeList(context, 2, 4).
                                RouteManager.getInstance().toOfficeList(itemView.getContext(), 2, 2);
                                break;
                            case 3://居家办公-迁出办理待办
                                RouteManager.getInstance().toOfficeList(itemView.getContext(), 2, 3);
                                break;
                            case 4://居家办公-装修办理待办
                                RouteManager.getInstance().toOfficeList(itemView.getContext(), 2, 4);
                                break;
                            case 5://居家办公-催缴办理待办
                                RouteManager.getInstance().toOfficeList(itemView.getContext(), 2, 5);
                                break;
                            case 6://迁入迁出已办
                                RouteManager.getInstance().toOfficeList(itemView.getContext(), 2, 6);
                                break;
                            case 7://人员办理已办
                                RouteManager.getInstance().toOfficeList(itemView.getContext(), 2, 7);
                                break;
                            case 8:
                                RouteManager.getInstance().toOfficeActivity(MessageListActivity.MessageListActivityThis);
                                // Besides opening the screen, type 8 posts a TO_OFFICE event with
                                // no view and no payload on the default EventBus.
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_OFFICE, null, null));
                                break;
                            case 11://智社区-任务中心
                                // Only the first staff entry's identity types are checked. An
                                // empty staff list makes the tap do nothing, and a non-empty list
                                // whose string lacks 11 shows a toast.
                                if (UserManager.getInstance().getUserModel().getStaffList().size() > 0) {
                                    String identityTypes = ((StaffListModel) UserManager.getInstance().getUserModel().getStaffList().get(0)).getIdentityTypes();
                                    // The test is a substring match, so any identity-types string
                                    // that contains the characters 11 anywhere passes.
                                    if ((identityTypes != null && identityTypes.length() > 0) && (identityTypes.contains("11") || identityTypes.contains("11"))) {
                                        RouteManager.getInstance().toTaskActivity(itemView.getContext());
                                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_TASK, null, null));
                                    } else {
                                        Toast.makeText(itemView.getContext(), "您没有查看权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }
                    } else if (messageModel.getPushType() == 1) {
                        switch (messageModel.getBusinessType()) {
                            case 1://智服务-我要报事报修
                                RouteManager.getInstance().toRepairApplicationActivity(itemView.getContext());
                                break;
                            // Business types 5 and 6 both open the online payment screen.
                            case 5:
                                RouteManager.getInstance().toOnlinePayActivity(itemView.getContext());
                                break;
                            case 6:
                            RouteManager.getInstance().toOnlinePayActivity(itemView.getContext());
                            break;
                            case 9://智公示-收费公示-个人收费，账单详情
                                RouteManager.getInstance().toMyPaymentActivity(itemView.getContext());
                                break;
                        }
                    }
                }
            });
        }
    }
}
