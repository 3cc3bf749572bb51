/*
 * Keeps the logged-in user in UserManager in step with login and logout. LoginOut14 clears the
 * stored user's community before logging out. LoginOut20 logs out, removes the web view cookies
 * and posts four ClickEvent notices on EventBus so screens can refresh. SaveLoginUser builds a
 * UserModel from the Data object of a login answer and stores it.
 */
package com.dalmevik.splife.login;

import android.app.Activity;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommunityLy;
import com.dalmevik.splife.model.CommunityLyStaff;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.tencent.smtt.sdk.CookieManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    /*
     * 退出登录：社区ID置0，社区名称恢复为应用名称
     */
    public void LoginOut14(Activity activity) {
        // Does nothing when no user is logged in.
        if (UserManager.getInstance().isLogin()) {
            UserModel model = new UserModel();
            // The stored model replaces the fresh one, so only the community fields change before
            // it is saved.
            model = UserManager.getInstance().getUserModel();
            model.setCommunityID(0);
            model.setCommunityName(activity.getResources().getString(R.string.app_name));
            //储存用户新数据
            UserManager.getInstance().save(model);
            // Clears the saved profit community with an empty string.
            UserManager.getInstance().saveProfitCommuntity("");
            // Logs out only after the cleared community has been saved.
            UserManager.getInstance().logout();
        }
    }

    /*
     * 退出登录并清除Cookie
     */
    public void LoginOut20() {
        UserManager.getInstance().logout();
        // Removes both persistent and session cookies from the cookie manager imported from
        // com.tencent.smtt.sdk.
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        //发通知给首页界面去及时更新UI
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
        // Each event type is posted once, in this order, with null extra arguments.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_RESOURE, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_SUCCESS, null, null));

    }

    /**
     * Keeps the user that a login answer's Data describes: the profile, the communities (the
     * first becomes the current one) and, for staff, the staff identity in the first community.
     */
    public void SaveLoginUser(JSONObject data) throws JSONException {
        // Every getInt/getString below throws JSONException when its key is missing or has the
        // wrong type, and then nothing is saved, because the save call comes last.
        UserModel userModel = new UserModel();
        userModel.setUserID(data.getInt("UserID"));
        userModel.setToken(data.getString("token"));  //UserID  Token
        userModel.setAvatarimage(data.getString("Avatarimage"));
        userModel.setUserName(data.getString("UserName"));
        userModel.setSex(data.getInt("Sex"));
        userModel.setPhone(data.getString("Phone"));
        userModel.setLoginNo(data.getString("LoginNo"));
        userModel.setLoginCount(data.getInt("LoginCount"));
        userModel.setDeviceToken(data.getString("DeviceToken"));
        userModel.setWx_img(data.getString("wx_img"));
        userModel.setWx_name(data.getString("wx_name"));
        userModel.setOpenid(data.getString("openid"));
        userModel.setUnionId(data.getString("unionId"));
        userModel.setRoomCount(data.getString("RoomCount"));
        /*
        * ObjCommunityInfo社区的 CommunityID    CommunityName   UserStatus(社区审核状态)
        * StaffInfo社区的StaffID  StaffName
        * */
        List<CommunityLy> commly = new ArrayList<>();
        List<StaffListModel> staffListModels = new ArrayList<>();
        // ObjCommunityInfo must be present as an array; an empty array leaves the user with
        // community 0 and no community name.
        JSONArray ObjCommunityInfo = data.getJSONArray("ObjCommunityInfo");
        if (ObjCommunityInfo.length() > 0) {
            for (int i = 0; i < ObjCommunityInfo.length(); i++) {
                JSONObject infos = ObjCommunityInfo.getJSONObject(i);
                if (i == 0) {//默认显示第一个 设置默认值
                    userModel.setCommunityName(infos.getString("CommunityName"));
                    userModel.setCommunityID(infos.getInt("CommunityID"));
                }
                CommunityLy communityLy = new CommunityLy();
                communityLy.setCommunityID(infos.getInt("CommunityID"));
                communityLy.setUserStatus(infos.getInt("UserStatus"));
                communityLy.setCommunityName(infos.getString("CommunityName"));
                // An empty StaffInfo object means the user has no staff role in that community; a
                // missing StaffInfo throws JSONException.
                JSONObject StaffInfo = infos.getJSONObject("StaffInfo");
                if (StaffInfo != null && StaffInfo.length() != 0) {
                    CommunityLyStaff lyStaff = new CommunityLyStaff();
                    lyStaff.setStaffID(StaffInfo.getInt("StaffID"));
                    lyStaff.setStaffName(StaffInfo.getString("StaffName"));
                    lyStaff.setUserPhone(StaffInfo.getString("UserPhone"));
                    lyStaff.setIdentityID(StaffInfo.getString("IdentityID"));
                    lyStaff.setIdentityTypes(StaffInfo.getString("IdentityTypes"));
                    communityLy.setCommunityLyStaff(lyStaff);
                    // Only the first community's staff identity marks the user as staff and goes
                    // into the staff list, so that list has at most one entry. For example, if
                    // only the second community has staff data, isStaff is not set here and the
                    // list stays empty, though that community's CommunityLy still carries its
                    // staff record.
                    if (i == 0) {
                        userModel.setIsStaff(1);//默认第一个是员工身份
                        userModel.setIsLeave(0);
                        StaffListModel staffListModel = new StaffListModel();
                        staffListModel.setCommunityID(infos.getInt("CommunityID"));
                        staffListModel.setUserID(data.getInt("UserID"));
                        staffListModel.setIdentityID(StaffInfo.getString("IdentityID"));
                        staffListModel.setIdentityTypes(StaffInfo.getString("IdentityTypes"));
                        staffListModels.add(staffListModel);
                    }
                }
                commly.add(communityLy);
            }
        } else {
            userModel.setCommunityID(0);
        }
        // The community list keeps the answer's order, so its first entry matches the current
        // community set above.
        userModel.setCommunityLy(commly);
        userModel.setStaffList(staffListModels);
        UserManager.getInstance().save(userModel);//用户信息
    }
}
