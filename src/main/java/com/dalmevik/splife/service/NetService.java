/*
 * Wraps the Retrofit interface NetGet in one method per server operation, so callers pass plain
 * arguments and an RxJava Observer and get the reply back on the Android main thread. The
 * constructor builds an OkHttpClient with 3-second timeouts and CommonInterceptor, points Retrofit
 * at the host that HostManager reports at that moment, and stores the generated NetGet proxy in
 * the one field, netGet, that all wrappers share. Most wrappers put a fixed action string first in
 * the NetGet call, some add fixed values, and some pass selected string fields through MD5Helper
 * before forwarding. Every wrapper runs the request on the RxJava io scheduler and delivers
 * results and errors on the main thread. Observers typed as String receive the raw response body
 * through the scalars converter, while model-typed observers receive Gson-parsed objects.
 */
package com.dalmevik.splife.service;

import android.util.Log;

import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.model.ApplyDescriptionModel;
import com.dalmevik.splife.model.CarApplyModel;
import com.dalmevik.splife.model.CarPriceModel;
import com.dalmevik.splife.model.ChargingModel;
import com.dalmevik.splife.model.ChargingpileNewDateModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.model.DecorateApplyModel;
import com.dalmevik.splife.model.DecorationNewDateModel;
import com.dalmevik.splife.model.DeviceModel;
import com.dalmevik.splife.model.GetNewDateRepairModel;
import com.dalmevik.splife.model.HourLicenseModel;
import com.dalmevik.splife.model.InformationModel;
import com.dalmevik.splife.model.InsModel;
import com.dalmevik.splife.model.InvideInfoModel;
import com.dalmevik.splife.model.InviteModel;
import com.dalmevik.splife.model.LoadDevicePatrolModel;
import com.dalmevik.splife.model.MaterialTypeModel;
import com.dalmevik.splife.model.MessageModel;
import com.dalmevik.splife.model.MyList;
import com.dalmevik.splife.model.MyPayModel;
import com.dalmevik.splife.model.NewCarModel;
import com.dalmevik.splife.model.NotRead;
import com.dalmevik.splife.model.OnlinePaymentListModel;
import com.dalmevik.splife.model.PatrolModel;
import com.dalmevik.splife.model.PollingHisModel;
import com.dalmevik.splife.model.RepairDetailModel;
import com.dalmevik.splife.model.RepairesListModel;
import com.dalmevik.splife.model.SeviceModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.utils.CommonInterceptor;
import com.dalmevik.splife.utils.MD5Helper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Each instance builds its own OkHttpClient and Retrofit in the constructor, so the host and
 * timeouts are fixed for that instance; a host change in HostManager only takes effect for
 * NetService objects created after it. No wrapper returns anything, so the Disposable handed to
 * the Observer's onSubscribe is the caller's only way to cancel a request.
 */
public class NetService {
    /**
     * The Retrofit-generated NetGet implementation, assigned once in the constructor and read by
     * every wrapper method; a call on a NetService whose netGet were null would throw
     * NullPointerException before any request is made.
     */
    private NetGet netGet;

    public NetService() {
        // A fresh builder per instance, so settings made here do not leak into other OkHttpClient
        // instances.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3, TimeUnit.SECONDS);//设置请求连接超时
        builder.readTimeout(3, TimeUnit.SECONDS);//设置 请求读写 的超时时间
        // With all three limits at 3 seconds, a slow connection or a slow server fails the call
        // with a timeout exception, which reaches the Observer's onError on the main thread.
        builder.writeTimeout(3, TimeUnit.SECONDS);
        //设置拦截器
        builder.addInterceptor(new CommonInterceptor());

        // The base URL is read from HostManager only here; Retrofit rejects a base URL whose path
        // does not end in a slash. Converters are tried in the order they are added, so
        // ScalarsConverterFactory claims String and primitive bodies first and Observer<String>
        // gets the raw text, while Gson handles model types such as CommonList<UserModel>.
        // RxJava2CallAdapterFactory is what lets NetGet methods return RxJava types that the
        // wrappers below can subscribe to.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        // netGet has no initializer and is assigned only here, so it is null on every
        // construction; the log line and retrofit.create therefore run once per new NetService.
        if (netGet == null) {
            Log.d("netGet", "实例化网络请求");
            netGet = retrofit.create(NetGet.class);
        }
    }

    /**
     * Forwards s as the only argument with no action prefix, so the caller must build whatever
     * value NetGet.ResquestData expects; the body arrives unparsed as a String.
     */
    public void ResquestData(String s, Observer<String> sp) {
        // With the default RxJava2CallAdapterFactory the HTTP call runs synchronously on the
        // subscribing thread, so subscribeOn(io) keeps it off the main thread;
        // observeOn(mainThread) posts onNext, onError and onComplete back so sp may touch views.
        // subscribe(sp) starts the request right away. Every wrapper below repeats this chain.
        netGet.ResquestData(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "BindWx" with a fixed "1" inserted between openid and city; all five caller
     * strings go out unchanged in the order given.
     */
    public void BindWx(String authcode, String username, String youkedao, String openid, String city, Observer<String> sp) {
        netGet.BindWx("BindWx", authcode, username, youkedao, openid, "1", city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "wxBindPhone"; the fixed "1" goes last, after phone, unlike BindWx where it
     * sits before city.
     */
    public void WxLoginBindMobileNo(String authcode, String username, String youkedao, String openid, String phone, Observer<String> sp) {
        netGet.WxLoginBindMobileNo("wxBindPhone", authcode, username, youkedao, openid, phone, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "updatevote" with the integer type and the username unchanged.
     */
    public void SyncVoteSignPic(int type, String username, Observer<String> sp) {
        netGet.SyncVoteSignPic("updatevote", type, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "WxLogin_appv20"; unlike BindWx it takes no authcode and adds no fixed value.
     */
    public void WxLogin(String username, String youkedao, String openid, String city, Observer<String> sp) {
        netGet.WxLogin("WxLogin_appv20", username, youkedao, openid, city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetUnionId" with s as its only payload.
     */
    public void GetUnionid(String s, Observer<String> sp) {
        netGet.GetUnionid("GetUnionId", s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "CancelAccount" with the user id and message as plain strings.
     */
    public void ZhuXiao(String userid, String msg, Observer<String> sp) {
        netGet.ZhuXiao("CancelAccount", userid, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "Regv20" with a fixed "1" between msisdn and pwd. The password is forwarded
     * exactly as given, whereas register below transforms its password with MD5Helper.md5s first.
     */
    public void Register(String msisdn, String pwd, String icccid, Observer<String> sp) {
        netGet.Register("Regv20", msisdn, "1", pwd, icccid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetMyInfov20" with the numeric user id followed by the string id.
     */
    public void GetUserInfo(int userId, String id, Observer<String> sp) {
        netGet.GetUserInfo("GetMyInfov20", userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadMessageInfoList"; pageIndex, pageSize and type are forwarded in the same
     * order as this method's parameters.
     */
    public void GetSysNotice(int userId, int communityId, int pageIndex, int pageSize, int type, Observer<String> sp) {
        netGet.GetSysNotice("LoadMessageInfoList", userId, communityId, pageIndex, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadPropertyNotice" with user, community and paging values in declared order.
     */
    public void GetNoticeList(int userid, int communityid, int pageindex, int pagesize, Observer<String> sp) {
        netGet.GetNoticeList("LoadPropertyNotice", userid, communityid, pageindex, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadAdvert_Big"; the community id is a String here, not an int as in most
     * other wrappers.
     */
    public void GetHomeAd(String communityid, Observer<String> sp) {
        netGet.GetHomeAd("LoadAdvert_Big", communityid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Calls NetGet.GetCommuntityMenus, whose name differs from this wrapper's by a trailing s,
     * with action "LoadAppIndexIcon".
     */
    public void GetCommuntityMenu(String communityId, Observer<String> sp) {
        netGet.GetCommuntityMenus("LoadAppIndexIcon", communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "ApplyLymallCash"; the amount travels as a String, so any formatting or
     * rounding must be done by the caller.
     */
    public void ProfitTiXian(int userId, String price, String username, Observer<String> sp) {
        netGet.ProfitTiXian("ApplyLymallCash", userId, price, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadUserWxInfo" with the user id alone.
     */
    public void GetUserBindWx(int userId, Observer<String> sp) {
        netGet.GetUserBindWx("LoadUserWxInfo", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadInOrOutRecord" with the user id and paging values in declared order.
     */
    public void GetCommunityProfitInOrOutRecord(int userId, int pageIndex, int pageSize, Observer<String> sp) {
        netGet.GetCommunityProfitInOrOutRecord("LoadInOrOutRecord", userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadMallBlanceMoney" with the user id alone.
     */
    public void GetCommunityProfitMoney(int userId, Observer<String> sp) {
        netGet.GetCommunityProfitMoney("LoadMallBlanceMoney", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadCommunity_ProfitUser" with the user id alone.
     */
    public void GetCommunityProfit(int userId, Observer<String> sp) {
        netGet.GetCommunityProfit("LoadCommunity_ProfitUser", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "001" and has Gson parse the reply into CommonList<UserModel>; the
     * password is forwarded as given.
     */
    public void login(String recordno, String password, String name, int identity, Observer<CommonList<UserModel>> sp) {
        netGet.login("001", recordno, password, name, identity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Same five inputs as login but with action "Loginv20", and the reply is delivered as raw text
     * for the caller to parse.
     */
    public void AppLogin(String recordno, String password, String name, int identity, Observer<String> sp) {
        netGet.AppLogin("Loginv20", recordno, password, name, identity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadIdentityByUserID_CommunityID" with member type first and member id second.
     */
    public void GetStaffInfo(int membertype, int memberid, Observer<String> sp) {
        netGet.GetStaffInfo("LoadIdentityByUserID_CommunityID", membertype, memberid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "VisitorLogin"; type and recordno are strings, guestcase an int.
     */
    public void visitorslogin(String type, String recordno, String name, int guestcase, Observer<String> sp) {
        netGet.visitorslogin("VisitorLogin", type, recordno, name, guestcase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "003". The observer uses the raw CommonList type, so Gson gets no element
     * type for the list and nested items come back as generic maps rather than model objects.
     */
    public void updataPass(String recordno, String password, String belongid, int userType, Observer<CommonList> sp) {
        netGet.updataPass("003", recordno, password, belongid, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Forwards noteCode alone with no action prefix; the reply is parsed by Gson into MyList.
     */
    public void myHelp(String noteCode, Observer<MyList> sp) {
        netGet.myHelp(noteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "UpdatePswv20"; both old and new passwords go out unchanged, and the reply uses
     * raw CommonList.
     */
    public void UpdatePsw(int userId, String oldPass, String passWrod, String type, Observer<CommonList> sp) {
        netGet.UpdatePsw("UpdatePswv20", userId, oldPass, passWrod, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetTakePoint" with community id and type.
     */
    public void GetTakePoint(int communityId, int type, Observer<String> sp) {
        netGet.GetTakePoint("GetTakePoint", communityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "MyCommunityList"; type comes before userId in both this method and the NetGet
     * call.
     */
    public void MyCommunityList(int type, int userId, Observer<String> sp) {
        netGet.MyCommunityList("MyCommunityList", type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * No action prefix is added; the four caller values go out in the order given with a fixed "1"
     * appended last.
     */
    public void access_token(String appid, String secret, String code, String grant_type, Observer<String> sp) {
        netGet.access_token(appid, secret, code, grant_type, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * No action prefix; only the access token and openid are forwarded.
     */
    public void userinfo(String access_token, String openid, Observer<String> sp) {
        netGet.userinfo(access_token, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "UpUserWxInfo" with the numeric user id and three strings unchanged.
     */
    public void UpUserWxInfo(int userId, String authcode, String username, String youkedao, Observer<String> sp) {
        netGet.UpUserWxInfo("UpUserWxInfo", userId, authcode, username, youkedao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "IsAgent" with the user id alone.
     */
    public void IsAgent(int UserID, Observer<String> sp) {
        netGet.IsAgent("IsAgent", UserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadMyRoomList" with the user id alone.
     */
    public void LoadMyRoomList(int UserID, Observer<String> sp) {
        netGet.LoadMyRoomList("LoadMyRoomList", UserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "SignOutRoom" with user id then house id.
     */
    public void SignOutRoom(int UserID, int HouseID, Observer<String> sp) {
        netGet.SignOutRoom("SignOutRoom", UserID, HouseID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadCommunityListByCityID"; areaindex and nindex follow the city id in
     * declared order.
     */
    public void LoadCommunityListByCityID(int CityID, int areaindex, int nindex, Observer<String> sp) {
        netGet.LoadCommunityListByCityID("LoadCommunityListByCityID", CityID, areaindex, nindex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "passtype" with community id and type.
     */
    public void passtype(int communityId, int type, Observer<String> sp) {
        netGet.passtype("passtype", communityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Uses the same action "passtype" as the method above and differs only by the extra passtype
     * integer, so NetGet must declare passtype_price as a separate method with four parameters.
     */
    public void passtype_price(int communityId, int type, int passtype, Observer<String> sp) {
        netGet.passtype_price("passtype", communityId, type, passtype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityModelByID" with community id then id.
     */
    public void GetCommunityModelByID(int communityid, int id, Observer<String> sp) {
        netGet.GetCommunityModelByID("GetCommunityModelByID", communityid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "SignOutCommunity"; like updataPass the reply is parsed into the raw CommonList
     * type.
     */
    public void SignOutCommunity(int userId, int CommunityId, Observer<CommonList> sp) {
        netGet.SignOutCommunity("SignOutCommunity", userId, CommunityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "ApplyCommunityUserv20" with all 19 values forwarded unchanged in declared
     * order, including the password; compare register, which passes most strings through MD5Helper
     * and takes no serial or iphone.
     */
    public void ApplyCommunityUser(int userId,
                                   int CommunityId,
                                   int BuildingId,
                                   String UserName,
                                   String UserTel,
                                   String CardNum,
                                   String ShouField,
                                   int Sex,
                                   String BuildingName,
                                   int Age,
                                   String userpassword,
                                   String ips,
                                   String macs,
                                   String device,
                                   String serial,
                                   String iphone,
                                   int position,
                                   String version,
                                   int OWNERID, Observer<String> sp) {
        netGet.ApplyCommunityUser("ApplyCommunityUserv20", userId, CommunityId, BuildingId, UserName, UserTel, CardNum, ShouField, Sex, BuildingName, Age, userpassword, ips, macs, device, serial, iphone, position, version, OWNERID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Calls NetGet.GetOwnerInfo, spelled differently from this wrapper's name, with action
     * "GetOwnerInfoByOwnerCode_CommunityID".
     */
    public void GetOnwerInfo(String ownercode, int communityid, Observer<String> sp) {
        netGet.GetOwnerInfo("GetOwnerInfoByOwnerCode_CommunityID", ownercode, communityid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "002". Each String except version passes through MD5Helper.getString, the
     * password instead goes through MD5Helper.md5s with 16, and the ints plus version are sent
     * unchanged.
     */
    public void register(String UserCode,
                         int CommunityID,
                         int TreeID,
                         String UserName,
                         String IdentityCord,
                         String Floor,
                         String BuildNum,
                         int Sex,
                         String UserPhone,
                         int Age,
                         String ShouField,
                         String CardNum,
                         String BuildingName,
                         String userpassword,
                         String ips,
                         String macs,
                         String device,
                         int position,
                         String version,
                         int OWNERID, Observer<CommonList<UserModel>> sp) {
        // Argument order must match NetGet.register slot for slot; the literal 1 placed between
        // macs and device has no matching parameter in this wrapper and is always sent as 1.
        netGet.register("002", MD5Helper.getString(UserCode), CommunityID, TreeID,
                MD5Helper.getString(UserName), MD5Helper.getString(IdentityCord),
                MD5Helper.getString(Floor), MD5Helper.getString(BuildNum), Sex,
                MD5Helper.getString(UserPhone), Age, MD5Helper.getString(ShouField),
                MD5Helper.getString(CardNum), MD5Helper.getString(BuildingName), MD5Helper.md5s(userpassword, 16),
                MD5Helper.getString(ips), MD5Helper.getString(macs), 1, MD5Helper.getString(device), position, version, OWNERID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "004"; ownerpassword, UserCode and UserPhone go out unchanged, unlike
     * register's transformed fields.
     */
    public void myPayment(int userId, String ownerpassword, String UserCode, String UserPhone, Observer<CommonList<MyPayModel>> sp) {
        netGet.myPayment("004", userId, ownerpassword, UserCode, UserPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "Loaddescription"; Gson parses the reply into a single
     * CommonModel<ApplyDescriptionModel>.
     */
    public void myApply(int userId, int communityid, Observer<CommonModel<ApplyDescriptionModel>> sp) {
        netGet.myApply("Loaddescription", userId, communityid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityPaymentList"; only username passes through MD5Helper.getString,
     * and the page and balance values stay raw ints.
     */
    public void myPayList(int userId, int userCommunitid, int pagex, int userPayBlance, String username, Observer<String> sp) {
        netGet.myPayList("GetCommunityPaymentList", userId, userCommunitid, pagex, userPayBlance, MD5Helper.getString(username))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddMessage"; the fixed value sits between UserID and passtype, and the four
     * strings are forwarded unchanged.
     */
    public void AddMessage(int UserID, int passtype, String MessageKey, String MessageValue, String TreeNodes, String ndemo, Observer<String> sp) {
        // 消息类型固定为 1
        netGet.AddMessage("AddMessage", UserID, 1, passtype, MessageKey, MessageValue, TreeNodes, ndemo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityPaymentByIDs" with detail passed through MD5Helper.getString; the
     * reply is a Gson-parsed list of OnlinePaymentListModel.
     */
    public void myPayListDetail(String detail, Observer<CommonList<OnlinePaymentListModel>> sp) {
        netGet.myPayListDetail("GetCommunityPaymentByIDs", MD5Helper.getString(detail))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "008" with the user id alone.
     */
    public void loginSus(int userId, Observer<String> sp) {
        netGet.loginSus("008", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddUserRepair"; every String parameter, including the image and voice URLs,
     * passes through MD5Helper.getString, while Type, UserID, UserCommunit, Sex, Age and Languege
     * stay raw ints.
     */
    public void addUserRepair(int Type,
                              int UserID,
                              int UserCommunit,
                              String ShouField,
                              String UserName,
                              String Happendtime,
                              String Gettime,
                              String Atime,
                              String CardNum,
                              int Sex,
                              int Age,
                              String BuildingName,
                              String UserPhone,
                              String MsgContent,
                              String Imgurl,
                              String Voiceurl,
                              int Languege,
                              Observer<CommonModel<String>> sp) {
        netGet.addUserRepair("AddUserRepair", Type, UserID, UserCommunit, MD5Helper.getString(ShouField), MD5Helper.getString(UserName), MD5Helper.getString(Happendtime), MD5Helper.getString(Gettime), MD5Helper.getString(Atime), MD5Helper.getString(CardNum), Sex, Age, MD5Helper.getString(BuildingName), MD5Helper.getString(UserPhone), MD5Helper.getString(MsgContent), MD5Helper.getString(Imgurl), MD5Helper.getString(Voiceurl), Languege)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityList" with no other arguments.
     */
    public void registCommunity(Observer<CommonList<CommunityListModel>> sp) {
        netGet.registCommunity("GetCommunityList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AndroidLoadCityList" with no other arguments; LoadCityList below uses a
     * different action for the same kind of list.
     */
    public void AppLoadCityList(Observer<String> sp) {
        netGet.AppLoadCityList("AndroidLoadCityList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadCityList" with no other arguments.
     */
    public void LoadCityList(Observer<String> sp) {
        netGet.LoadCityList("LoadCityList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddCommunity" with all 25 values forwarded unchanged in declared order;
     * latitude, longitude and the area figures stay doubles, so their formatting is left to
     * Retrofit's parameter conversion.
     */
    public void AddCommunity(String CommunityName,
                             int CityID,
                             String DetailAddr,
                             String BackPhone,
                             String UserName,
                             String UserCode,
                             String IdentityCord,
                             String ips,
                             String macs,
                             String device,
                             String serial,
                             String iphone,
                             String BackCode,
                             String version,
                             String yqcode,
                             double Latitude,
                             double Longitude,
                             double TotalArea,
                             double UseArea,
                             double GreenRate,
                             String ManagePic,
                             String BuildingPic,
                             String RightPic,
                             String RightCode,
                             int UserId, Observer<String> sp) {
        netGet.AddCommunity("AddCommunity", CommunityName, CityID, DetailAddr, BackPhone, UserName, UserCode, IdentityCord, ips, macs, device, serial, iphone, BackCode, version, yqcode, Latitude, Longitude, TotalArea, UseArea, GreenRate, ManagePic, BuildingPic, RightPic, RightCode, UserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityListToSignOut" with the user id alone.
     */
    public void GetCommunityListToSignOut(int userId, Observer<String> sp) {
        netGet.GetCommunityListToSignOut("GetCommunityListToSignOut", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityBuildingList"; the community id is a String and the reply is
     * parsed as CommonList<CommunityListModel>, the same model registCommunity uses.
     */
    public void registBuilding(String communityId, Observer<CommonList<CommunityListModel>> sp) {
        netGet.registBuilding("GetCommunityBuildingList", communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetStaffRepairList" with appid last; myRepairesHisList uses the same action
     * with a date range in place of appid.
     */
    public void myRepairesList(int userId, int communityId, int type, int repairStatus, int appid, Observer<CommonList<RepairesListModel>> sp) {
        netGet.myRepairesList("GetStaffRepairList", userId, communityId, type, repairStatus, appid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityPropertyMaterialType" with the community id and name unchanged.
     */
    public void getMaterialType(int communityId, String communityName, Observer<CommonList<MaterialTypeModel>> sp) {
        netGet.getMaterialType("GetCommunityPropertyMaterialType", communityId, communityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "012" with the type alone.
     */
    public void Life_service_details(int type, Observer<String> sp) {
        netGet.Life_service_details("012", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityPropertyMaterialByMaterialType"; username is not passed through
     * MD5Helper here.
     */
    public void getMaterial(int id, String username, Observer<CommonList<MaterialTypeModel>> sp) {
        netGet.getMaterial("GetCommunityPropertyMaterialByMaterialType", id, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityPropertyMaterialStandardByMaterialID"; only MaterialId passes
     * through MD5Helper.getString, while username stays raw as in getMaterial.
     */
    public void getSpecification(String MaterialId, int id, String username, Observer<CommonList<MaterialTypeModel>> sp) {
        netGet.getSpecification("GetCommunityPropertyMaterialStandardByMaterialID", MD5Helper.getString(MaterialId), id, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AliPayOrder" and parses the reply as CommonModel<String>; shopAliPayOrder
     * sends the same action but hands back raw text.
     */
    public void AliPayOrder(String OrderId, Observer<CommonModel<String>> sp) {
        netGet.AliPayOrder("AliPayOrder", OrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityStaff"; the reply is parsed as a list of UserModel.
     */
    public void GetCommunityStaff(int communityId, int MaintenanceMode, Observer<CommonList<UserModel>> sp) {
        netGet.GetCommunityStaff("GetCommunityStaff", communityId, MaintenanceMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetStaffRepairByID"; the reply is a single RepairDetailModel.
     */
    public void GetStaffRepairByID(int Id, Observer<CommonModel<RepairDetailModel>> sp) {
        netGet.GetStaffRepairByID("GetStaffRepairByID", Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddRepairAssistUser"; the reply is parsed as a list of
     * RepairDetailModel.MaintenanceUserModelBean.
     */
    public void AddRepairAssistUser(int UserID, int Uid, Observer<CommonList<RepairDetailModel.MaintenanceUserModelBean>> sp) {
        netGet.AddRepairAssistUser("AddRepairAssistUser", UserID, Uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddRepairMaintenancematerial" with all ten values unchanged in declared order;
     * the reply is parsed as a list of RepairDetailModel.RepairMaintenancematerialBean.
     */
    public void AddRepairMaintenancematerial(int Type,
                                             int Id,
                                             String MaintenanceMaterialNum,
                                             int MaintenanceMaterialID,
                                             String MaintenanceMaterialName,
                                             int MaintenanceMaterial_TypeID,
                                             String MaintenanceMaterialStandardName,
                                             int RepairID,
                                             String MaintainSupervisor,
                                             int MaintenanceMaterialStatus,
                                             Observer<CommonList<RepairDetailModel.RepairMaintenancematerialBean>> sp) {
        netGet.AddRepairMaintenancematerial("AddRepairMaintenancematerial", Type, Id, MaintenanceMaterialNum, MaintenanceMaterialID, MaintenanceMaterialName, MaintenanceMaterial_TypeID, MaintenanceMaterialStandardName, RepairID, MaintainSupervisor, MaintenanceMaterialStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "UploadRepairImage"; Imgurl goes out unchanged, unlike the image URL in
     * addUserRepair.
     */
    public void UploadRepairImage(int Type, int ImgId, String Imgurl, Observer<CommonList<String>> sp) {
        netGet.UploadRepairImage("UploadRepairImage", Type, ImgId, Imgurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadDecorateList" with pageIndex before pageSize, matching this method's
     * parameters.
     */
    public void LoadDecorateList(int type, int communityId, int pageIndex, int pageSize, Observer<CommonList<DecorateApplyModel>> sp) {
        netGet.LoadDecorateList("LoadDecorateList", type, communityId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadLicenseList". NetGet receives pageSize in the third position and pageIndex
     * in the fourth, the reverse of this method's parameter order, so edits must keep the slots
     * NetGet.LoadHourLicenseList expects.
     */
    public void LoadHourLicenseList(int type, int Payuser, int pageIndex, int pageSize, Observer<CommonList<CarApplyModel>> sp) {
        netGet.LoadHourLicenseList("LoadLicenseList", type, Payuser, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadUserChargeList" with pageIndex before pageSize.
     */
    public void LoadUserChargeList(int userId, int pageIndex, int pageSize, Observer<String> sp) {
        netGet.LoadUserChargeList("LoadUserChargeList", userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityNoticeList"; title is forwarded unchanged between pagesize and
     * type.
     */
    public void GetCommunityNoticeList(int userid, int communityid, int pageindex, int pagesize, String title, int type, Observer<CommonList<CommunityModel>> sp) {
        netGet.GetCommunityNoticeList("GetCommunityNoticeList", userid, communityid, pageindex, pagesize, title, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommonBannerList"; the reply uses the same CommunityModel list as the
     * notice list.
     */
    public void GetCommonBannerList(int communityId, int type, Observer<CommonList<CommunityModel>> sp) {
        netGet.GetCommonBannerList("GetCommonBannerList", communityId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action code "011" with treeid as the last value; Gethomelifttj below sends the same
     * code with type and List instead.
     */
    public void Gethomelift(int userId, int communityid, int treeid, Observer<String> sp) {
        netGet.Gethomelift("011", userId, communityid, treeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Shares action code "011" with Gethomelift but passes type and List after the community id,
     * so NetGet declares it as a separate five-argument method.
     */
    public void Gethomelifttj(int userId, int communityid, int type, int List, Observer<String> sp) {
        netGet.Gethomelifttj("011", userId, communityid, type, List)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityNoticeByID"; the id is a String and the reply a single
     * CommunityModel.
     */
    public void GetCommunityNoticeByID(String id, Observer<CommonModel<CommunityModel>> sp) {
        netGet.GetCommunityNoticeByID("GetCommunityNoticeByID", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddCarLicense" with 31 values. Only ShouField, Applytime, Startime, Endtime,
     * exstype, Remarks, UserLife, ndemo and img pass through MD5Helper.getString; the other
     * strings, such as UserName, UserPhone, carNum and UserPs, go out unchanged, price stays a
     * double and the ints stay raw.
     */
    public void carApply(int Type,
                         String ShouField,
                         String UserName,
                         String UserPhone,
                         String BuildingName,
                         int Age,
                         String CardNum,
                         String Applytime,
                         String Startime,
                         String Endtime,
                         String num,
                         String band,
                         String color,
                         String exstype,
                         String carNum,
                         String Carttype,
                         String MasterUsername,
                         String MasterUserTel,
                         int communityid,
                         int userStatus,
                         String Remarks,
                         int status,
                         String UserLife,
                         String ndemo,
                         double price,
                         int biaoqian,
                         int typesss,
                         String img,
                         String UserPs,
                         int types,
                         int otherui,
                         Observer<String> sp) {
        netGet.carApply("AddCarLicense",
                Type,
                MD5Helper.getString(ShouField),
                UserName,
                UserPhone,
                BuildingName,
                Age,
                CardNum,
                MD5Helper.getString(Applytime),
                MD5Helper.getString(Startime),
                MD5Helper.getString(Endtime),
                num,
                band,
                color,
                MD5Helper.getString(exstype),
                carNum,
                Carttype,
                MasterUsername,
                MasterUserTel,
                communityid,
                userStatus,
                MD5Helper.getString(Remarks),
                status,
                MD5Helper.getString(UserLife),
                MD5Helper.getString(ndemo),
                price,
                biaoqian,
                typesss,
                MD5Helper.getString(img),
                UserPs,
                types,
                otherui)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadLicensePrice"; the reply is a single CarPriceModel.
     */
    public void LoadLicensePrice(int passType, int communityId, int Biaoqian, Observer<CommonModel<CarPriceModel>> sp) {
        netGet.LoadLicensePrice("LoadLicensePrice",
                passType,
                communityId,
                Biaoqian)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadChargingPileList" with pageIndex before pageSize, unlike
     * LoadHourLicenseList.
     */
    public void LoadChargingPileList(int Type, int Payuser, int pageIndex, int pageSize, Observer<CommonList<ChargingModel>> sp) {
        netGet.LoadChargingPileList("LoadChargingPileList", Type, Payuser, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddHoursLicense"; all ten String values, from OwnerID to path, pass through
     * MD5Helper.getString, while PassType, Stype, PayUser, PayCost, CostNum and CostUnit stay raw
     * ints.
     */
    public void AddHoursLicense(int PassType,
                                int Stype,
                                int PayUser,
                                String OwnerID,
                                String OwerName,
                                String OwerCode,
                                String CarNum,
                                int PayCost,
                                int CostNum,
                                int CostUnit,
                                String StartTime,
                                String EndTime,
                                String AddTime,
                                String ndemo,
                                String img,
                                String path,
                                Observer<CommonModel<String>> sp) {
        netGet.AddHoursLicense("AddHoursLicense",
                PassType,
                Stype,
                PayUser,
                MD5Helper.getString(OwnerID),
                MD5Helper.getString(OwerName),
                MD5Helper.getString(OwerCode),
                MD5Helper.getString(CarNum),
                PayCost,
                CostNum,
                CostUnit,
                MD5Helper.getString(StartTime),
                MD5Helper.getString(EndTime),
                MD5Helper.getString(AddTime),
                MD5Helper.getString(ndemo),
                MD5Helper.getString(img),
                MD5Helper.getString(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddCharginPile"; all four strings pass through MD5Helper.getString.
     */
    public void AddCharginPile(int Stype,
                               int PayUser,
                               String Stime,
                               String Years,
                               String path,
                               String CarNum, Observer<CommonModel<String>> sp) {
        netGet.AddCharginPile("AddCharginPile",
                Stype,
                PayUser,
                MD5Helper.getString(Stime),
                MD5Helper.getString(Years),
                MD5Helper.getString(path),
                MD5Helper.getString(CarNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddDecoration"; all 13 String values pass through MD5Helper.getString, while
     * Type, PayUser, PermissionSthree, userStatus and status stay raw ints.
     */
    public void addDecoration(int Type,
                              int PayUser,
                              String OwnerID,
                              String OwerName,
                              String OwerCode,
                              String CarNum,
                              String Starttime,
                              String Endtime,
                              int PermissionSthree,
                              String Companyname,
                              String Explosives,
                              String Remark,
                              int userStatus,
                              int status,
                              String ndemo,
                              String ndemos,
                              String img,
                              String path,
                              Observer<CommonModel<String>> sp) {
        netGet.addDecoration("AddDecoration",
                Type,
                PayUser,
                MD5Helper.getString(OwnerID),
                MD5Helper.getString(OwerName),
                MD5Helper.getString(OwerCode),
                MD5Helper.getString(CarNum),
                MD5Helper.getString(Starttime),
                MD5Helper.getString(Endtime),
                PermissionSthree,
                MD5Helper.getString(Companyname),
                MD5Helper.getString(Explosives),
                MD5Helper.getString(Remark),
                userStatus,
                status,
                MD5Helper.getString(ndemo),
                MD5Helper.getString(ndemos),
                MD5Helper.getString(img),
                MD5Helper.getString(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Differs from AddCharginPile above only by the case of its first letter, yet sends action
     * "UpRepairSuccess"; only ops passes through MD5Helper.getString, and ndemo and ndemos go out
     * unchanged.
     */
    public void addCharginPile(int passType,
                               String ndemo,
                               String ndemos,
                               int Ustaue,
                               String ops,
                               Observer<CommonModel<String>> sp

    ) {
        netGet.addCharginPile("UpRepairSuccess",
                passType,
                ndemo,
                ndemos,
                Ustaue,
                MD5Helper.getString(ops))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetUserRepairList", not the staff action used by myRepairesList, with the same
     * four filters.
     */
    public void myMyFragmentRepairesList(int userId, int communityId, int type, int repairStatus, Observer<CommonList<RepairesListModel>> sp) {
        netGet.myMyFragmentRepairesList("GetUserRepairList", userId, communityId, type, repairStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Reuses action "GetStaffRepairList" but passes starttime and endtime unchanged where
     * myRepairesList passes appid, so NetGet declares it separately.
     */
    public void myRepairesHisList(int userId, int communityId, int type, int repairStatus, String starttime, String endtime, Observer<CommonList<RepairesListModel>> sp) {
        netGet.myRepairesHisList("GetStaffRepairList", userId, communityId, type, repairStatus, starttime, endtime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "MyProtalList" with the date range, ndemo and name forwarded unchanged.
     */
    public void myHisList(int userId, int communityId, int treeid, String starttime, String endttime, String ndemo, String name, Observer<CommonList<PollingHisModel>> sp) {
        netGet.myHisList("MyProtalList", userId, communityId, treeid, starttime, endttime, ndemo, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadDevicePatrol" with user id, community id and pass type.
     */
    public void LoadDevicePatrol(int userId, int communityId, int passType, Observer<CommonList<LoadDevicePatrolModel>> sp) {
        netGet.LoadDevicePatrol("LoadDevicePatrol", userId, communityId, passType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "ReSendRepair" with the repair id alone.
     */
    public void ReSendRepair(int id, Observer<CommonModel<String>> sp) {
        netGet.ReSendRepair("ReSendRepair", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "UpRepairStatus" with the repair id then the new status.
     */
    public void UpRepairStatus(int Id, int Status, Observer<CommonModel<String>> sp) {
        netGet.UpRepairStatus("UpRepairStatus", Id, Status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddProtalList"; ProtalCode and ProtalCont go out unchanged while SrarPoin,
     * ProtalAddr, ProtalPtc, ProtalClt and ProtalTrl pass through MD5Helper.getString.
     */
    public void AddProtalList(String ProtalCode,
                              String ProtalCont,
                              int UserID,
                              String SrarPoin,
                              int Classify,
                              String ProtalAddr,
                              int CommunityID,
                              String ProtalPtc,
                              String ProtalClt,
                              String ProtalTrl,
                              Observer<CommonModel<String>> sp) {
        netGet.AddProtalList("AddProtalList",
                ProtalCode,
                ProtalCont,
                UserID,
                MD5Helper.getString(SrarPoin),
                Classify,
                MD5Helper.getString(ProtalAddr),
                CommunityID,
                MD5Helper.getString(ProtalPtc),
                MD5Helper.getString(ProtalClt),
                MD5Helper.getString(ProtalTrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "SelDeviceDetail" with DeviceID passed through MD5Helper.getString.
     */
    public void SelDeviceDetail(String DeviceID, Observer<CommonList<DeviceModel>> sp) {
        netGet.SelDeviceDetail("SelDeviceDetail", MD5Helper.getString(DeviceID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "ProtalRulesList"; the reply is a list of plain strings.
     */
    public void ProtalRulesList(int userid, int communityid, Observer<CommonList<String>> sp) {
        netGet.ProtalRulesList("ProtalRulesList", userid, communityid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddAssess"; AssessSTR and starcont pass through MD5Helper.getString, and the
     * star count stays a raw int.
     */
    public void AddAssess(int UserID,
                          int TypeID,
                          int passtype,
                          String AssessSTR,
                          int starnum,
                          String starcont,
                          Observer<CommonModel<String>> sp) {
        netGet.AddAssess("AddAssess",
                UserID,
                TypeID,
                passtype,
                MD5Helper.getString(AssessSTR),
                starnum,
                MD5Helper.getString(starcont))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddCommunityPayment"; only ShouField passes through MD5Helper.getString, while
     * OrderNo, ChargingStandardsPrice and Communitypayment go out unchanged.
     */
    public void AddCommunityPayment(int UserID,
                                    int UserCommunit,
                                    String OrderNo,
                                    int PayUser,
                                    int ChargingStandardsID,
                                    int passtype,
                                    String ChargingStandardsPrice,
                                    String ShouField,
                                    String Communitypayment,
                                    int CommunityPaymentType,
                                    Observer<CommonModel<String>> sp) {
        netGet.AddCommunityPayment("AddCommunityPayment",
                UserID,
                UserCommunit,
                OrderNo,
                PayUser,
                ChargingStandardsID,
                passtype,
                ChargingStandardsPrice,
                MD5Helper.getString(ShouField),
                Communitypayment,
                CommunityPaymentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetNewDateModel" with pass type and community id.
     */
    public void GetNewDateModel(int passType, int communityId, Observer<CommonList<GetNewDateRepairModel>> sp) {
        netGet.GetNewDateModel("GetNewDateModel",
                passType,
                communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetPassesNewDateModel" with community id, Payuser and Trees; the reply shares
     * NewCarModel with the hourly variant below.
     */
    public void GetPassesNewDateModel(int communityId, int Payuser, int Trees, Observer<CommonList<NewCarModel>> sp) {
        netGet.GetPassesNewDateModel("GetPassesNewDateModel",
                communityId,
                Payuser,
                Trees)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetHourpassesNewDateModel"; same model as above but without the Trees value.
     */
    public void GetHourpassesNewDateModel(int communityId, int Payuser, Observer<CommonList<NewCarModel>> sp) {
        netGet.GetHourpassesNewDateModel("GetHourpassesNewDateModel",
                communityId,
                Payuser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetChargingpileNewDateModel" with the community id alone.
     */
    public void GetChargingpileNewDateModel(int communityId, Observer<CommonList<ChargingpileNewDateModel>> sp) {
        netGet.GetChargingpileNewDateModel("GetChargingpileNewDateModel",
                communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetDecorationNewDateModel" with the community id alone.
     */
    public void GetDecorationNewDateModel(int communityId, Observer<CommonList<DecorationNewDateModel>> sp) {
        netGet.GetDecorationNewDateModel("GetDecorationNewDateModel",
                communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "DelCommunityPropertyMaterialType" with the material id alone.
     */
    public void DelCommunityPropertyMaterialType(int materialid, Observer<CommonModel<String>> sp) {
        netGet.DelCommunityPropertyMaterialType("DelCommunityPropertyMaterialType",
                materialid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityPropertyModel"; the reply is a list of InformationModel.
     */
    public void GetCommunityPropertyModel(int Id, Observer<CommonList<InformationModel>> sp) {
        netGet.GetCommunityPropertyModel("GetCommunityPropertyModel",
                Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetUserPushList" with paging values followed by types and statues.
     */
    public void GetUserPushList(int userId, int communityid, int pagex, int pagesize, int types, int statues, Observer<CommonList<MessageModel>> sp) {
        netGet.GetUserPushList("GetUserPushList",
                userId,
                communityid,
                pagex,
                pagesize,
                types,
                statues)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetUserInfoByYqCode" with ndemo passed through MD5Helper.getString.
     */
    public void invideAddress(String ndemo, Observer<CommonList<InvideInfoModel>> sp) {
        netGet.invideAddress("GetUserInfoByYqCode",
                MD5Helper.getString(ndemo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetUserInviteList" with pageIndex before pageSize.
     */
    public void getUserInviteList(int userId, int pageIndex, int pageSize, Observer<CommonList<InviteModel>> sp) {
        netGet.getUserInviteList("GetUserInviteList",
                userId,
                pageIndex,
                pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "UpCheckUserInvite" with user id, invite id and status; the reply is raw text.
     */
    public void upCheckUserInvite(int userId, int inviteId, int status, Observer<String> sp) {
        netGet.upCheckUserInvite("UpCheckUserInvite",
                userId,
                inviteId,
                status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }


    /**
     * Sends action "LoadConverienceList" with pageIndex before pageSize.
     */
    public void LoadConverienceList(int communityId, int pageIndex, int pageSize, Observer<CommonList<SeviceModel>> sp) {
        netGet.LoadConverienceList("LoadConverienceList",
                communityId,
                pageIndex,
                pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "LoadConverienceDetail"; the reply is a single SeviceModel.
     */
    public void LoadConverienceDetail(int id, Observer<CommonModel<SeviceModel>> sp) {
        netGet.LoadConverienceDetail("LoadConverienceDetail",
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "sendUnicast" with all 12 values forwarded unchanged in declared order.
     */
    public void sendUnicast(String token,
                            int userId,
                            String title,
                            String text,
                            String ticker,
                            String activity,
                            String custom,
                            String extra,
                            int communityId,
                            int type,
                            int status,
                            int badge, Observer<CommonModel<String>> sp) {
        netGet.sendUnicast("sendUnicast",
                token,
                userId,
                title,
                text,
                ticker,
                activity,
                custom,
                extra,
                communityId,
                type,
                status,
                badge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "Query" with api_no and api_body unchanged.
     */
    public void queryHFK(String api_no, String api_body, Observer<String> sp) {
        netGet.queryHFK("Query",
                api_no,
                api_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "AddRelation"; the caller's id is an int but RelationUserId is a String.
     */
    public void AddRelation(int userId,
                            String RelationUserId,
                            int RelationType,
                            Observer<CommonModel<String>> sp) {
        netGet.AddRelation("AddRelation", userId, RelationUserId, RelationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "HourLicenseList" with page before pages.
     */
    public void HourLicenseList(int Stype, int Payuser, int page, int pages, Observer<CommonList<HourLicenseModel>> sp) {
        netGet.HourLicenseList("HourLicenseList",
                Stype,
                Payuser,
                page,
                pages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "GetUserNotRead"; the reply is parsed straight into NotRead rather than wrapped
     * in CommonModel or CommonList.
     */
    public void getUserNotRead(int userId, int communityId, int type, int status, Observer<NotRead> sp) {
        netGet.getUserNotRead("GetUserNotRead",
                userId,
                communityId,
                type,
                status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "CheckRelation"; here the user id is a String, unlike AddRelation.
     */
    public void CheckRelation(String userId,
                              int RelationType,
                              Observer<String> sp) {
        netGet.CheckRelation("CheckRelation", userId, RelationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);

    }

    /**
     * Sends action "DelRelation" with the user id alone.
     */
    public void deleteRelation(String userId,
                               Observer<String> sp) {
        netGet.deleteRelation("DelRelation", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Calls NetGet.DelPush with action "DelPush", user id then push id.
     */
    public void delPush(int userid, int pushid, Observer<String> sp) {
        netGet.DelPush("DelPush", userid, pushid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetAppversion" with a fixed 0 as the only other value.
     */
    public void GetAppversion(Observer<String> sp) {
        netGet.GetAppversion("GetAppversion", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "ClearRedNum" with s alone.
     */
    public void ClearRedNum(String s, Observer<String> sp) {
        netGet.ClearRedNum("ClearRedNum", s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetRedNum" with s alone.
     */
    public void GetRedNum(String s, Observer<String> sp) {
        netGet.GetRedNum("GetRedNum", s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetPaymentID" with user id then community.
     */
    public void GetPaymentID(int UserID, int Community, Observer<String> sp) {
        netGet.GetPaymentID("GetPaymentID", UserID, Community)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "DeviceProtalUser"; TreeNodes and ndemo go out unchanged, and the reply is a
     * list of PatrolModel.
     */
    public void DeviceProtalUser(int UserID,
                                 String TreeNodes,
                                 String ndemo, Observer<CommonList<PatrolModel>> sp) {
        netGet.DeviceProtalUser("DeviceProtalUser",
                UserID,
                TreeNodes,
                ndemo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "MyProtalTask" with the user id alone; the reply is a list of InsModel.
     */
    public void MyProtalTask(int UserID,
                             Observer<CommonList<InsModel>> sp) {
        netGet.MyProtalTask("MyProtalTask",
                UserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "HoursLicenseHistory"; the filter strings go out unchanged and page and pages
     * come last.
     */
    public void HoursLicenseHistory(int UserId, String HousID, String CarNum, String StartTime, String EndTIme, int page, int pages, Observer<String> sp) {
        netGet.HoursLicenseHistory("HoursLicenseHistory", UserId, HousID, CarNum, StartTime, EndTIme, page, pages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadType" with the type alone.
     */
    public void LoadType(int type, Observer<String> sp) {
        netGet.LoadType("LoadType", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadType_Goods" with the type alone.
     */
    public void LoadType_Goods(int type, Observer<String> sp) {
        netGet.LoadType_Goods("LoadType_Goods", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadSecondColage" with the type alone.
     */
    public void LoadSecondColage(int type, Observer<String> sp) {
        netGet.LoadSecondColage("LoadSecondColage", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadLifeServiceList" with no other arguments.
     */
    public void LoadLifeServiceList(Observer<String> sp) {
        netGet.LoadLifeServiceList("LoadLifeServiceList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "LoadGoods"; types is a String and comes last after the paging values.
     */
    public void LoadGoods(int userId, int communityid, int pagex, int pagesize, String types, Observer<String> sp) {
        netGet.LoadGoods("LoadGoods", userId, communityid, pagex, pagesize, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityModel" with no other arguments.
     */
    public void getCommunityModel(Observer<String> sp) {
        netGet.getCommunityModel("GetCommunityModel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunityInfo" with the community id.
     */
    public void getCommunityInfo(int communityId, Observer<String> sp) {
        netGet.getCommunityInfo("GetCommunityInfo", communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetRuleCommunityList" with the user id as a String.
     */
    public void getRuleCommunityList(String userId, Observer<String> sp) {
        netGet.getRuleCommunityList("GetRuleCommunityList", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetCommunitySatisfactionList" with the community id as a String.
     */
    public void getCommunitySatisfactionList(String communityId, Observer<String> sp) {
        netGet.getCommunitySatisfactionList("GetCommunitySatisfactionList", communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "Platform" with no other arguments.
     */
    public void getPlatformInfo(Observer<String> sp) {
        netGet.getPlatformInfo("Platform")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "GetPayOrderModel" with the order id.
     */
    public void getPayOrderModel(String id, Observer<String> sp) {
        netGet.getPayOrderModel("GetPayOrderModel", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "UpdatePayOrder" with id and status; UpdatePayOrderadd below uses the same
     * action plus integrals.
     */
    public void updatePayOrder(String id, String status, Observer<String> sp) {
        netGet.updatePayOrder("UpdatePayOrder", id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Shares action "UpdatePayOrder" with updatePayOrder but calls NetGet.UpdatePayOrderAdd, which
     * also carries integrals as a third string.
     */
    public void UpdatePayOrderadd(String id, String status, String integrals, Observer<String> sp) {
        netGet.UpdatePayOrderAdd("UpdatePayOrder", id, status, integrals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends action "WXPayOrder" with the order id; the reply is raw text.
     */
    public void shopWXPayOrder(String id, Observer<String> sp) {
        netGet.shopWXPayOrder("WXPayOrder", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

    /**
     * Sends the same action "AliPayOrder" as AliPayOrder above, but the reply is handed over as
     * raw text instead of a Gson-parsed CommonModel<String>.
     */
    public void shopAliPayOrder(String id, Observer<String> sp) {
        netGet.shopAliPayOrder("AliPayOrder", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sp);
    }

}
