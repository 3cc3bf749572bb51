/*
 * Wraps a Retrofit-generated NetGet client so screens can start server calls with plain arguments
 * and an RxJava Observer. The constructor builds one OkHttp client and one NetGet proxy per
 * instance. Every public method then passes its arguments to the matching NetGet method, usually
 * after a fixed leading action string, and runs some String values through MD5Helper first. Each
 * resulting Observable is subscribed on the IO scheduler and observed on the Android main thread,
 * so network work stays off the UI thread while onNext, onError and onComplete arrive where views
 * may be touched. The caller's Observer receives the Disposable in onSubscribe, and disposing it
 * is the only way to cancel a call.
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
import com.dalmevik.splife.model.MyModle;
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
 * Instances are independent: each holds its own OkHttp client and NetGet proxy. The base URL is
 * read from HostManager once, while the instance is built. A host change made later through
 * HostManager therefore reaches only instances created after it.
 */
public class NetService_G {

    /**
     * Retrofit proxy for the NetGet interface. Only the constructor assigns it and every wrapper
     * method only reads it, so all calls below depend on construction having completed.
     */
    private NetGet netGet;

    /**
     * Builds the HTTP stack in a fixed order: the OkHttp builder with timeouts and interceptor,
     * then Retrofit with base URL, converters and call adapter, then the NetGet proxy.
     * Retrofit.Builder rejects a base URL it cannot parse, and one whose path does not end in "/".
     * If HostManager returns such a value, construction throws and no instance exists.
     */
    public NetService_G() {
        //手动创建一个OkHttpClient并设置超时时间等设置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The three timeouts are 3 seconds each and apply separately. A call may spend up to 3 s
        // connecting, then stall up to 3 s on any single read or write. Exceeding any one of them
        // fails the call, and the error reaches the observer's onError on the main thread.
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.readTimeout(3, TimeUnit.SECONDS);
        builder.writeTimeout(3, TimeUnit.SECONDS);
        // Every request built from this client passes through CommonInterceptor before it is sent.
        // Whatever that interceptor adds or changes therefore applies to every wrapper method in
        // this class.
        builder.addInterceptor(new CommonInterceptor());

        // Retrofit asks converter factories in the order they are added. ScalarsConverterFactory
        // therefore claims String responses, and the Observer<String> methods get the raw body
        // text. Other types, such as CommonList or CommonModel, fall through to Gson. If Gson came
        // first, it would try to read every String response as JSON.
        // RxJava2CallAdapterFactory.create() executes calls synchronously, so the scheduler given
        // to subscribeOn decides which thread does the network work.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        // On a freshly built instance the field is still null, so this branch runs once per
        // NetService_G, and the log line marks each proxy creation.
        if (netGet == null) {
            Log.d("netGet","实例化网络请求");
            // Calling a method on this proxy only builds an Observable. Nothing is sent until a
            // wrapper below subscribes to it.
            netGet = retrofit.create(NetGet.class);
        }
    }

    /**
     * Generic entry point: the caller supplies the whole body parameter string. Unlike the named
     * wrappers, no action string is prepended and no MD5Helper step is applied, and the reply
     * arrives as raw text through the scalars converter.
     */
    public void ResquestData(String BaseBodyParameters, Observer<String> observer) {
        netGet.ResquestData(BaseBodyParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //登陆
    public void login(String phone, String pass, String token,int deleteToken,Observer<CommonList<UserModel>> observer) {
        // Unlike AppLogin and visitorslogin, this variant's observer is typed
        // CommonList<UserModel>, so Gson parses the response. A body that does not fit that shape
        // surfaces as onError, not onNext.
        netGet.login("001", phone, pass,token,deleteToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //app登陆
    public void AppLogin(String phone, String pass, String token,int deleteToken,Observer<String> observer) {
        // Takes the same five inputs as login but uses a different NetGet method and a String
        // observer. The caller receives the unparsed body and must decode it itself.
        netGet.AppLogin("Login", phone, pass,token,deleteToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //游客登陆
    public void visitorslogin(String phone, String pass, String token, int deleteToken, Observer<String> observer) {
        // Takes the same phone, password, token and deleteToken inputs as AppLogin. Only the
        // action string and the NetGet method differ, and the result is again raw text.
        netGet.visitorslogin("VisitorLogin", phone, pass,token,deleteToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //修改密码
    public void updataPass(String id, String pass,String againPass,int type,Observer<CommonList> observer) {
        // Both the new password and its repeat are forwarded as given. This method does not
        // compare them, so any match check happens elsewhere. Here the id is a String, while
        // UpdatePsw takes an int uid.
        netGet.updataPass("003", id, pass,againPass,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //帮助
    public void myHelp(String Code,Observer<MyList> observer) {
        // No action string is prepended. Code is the only value forwarded, and Gson maps the reply
        // onto MyList.
        netGet.myHelp(Code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //帮助--详情
    public void myHelpDetail(String Id,Observer<MyModle> observer) {
        // Id is forwarded unchanged, with no action string in front of it. The reply is parsed
        // into MyModle.
        netGet.myHelpDetail(Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //意见反馈
    public void myIdeaBack(String usercode,String uName,String Appversion,String information,String mobile,Observer<MyModle> observer) {
        // All five strings are forwarded in the caller's order without MD5Helper, unlike most
        // submission methods further down.
        netGet.myIdeaBack(usercode,uName,Appversion,information,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //积分返回列表
    public void myJiFenList(String Type,String EndDate,String StartDate,Observer<MyList> observer) {
        // EndDate comes before StartDate in both this signature and the forwarded call, so callers
        // passing a range must not swap them.
        netGet.myJiFenList(Type,EndDate,StartDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //修改密码
    public void UpdatePsw(int uid,String oldUserPwd, String newUserPwd,String manyNewUserPwd,Observer<CommonList> observer) {
        // Sends the old password, the new one and its repeat as raw strings, with none passed
        // through MD5Helper.
        netGet.UpdatePsw("UpdatePsw",uid,oldUserPwd,newUserPwd,manyNewUserPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void GetTakePoint(int userId, int pageIndex,Observer<String> observer) {
        // pageIndex is forwarded as given and no page size is sent, so the page length is not
        // chosen here.
        netGet.GetTakePoint("GetTakePoint",userId,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void MyCommunityList(int userId, int pageIndex,Observer<String> observer) {
        // Same shape as GetTakePoint: a user id and a page index, with the raw reply returned as
        // text.
        netGet.MyCommunityList("MyCommunityList",userId,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void access_token(String appid,String secret, String code,String grant_type,Observer<String> observer) {
        // Adds a trailing constant "1" after grant_type that callers cannot change. The four
        // caller values are forwarded unchanged, and no action string is prepended.
        netGet.access_token(appid,secret, code,grant_type,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void userinfo(String access_token,String openid,Observer<String> observer) {
        // Forwards the token and openid unchanged. No wrapper here chains calls, so any sequence,
        // such as taking these values from an earlier access_token reply, is up to the caller.
        netGet.userinfo(access_token,openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void UpUserWxInfo(int userId,String name,String headimgurl, String unionCode,Observer<String> observer) {
        // name, headimgurl and unionCode are sent as given, without MD5Helper, together with the
        // numeric userId.
        netGet.UpUserWxInfo("UpUserWxInfo",userId,name,headimgurl,unionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //判断帐号是否是代理商
    public void IsAgent(int userId,Observer<String> observer) {
        // Sends only the user id. The reply is raw text, so the caller must read the answer out of
        // the body.
        netGet.IsAgent("IsAgent",userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //根据用户ID加载用户认证房屋列表
    public void LoadMyRoomList(int userId,Observer<String> observer) {
        // Sends only the user id. The reply is raw text that the caller must parse.
        netGet.LoadMyRoomList("LoadMyRoomList",userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //解绑房屋
    public void SignOutRoom(int roomId,int userId,Observer<String> observer) {
        // roomId precedes userId in both the signature and the forwarded call. Two swapped ints
        // still compile, so callers must keep the order.
        netGet.SignOutRoom("SignOutRoom",roomId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //根据用户城市ID加载小区列表
    public void LoadCommunityListByCityID(int cityID, int pageIndex, int pageSize,Observer<String> observer) {
        // Paging is set entirely by the caller, with no bounds check here. For example, pageIndex
        // 2 with pageSize 20 asks the server for its second page of 20, and a zero or negative
        // value is sent unchanged.
        netGet.LoadCommunityListByCityID("LoadCommunityListByCityID",cityID, pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //次卡列表
    public void passtype(int typeID, int pageIndex, Observer<String> observer) {
        // Shares the action string "passtype" with passtype_price. The two differ only in the
        // NetGet method used and in whether priceType is sent.
        netGet.passtype("passtype",typeID, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //次卡列表根据价格类型筛选
    public void passtype_price(int typeID, int pageIndex, int priceType, Observer<String> observer) {
        // Identical to passtype apart from the extra priceType filter, which is appended after
        // pageIndex.
        netGet.passtype_price("passtype",typeID, pageIndex,priceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void GetCommunityModelByID(int communityID, int pageIndex, Observer<String> observer) {
        // Sends a community id and page index. The reply comes back as raw text, not as a parsed
        // model.
        netGet.GetCommunityModelByID("GetCommunityModelByID",communityID, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //解绑
    public void SignOutCommunity(int userID, int pageIndex,Observer<CommonList> observer) {
        // userID and pageIndex are the only values forwarded besides the action string. The
        // observer uses the raw CommonList type without an element type argument.
        netGet.SignOutCommunity("SignOutCommunity",userID,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //申请认证提交注册
    public void ApplyCommunityUser(int userId, int communityId, int buildingId, String name, String phone, String idCard, String addres, int gender, String email, int age,
                                   String nation, String jobTitle, String companyName, String companyAddr, String emergency, String emergencyPhone, int residenceType, String remark,
                                   int familynumber,Observer<String> observer) {
        // All nineteen caller values are forwarded in declaration order, with none passed through
        // MD5Helper. The compiler catches only type mismatches, not two swapped Strings or ints,
        // so any added or reordered parameter must match NetGet.ApplyCommunityUser position for
        // position.
        netGet.ApplyCommunityUser("ApplyCommunityUser",userId,communityId,buildingId,name,phone,idCard,addres,gender,email,age,nation,jobTitle,companyName,companyAddr,emergency,emergencyPhone,
                residenceType,remark,familynumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //业主认证查询业主信息
    public void GetOnwerInfo(String ownerCode, int communityID,Observer<String> observer) {
        // Forwards to NetGet.GetOwnerInfo with a compound action string. Both lookup keys,
        // ownerCode and communityID, are sent unchanged.
        netGet.GetOwnerInfo("GetOwnerInfoByOwnerCode_CommunityID",ownerCode,communityID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //注册
    public void register(String userCode, int userType, int communityId,String userName,String nick_name,String userPhone,String Email,int gender,
                         String idCard,int age,String address,String depId,String position,String salt,String pass,String strByte,String extra,int extra2,String extra3,int extra4,
                         Observer<CommonList<UserModel>> observer) {
        // Most Strings pass through MD5Helper.getString, but salt alone goes through
        // MD5Helper.md5s with 16 as its second argument. userType, communityId, gender, age,
        // extra2, extra3 and extra4 are sent untouched. A literal 1 is inserted between strByte
        // and extra, so NetGet.register receives the action string, the caller's 20 values and
        // that constant. Every position after strByte is shifted by one relative to this
        // signature.
        netGet.register("002",MD5Helper.getString(userCode),userType,communityId,MD5Helper.getString(userName),MD5Helper.getString(nick_name),MD5Helper.getString(userPhone),
                MD5Helper.getString(Email),gender,MD5Helper.getString(idCard),age,MD5Helper.getString(address),MD5Helper.getString(depId),MD5Helper.getString(position),MD5Helper.md5s(salt,16),
                MD5Helper.getString(pass),MD5Helper.getString(strByte),1,MD5Helper.getString(extra),extra2,extra3,extra4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //订单
    public void myPayment(int userId, String startTime, String endTime, String payType,Observer<CommonList<MyPayModel>> observer) {
        // userId is an int while payType is a String. The start and end times are sent as text in
        // whatever format the caller builds.
        netGet.myPayment("004",userId,startTime,endTime,payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //订单描述
    public void myApply(int userId, int id,Observer<CommonModel<ApplyDescriptionModel>> observer) {
        // Sends userId and the record id. Gson wraps the reply as a CommonModel holding
        // ApplyDescriptionModel.
        netGet.myApply("Loaddescription",userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //我的缴费
    public void myPayList(int userId, int communityId, int pageIndex, int pageSize, String key, Observer<String> observer) {
        // Only key passes through MD5Helper. The four ints are sent as given.
        netGet.myPayList("GetCommunityPaymentList", userId, communityId, pageIndex, pageSize,MD5Helper.getString(key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //添加留言
    public void AddMessage(int userId, int communityId,String phone,String content,String name,String remark,Observer<String> observer) {
        // Inserts a fixed 1 between userId and communityId, so NetGet.AddMessage receives eight
        // arguments for the caller's six. phone, content, name and remark are sent without
        // MD5Helper.
        netGet.AddMessage("AddMessage",userId,1,communityId,phone,content,name,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //明细列表
    public void myPayListDetail(String userId,Observer<CommonList<OnlinePaymentListModel>> observer) {
        // The parameter is named userId but is a String. Unlike the int userId used almost
        // everywhere else, it goes through MD5Helper before being sent.
        netGet.myPayListDetail("GetCommunityPaymentByIDs", MD5Helper.getString(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //检查登陆
    public void loginSus(int userId,Observer<String> observer) {
        // Sends only the int user id. The reply is raw text for the caller to interpret.
        netGet.loginSus("008", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //addUserRepair
    public void addUserRepair(int userId, int communityId,int roomId,String title,String content,String phone,String address,String postionCode,String typeName,
                              int type,int emeType,String imei,String pic1,String pic2,String pic3,String pic4,int interior,Observer<CommonModel<String>> observer) {
        // Every String parameter (title, content, phone, address, postionCode, typeName, imei and
        // the four pictures) passes through MD5Helper. The ints stay raw. The four picture slots
        // are independent, and unused ones are still forwarded.
        netGet.addUserRepair("AddUserRepair",userId,communityId,roomId,MD5Helper.getString(title),MD5Helper.getString(content),MD5Helper.getString(phone),MD5Helper.getString(address),
                MD5Helper.getString(postionCode),MD5Helper.getString(typeName),type,emeType,MD5Helper.getString(imei),MD5Helper.getString(pic1),MD5Helper.getString(pic2),MD5Helper.getString(pic3),
                MD5Helper.getString(pic4),interior)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //小区列表
    public void registCommunity(Observer<CommonList<CommunityListModel>> observer) {
        // Needs no input besides the observer. Gson parses the reply into a CommunityListModel
        // list.
        netGet.registCommunity("GetCommunityList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //APP获取城市list
    public void AppLoadCityList(Observer<String> observer) {
        // One of two city-list calls. This one and LoadCityList differ only in action string and
        // NetGet method, and both return raw text.
        netGet.AppLoadCityList("AndroidLoadCityList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取城市list
    public void LoadCityList(Observer<String> observer) {
        // No parameters besides the observer. The raw city list text is handed to the caller.
        netGet.LoadCityList("LoadCityList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //添加小区
    public void AddCommunity(String name,int city,String province,String cityName,String username,String address,String discrict,String type,String company,
                             String buildingTotal,String houseTotal,String developers,String agent,String remark,String zipCode,double area,double volume,double greenRate,
                             double lat,double lon,String url1,String url2,String url3,String url4,int state,Observer<String> observer) {
        // 25 caller values are forwarded in declaration order, none through MD5Helper. Five of
        // them are doubles (area, volume, greenRate, lat, lon), and lat precedes lon, so swapping
        // them still compiles.
        netGet.AddCommunity("AddCommunity",name,city,province,cityName,username,address,discrict,type,company,buildingTotal,houseTotal,developers,agent,remark,zipCode,
                area,volume,greenRate,lat,lon,url1,url2,url3,url4,state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //切换小区获取小区列表
    public void GetCommunityListToSignOut(int userId,Observer<String> observer) {
        // Sends only userId. The reply is raw text listing the communities for that user.
        netGet.GetCommunityListToSignOut("GetCommunityListToSignOut",userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //查询楼栋
    public void registBuilding(String id,Observer<CommonList<CommunityListModel>> observer) {
        // The community id arrives as a String and is forwarded without MD5Helper. The reply is
        // parsed into the same CommunityListModel list type as registCommunity.
        netGet.registBuilding("GetCommunityBuildingList",id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取维修list
    public void myRepairesList(int userId, int communityId, int pageIndex, int pageSize, int postionName,Observer<CommonList<RepairesListModel>> observer) {
        // postionName is an int and is sent last as a filter. The action string is shared with
        // myRepairesHisList, which sends date bounds in place of this filter.
        netGet.myRepairesList("GetStaffRepairList",userId,communityId,pageIndex,pageSize,postionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取材料类别
    public void getMaterialType(int userId, String statusName,Observer<CommonList<MaterialTypeModel>> observer) {
        // Sends userId and statusName unchanged. The reply is a MaterialTypeModel list, the same
        // element type used by getMaterial and getSpecification.
        netGet.getMaterialType("GetCommunityPropertyMaterialType",userId,statusName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    //生活超市详情
    public void Life_service_details(int id,Observer<String> observer) {
        // Uses the action string "012", while the market image and recommendation calls use "011".
        // Only the item id is forwarded.
        netGet.Life_service_details("012",id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取材料
    public void getMaterial(int materialTypeId, String statusName,Observer<CommonList<MaterialTypeModel>> observer) {
        // Looks up materials by materialTypeId instead of userId. statusName is forwarded
        // unchanged.
        netGet.getMaterial("GetCommunityPropertyMaterialByMaterialType",materialTypeId,statusName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取规格说明
    public void getSpecification(String materialId, int materialTypeId, String statusName,Observer<CommonList<MaterialTypeModel>> observer) {
        // Only materialId passes through MD5Helper. materialTypeId and statusName are sent the
        // same way getMaterial sends them.
        netGet.getSpecification("GetCommunityPropertyMaterialStandardByMaterialID",MD5Helper.getString(materialId),materialTypeId,statusName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    //     支付宝
    public void AliPayOrder(String paymentNo,Observer<CommonModel<String>> observer) {
        // Uses the same action string as shopAliPayOrder but a different NetGet method. The reply
        // is Gson-parsed into CommonModel<String>, not returned as raw text.
        netGet.AliPayOrder("AliPayOrder",paymentNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
//    获取小区员工
    public void GetCommunityStaff(int userId, int pageIndex,Observer<CommonList<UserModel>> observer) {
        // Sends userId and pageIndex. The staff list is parsed into UserModel elements, the same
        // type returned by login.
        netGet.GetCommunityStaff("GetCommunityStaff",userId,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

//    根据ID获取维修工单信息
    public void GetStaffRepairByID(int id,Observer<CommonModel<RepairDetailModel>> observer) {
        // The reply is a CommonModel of RepairDetailModel, whose nested bean types are also the
        // result types of AddRepairAssistUser and AddRepairMaintenancematerial.
        netGet.GetStaffRepairByID("GetStaffRepairByID", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void AddRepairAssistUser(int userId, int repairId, Observer<CommonList<RepairDetailModel.MaintenanceUserModelBean>> observer) {
        // The reply is parsed as a list of RepairDetailModel.MaintenanceUserModelBean. Changing
        // that nested type affects this call as well as GetStaffRepairByID.
        netGet.AddRepairAssistUser("AddRepairAssistUser",userId,repairId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //添加材料详情
    public void AddRepairMaintenancematerial(int angleId,
                                              int repairId,
                                              String materialName,
                                              int materialId,
                                              String unit,
                                              int quantity,
                                              String specification,
                                              int supplyType,
                                              String expense,
                                              int status, Observer<CommonList<RepairDetailModel.RepairMaintenancematerialBean>> observer) {
        // Unlike most submission methods, materialName, unit, specification and expense are
        // forwarded without MD5Helper. expense is a String while quantity is an int.
        netGet.AddRepairMaintenancematerial("AddRepairMaintenancematerial",angleId,repairId,materialName,materialId,unit,quantity,specification,supplyType,expense,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //上传维修图片
    public void UploadRepairImage(int angleId, int repairId, String picturePath, Observer<CommonList<String>> observer) {
        // No file is read or encoded in this method. picturePath is forwarded as the String it is,
        // along with the two ids.
        netGet.UploadRepairImage("UploadRepairImage",angleId,repairId,picturePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

//    装修查询
    public void LoadDecorateList(int userId, int communityId, int pageIndex, int pageSize, Observer<CommonList<DecorateApplyModel>> observer) {
        // Four raw ints, user, community and paging, with the reply parsed into DecorateApplyModel
        // elements.
        netGet.LoadDecorateList("LoadDecorateList",userId,communityId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //钟点工
    public void LoadHourLicenseList(int userID, int roomId, int pageSize, int pageIndex, Observer<CommonList<CarApplyModel>> observer) {
        // The action string is "LoadLicenseList", and the reply is parsed into CarApplyModel
        // elements.
        netGet.LoadHourLicenseList("LoadLicenseList",userID,roomId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void LoadUserChargeList(int userId,int pageIndex,int pageSize,Observer<String> observer){
        // Sends userId with caller-chosen paging. The reply is raw text.
        netGet.LoadUserChargeList("LoadUserChargeList",userId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取小区公告列表
    public void GetCommunityNoticeList(int communityId,int buildingId,int pageIndex,int pageSize,String noticeStatus,Observer<CommonList<CommunityModel>> observer) {
        // Appends a fixed 0 after noticeStatus, so the caller's six values become seven NetGet
        // arguments that the caller cannot change.
        netGet.GetCommunityNoticeList("GetCommunityNoticeList",communityId,buildingId,pageIndex,pageSize,noticeStatus,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //首页轮播图
    public void GetCommonBannerList(int communityId, int bannerType, Observer<CommonList<CommunityModel>> observer) {
        // Sends communityId and bannerType. The reply uses the same CommunityModel element type as
        // the notice list.
        netGet.GetCommonBannerList("GetCommonBannerList",communityId,bannerType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取生活超市图片及标题
    public void Gethomelift(int typeId, int communityId, int flag, Observer<String> observer) {
        // Shares the action string "011" with Gethomelifttj. The two are told apart by their
        // NetGet methods and parameters: flag here, paging there.
        netGet.Gethomelift("011",typeId,communityId,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    // 获取生活超市可能推荐列表
    public void Gethomelifttj(int typeId, int secondId, int pageIndex, int pageSize, Observer<String> observer) {
        // Same action string as Gethomelift. secondId and the paging pair replace communityId and
        // flag.
        netGet.Gethomelifttj("011",typeId,secondId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //获取公告信息
    public void GetCommunityNoticeByID(String id, Observer<CommonModel<CommunityModel>> observer) {
        // The id is a String here even though most lookups use int ids. It is forwarded unchanged.
        netGet.GetCommunityNoticeByID("GetCommunityNoticeByID",id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //添加车辆
    public void carApply(int userId,String ownerName, String phone, String idCard, String plateNo, int carType, String brand, String model, String color,
                         String engineNo, String vinNo, String ownerAddr, String ownerPhone, String ownerIdCard, String cardAddr, String cardDate, String insuranceDate,
                         String state, int year,int terminal,String frontPicture,int interior,String backPicture,String DrivingPicture,double deposit,int houseHolderType,int source,String extra
        ,String pro_type,int car_type,int amount,Observer<String> observer){
        // Only some Strings go through MD5Helper: ownerName, model, color, engineNo, ownerIdCard,
        // the three pictures and extra. phone, idCard, plateNo, brand, vinNo, ownerAddr,
        // ownerPhone, cardAddr, both dates, state and pro_type are sent raw. All 31 values are
        // forwarded by position, so a new field needs its own MD5Helper decision and must match
        // NetGet's order exactly.
        netGet.carApply("AddCarLicense", userId,MD5Helper.getString(ownerName), phone, idCard,
                plateNo,carType, brand, MD5Helper.getString(model), MD5Helper.getString(color),MD5Helper.getString(engineNo),vinNo,
                ownerAddr, ownerPhone, MD5Helper.getString(ownerIdCard), cardAddr, cardDate, insuranceDate,
                state, year, terminal, MD5Helper.getString(frontPicture),interior,MD5Helper.getString(backPicture),MD5Helper.getString(DrivingPicture),deposit,houseHolderType,source,MD5Helper.getString(extra),
                pro_type,car_type,amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

//    收费标准
    public void LoadLicensePrice(int cityId,int buildingId, int roomId,Observer<CommonModel<CarPriceModel>> observer){
        // cityId, buildingId and roomId are sent as raw ints in that order. Gson parses the reply
        // into a single CarPriceModel.
        netGet.LoadLicensePrice("LoadLicensePrice",cityId,buildingId,roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
//    充电桩查询
    public void LoadChargingPileList(int userID, int pageIndex, int pageSize,int from,Observer<CommonList<ChargingModel>> observer){
        // from is forwarded last, after the paging pair.
        netGet.LoadChargingPileList("LoadChargingPileList",userID, pageIndex, pageSize,from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //添加钟点车
    public void AddHoursLicense(int userId, int communityId, int buildingId, String ownerName, String ownerPhone
    , String idCard, String plateNo, int carType, int terminal, int year, String brand, String model, String color,
                                String engineNo, String vinNo, String remark,Observer<CommonModel<String>> observer) {
        // Every String goes through MD5Helper here, including ownerPhone, idCard and plateNo,
        // which carApply sends raw. carType, terminal and year sit between plateNo and brand in
        // both orders.
        netGet.AddHoursLicense("AddHoursLicense",userId,communityId,buildingId,MD5Helper.getString(ownerName),MD5Helper.getString(ownerPhone),MD5Helper.getString(idCard),
                MD5Helper.getString(plateNo),carType,terminal,year,MD5Helper.getString(brand),MD5Helper.getString(model),
                MD5Helper.getString(color),MD5Helper.getString(engineNo),MD5Helper.getString(vinNo),MD5Helper.getString(remark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //充电桩
    public void AddCharginPile(int userId,int houseId,String username,String phone,String plateNo,String remake,Observer<CommonModel<String>> observer){
        // All four Strings pass through MD5Helper. addCharginPile below differs from this name
        // only in its first letter, takes different arguments and sends username and phone raw.
        netGet.AddCharginPile("AddCharginPile",userId,houseId,MD5Helper.getString(username),MD5Helper.getString(phone),
                MD5Helper.getString(plateNo),MD5Helper.getString(remake))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //提交装修申请

    public void addDecoration(int userId, int communityId, String ownerName, String phone, String idCard, String houseAddres,
                              String buildingNo, String type, int dates, String designUnit, String coustructionUnit, String userRemark,int stType,
                              int twoType, String picture1, String picture2, String picture3, String picture4, Observer<CommonModel<String>> observer) {

        // Every String, including type and the four pictures, passes through MD5Helper. dates,
        // stType and twoType stay raw ints at fixed positions between them.
        netGet.addDecoration("AddDecoration",userId,communityId,MD5Helper.getString(ownerName),MD5Helper.getString(phone),MD5Helper.getString(idCard),MD5Helper.getString(houseAddres),
                MD5Helper.getString(buildingNo),MD5Helper.getString(type),dates,MD5Helper.getString(designUnit),MD5Helper.getString(coustructionUnit),MD5Helper.getString(userRemark),
                stType,twoType,MD5Helper.getString(picture1),MD5Helper.getString(picture2),MD5Helper.getString(picture3),MD5Helper.getString(picture4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void addCharginPile(int userID, String username, String phone, int houseId,String Remake,Observer<CommonModel<String>> observer){
        // Differs from AddCharginPile in letter case, action string, argument order (houseId after
        // phone) and in sending only Remake through MD5Helper. Callers must choose the right one
        // by its exact name.
        netGet.addCharginPile("UpRepairSuccess",userID, username, phone, houseId,MD5Helper.getString(Remake))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    //我的界面维修返回
    public void myMyFragmentRepairesList(int userId, int communityId, int pageIndex, int pageSize, Observer<CommonList<RepairesListModel>> observer) {
        // Same paging shape as myRepairesList but with its own action string and no position
        // filter.
        netGet.myMyFragmentRepairesList("GetUserRepairList",userId,communityId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //维修历史工单
    public void myRepairesHisList(int userId, int communityId, int pageIndex, int pageSize, String endDate,String startDate, Observer<CommonList<RepairesListModel>> observer) {
        // Uses the same action string and result type as myRepairesList, with endDate before
        // startDate, the order also used by myJiFenList and myHisList.
        netGet.myRepairesHisList("GetStaffRepairList",userId,communityId,pageIndex,pageSize,endDate,startDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //巡更工单
    public void myHisList(int userId, int communityId, int pageIndex,String endDate,String startDate,String keyType,String keyWord,Observer<CommonList<PollingHisModel>> observer) {
        // keyType and keyWord are forwarded as raw strings, so an empty keyWord is sent as it is,
        // not left out.
        netGet.myHisList("MyProtalList",userId,communityId,pageIndex,endDate,startDate,keyType,keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //巡更数据
    public void LoadDevicePatrol(int uid,int commuiti,int device,Observer<CommonList<LoadDevicePatrolModel>> observer){
        // Sends the user, community and device ids. The reply is parsed into LoadDevicePatrolModel
        // elements.
        netGet.LoadDevicePatrol("LoadDevicePatrol",uid,commuiti,device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //重新发送工单
    public void ReSendRepair(int repairId,Observer<CommonModel<String>> observer){
        // Sends only the repair id. The reply is a CommonModel<String>.
        netGet.ReSendRepair("ReSendRepair",repairId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //  维修 状态
    public void UpRepairStatus(int repairId,int status,Observer<CommonModel<String>> observer){
        // status is sent as a raw int. This class does not check it against any set of allowed
        // values.
        netGet.UpRepairStatus("UpRepairStatus",repairId,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //    AddProtalList
    public void AddProtalList(String cityId, String userId, int buildingId, String message, int message2, String remark, int protalType
    , String picture1, String picture2, String picture3, Observer<CommonModel<String>> observer) {
        // cityId and userId arrive as Strings while buildingId is an int. message, remark and the
        // three pictures pass through MD5Helper, and message2 and protalType stay raw ints.
        netGet.AddProtalList("AddProtalList",cityId,userId,buildingId,MD5Helper.getString(message),message2,MD5Helper.getString(remark),protalType,
                MD5Helper.getString(picture1),MD5Helper.getString(picture2),MD5Helper.getString(picture3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //联网获取巡更数据
    public void SelDeviceDetail(String deviceId, Observer<CommonList<DeviceModel>> observer) {
        // The device id passes through MD5Helper before being sent. The reply is parsed into
        // DeviceModel elements.
        netGet.SelDeviceDetail("SelDeviceDetail",MD5Helper.getString(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


//    巡更规则列表
    public void ProtalRulesList(int buildingId, int month, Observer<CommonList<String>> observer) {
        // buildingId and month are sent as plain ints with no range check here.
        netGet.ProtalRulesList("ProtalRulesList",buildingId,month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //    AddAssess
    public void AddAssess(int satisfactionDegree
                        , int userid, int serviceId
                        , String userName, int userType, String userRemark
                        , Observer<CommonModel<String>> observer) {
        // userName and userRemark pass through MD5Helper. The satisfaction degree and the ids stay
        // raw ints.
        netGet.AddAssess("AddAssess",satisfactionDegree,userid,serviceId, MD5Helper.getString(userName)
                ,userType,MD5Helper.getString(userRemark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    //AddCommunityPayment
    public void AddCommunityPayment(int userId, int communityId, String remark, int payService, int payuser, int ownamount, String ownerId,
                                    String ownaddress, String ownername, int modelId,Observer<CommonModel<String>> observer) {
        // Only ownaddress passes through MD5Helper. remark, ownerId and ownername are sent raw.
        // ownamount is an int, so any fractional amount must be converted by the caller first.
        netGet.AddCommunityPayment("AddCommunityPayment",userId,communityId,remark,payService,payuser,ownamount,ownerId,MD5Helper.getString(ownaddress),
                ownername,modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    // GetNewDateModel
    public void GetNewDateModel(int userId,int buildingId, Observer<CommonList<GetNewDateRepairModel>> observer) {
        // Sends userId and buildingId. The reply is a list of GetNewDateRepairModel.
        netGet.GetNewDateModel("GetNewDateModel", userId,buildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //车辆历史
    public void GetPassesNewDateModel(int userId,int buildingId,int pageIndex, Observer<CommonList<NewCarModel>> observer) {
        // The only record query here that takes a pageIndex. GetHourpassesNewDateModel returns the
        // same NewCarModel list without paging.
        netGet.GetPassesNewDateModel("GetPassesNewDateModel", userId,buildingId,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //钟点车记录
    public void GetHourpassesNewDateModel(int userId,int buildingId, Observer<CommonList<NewCarModel>> observer) {
        // Same inputs and result type as GetPassesNewDateModel, minus the page index.
        netGet.GetHourpassesNewDateModel("GetHourpassesNewDateModel", userId,buildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //充电桩记录

    public void GetChargingpileNewDateModel(int userID,  Observer<CommonList<ChargingpileNewDateModel>> observer) {
        // Keyed by user id alone. The reply is a ChargingpileNewDateModel list.
        netGet.GetChargingpileNewDateModel("GetChargingpileNewDateModel", userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
//    装修记录
    public void GetDecorationNewDateModel(int userId, Observer<CommonList<DecorationNewDateModel>> observer) {
        // Keyed by user id alone. The reply is a DecorationNewDateModel list.
        netGet.GetDecorationNewDateModel("GetDecorationNewDateModel", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //删除物品类别
    public void DelCommunityPropertyMaterialType(int TypeID,Observer<CommonModel<String>> observer) {
        // Requests the delete by type id alone. Nothing here asks for confirmation or re-checks
        // the id before sending.
        netGet.DelCommunityPropertyMaterialType("DelCommunityPropertyMaterialType",TypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // GetCommunityPropertyModel
    public void GetCommunityPropertyModel(int TypeID,Observer<CommonList<InformationModel>> observer) {
        // Sends the type id. Gson parses the reply into InformationModel elements.
        netGet.GetCommunityPropertyModel("GetCommunityPropertyModel",TypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    // GetUserPushList
    public void GetUserPushList(int userId,int communityId,int pageIndex,int pageSize,int type,int status,Observer<CommonList<MessageModel>> observer) {
        // Forwards six raw ints, including type and status filters, after the action string.
        netGet.GetUserPushList("GetUserPushList",userId,communityId,pageIndex,pageSize,type,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //扫描二维码查询业主信息
    public void invideAddress(String code, Observer<CommonList<InvideInfoModel>> observer) {
        // The scanned code passes through MD5Helper before sending. The reply is an
        // InvideInfoModel list.
        netGet.invideAddress("GetUserInfoByYqCode", MD5Helper.getString(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //邀请函返回消息
    public void getUserInviteList(int userId,int pageIndex,int pageSize,Observer<CommonList<InviteModel>> observer) {
        // Paging is caller-chosen. The reply is a list of InviteModel.
        netGet.getUserInviteList("GetUserInviteList",userId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void upCheckUserInvite(int userId, int inviteId,int status,Observer<String> observer) {
        // Sends userId, inviteId and status as raw ints. The reply is raw text.
        netGet.upCheckUserInvite("UpCheckUserInvite",userId, inviteId,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void LoadConverienceList(int buildTypeId, int pageIndex, int pageSize, Observer<CommonList<SeviceModel>> observer) {
        // Sends buildTypeId and the paging pair. The reply is a SeviceModel list.
        netGet.LoadConverienceList("LoadConverienceList", buildTypeId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //LoadConverienceDetail
    public void LoadConverienceDetail(int ConverienceID, Observer<CommonModel<SeviceModel>> observer) {
        // Fetches one SeviceModel by id, wrapped in CommonModel.
        netGet.LoadConverienceDetail("LoadConverienceDetail", ConverienceID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //    sendUnicast
    public void sendUnicast(String deviceToken,int userId,String title,String content,String extra,String alias,
                            String expire,String customField,int type,int Priority,int Schedule,int isOffline,Observer<CommonModel<String>> observer){
        // Twelve values are forwarded by position. expire is a String while Priority, Schedule and
        // isOffline are ints, so keeping the order matters when editing.
        netGet.sendUnicast("sendUnicast", deviceToken,userId,title,content,extra,alias,expire,customField,
                type,Priority,Schedule,isOffline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //hfk
    public void queryHFK(String aid, String key, Observer<String> observer){
        // aid and key are sent as given, without MD5Helper. The reply is raw text.
        netGet.queryHFK("Query",aid,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //联系人表
    public void AddRelation(int userId,String relationPhone,int picAddress,Observer<CommonModel<String>> observer){
        // picAddress is an int and is forwarded unchanged after relationPhone.
        netGet.AddRelation("AddRelation",userId,relationPhone,picAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //钟点工收费标准

    public void HourLicenseList(int userId,int buildingId, int ApplyType, int receiveType,Observer<CommonList<HourLicenseModel>> observer){
        // Forwards four raw ints after the action string. The reply is a HourLicenseModel list.
        netGet.HourLicenseList("HourLicenseList",userId,buildingId,ApplyType,receiveType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //消息盒子
    public void getUserNotRead(int userId, int communityId,int flag,int message2,Observer<NotRead> observer){
        // The observer is typed NotRead directly, not wrapped in CommonList or CommonModel, so
        // Gson maps the top-level body onto NotRead.
        netGet.getUserNotRead("GetUserNotRead",userId, communityId,flag,message2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    // 联系人是否可用(CheckRelation)
    public void CheckRelation(String phone,int status,Observer<String> observer) {
        // phone and status are forwarded unchanged. The reply is raw text.
        netGet.CheckRelation("CheckRelation", phone,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    // 删除联系人
    public void deleteRelation(String relationPhone,Observer<String> observer){
        // The removal is keyed by phone number alone, with no user id, while AddRelation also
        // sends userId.
        netGet.deleteRelation("DelRelation",relationPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 删除消息
    public void delPush(int userId, int messageId,Observer<String> observer){
        // Sends userId and messageId. The Java method is delPush, but it calls NetGet.DelPush.
        netGet.DelPush("DelPush",userId,messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取版本号
    public void GetAppversion(Observer<String> observer){
        // Sends a fixed 0 as the only value besides the action string, and callers cannot change
        // it.
        netGet.GetAppversion("GetAppversion",0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //清理小红点
    public void ClearRedNum(String userid,Observer<String> observer){
        // userid is a String here, unlike the int ids used by most calls. GetRedNum reads the same
        // kind of counter.
        netGet.ClearRedNum("ClearRedNum",userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取小红点
    public void GetRedNum(String userid,Observer<String> observer){
        // Same input as ClearRedNum. The reply is raw text, and the caller must parse the count
        // out of it.
        netGet.GetRedNum("GetRedNum",userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void GetPaymentID(int userID,int pagtype,Observer<String> observer){
        // Sends userID and pagtype as raw ints. The reply is raw text.
        netGet.GetPaymentID("GetPaymentID",userID,pagtype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //巡更安排
    public void DeviceProtalUser(int userId,String strBuilding,String GUID,Observer<CommonList<PatrolModel>> observer){
        // strBuilding and GUID are forwarded raw. strBuilding is a String, while other calls send
        // building ids as ints.
        netGet.DeviceProtalUser("DeviceProtalUser",userId,strBuilding,GUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 我的巡更任务
    public void MyProtalTask(int userId,Observer<CommonList<InsModel>> observer){
        // Keyed by user id alone. The reply is an InsModel list.
        netGet.MyProtalTask("MyProtalTask",userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void HoursLicenseHistory(int buildingId,String starTime,String endTime,
                                    String idCard,String ownerName,int ApplyType,int pageIndex,
                                    Observer<String> observer){
        // starTime and endTime are text in whatever format the caller builds. idCard and ownerName
        // are sent raw, while AddHoursLicense runs its own idCard and ownerName through MD5Helper.
        netGet.HoursLicenseHistory("HoursLicenseHistory",buildingId,starTime,endTime,idCard,ownerName,ApplyType,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void LoadType(int type, Observer<String> observer) {
        // Sends only the type value. The reply is raw text.
        netGet.LoadType("LoadType",type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void LoadType_Goods(int before, Observer<String> observer) {
        // Sends only the before value. The reply is raw text.
        netGet.LoadType_Goods("LoadType_Goods",before)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void LoadSecondColage(int typeId, Observer<String> observer) {
        // Sends only the type id. The reply is raw text.
        netGet.LoadSecondColage("LoadSecondColage",typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //生活超市列表
    public void LoadLifeServiceList(Observer<String> observer) {
        // No parameters besides the observer. The reply is raw text.
        netGet.LoadLifeServiceList("LoadLifeServiceList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //商品列表
    public void LoadGoods(int city,int before,int serviceId,int pageIndex,String goodName,Observer<String> observer) {
        // goodName is forwarded raw, so a null or empty search term reaches NetGet unchanged.
        netGet.LoadGoods("LoadGoods",city,before,serviceId,pageIndex,goodName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取入驻小区模式
    public void getCommunityModel(Observer<String> observer) {
        // No parameters besides the observer. The reply is raw text.
        netGet.getCommunityModel("GetCommunityModel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取本小区信息
    public void getCommunityInfo(int communityId,Observer<String> observer) {
        // Sends the int community id. The reply is raw text.
        netGet.getCommunityInfo("GetCommunityInfo",communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取同模式小区列表
    public void getRuleCommunityList(String ruleId,Observer<String> observer) {
        // ruleId is a String and is forwarded unchanged.
        netGet.getRuleCommunityList("GetRuleCommunityList",ruleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取小区满意度
    public void getCommunitySatisfactionList(String communityId,Observer<String> observer) {
        // The community id is a String here, unlike getCommunityInfo, which takes an int.
        netGet.getCommunitySatisfactionList("GetCommunitySatisfactionList",communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取平台信息
    public void getPlatformInfo(Observer<String> observer) {
        // Uses the action string "Platform" and needs no inputs.
        netGet.getPlatformInfo("Platform")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取产品订单信息
    public void getPayOrderModel(String orderId,Observer<String> observer) {
        // orderId is forwarded unchanged. The reply is raw text.
        netGet.getPayOrderModel("GetPayOrderModel",orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //修改订单状态
    public void updatePayOrder(String orderId,String status, Observer<String> observer){
        // Sends orderId and status as raw strings. UpdatePayOrderadd uses the same action string
        // and adds a data value.
        netGet.updatePayOrder("UpdatePayOrder",orderId,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //修改订单状态
    public void UpdatePayOrderadd(String orderId,String status,String data, Observer<String> observer){
        // Same action string as updatePayOrder, but it goes through NetGet.UpdatePayOrderAdd and
        // appends the data string after status.
        netGet.UpdatePayOrderAdd("UpdatePayOrder",orderId,status,data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //生成微信支付订单
    public void shopWXPayOrder(String orderId, Observer<String> observer){
        // orderId is forwarded unchanged. The reply is raw text that the caller must parse.
        netGet.shopWXPayOrder("WXPayOrder",orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //生成支付宝订单
    public void shopAliPayOrder(String orderId,Observer<String> observer){
        // Same action string as AliPayOrder, but it uses NetGet.shopAliPayOrder and returns raw
        // text instead of a parsed CommonModel.
        netGet.shopAliPayOrder("AliPayOrder",orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
