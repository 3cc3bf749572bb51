/*
 * Routes navigation between the app's screens through one lazily created singleton. Each public
 * method picks a target Activity class, packs any screen-specific values into a Bundle under fixed
 * string keys, and passes both to one private startActivity core. The exceptions are
 * toEquipmentInspectionActivity and toInspection_historyActivity, which build their Intent
 * themselves. The startActivity overloads fill in -1 for any request code or flags the caller
 * leaves out. The core reads -1 as "add no flags" and, for an Activity context, starts for result
 * with that negative code and then applies the transte_in/transte_out transition.
 */
package com.dalmevik.splife.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.AboutUsActivity;
import com.dalmevik.splife.activity.ActivityMoneyProfitCash;
import com.dalmevik.splife.activity.Activity_Account_Relation;
import com.dalmevik.splife.activity.Activity_BindMobileNO;
import com.dalmevik.splife.activity.Activity_Indoor_repairs_Detail;
import com.dalmevik.splife.activity.Activity_MyKeys;
import com.dalmevik.splife.activity.Activity_Vistor_Pass;
import com.dalmevik.splife.activity.Activity_door_mypasses;
import com.dalmevik.splife.activity.Activity_door_pass;
import com.dalmevik.splife.activity.All_life_serviceActivity;
import com.dalmevik.splife.activity.ApplyCommunityListActivity;
import com.dalmevik.splife.activity.CardActivity;
import com.dalmevik.splife.activity.CardDetailActivity;
import com.dalmevik.splife.activity.ChangeCommActivity;
import com.dalmevik.splife.activity.ChangePasswordActivity;
import com.dalmevik.splife.activity.ChargingApplyActivity;
import com.dalmevik.splife.activity.ChargingApplyDetail;
import com.dalmevik.splife.activity.ChartShowActivity;
import com.dalmevik.splife.activity.CommentActivity;
import com.dalmevik.splife.activity.ConfirmPayActivity;
import com.dalmevik.splife.activity.DecorateApplyInfoActivity;
import com.dalmevik.splife.activity.DecorationApplyActivity;
import com.dalmevik.splife.activity.DecoreteApplyDetail;
import com.dalmevik.splife.activity.EditAddressActivity;
import com.dalmevik.splife.activity.EditReceiptActivity;
import com.dalmevik.splife.activity.EquipmentActivity;
import com.dalmevik.splife.activity.EquipmentInspectionActivity;
import com.dalmevik.splife.activity.ExitCommunityActivity;
import com.dalmevik.splife.activity.ForgetPassActivity;
import com.dalmevik.splife.activity.IndoorRepairsInfoActivity;
import com.dalmevik.splife.activity.IndoorRepairsSeviceActivity;
import com.dalmevik.splife.activity.Inspection_historyActivity;
import com.dalmevik.splife.activity.InviteCodeActivity;
import com.dalmevik.splife.activity.JD_yundouActivity;
import com.dalmevik.splife.activity.Life_serviceActivity;
import com.dalmevik.splife.activity.LoginActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.MessageCenterActivity;
import com.dalmevik.splife.activity.MessageListActivity;
import com.dalmevik.splife.activity.MyApplyCommunityUserActivity;
import com.dalmevik.splife.activity.MyCommunityListActivity;
import com.dalmevik.splife.activity.MyInspectActivity;
import com.dalmevik.splife.activity.MyInviteActivity;
import com.dalmevik.splife.activity.MyPaymentDetail;
import com.dalmevik.splife.activity.MyPaymentListActivity;
import com.dalmevik.splife.activity.MyRepairListActivity;
import com.dalmevik.splife.activity.My_houseActivity;
import com.dalmevik.splife.activity.My_integralActivity;
import com.dalmevik.splife.activity.My_payListActivity;
import com.dalmevik.splife.activity.NewsDetailActivity;
import com.dalmevik.splife.activity.NoticeListActivity;
import com.dalmevik.splife.activity.OfficeActivity;
import com.dalmevik.splife.activity.OfficeListActivity;
import com.dalmevik.splife.activity.OldCarApplyActivity;
import com.dalmevik.splife.activity.OldDetailActivity;
import com.dalmevik.splife.activity.OnlineApplyActivity;
import com.dalmevik.splife.activity.OnlineConfirmPayActivity;
import com.dalmevik.splife.activity.OnlinePayActivity;
import com.dalmevik.splife.activity.Pay_myLifes_ServiceActivity;
import com.dalmevik.splife.activity.PersonInfoActivity;
import com.dalmevik.splife.activity.PollingHisActivity;
import com.dalmevik.splife.activity.PreviewActivity;
import com.dalmevik.splife.activity.PropertyShareActivity;
import com.dalmevik.splife.activity.PushMessageDetailActivity;
import com.dalmevik.splife.activity.ReceiptsActivity;
import com.dalmevik.splife.activity.RelevanceCarActivity;
import com.dalmevik.splife.activity.RepairApplyListActivity;
import com.dalmevik.splife.activity.RepairsApplyServiceActivity;
import com.dalmevik.splife.activity.Repairs_Apply_Details;
import com.dalmevik.splife.activity.SendOrderListActivity;
import com.dalmevik.splife.activity.ServeActivity;
import com.dalmevik.splife.activity.SettingActivity;
import com.dalmevik.splife.activity.SeviceDetailActivity;
import com.dalmevik.splife.activity.ShopAddressActivity;
import com.dalmevik.splife.activity.ShopCarActivity;
import com.dalmevik.splife.activity.TaskActivity;
import com.dalmevik.splife.activity.TouristRegisterActivity;
import com.dalmevik.splife.activity.TravelActivity;
import com.dalmevik.splife.activity.UseTimeRecordActivity;
import com.dalmevik.splife.activity.activity_equipment_detail;
import com.dalmevik.splife.bluetoothdoor.ActivityMain;
import com.dalmevik.splife.qrcode.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面间跳转的方法管理类
 */

public class RouteManager {
    /**
     * Private so the only instance is the one Holder creates; callers reach it through
     * getInstance().
     */
    private RouteManager() {
    }

    /**
     * Reading Holder.routeManager is what first initializes Holder. The JVM runs that static
     * initializer once, so every call returns the same instance, even when threads race on the
     * first call.
     */
    public static RouteManager getInstance() {
        return Holder.routeManager;
    }

    /**
     * Holder is not initialized until getInstance reads its field, so the RouteManager instance is
     * built on first use rather than when RouteManager itself is loaded.
     */
    private static class Holder {
        private static RouteManager routeManager = new RouteManager();
    }

    /**
     * Opens the account relation screen with no extras, no flags and the default -1 request code.
     */
    public void toAccountRelation(Context context) {
        startActivity(context, Activity_Account_Relation.class);
    }

    /**
     * 微信登入绑定手机
     */
    public void toWxLoginBindMobileNO(Context context, String userId, String token, String unionId) {
        // The receiving screen must read these exact keys, case included: "UserID" starts with
        // capitals while "token" and "unionId" do not.
        Bundle bundle = new Bundle();
        bundle.putString("UserID", userId);
        bundle.putString("token", token);
        bundle.putString("unionId", unionId);
        startActivity(context, Activity_BindMobileNO.class, bundle);
    }

    /**
     * OfficeActivity is also the target of toIndoorRepairsActivity, so both methods open the same
     * screen with no extras.
     */
    public void toOfficeActivity(Context context) {
        startActivity(context, OfficeActivity.class);
    }

    /**
     * Shortest form: no request code, no bundle and no flags, with -1 standing in for both
     * numbers.
     */
    private void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, -1, null, -1);
    }

    /**
     * Adds the given Intent flags but passes no bundle and keeps the -1 request code.
     */
    private void startActivity(Context context, Class<?> cls, int flags) {
        startActivity(context, cls, -1, null, flags);
    }

    /**
     * The overload most public methods use: extras only, with -1 for both the request code and the
     * flags.
     */
    private void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, -1, bundle, -1);
    }

    /**
     * Passes a caller-chosen request code with the extras and leaves the flags at -1. A positive
     * code from an Activity context makes that Activity receive the result.
     */
    private void startActivity(Context context, Class<?> cls, int requstCode, Bundle bundle) {
        startActivity(context, cls, requstCode, bundle, -1);
    }

    /**
     * Extras plus flags, with the request code left at -1.
     */
    private void startActivity(Context context, Class<?> cls, Bundle bundle, int flags) {
        startActivity(context, cls, -1, bundle, flags);
    }

    /**
     * Every overload ends here. The Intent is built, extras and flags are added only when present,
     * and the launch path depends on whether the Context is an Activity.
     */
    private void startActivity(Context context, Class<?> cls, int requstCode, Bundle bundle, int flags) {
        // A null context starts nothing and raises no error, so a caller cannot tell from this
        // method that the screen was never opened.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        // A null bundle leaves the Intent without extras, and the target then sees none of its
        // expected keys.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // -1 is the "no flags" sentinel. addFlags ORs bits in, and -1 has every bit set, so
        // passing it through would turn on every flag.
        if (flags != -1) {
            intent.addFlags(flags);
        }
        // Only an Activity can start for result and override its transition, so both need the
        // cast. Any other Context takes the plain path below.
        if (context instanceof Activity) {
            // Only a request code of exactly 0 uses plain startActivity. The overloads pass -1, so
            // a call such as toSeviceDetailActivity(activity, 7) builds {"id": 7}, skips the
            // flags, and calls startActivityForResult(intent, -1). A negative code asks for no
            // result, and the transition is applied afterwards in both branches.
            if (requstCode == 0) {
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requstCode);
            }
            ((Activity) context).overridePendingTransition(R.anim.transte_in, R.anim.transte_out);
        } else {
            // For a non-Activity Context the request code is ignored and no transition animation
            // is applied.
            context.startActivity(intent);
        }
    }


    /**
     * Generic entry point for any Activity class: the caller supplies both the class and the
     * extras, and the bundle may be null.
     */
    public void toAvActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, -1, bundle, -1);
    }

    /**
     * The no-flag login goes to the login screen with isFinishMain fixed to false.
     */
    public void toLogin(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFinishMain", false);
        startActivity(context, LoginActivity.class, bundle);
    }
    /**
     * Opens MainActivity with no extras, so it gets none of the keys the other screens receive.
     */
    public void toMainActivity(Context context) {
        startActivity(context, MainActivity.class);
    }
    /**
     * Same target and key as the one-argument toLogin, but the caller decides the "isFinishMain"
     * value.
     */
    public void toLogin(Context context, boolean isFinishMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFinishMain", isFinishMain);
        startActivity(context, LoginActivity.class, bundle);
    }

    public void toMessageCenterActivity(Context context) {
        startActivity(context, MessageCenterActivity.class);
    }

    public void toSettingActivity(Context context) {
        startActivity(context, SettingActivity.class);

    }

    public void toForgetPassActivity(Context context) {
        startActivity(context, ForgetPassActivity.class);
    }

    /**
     * The target is RepairApplyListActivity, the list screen, not the apply form.
     */
    public void toRepairApplicationActivity(Context context) {
        startActivity(context, RepairApplyListActivity.class);
    }

    public void toServiceActivity(Context context) {
        startActivity(context, ServeActivity.class);
    }

    public void toChangeCommActivity(Context context) {
        startActivity(context, ChangeCommActivity.class);
    }

    public void toEditAddressActivity(Context context) {
        startActivity(context, EditAddressActivity.class);
    }

    /**
     * Opens All_life_serviceActivity with no extras.
     */
    public void toAlllifeserviec(Context context) {
        startActivity(context, All_life_serviceActivity.class);
    }

    public void toOnlineApplyActivity(Context context) {
        startActivity(context, OnlineApplyActivity.class);
    }

    /**
     * The id is stored as an int under "id". toNewsDetailActivity uses the same key with a String,
     * so each receiver must use the getter that matches its type.
     */
    public void toSeviceDetailActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        startActivity(context, SeviceDetailActivity.class, bundle);
    }

    public void toOnlinePayActivity(Context context) {
        startActivity(context, OnlinePayActivity.class);
    }

    public void toMy_payListActivity(Context context) {
        startActivity(context, My_payListActivity.class);
    }

    public void toMyPaymentActivity(Context context) {
        startActivity(context, MyPaymentListActivity.class);
    }

    /**
     * The target is SendOrderListActivity, and the boolean travels under "isSearch".
     */
    public void toSearchHistoryActivity(Context context, boolean isSearch) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearch", isSearch);
        startActivity(context,SendOrderListActivity.class,bundle);
    }

    /**
     * DecorationApplyActivity gets the caller's boolean under "isDecoration", so one screen serves
     * both values.
     */
    public void toDecorationApplyActivity(Context context, boolean isDecoration) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDecoration", isDecoration);
        startActivity(context, DecorationApplyActivity.class, bundle);
    }

    public void toChargingApplyActivity(Context context) {
        startActivity(context, ChargingApplyActivity.class);
    }

    public void toCardActivity(Context context) {
        startActivity(context, CardActivity.class);
    }

    public void toMyRepairListActivity(Context context) {
        startActivity(context, MyRepairListActivity.class);
    }

    public void toPollingHisActivity(Context context) {
        startActivity(context, PollingHisActivity.class);
    }

    public void toConfirmPayActivity(Context context) {
        startActivity(context, ConfirmPayActivity.class);
    }

    /**
     * Three extras with different types: "ids" is one String rather than a list, "ProjectType" is
     * an int and "isSingle" is a boolean.
     */
    public void toOnlineConfirmPayActivity(Context context, String ids,
                                           int ProjectType, boolean isSingle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingle", isSingle);
        bundle.putString("ids", ids);
        bundle.putInt("ProjectType", ProjectType);
        startActivity(context, OnlineConfirmPayActivity.class, bundle);
    }

    public void toShopAddressActivity(Context context) {
        startActivity(context, ShopAddressActivity.class);
    }

    public void toPropertyShareActivity(Context context) {
        startActivity(context, PropertyShareActivity.class);
    }

    public void toShopCarActivity(Context context) {
        startActivity(context, ShopCarActivity.class);
    }

    /**
     * Here "id" carries a String, unlike the int "id" that toSeviceDetailActivity and
     * toCommentActivity send.
     */
    public void toNewsDetailActivity(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivity(context, NewsDetailActivity.class, bundle);
    }

    public void toTravelActivity(Context context) {
        startActivity(context, TravelActivity.class);
    }

    public void toPersonInfoActivity(Context context) {
        startActivity(context, PersonInfoActivity.class);
    }

    public void toMy_integralActivity(Context context) {
        startActivity(context, My_integralActivity.class);
    }

    /**
     * passId is put under the "passId" key as an int.
     */
    public void toOldCarApplyActivity(Context context, int passId) {
        Bundle bundle = new Bundle();
        bundle.putInt("passId", passId);
        startActivity(context, OldCarApplyActivity.class, bundle);
    }

    public void toDecorateApplyInfoActivity(Context context) {
        startActivity(context, DecorateApplyInfoActivity.class);
    }

    public void toChangePasswordActivity(Context context) {
        startActivity(context, ChangePasswordActivity.class);
    }

    /**
     * All three values are Strings, including "DevicePatrolIDS". toActivityEquipmentDetail instead
     * sends a single int under "DevicePatrolID".
     */
    public void toEquipmentActivity(Context context, String id, String no, String DevicePatrolIDS) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("no", no);
        bundle.putString("DevicePatrolIDS", DevicePatrolIDS);
        startActivity(context, EquipmentActivity.class, bundle);
    }

    /**
     * The int type is the only extra MyApplyCommunityUserActivity receives.
     */
    public void touserApplycommunityActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(context, MyApplyCommunityUserActivity.class, bundle);
    }

    /**
     * Uses the same "CommunityID" and "CommunityName" keys as toRegisterActivity, plus an int
     * "type".
     */
    public void toExitCoummunityActivity(Context context, int id, String name, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("CommunityID", id);
        bundle.putString("CommunityName", name);
        bundle.putInt("type", type);
        startActivity(context, ExitCommunityActivity.class, bundle);

    }

    public void touserApplycommunityListActivity(Context context) {
        startActivity(context, ApplyCommunityListActivity.class);
    }

    //门禁开门

    public void ToDoorPassActivity(Context context, String CommunityName, int DayType) {
        // The day type goes under the lowercase key "daytype" here. ToPassActivity and
        // ToMyKeysActivity put the same kind of value under "type".
        Bundle bundle = new Bundle();
        bundle.putString("CommunityName", CommunityName);
        bundle.putInt("daytype", DayType);
        startActivity(context, Activity_door_pass.class, bundle);

    }

    /**
     * ActivityMain is the bluetoothdoor package's screen, not MainActivity. The DayType value
     * arrives there under "type".
     */
    public void ToPassActivity(Context context, int DayType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DayType);
        startActivity(context, ActivityMain.class, bundle);

    }

    /**
     * Activity_MyKeys reads the value under "type", as ActivityMain does, not under "daytype".
     */
    public void ToMyKeysActivity(Context context, int DayType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DayType);
        startActivity(context, Activity_MyKeys.class, bundle);

    }

    /**
     * Opens the same ActivityMain screen as ToPassActivity, with type 0: the door is not opened
     * at once.
     */
    public void ToKeysOpen(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        startActivity(context, ActivityMain.class, bundle);
    }

    public void ToActivity_door_mypasses(Context context, int DayType) {
        Bundle bundle = new Bundle();
        bundle.putInt("daytype", DayType);
        startActivity(context, Activity_door_mypasses.class, bundle);
    }

    /**
     * Opens Activity_Vistor_Pass with no extras.
     */
    public void ToVistorPass(Context context) {
        startActivity(context, Activity_Vistor_Pass.class);
    }

    /**
     * The shop id is sent to Life_serviceActivity under "shopid", not "id".
     */
    public void toshop_details(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("shopid", id);
        startActivity(context, Life_serviceActivity.class, bundle);
    }

    public void toMyCommunityList(Context context) {
        startActivity(context, MyCommunityListActivity.class);
    }

    public void toMy_houseActivity(Context context) {
        startActivity(context, My_houseActivity.class);
    }

    public void toRepairsApplySeviceActivity(Context context) {
        startActivity(context, RepairsApplyServiceActivity.class);
    }

    /**
     * A single String goes under "strings", the key the list overload fills with an ArrayList. The
     * receiver must read whichever type was actually put there.
     */
    public void toPreviewActivity(Context context, String string, int position, boolean isSingle) {
        Bundle bundle = new Bundle();
        bundle.putString("strings", string);
        bundle.putInt("position", position);
        bundle.putBoolean("isSingle", isSingle);
        startActivity(context, PreviewActivity.class, bundle);
    }

    public void toPreviewActivity(Context context, List<String> strings, int position, boolean isSingle) {
        Bundle bundle = new Bundle();
        // The list must really be an ArrayList at runtime; any other List type makes this cast
        // throw ClassCastException before anything starts.
        bundle.putStringArrayList("strings", (ArrayList<String>) strings);
        bundle.putInt("position", position);
        bundle.putBoolean("isSingle", isSingle);
        startActivity(context, PreviewActivity.class, bundle);
    }

    /**
     * Sends the community's int id and name under the same keys toExitCoummunityActivity uses,
     * without the "type" extra.
     */
    public void toRegisterActivity(Context context, int communityId, String communityName) {
        Bundle bundle = new Bundle();
        bundle.putInt("CommunityID", communityId);
        bundle.putString("CommunityName", communityName);
        startActivity(context, TouristRegisterActivity.class, bundle);
    }

    /**
     * The repair id goes under "UserRepairID" and the free text under "describe".
     */
    public void toIndoorRepairsSeviceActivity(Context context, int id, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("UserRepairID", id);
        bundle.putString("describe", msg);
        startActivity(context, IndoorRepairsSeviceActivity.class, bundle);
    }

    /**
     * Sends only the int "UserRepairID", the same key the other repair screens read.
     */
    public void toIndoorRepairsInfoActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("UserRepairID", id);
        startActivity(context, IndoorRepairsInfoActivity.class, bundle);
    }

    /**
     * The payment id is stored as an int under "PaymentID".
     */
    public void toMyPaymentDetail(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("PaymentID", id);
        startActivity(context, MyPaymentDetail.class, bundle);
    }

    /**
     * "type" here holds the String isYw, while most other methods put an int under "type".
     */
    public void toRepairsApplyDetails(Context context, int id, String isYw) {
        Bundle bundle = new Bundle();
        bundle.putInt("UserRepairID", id);
        bundle.putString("type", isYw);
        startActivity(context, Repairs_Apply_Details.class, bundle);

    }

    /**
     * Same single "UserRepairID" extra as toIndoorRepairsInfoActivity, but aimed at
     * Activity_Indoor_repairs_Detail.
     */
    public void toActivityIndoorRepairsDetail(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("UserRepairID", id);
        startActivity(context, Activity_Indoor_repairs_Detail.class, bundle);

    }

    /**
     * Sends one int id under "DevicePatrolID" to activity_equipment_detail.
     */
    public void toActivityEquipmentDetail(Context context, int DevicePatrolID) {
        Bundle bundle = new Bundle();
        bundle.putInt("DevicePatrolID", DevicePatrolID);
        startActivity(context, activity_equipment_detail.class, bundle);
    }

    public void toCommentActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        startActivity(context, CommentActivity.class, bundle);
    }

    /**
     * CaptureActivity is the qrcode package's scanner screen, and the caller's mode goes under
     * "type".
     */
    public void toCaptureActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(context, CaptureActivity.class, bundle);

    }

    public void toEquipmentInspectionActivity(Context context, String id) {
        // This Intent does not go through the shared helper, so there is no null-context check and
        // no transition animation. The String id is set directly under "id".
        Intent intent = new Intent(context, EquipmentInspectionActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    /**
     * Built the same way as toEquipmentInspectionActivity, outside the helper and with only the
     * "id" String extra.
     */
    public void toInspection_historyActivity(Context context, String id) {
        Intent intent = new Intent(context, Inspection_historyActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Opens the same OfficeActivity as toOfficeActivity, with no extras to set the two calls
     * apart.
     */
    public void toIndoorRepairsActivity(Context context) {
        // The staff's list of repairs to work, each opening IndoorRepairsInfoActivity.
        startActivity(context, OfficeActivity.class);
    }

    /**
     * PushMessageDetailActivity is opened without any extras.
     */
    public void toPushMessageDetailActivity(Context context) {
        startActivity(context, PushMessageDetailActivity.class);
    }

    /**
     * Opens AboutUsActivity with no extras.
     */
    public void toAboutUsActivity(Context context) {
        startActivity(context, AboutUsActivity.class);
    }

    public void toCarApplyDetails(Context context, int licenseID, int licenseType, boolean isAudit, int isPay, int isVerify) {
        // The types matter to the receiver: isAudit is stored with putBoolean, while isPay and
        // isVerify are ints even though their names read like flags.
        Bundle bundle = new Bundle();
        bundle.putInt("licenseID", licenseID);
        bundle.putInt("licenseType", licenseType);
        bundle.putInt("isPay", isPay);
        bundle.putInt("isVerify", isVerify);
        bundle.putBoolean("isAudit", isAudit);
        // This bundle is identical, key for key, to the one built for OldDetailActivity below:
        // the car pass's detail is that screen.
        startActivity(context, OldDetailActivity.class, bundle);
    }

    public void toOldDetailActivity(Context context, int licenseID, int licenseType, boolean isAudit, int isPay, int isVerify) {
        Bundle bundle = new Bundle();
        bundle.putInt("licenseID", licenseID);
        bundle.putInt("licenseType", licenseType);
        bundle.putInt("isPay", isPay);
        bundle.putInt("isVerify", isVerify);
        bundle.putBoolean("isAudit", isAudit);
        startActivity(context, OldDetailActivity.class, bundle);
    }

    /**
     * The decoration id goes under "UserDecorationID" as an int.
     */
    public void toDecoreteApplyDetail(Context context, int UserDecorationID) {
        Bundle bundle = new Bundle();
        bundle.putInt("UserDecorationID", UserDecorationID);
        startActivity(context, DecoreteApplyDetail.class, bundle);

    }

    /**
     * ChargingPileID is passed as a String, not an int.
     */
    public void toChargingApplyDetail(Context context, String ChargingPileID) {
        Bundle bundle = new Bundle();
        bundle.putString("ChargingPileID", ChargingPileID);
        startActivity(context, ChargingApplyDetail.class, bundle);
    }

    /**
     * The value of the tyep parameter is stored under "type".
     */
    public void toNoticeListActivity(Context context, int tyep) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", tyep);
        startActivity(context, NoticeListActivity.class, bundle);
    }

    /**
     * Same "type" key and int value as toNoticeListActivity, but aimed at MessageListActivity.
     */
    public void toMessageListActivity(Context context, int tyep) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", tyep);
        startActivity(context, MessageListActivity.class, bundle);
    }

    /**
     * The card number travels as a String under "CardNumber".
     */
    public void toCardDetail(Context context, String CardNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("CardNumber", CardNumber);
        startActivity(context, CardDetailActivity.class, bundle);
    }

    public void toWebView(Context context, String url) {
        Bundle bundle = new Bundle();
        // "WEB_URL" is the shared key for every web-based screen. toWebView, towebActivity,
        // toCommunityBusinessActivity and toJD_yundouActivity all use it, and all open the one
        // web screen.
        bundle.putString("WEB_URL", url);
        startActivity(context, JD_yundouActivity.class, bundle);
    }
    /**
     * Sends the url unchanged under "WEB_URL" to the same JD_yundouActivity as toWebView.
     */
    public void towebActivity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        startActivity(context, JD_yundouActivity.class, bundle);
    }

    /**
     * The third web entry: same key, same target, same unchanged url.
     */
    public void toCommunityBusinessActivity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        startActivity(context, JD_yundouActivity.class, bundle);

    }

    /**
     * Opens ActivityMoneyProfitCash with no extras.
     */
    public void toActivityMontyProfitCash(Context context) {
        startActivity(context, ActivityMoneyProfitCash.class);
    }

    /**
     * Same bundle and target as toWebView.
     */
    public void toJD_yundouActivity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        startActivity(context, JD_yundouActivity.class, bundle);
    }

    /**
     * EditReceiptActivity receives the int under "type".
     */
    public void toEditReceipt(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(context, EditReceiptActivity.class, bundle);
    }

    /**
     * ReceiptsActivity is opened with no extras.
     */
    public void toReceiptActivity(Context context) {
        startActivity(context, ReceiptsActivity.class);

    }

    public void toMyInvite(Context context) {
        startActivity(context, MyInviteActivity.class);
    }

    /**
     * The community id is stored under the generic key "id", not "CommunityID" as the community
     * screens use.
     */
    public void toRelevanceCarActivity(Context context,int CommunityID) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", CommunityID);
        startActivity(context, RelevanceCarActivity.class, bundle);
    }

    /**
     * Two extras: the int "id" and the String "PlateNumber".
     */
    public void toUseTimeRecordActivity(Context context, int id,String PlateNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("PlateNumber", PlateNumber);
        startActivity(context, UseTimeRecordActivity.class, bundle);
    }

    /**
     * The parameter is named id, but its value goes under the "type" key.
     */
    public void toChartShowActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", id);
        startActivity(context, ChartShowActivity.class, bundle);
    }

    public void toTaskActivity(Context context) {
        startActivity(context, TaskActivity.class);
    }

    /**
     * providerType is stored under "BusinessType", and type is stored under its own name.
     */
    public void toOfficeList(Context context,int providerType,int type){
        Bundle bundle=new Bundle();
        bundle.putInt("BusinessType",providerType);
        bundle.putInt("type",type);
        startActivity(context,OfficeListActivity.class,bundle);
    }

    /**
     * The discount int goes under the key "zhekou", and the name String goes under "name".
     */
    public void toPay_myLifes_ServiceActivity(Context context, String name, int discount) {
        Bundle bundle=new Bundle();
        bundle.putString("name",name);
        bundle.putInt("zhekou",discount);
        startActivity(context,Pay_myLifes_ServiceActivity.class,bundle);
    }

    /**
     * InviteCodeActivity is opened with no extras.
     */
    public void toInviteCode(Context context) {
        startActivity(context,InviteCodeActivity.class);
    }

    /**
     * Opens MyInspectActivity with no extras.
     */
    public void toMyInspectActivity(Context context) {
        startActivity(context,MyInspectActivity.class);
    }
}
