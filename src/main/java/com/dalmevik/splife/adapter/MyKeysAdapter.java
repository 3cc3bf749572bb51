/*
 * Shows a user's door keys as a list, each row reading the community name followed by a bracketed
 * building and unit label. The type value given at construction decides both which rows are
 * visible and what a tap does. With type 1, rows whose unit title is empty are collapsed, and a
 * tap shares a WeChat mini-program message for that unit. With any other type, a tap records the
 * key as the last opened one and moves on to the pass screen. Sharing goes through sendShare,
 * which uses the api held by the static Activity_MyKeys instance.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.Activity_MyKeys;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.KeysManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.MyKeysModel;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.utils.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 房产用户钥匙Adapter
 */
public class MyKeysAdapter extends RecyclerView.Adapter<MyKeysAdapter.ViewHolder> {
    private Context context;
    private List<MyKeysModel.MyKeys> _list;
    /**
     * Mode flag read by every bind and every click: 1 means share mode, and any other value means
     * open-key mode.
     */
    private int type;
    /**
     * Thumbnail source for shared messages. An empty string selects the bundled default image, and
     * the click handler calls equals on it, so it must not be null.
     */
    private String imgUrl;

    public MyKeysAdapter(Context context,List<MyKeysModel.MyKeys> _list,int type,String imgUrl) {
        this.context = context;
        this._list = _list;
        this.type = type;
        this.imgUrl = imgUrl;
    }

    @Override
    public MyKeysAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_door_mypasses, parent,false );
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(_list.get(position));
    }

    @Override
    public int getItemCount() {
        return _list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private ImageView keyimg;
        /**
         * Original size of the inflated row, captured once so that a recycled row which was
         * collapsed can be restored to its real width and height.
         */
        private final int itemWidth;
        private final int itemHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            keyimg = (ImageView)itemView.findViewById(R.id.keyimg);
            itemWidth = itemView.getLayoutParams().width;
            itemHeight = itemView.getLayoutParams().height;
        }

        private void bindView(final MyKeysModel.MyKeys data) {
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) itemView.getLayoutParams();

            MethodUtils.Log("判断title=="+data.getUnitTitle()+"--"+type+"--"+data.getUnitID());
            // Only an empty title collapses the row; a null title fails this equals check and
            // stays visible. The size is written in both branches on every bind because holders
            // are reused, and a collapsed row would otherwise come back at zero size.
            if (type == 1 && "".equals(data.getUnitTitle())) {
                itemView.setVisibility(View.GONE);
                params.height=0;
                params.width=0;
            } else {
                itemView.setVisibility(View.VISIBLE);
                params.height=itemHeight;
                params.width=itemWidth;
            }

            String title;
            // Builds "[3-2]" for building 3 and unit 2, or "[3]" when the unit title is null or
            // empty; the result is appended directly after the community name.
            title = "["+data.getBuildNo();
            if (data.getUnitTitle() != null&&!data.getUnitTitle().equals("")) {
                title += "-"+data.getUnitTitle();
            }
            title+="]";
            tvName.setText(data.getCommunityName() + title);
            keyimg.setImageDrawable(context.getResources().getDrawable(R.drawable.doorkey));
            itemView.setOnClickListener(new  View.OnClickListener(){
                @Override
                public void onClick(View view) {
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1){
                        // Produces a 14-digit local timestamp, so the page query reads
                        // unitid=<id>&stime=<yyyyMMddHHmmss>. This gives the mini-program both the
                        // unit and the moment the share was made.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date curDate = new Date(System.currentTimeMillis());
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com";           // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";                          // 小程序原始id
                        miniProgramObj.path =  "/pages/index/index?unitid="+data.getUnitID()+"&stime="+format.format(curDate);            //小程序页面路径
                        MethodUtils.Log("小程序路径与参数"+miniProgramObj.path);
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title ="您的朋友分享给您【"+ data.getCommunityName()+"】开门小程序，有效期2小时！";                      // 小程序消息title
                        msg.description = "联云社区钥匙";               // 小程序消息desc
                        // Default path: decodes the bundled image, scales it to 150x150, frees the
                        // full-size bitmap and sends the message at once.
                        if (imgUrl.equals("")){
                            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_default_share);
                            Bitmap bmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                            thumb.recycle();
                            msg.thumbData = WxUtil.bmpToByteArray(bmp, true);                     // 小程序消息封面图片
                            sendShare(msg);
                        }else {
                            // Glide loads asynchronously, so sendShare runs later from a callback.
                            // If loading fails the message is still sent, only without thumbData.
                            Glide.with(context).load(Utils.getPath(imgUrl)).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady( Bitmap resource,  GlideAnimation<? super Bitmap> glideAnimation) {
                                    Bitmap bmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                                    msg.thumbData = WxUtil.bmpToByteArray(bmp, true);
                                    sendShare(msg);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    sendShare(msg);
                                }
                            });
                        }
                    }else {
                        // Open-key mode reads the stored key model, sets its last open key to this
                        // unit's door number and saves it before routing, so the pass screen
                        // opened with argument 2 finds it. The key list activity is then finished
                        // through its static instance.
                        MyKeysModel m = KeysManager.getInstance().GetKeyModel();
                        m.setLastOpenKey(data.getUnitDoorNo());
                        KeysManager.getInstance().Save(m);
                        RouteManager.getInstance().ToPassActivity(context, 2);
                        Activity_MyKeys.Activity_MyKeysThis.finish();
                    }
                }
            });
        }
        private void sendShare(WXMediaMessage msg) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tag is "webpage" followed by the current millisecond count, which differs per call
            // and is used to match the WeChat response to this request.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Targets a chat conversation scene.
            req.scene =  SendMessageToWX.Req.WXSceneSession;  // 会话
            Activity_MyKeys.Activity_MyKeysThis.api.sendReq(req);
        }

        /**
         * Returns the millisecond count alone when type is null; otherwise it returns type with
         * that count appended, such as "webpage" followed by the digits.
         */
        private String buildTransaction(final String type) {
            return (type == null) ? String.valueOf(System.currentTimeMillis()) : type +
                    System.currentTimeMillis();
        }
    }
}
