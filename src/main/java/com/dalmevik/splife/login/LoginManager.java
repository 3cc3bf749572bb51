package com.dalmevik.splife.login;

import android.app.Activity;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.tencent.smtt.sdk.CookieManager;

import de.greenrobot.event.EventBus;

public class LoginManager {

    /*
     * 退出登录：社区ID置0，社区名称恢复为应用名称
     */
    public void LoginOut14(Activity activity) {
        if (UserManager.getInstance().isLogin()) {
            UserModel model = new UserModel();
            model = UserManager.getInstance().getUserModel();
            model.setCommunityID(0);
            model.setCommunityName(activity.getResources().getString(R.string.app_name));
            //储存用户新数据
            UserManager.getInstance().save(model);
            UserManager.getInstance().saveProfitCommuntity("");
            UserManager.getInstance().logout();
        }
    }

    /*
     * 退出登录并清除Cookie
     */
    public void LoginOut20() {
        UserManager.getInstance().logout();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        //发通知给首页界面去及时更新UI
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_RESOURE, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_SUCCESS, null, null));

    }
}
