/*
 * Declares the Retrofit service interface the app uses for HTTP POST calls covering login and
 * registration, community membership, notices, vehicle passes, decoration and repair orders,
 * payments, device patrols, push messages and WeChat account linking. Every method except the
 * image upload is form-encoded, so each parameter becomes a named field in the request body.
 * Retrofit builds the implementation at runtime, and an Observable it returns sends its request
 * only when subscribed. Most methods share a few server paths and take a caller-supplied action
 * string as their first field. Results come back either as unparsed String bodies or as typed
 * wrappers such as CommonList and CommonModel, which need a JSON converter on the Retrofit
 * instance.
 */
package com.dalmevik.splife.service;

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

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Only an instance obtained from Retrofit.create can be called, and that Retrofit instance must
 * have an RxJava 2 call adapter for the Observable returns, a String converter for the raw bodies
 * and a JSON converter for the model types. With the body-typed Observables used here, a non-2xx
 * response reaches the subscriber as an error rather than as a value. Each new subscription sends
 * a new request.
 */
public interface NetGet {

    /**
     * Sends nothing but the action field to a settings path that no other method here posts to.
     * The reply is returned as an unparsed String.
     */
    @FormUrlEncoded
    @POST("/api/appset.ashx")
    Observable<String> AppHost(@Field("action") String action);

    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> AppLogin(@Field("action") String action, @Field("PhoneNo") String PhoneNo, @Field("LoginPsw") String LoginPsw,
                                @Field("DeviceToken") String DeviceToken,
                                @Field("DeviceType") int DeviceType);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path on
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> AppLoadCityList(@Field("action") String action);

    /**
     * Without a leading slash this path is resolved relative to the base URL. For example, with a
     * base URL whose path is /app/, it becomes /app/api/Services.ashx, while AppLoadCityList posts
     * to /api/Services.ashx. With a root base URL the two methods reach the same path.
     */
    @FormUrlEncoded
    @POST("api/Services.ashx")
    Observable<String> LoadCityList(@Field("action") String action);

    /**
     * All three IDs are primitive ints, so a zero is still sent as the text 0 rather than being
     * omitted. Passing zero therefore cannot remove a key from the body; only the server decides
     * what 0 means.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> LoadCommunityListByCityID(@Field("action") String action, @Field("CityID") int CityID,
                                                 @Field("CommunityID") int CommunityID, @Field("UserID") int UserID);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<CommonList<UserModel>> login(@Field("action") String action, @Field("PhoneNo") String PhoneNo, @Field("LoginPsw") String LoginPsw,
                                            @Field("DeviceToken") String DeviceToken,
                                            @Field("DeviceType") int DeviceType);

    /**
     * 注册
     *
     * @param vcode    手机验证码
     * @param msgtype  验证码类型
     * @param Phone    用户手机号码
     * @param loginPsw 密码
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> Register(@Field("action") String action, @Field("vcode") String vcode, @Field("msgtype") String msgtype, @Field("Phone") String Phone
            , @Field("LoginPsw") String loginPsw);

    /**
     * 获取验证码
     *
     * @param Phone 手机号
     * @param type  验证码类型
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCode(@Field("phone") String Phone, @Field("CodeType") int type);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> ZhuXiao(@Field("action") String action, @Field("UserID") String UserID, @Field("token") String token);

    /**
     * Pages through goods by index and size. TypeID and cTypeID are always sent, since they are
     * ints. A null title leaves that key out, and any other title is percent-encoded by Retrofit,
     * including text with spaces or non-ASCII characters.
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<String> LoadGoods(@Field("action") String action, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                 @Field("TypeID") int TypeID, @Field("cTypeID") int cTypeID, @Field("title") String title);

    /**
     * 获取一级类目
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<String> LoadType_Goods(@Field("action") String action, @Field("Type") int Type);

    /**
     * 获取二级类目
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<String> LoadType(@Field("action") String action, @Field("pid") int pid);


    /**
     * A paged list keyed by UserID; its four fields carry no defaults of their own, so the caller
     * sets page size and index each time.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> LoadUserChargeList(@Field("action") String action, @Field("PageIndex") int PageIndex,
                                          @Field("PageSize") int PageSize, @Field("UserID") int UserID);


    /**
     * This is the only method posting to the Service_Web path. The files key is one String, so any
     * set of files must already be combined into a single value. No file content is sent here,
     * only that text.
     */
    @FormUrlEncoded
    @POST("/ashx/Service_Web.ashx")
    Observable<String> AddMessage(@Field("action") String action, @Field("UserID") int UserID, @Field("SourceID") int SourceID,
                                  @Field("MessageType") int MessageType, @Field("Message") String Message,
                                  @Field("ContactPerson") String ContactPerson, @Field("ContactPhone") String ContactPhone,
                                  @Field("files") String files);


    /**
     * 我的房间列表
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> LoadMyRoomList(@Field("action") String action, @Field("UserID") int UserID);

    /**
     * A paged list for one community, returned as the raw body.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> Gethomelift(@Field("action") String action, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                   @Field("CommunityID") int CommunityID);

    /**
     * Uses the same path and paging fields as Gethomelift and adds one int key, IsTj. Because ints
     * are always sent, the only way to leave IsTj out of the body is to call Gethomelift instead.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> Gethomelifttj(@Field("action") String action, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                     @Field("CommunityID") int CommunityID, @Field("IsTj") int IsTj);


    /**
     * 退出房间
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> SignOutRoom(@Field("action") String action, @Field("UserID") int UserID, @Field("RoomID") int RoomID);


    /**
     * 我的社区列表
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> MyCommunityList(@Field("action") String action, @Field("UserID") int UserID, @Field("type") int type);

    /**
     * 退出社区
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<CommonList> SignOutCommunity(@Field("action") String action, @Field("UserID") int UserID,
                                            @Field("CCommunityID") int CCommunityID);

    /**
     * 根据社区id获取
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> GetCommunityModelByID(@Field("action") String action, @Field("UserID") int UserID,
                                             @Field("CCommunityID") int CCommunityID);

    /**
     * Takes exactly the same three fields as GetCommunityModelByID. The community key is spelled
     * CCommunityID, as in the other membership calls, not CommunityID as in most list calls, so
     * copying a key from one family to the other changes the request.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> GetStaffInfo(@Field("action") String action, @Field("UserID") int UserID,
                                    @Field("CCommunityID") int CCommunityID);


    /**
     * 系统通知列表
     */
    @FormUrlEncoded
    @POST("/api/services.ashx")
    Observable<String> GetSysNotice(@Field("action") String action, @Field("PageIndex") int PageIndex,
                                    @Field("PageSize") int PageSize, @Field("UserID") int UserID,
                                    @Field("LoadType") int LoadType,
                                    @Field("MessageType") int MessageType);

    /**
     * 通知列表
     */
    @FormUrlEncoded
    @POST("/api/services.ashx")
    Observable<String> GetNoticeList(@Field("action") String action, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                     @Field("CommunityID") int CommunityID, @Field("LoadType") int LoadType);

    /**
     * Both ints are always sent; the response stays an unparsed String.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> passtype(@Field("action") String action, @Field("CommunityID") int CommunityID, @Field("Type") int Type);

    /**
     * Uses the same path and first three fields as passtype, with a PassTypeID int added as a
     * fourth key.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> passtype_price(@Field("action") String action, @Field("CommunityID") int CommunityID,
                                      @Field("Type") int Type, @Field("PassTypeID") int PassTypeID);

    /**
     * 车辆通行证申请
     *
     * @param UserName  业主名称
     * @param UserPhone 业主电话
     * @param CarBrand  车辆品牌
     * @param CarColor  车辆颜色
     */
    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<String> carApply(@Field("action") String action, @Field("PassesID") int PassesID, @Field("UserName") String UserName, @Field("UserPhone") String UserPhone
            , @Field("CommunityID") String CommunityID, @Field("UserID") String UserID, @Field("PassesType") int PassesType
            , @Field("OldPassesFilePath") String OldPassesFilePath, @Field("CarBrand") String CarBrand, @Field("CarColor") String CarColor
            , @Field("LicensePlateNumber") String LicensePlateNumber, @Field("DrivingLicenseFilePath") String DrivingLicenseFilePath
            , @Field("DriverLicenseFilePath") String DriverLicenseFilePath, @Field("DeedFilePath") String DeedFilePath
            , @Field("PayCarNo") String PayCarNo, @Field("PayCarContractFilePath") String PayCarContractFilePath
            , @Field("FamilyRegisterFilePath") String FamilyRegisterFilePath, @Field("JobFilePath") String JobFilePath
            , @Field("ContractFilePath") String ContractFilePath, @Field("IsInvoice") int IsInvoice, @Field("PassesIdentityID") int PassesIdentityID
            , @Field("PassesIdentityTitle") String PassesIdentityTitle, @Field("ValidPeriodID") int ValidPeriodID, @Field("ValidPeriodTitle") String ValidPeriodTitle,
                                      @Field("ApplicationDesc") String ApplicationDesc, @Field("PassesPrice") double PassesPrice,
                                      @Field("IsReceipt") int IsReceipt, @Field("IsCompany") int IsCompany,
                                      @Field("ReceiptTitle") String ReceiptTitle, @Field("ReceiptNo") String ReceiptNo,
                                      @Field("CarYear") int CarYear, @Field("StartMonth") int StartMonth);


    /**
     * Posts push content to the app's own server path, not to a push service directly.
     * device_tokens is a single String field, and others is free text handed on unchanged. The
     * reply is parsed into CommonModel of String, so this call depends on the JSON converter,
     * unlike the raw String calls.
     */
    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<CommonModel<String>> sendUnicast(@Field("action") String action, @Field("device_tokens") String device_tokens, @Field("UserID") int UserID
            , @Field("after_open") String after_open, @Field("display_type") String display_type, @Field("Messagetext") String Messagetext
            , @Field("ticker") String ticker, @Field("title") String title
            , @Field("others") String others, @Field("SendType") int SendType, @Field("BussinessID") int BussinessID
            , @Field("PushType") int PushType, @Field("CommunityID") int CommunityID);

    /**
     * 意见反馈
     *
     */
    @FormUrlEncoded
    @POST("/apis/user_get_request/feedback")
    Observable<MyModle> myIdeaBack(@Field("token") String token, @Field("uid") String uid, @Field("type") String type
            , @Field("info") String info, @Field("infomation") String infomation);

    /**
     * 我的积分商城
     *
     */
    @FormUrlEncoded
    @POST("/apis/score_request/scoreGoodsList")
    Observable<MyList> myJiFenList(@Field("uid") String uid, @Field("token") String token, @Field("page") String page);

    /**
     * 帮助详情
     *
     */
    @FormUrlEncoded
    @POST("/apis/public_request/helpDetail")
    Observable<MyModle> myHelpDetail(@Field("id") String id);

    /**
     * 帮助列表
     */
    @FormUrlEncoded
    @POST("/apis/public_request/helpList")
    Observable<MyList> myHelp(@Field("cid") String cid);

    /**
     * 添加楼号、单元信息
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> ApplyCommunityUser(@Field("action") String action, @Field("UserID") int UserID, @Field("CCommunityID") int CCommunityID,
                                          @Field("OwnerRelationship") int OwnerRelationship, @Field("CarNo") String CarNo, @Field("BuildingNo") String BuildingNo,
                                          @Field("BuildingUnit") String BuildingUnit, @Field("Doorplate") String Doorplate, @Field("BuildingID") int BuildingID,
                                          @Field("IdentityNo") String IdentityNo, @Field("Owner") int Owner, @Field("UserName") String UserName,
                                          @Field("OtherPhone") String OtherPhone, @Field("Birthday") String Birthday, @Field("Education") String Education,
                                          @Field("Workunit") String Workunit, @Field("JobPosition") String JobPosition, @Field("Sex") int Sex,
                                          @Field("UnitID") String UnitID, @Field("DoorplateID") int DoorplateID);

    /**
     * 访客登录
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> visitorslogin(@Field("action") String action, @Field("PhoneNo") String PhoneNo, @Field("vcode") String vcode,
                                     @Field("DeviceToken") String DeviceToken,
                                     @Field("DeviceType") int DeviceType);

    /**
     * 获取当前版本号
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> GetAppversion(@Field("action") String action, @Field("platform") int platform);

    /**
     * Sends only action and UserID; the reply is the raw body.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> IsAgent(@Field("action") String action, @Field("UserID") int UserID);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> ProfitTiXian(@Field("action") String action, @Field("UserID") int UserID, @Field("token") String token, @Field("price") String price
    );

    /**
     * 生活服务列表
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx?")
    Observable<String> LoadLifeServiceList(@Field("action") String action);

    /**
     * 生活服务详情
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> Life_service_details(@Field("action") String action, @Field("ShopID") int ShopID);

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("/wxserver/wxserver.ashx")
    Observable<String> BindWx(@Field("action") String action, @Field("UserID") String UserID, @Field("unionId") String unionid
            , @Field("wximg") String wximg, @Field("wxname") String wxname, @Field("BindType") String bindtype
            , @Field("token") String token);

    /**
     * 微信登录绑定手机号
     */
    @FormUrlEncoded
    @POST("/wxserver/wxserver.ashx")
    Observable<String> WxLoginBindMobileNo(@Field("action") String action, @Field("unionId") String unionid
            , @Field("phone") String phone, @Field("psw") String psw, @Field("token") String token
            , @Field("code") String code, @Field("BindType") String bindtype);

    /**
     * 首页广告
     */
    @FormUrlEncoded
    @POST("/wxserver/wxserver.ashx")
    Observable<String> GetHomeAd(@Field("action") String action, @Field("CommunityID") String CommunityID);

    /**
     * The Java parameter names differ from the form keys: phone is sent as Telephone and number as
     * Number. Only the annotation values reach the server, so renaming the parameters has no
     * effect on the request, but editing the annotation strings does.
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> queryHFK(@Field("action") String action, @Field("Telephone") String phone
            , @Field("Number") String number);

    /**
     * 支付宝签名
     */
    @FormUrlEncoded
    @POST("/ashx/ShopService_xyl.ashx")
    Observable<String> shopAliPayOrder(@Field("action") String action, @Field("OrderNo") String OrderNo);

    /**
     * 微信签名
     */
    @FormUrlEncoded
    @POST("/ashx/ShopService_xyl.ashx")
    Observable<String> shopWXPayOrder(@Field("action") String action, @Field("OrderNo") String OrderNo);

    /**
     * 社区菜单
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCommuntityMenus(@Field("action") String action, @Field("CommunityID") String CommunityID
    );

    /**
     * 添加计时车证
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonModel<String>> AddHoursLicense(@Field("action") String action, @Field("PassesID") int PassesID
            , @Field("UserID") int UserID, @Field("CommunityID") int CommunityID
            , @Field("ContactPerson") String ContactPerson, @Field("Phone") String Phone
            , @Field("Address") String Address, @Field("LicensePlateNumber") String LicensePlateNumber
            , @Field("PassesIdentity") int PassesIdentity, @Field("Relations") int Relations
            , @Field("IsNote") int IsNote, @Field("CarBrand") String CarBrand
            , @Field("CarColor") String CarColor, @Field("DrivingLicenseFilePath") String DrivingLicenseFilePath
            , @Field("DriverLicenseFilePath") String DriverLicenseFilePath, @Field("DeedFilePath") String DeedFilePath
            , @Field("ApplicationDesc") String ApplicationDesc
    );

    /**
     * 获取缴费项目Id
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> GetPaymentID(@Field("action") String action, @Field("ProjectID") int ProjectID
            , @Field("ProjectType") int ProjectType
    );

    /**
     * Sends the same Type key as LoadType_Goods, but to the Services path rather than Service_W.
     * The int is always present in the body.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> LoadSecondColage(@Field("action") String action, @Field("Type") int Type
    );

    /**
     * 获取针对车辆的报价
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonModel<CarPriceModel>> LoadLicensePrice(@Field("action") String action, @Field("ValidPeriod") int ValidPeriod
            , @Field("CommunityID") int CommunityID, @Field("UserIdentity") int UserIdentity
    );

    /**
     * 根据业主编码获取住户信息
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> GetOwnerInfo(@Field("action") String action, @Field("OwnerCode") String OwnerCode
            , @Field("CCommunityID") int CCommunityID
    );

    /**
     * 车证申请列表
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonList<CarApplyModel>> LoadHourLicenseList(@Field("action") String action, @Field("PageIndex") int PageIndex
            , @Field("PageSize") int PageSize, @Field("IsVerify") int IsVerify
            , @Field("UserID") int UserID
    );

    /**
     * 计时车证列表
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<HourLicenseModel>> HourLicenseList(@Field("action") String action, @Field("PageIndex") int PageIndex
            , @Field("PageSize") int PageSize, @Field("IsVerify") int IsVerify
            , @Field("UserID") int UserID
    );

    /**
     * 获取取卡使用记录
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> HoursLicenseHistory(@Field("action") String action, @Field("HourPassesID") int HourPassesID
            , @Field("LicensePlateNumber") String LicensePlateNumber, @Field("scarno") String scarno
            , @Field("starttime") String starttime, @Field("endtime") String endtime
            , @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize
    );

    /**
     * 添加用户亲属信息
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> AddRelation(@Field("action") String action, @Field("HourPassID") int HourPassID
            , @Field("LicensePlateNumber") String LicensePlateNumber, @Field("Realtions") int Relations
    );

    /**
     * 审核用户亲属信息
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> CheckRelation(@Field("action") String action, @Field("HourRelationID") String HourRelationID
            , @Field("Status") int Status
    );

    /**
     * 删除用户亲属信息
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> deleteRelation(@Field("action") String action, @Field("HourRelationID") String HourRelationID
    );

    /**
     * 清除角标数
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> ClearRedNum(@Field("action") String action, @Field("DeviceToken") String DeviceToken
    );

    /**
     * 获取角标数
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> GetRedNum(@Field("action") String action, @Field("DeviceToken") String DeviceToken
    );

    /**
     * 获取社区物业信息
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<InformationModel>> GetCommunityPropertyModel(@Field("action") String action, @Field("CommunityID") int CommunityID
    );

    /**
     * 支付宝下单
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<CommonModel<String>> AliPayOrder(@Field("action") String action, @Field("OrderNo") String OrderNo
    );

    /**
     * ID is a String here, while most other IDs in this interface are ints. Either way it becomes
     * text in the body, but a null ID is dropped from the request instead of being sent.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<CommunityModel>> GetCommunityNoticeByID(@Field("action") String action, @Field("ID") String ID
    );

    /**
     * Returns the same CommunityModel type as the notice calls, wrapped in a CommonList.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<CommunityModel>> GetCommonBannerList(@Field("action") String action, @Field("BannerTypeID") int BannerTypeID,
                                                               @Field("CommunityID") int CommunityID
    );

    /**
     * Pages notices for one community. BusinessID and type are always sent as ints. tn is a String
     * and is left out when null.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<CommunityModel>> GetCommunityNoticeList(@Field("action") String action, @Field("PageIndex") int PageIndex
            , @Field("PageSize") int PageSize, @Field("CommunityID") int CommunityID, @Field("BusinessID") int BusinessID, @Field("tn") String tn, @Field("type") int type);

    /**
     * Both IDs go in the form body; the outcome comes back as the unparsed response String.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> DelPush(@Field("action") String action, @Field("PushID") int PushID
            , @Field("UserID") int UserID);

    /**
     * DeviceID is a String here, while LoadDevicePatrol takes it as an int. Both end up as the
     * same text in the body; for example, the int 42 and the String "42" produce an identical
     * field.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<PatrolModel>> DeviceProtalUser(@Field("action") String action, @Field("PatrolUserID") int PatrolUserID
            , @Field("DeviceID") String DeviceID, @Field("DeviceNo") String DeviceNo);

    /**
     * Looks a device up by DeviceNo alone and returns the matches as a CommonList of DeviceModel.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<DeviceModel>> SelDeviceDetail(@Field("action") String action
            , @Field("DeviceNo") String DeviceNo);

    /**
     * Unlike the other device and patrol calls, which post to Service_wyf, this one posts to the
     * Services path. It takes DeviceID as an int.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<CommonList<LoadDevicePatrolModel>> LoadDevicePatrol(@Field("action") String action
            , @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize, @Field("DeviceID") int DeviceID);

    /**
     * Sends action and Phone and returns the raw body; a null Phone is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> getCommunitySatisfactionList(@Field("action") String action
            , @Field("Phone") String Phone);

    /**
     * Sends the action field alone.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> getCommunityModel(@Field("action") String action);

    /**
     * Has the same shape as getCommunitySatisfactionList, action plus Phone, and differs only in
     * the caller's action value and the method name.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> getRuleCommunityList(@Field("action") String action
            , @Field("Phone") String Phone);

    /**
     * The community key here is CID, not CommunityID or CCommunityID, so it must be spelled
     * exactly this way.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> getCommunityInfo(@Field("action") String action
            , @Field("CID") int CID);

    /**
     * Pages convenience services for a community and returns SeviceModel items in a CommonList.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<SeviceModel>> LoadConverienceList(@Field("action") String action
            , @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize, @Field("CommunityID") int CommunityID);

    /**
     * Selects tasks by PatrolUserID alone and returns InsModel items.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<InsModel>> MyProtalTask(@Field("action") String action
            , @Field("PatrolUserID") int PatrolUserID);

    /**
     * Returns a single SeviceModel wrapped in CommonModel, the same model type that the list call
     * wraps in CommonList.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<SeviceModel>> LoadConverienceDetail(@Field("action") String action
            , @Field("ConvenienceServiceID") int ConvenienceServiceID);

    /**
     * Sends only action and UserID, and the reply is parsed into a CommonList of
     * DecorationNewDateModel.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<DecorationNewDateModel>> GetDecorationNewDateModel(@Field("action") String action
            , @Field("UserID") int UserID);

    /**
     * Returns NewCarModel items. PassesType and PassesID are ints and always sent, so a caller
     * with no pass type still sends a value for it.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<NewCarModel>> GetPassesNewDateModel(@Field("action") String action
            , @Field("UserID") int UserID, @Field("PassesType") int PassesType,
                                                              @Field("PassesID") int PassesID);

    /**
     * Returns the same NewCarModel list as GetPassesNewDateModel, but without a PassesType key.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<NewCarModel>> GetHourpassesNewDateModel(@Field("action") String action
            , @Field("UserID") int UserID, @Field("PassesID") int PassesID);

    /**
     * Sends action and UserID only and returns ChargingpileNewDateModel items.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<ChargingpileNewDateModel>> GetChargingpileNewDateModel(@Field("action") String action
            , @Field("UserID") int UserID);

    /**
     * Differs from addCharginPile only in the case of its first letter, yet posts to Service_W
     * with a completely different field set. Java treats the two as separate methods, so call
     * sites choose between them by exact case.
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonModel<String>> AddCharginPile(@Field("action") String action, @Field("UserID") int UserID,
                                                   @Field("CommunityID") int CommunityID, @Field("ContactPerson") String ContactPerson,
                                                   @Field("Phone") String Phone, @Field("ApplicationAddress") String ApplicationAddress, @Field("ApplicationDesc") String ApplicationDesc
    );

    /**
     * IsPuble is an int and always in the body, alongside UserID.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<GetNewDateRepairModel>> GetNewDateModel(@Field("action") String action, @Field("UserID") int UserID,
                                                                  @Field("IsPuble") int IsPuble
    );

    /**
     * RepairFiles and RepairFileNames are two separate single Strings, the same pair addUserRepair
     * uses; nothing here checks that they agree. DecorationNum, IsReceipt and IsCompany are ints
     * and always sent, while null receipt strings are dropped.
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonModel<String>> addDecoration(@Field("action") String action, @Field("CommunityID") int CommunityID,
                                                  @Field("UserID") int UserID, @Field("OwnerName") String OwnerName,
                                                  @Field("DecorationAddress") String DecorationAddress, @Field("Phone") String Phone,
                                                  @Field("WorkUnit") String WorkUnit, @Field("ExpectedTime") String ExpectedTime,
                                                  @Field("ConstructionName") String ConstructionName, @Field("DecorationNum") int DecorationNum,
                                                  @Field("ConstructionPhone") String ConstructionPhone, @Field("ConstructionWorkUnit") String ConstructionWorkUnit,
                                                  @Field("DecorationDesc") String DecorationDesc, @Field("IsReceipt") int IsReceipt,
                                                  @Field("IsCompany") int IsCompany, @Field("ReceiptTitle") String ReceiptTitle,
                                                  @Field("ReceiptNo") String ReceiptNo, @Field("RepairFiles") String RepairFiles,
                                                  @Field("RepairFileNames") String RepairFileNames
    );

    /**
     * PaymentPrice is a String, so the amount reaches the server exactly as the caller formatted
     * it. For example, 12.50 stays 12.50, whereas a double field would be written by
     * Double.toString as 12.5. EditUserID is also a String, while UserID is an int.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> AddCommunityPayment(@Field("action") String action, @Field("PaymentProjectID") int PaymentProjectID,
                                                        @Field("CommunityID") int CommunityID, @Field("EditUserID") String EditUserID,
                                                        @Field("UserID") int UserID, @Field("PaymentMode") int PaymentMode,
                                                        @Field("IsPay") int IsPay, @Field("PaymentPrice") String PaymentPrice,
                                                        @Field("PaymentProjectName") String PaymentProjectName, @Field("CutOffTime") String CutOffTime,
                                                        @Field("ProjectType") int ProjectType
    );

    /**
     * Pages decoration applications for one user, filtered by the UserDecorationState int, which
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonList<DecorateApplyModel>> LoadDecorateList(@Field("action") String action, @Field("PageIndex") int PageIndex
            , @Field("PageSize") int PageSize, @Field("UserID") int UserID
            , @Field("UserDecorationState") int UserDecorationState
    );

    /**
     * Identifies the repair by UserRepairID and the worker by MaintenanceUserID; both ints are
     * always sent.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> UpRepairStatus(@Field("action") String action, @Field("UserRepairID") int UserRepairID
            , @Field("MaintenanceUserID") int MaintenanceUserID

    );

    /**
     * Its fields all key on UserRepairID, like UpRepairStatus and ReSendRepair, and it shares none
     * of them with AddCharginPile. MaintenancePrice is a String, so any decimal formatting happens
     * before the call.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> addCharginPile(@Field("action") String action, @Field("UserRepairID") int UserRepairID
            , @Field("UserSignSavePath") String UserSignSavePath, @Field("MaintenancePrice") String MaintenancePrice
            , @Field("PaymentMode") int PaymentMode, @Field("MaintenanceDesc") String MaintenanceDesc
    );

    /**
     * Sends only the repair ID and returns CommonModel of String.
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonModel<String>> ReSendRepair(@Field("action") String action, @Field("UserRepairID") int UserRepairID
    );

    /**
     * Pages charging-pile applications for a user, filtered by ChargingPileState, which is always
     * sent.
     */
    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<CommonList<ChargingModel>> LoadChargingPileList(@Field("action") String action, @Field("PageIndex") int PageIndex
            , @Field("PageSize") int PageSize, @Field("UserID") int UserID,
                                                               @Field("ChargingPileState") int ChargingPileState);

    /**
     * Sends a path string for a signature picture, not the image itself.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> SyncVoteSignPic(@Field("action") String action, @Field("AnswerID") int AnswerID
            , @Field("SignPicPath") String SignPicPath);

    /**
     * The WeChat keys here are wx_img and wx_name with underscores, while BindWx uses wximg and
     * wxname. Each method must keep its own spelling.
     */
    @FormUrlEncoded
    @POST("/api/services.ashx")
    Observable<String> UpUserWxInfo(@Field("action") String action, @Field("UserID") int UserID
            , @Field("openid") String openid, @Field("wx_img") String wx_img, @Field("wx_name") String wx_name);

    /**
     * Sends the token alongside UserID; a null token is simply left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/services.ashx")
    Observable<String> GetUserInfo(@Field("action") String action, @Field("UserID") int UserID
            , @Field("token") String token);

    /**
     * Returns a CommonList of plain Strings rather than of a model type.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<String>> ProtalRulesList(@Field("action") String action, @Field("CommunityID") int CommunityID
            , @Field("DeviceID") int DeviceID);


    /**
     * DevicePatrolIDS, PatrolFiles and PatrolFileNames are each a single String, so any set of IDs
     * or files must already be combined into one value. PatrolResult, PatrolUserID and IsProtect
     * are ints and always sent. LngLog carries its location only as text.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> AddProtalList(@Field("action") String action, @Field("DeviceID") String DeviceID
            , @Field("DeviceNo") String DeviceNo, @Field("PatrolResult") int PatrolResult, @Field("PatrolDesc") String PatrolDesc
            , @Field("PatrolUserID") int PatrolUserID, @Field("LngLog") String LngLog, @Field("IsProtect") int IsProtect
            , @Field("PatrolFiles") String PatrolFiles, @Field("PatrolFileNames") String PatrolFileNames, @Field("DevicePatrolIDS") String DevicePatrolIDS

    );

    /**
     * Both ShopID and CommunityID are ints and always present.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> GetTakePoint(@Field("action") String action, @Field("ShopID") int ShopID
            , @Field("CommunityID") int CommunityID);

    /**
     * The date range and device filters are Strings, so any one left null is omitted from the body
     * rather than sent empty. Paging and UserID are always sent.
     */
    @FormUrlEncoded
    @POST("/Api/Service_wyf.ashx")
    Observable<CommonList<PollingHisModel>> myHisList(@Field("action") String action, @Field("PageIndex") int PageIndex
            , @Field("PageSize") int PageSize, @Field("UserID") int UserID
            , @Field("DeviceID") String DeviceID, @Field("DeviceNo") String DeviceNo
            , @Field("StartTime") String StartTime, @Field("EndTime") String EndTime
    );

    /**
     * 微信登陆
     */
    @FormUrlEncoded
    @POST("/api/service_wx.ashx")
    Observable<String> WxLogin(@Field("action") String action, @Field("unionId") String unionid
            , @Field("openid") String openid, @Field("headimgurl") String headimgurl
            , @Field("nickname") String nickname
    );

    /**
     * 微信获取Unionid
     */
    @FormUrlEncoded
    @POST("/api/service_wx.ashx")
    Observable<String> GetUnionid(@Field("action") String action, @Field("code") String code
    );

    /**
     * 获取用户绑定的微信
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetUserBindWx(@Field("action") String action, @Field("UserID") int UserID
    );

    /**
     * Sends action and UserID and returns the unparsed body.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCommunityListToSignOut(@Field("action") String action, @Field("UserID") int UserID
    );

    /**
     * 查询待付费列表
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> myPayList(@Field("action") String action, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                 @Field("CommunityID") int CommunityID, @Field("UserID") int UserID, @Field("tn") String tn
    );

    /**
     * 获取支付订单
     */
    @FormUrlEncoded
    @POST("/ashx/ShopService_xyl.ashx")
    Observable<String> getPayOrderModel(@Field("action") String action, @Field("OrderNo") String OrderNo
    );

    /**
     * 更新订单
     */
    @FormUrlEncoded
    @POST("/ashx/ShopService_xyl.ashx")
    Observable<String> updatePayOrder(@Field("action") String action, @Field("OrderNo") String OrderNo
            , @Field("Number") String Number
    );

    /**
     * 更新订单
     */
    @FormUrlEncoded
    @POST("/ashx/ShopService_xyl.ashx")
    Observable<String> UpdatePayOrderAdd(@Field("action") String action, @Field("OrderNo") String OrderNo
            , @Field("Number") String Number, @Field("pay_no") String pay_no
    );

    /**
     * Sends only a StaffRelationID int besides action.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> loginSus(@Field("action") String action, @Field("StaffRelationID") int StaffRelationID
    );

    /**
     * 获取平台信息
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> getPlatformInfo(@Field("action") String action
    );

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<CommonList> UpdatePsw(@Field("action") String action, @Field("UserID") int UserID, @Field("OldPsw") String OldPsw, @Field("LoginPsw") String LoginPsw,
                                     @Field("token") String token
    );

    /**
     * 查询缴费记录
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<CommonList<MyPayModel>> myPayment(@Field("action") String action
            , @Field("UserID") int UserID, @Field("starttime") String starttime, @Field("endtime") String endtime
            , @Field("PaymentProjectName") String PaymentProjectName
    );

    /**
     * 查询报事报修列表
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<RepairesListModel>> myRepairesList(@Field("action") String action
            , @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize
            , @Field("UserID") int UserID, @Field("CommunityID") int CommunityID
            , @Field("RepairState") int RepairState
    );

    /**
     * Carries everything in one data field with no action key. Whatever structure the value has is
     * built before the call; Retrofit only percent-encodes it.
     */
    @FormUrlEncoded
    @POST("/api/Point.ashx")
    Observable<String> ResquestData(@Field("data") String data
    );

    /**
     * Because the path is a full https URL, Retrofit ignores the base URL for this call and posts
     * straight to the WeChat OAuth token endpoint, with all five values as form fields. The
     * response is returned as the raw body.
     */
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<String> access_token(@Field("appid") String appid, @Field("secret") String secret,
                                    @Field("code") String code, @Field("grant_type") String grant_type,
                                    @Field("connect_redirect") String connect_redirect
    );

    /**
     * Takes the access_token and openid that the WeChat OAuth token exchange returns, so it
     * follows access_token. Like that method, it posts to an absolute host and returns the raw
     * body.
     */
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/userinfo")
    Observable<String> userinfo(@Field("access_token") String access_token, @Field("openid") String openid
    );

    @Multipart
    @POST("/Api/Service_zpa.ashx")
    Call<String> uploadImage(@Query("action") String action, @Query("filedirtype") int filedirtype,
                             @Part MultipartBody.Part file);

    /**
     * Returns a single RepairDetailModel. Its nested bean types are the element types returned by
     * AddRepairMaintenancematerial and AddRepairAssistUser.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<RepairDetailModel>> GetStaffRepairByID(@Field("action") String action, @Field("UserRepairID") int UserRepairID
    );

    /**
     * The fields follow a different order than myRepairesList, with RepairState before UserID.
     * Retrofit writes them to the body in parameter order, but each one is identified by its key.
     * The date strings are omitted when null.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<RepairesListModel>> myRepairesHisList(@Field("action") String action
            , @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize
            , @Field("RepairState") int RepairState, @Field("UserID") int UserID
            , @Field("StartTime") String StartTime, @Field("EndTime") String EndTime
    );

    /**
     * Same fields as myRepairesHisList without the date range, posted to the path spelled with a
     * capital A.
     */
    @FormUrlEncoded
    @POST("/Api/Service_wyf.ashx")
    Observable<CommonList<RepairesListModel>> myMyFragmentRepairesList(@Field("action") String action
            , @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize
            , @Field("RepairState") int RepairState, @Field("UserID") int UserID
    );

    /**
     * ids is one String, so several IDs must already be joined into it. The reply is parsed into
     * OnlinePaymentListModel items.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<OnlinePaymentListModel>> myPayListDetail(@Field("action") String action
            , @Field("ids") String ids
    );

    /**
     * Returns a single ApplyDescriptionModel selected by CommunityID and the DesType int.
     */
    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<CommonModel<ApplyDescriptionModel>> myApply(@Field("action") String action, @Field("CommunityID") int CommunityID, @Field("DesType") int DesType
    );

    /**
     * All three ints are always sent, so Check carries its value even when it is zero.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> upCheckUserInvite(@Field("action") String action, @Field("UserID") int UserID, @Field("ToUserID") int ToUserID, @Field("Check") int Check
    );

    /**
     * Returns NotRead directly instead of inside a CommonList or CommonModel wrapper. Its Clear
     * and State ints are always in the body.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<NotRead> getUserNotRead(@Field("action") String action, @Field("UserID") int UserID, @Field("NotReadType") int NotReadType,
                                                    @Field("State") int State, @Field("Clear") int Clear
    );

    /**
     * Pages invite records for one user and returns InviteModel items.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<CommonList<InviteModel>> getUserInviteList(@Field("action") String action, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize, @Field("UserID") int UserID
    );

    /**
     * Sends yqcode as a String, omitted when null, and returns InvideInfoModel items.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<CommonList<InvideInfoModel>> invideAddress(@Field("action") String action, @Field("yqcode") String yqcode
    );

    /**
     *查询收益
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCommunityProfitMoney(@Field("action") String action, @Field("UserID") int UserID
    );

    /**
     * Here UserID comes before the paging fields, unlike most paged calls. Only the keys identify
     * the fields, so the order changes nothing for the server.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCommunityProfitInOrOutRecord(@Field("action") String action,
                                                       @Field("UserID") int UserID, @Field("PageIndex") int PageIndex,
                                                       @Field("PageSize") int PageSize
    );


    /**
     * 查询物业收益
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCommunityProfit(@Field("action") String action, @Field("UserID") int UserID
    );


    /**
     * Filters by PushType and BusinessType and then pages within one community and user; every key
     * is an int and always sent.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<MessageModel>> GetUserPushList(@Field("action") String action, @Field("PushType") int PushType,
                                                         @Field("BusinessType") int BusinessType, @Field("PageIndex") int PageIndex,
                                                         @Field("PageSize") int PageSize, @Field("CommunityID") int CommunityID,
                                                         @Field("UserID") int UserID
    );

    /**
     * MaterialTypeID is a String here but an int in getMaterial; both produce the same text in the
     * body. This call adds a MaterialID key on top of the ones getMaterial sends.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<MaterialTypeModel>> getSpecification(@Field("action") String action, @Field("MaterialTypeID")
            String MaterialTypeID, @Field("MaterialID") int MaterialID, @Field("tn") String tn
    );

    /**
     * Filters by MaterialTypeID and tn, and returns the same MaterialTypeModel list type as
     * getMaterialType and getSpecification.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<MaterialTypeModel>> getMaterial(@Field("action") String action, @Field("MaterialTypeID")
            int MaterialTypeID, @Field("tn") String tn
    );

    /**
     * Keys the material-type list by CommunityID plus tn; tn is left out when null.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<MaterialTypeModel>> getMaterialType(@Field("action") String action, @Field("CommunityID")
            int CommunityID, @Field("tn") String tn
    );

    /**
     * Sends only the MaintenanceMaterialID int and returns CommonModel of String.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> DelCommunityPropertyMaterialType(@Field("action") String action, @Field("MaintenanceMaterialID")
            int MaintenanceMaterialID
    );

    /**
     * Returns staff as UserModel items, the same type that login returns.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<UserModel>> GetCommunityStaff(@Field("action") String action, @Field("CommunityID")
            int CommunityID, @Field("UserID") int UserID
    );

    /**
     * ConsumeNum is an int and Price a String, so no total is computed here; both reach the server
     * as given. The reply is parsed into RepairDetailModel's nested material bean.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<RepairDetailModel.RepairMaintenancematerialBean>> AddRepairMaintenancematerial(@Field("action") String action, @Field("UserRepairID")
            int UserRepairID, @Field("MaterialTypeID") int MaterialTypeID
            , @Field("MaterialTypeTitle") String MaterialTypeTitle, @Field("MaterialID") int MaterialID
            , @Field("MaterialTitle") String MaterialTitle, @Field("StandardID") int StandardID
            , @Field("StandardTitle") String StandardTitle, @Field("ConsumeNum") int ConsumeNum
            , @Field("Price") String Price, @Field("MaintenanceUserID") int MaintenanceUserID
    );

    /**
     * Links one user to a repair and returns the nested MaintenanceUserModelBean items from
     * RepairDetailModel.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<RepairDetailModel.MaintenanceUserModelBean>> AddRepairAssistUser(@Field("action") String action, @Field("UserRepairID")
            int UserRepairID, @Field("UserID") int UserID
    );

    /**
     * Sends only ImgSavePath as text; no image bytes travel in this form request. UploadType is
     * always sent.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<String>> UploadRepairImage(@Field("action") String action, @Field("UserRepairID")
            int UserRepairID, @Field("UploadType") int UploadType, @Field("ImgSavePath") String ImgSavePath
    );

    /**
     * Starrating and SourceType are ints and always sent. VoiceSavePath is a path string, not
     * audio data.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonModel<String>> AddAssess(@Field("action") String action, @Field("SourceID")
            int SourceID, @Field("SourceType") int SourceType, @Field("Starrating") int Starrating
            , @Field("AssessText") String AssessText, @Field("UserID") int UserID
            , @Field("VoiceSavePath") String VoiceSavePath
    );

    /**
     * The file, voice and video fields are path or list Strings; nothing is uploaded here.
     * IsPublic, IsReceipt, IsCompany and IsMaintenanceOrder are ints and always present, while
     * null receipt strings are dropped.
     */
    @FormUrlEncoded
    @POST("/Api/Service_wyf.ashx")
    Observable<CommonModel<String>> addUserRepair(
            @Field("action") String action
            , @Field("CommunityID") int CommunityID
            , @Field("IsPublic") int IsPublic
            , @Field("UserID") int UserID
            , @Field("ContactPerson") String ContactPerson
            , @Field("ContactNumber") String ContactNumber
            , @Field("MaintenanceAddress") String MaintenanceAddress
            , @Field("RepairDesc") String RepairDesc
            , @Field("VoiceSavePath") String VoiceSavePath
            , @Field("VideoSavePath") String VideoSavePath
            , @Field("IsReceipt") int IsReceipt
            , @Field("IsCompany") int IsCompany
            , @Field("ReceiptNo") String ReceiptNo
            , @Field("TimeToDoor") String TimeToDoor
            , @Field("ReceiptTitle") String ReceiptTitle
            , @Field("RepairFiles") String RepairFiles
            , @Field("RepairFileNames") String RepairFileNames
            , @Field("IsMaintenanceOrder") int IsMaintenanceOrder);

    /**
     * The five ratio fields are doubles, which Retrofit writes with Double.toString. For example,
     * 0.1 becomes "0.1", 5 becomes "5.0", and 0.0001 becomes "1.0E-4". All other values apart from
     * CityID and ApplicationProject are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> AddCommunity(
            @Field("action") String action
            , @Field("Code") String Code
            , @Field("CityID") int CityID
            , @Field("CommunityName") String CommunityName
            , @Field("NoticeName") String NoticeName
            , @Field("NoticePhone") String NoticePhone
            , @Field("PropertyName") String PropertyName
            , @Field("RepairPhone") String RepairPhone
            , @Field("CommunityAddress") String CommunityAddress
            , @Field("CorporateIdentity") String CorporateIdentity
            , @Field("BusinessLicense") String BusinessLicense
            , @Field("Remark") String Remark
            , @Field("LatLongitude") String LatLongitude
            , @Field("BuildingFiles") String BuildingFiles
            , @Field("BuildingFileNames") String BuildingFileNames
            , @Field("psw") String psw
            , @Field("PropertyChargeRatio") double PropertyChargeRatio
            , @Field("PropertyRatio") double PropertyRatio
            , @Field("OperatorsRatio") double OperatorsRatio
            , @Field("PlatformRatio") double PlatformRatio
            , @Field("UserRatio") double UserRatio
            , @Field("LogoUrl") String LogoUrl
            , @Field("BaseNumber") String BaseNumber
            , @Field("Households") String Households
            , @Field("TotalArea") String TotalArea
            , @Field("ApplicationProject") int ApplicationProject);

    /**
     * CommunityID is a String here and is omitted when null. The reply is parsed into a CommonList
     * of CommunityListModel.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<CommunityListModel>> registBuilding(@Field("action")
                                                                      String action, @Field("CommunityID")
                                                                      String CommunityID);

    /**
     * Sends the action field alone and returns the same CommunityListModel list as registBuilding.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<CommonList<CommunityListModel>> registCommunity(@Field("action")
                                                                       String action);

    /**
     * Differs from Register only in the case of its first letter. It sends msgtype as an int,
     * where Register sends a String, and returns a parsed UserModel list instead of a raw body.
     * UpUserID is always sent, while a null yqcode is dropped.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<CommonList<UserModel>> register(@Field("action") String action, @Field("UserName")
            String UserName, @Field("Sex") int Sex, @Field("IsStaff") int IsStaff
            , @Field("Phone") String Phone, @Field("Workunit") String Workunit
            , @Field("BuildingNo") String BuildingNo, @Field("BuildingID") String BuildingID
            , @Field("CommunityID") int CommunityID, @Field("JobPosition") String JobPosition
            , @Field("OwnerRelationship") int OwnerRelationship, @Field("BuildingUnit") String BuildingUnit
            , @Field("Doorplate") String Doorplate, @Field("IdentityNo") String IdentityNo
            , @Field("LoginPsw") String LoginPsw, @Field("CarNo") String CarNo
            , @Field("DeviceToken") String DeviceToken, @Field("DeviceType") int DeviceType
            , @Field("yqcode") String yqcode, @Field("UpUserID") int UpUserID
            , @Field("vcode") String vcode, @Field("msgtype") int msgtype
    );

    /**
     * Sends the password and code as form-body fields. msgtype is an int and always present. The
     * reply uses the raw CommonList type, so it carries no element type.
     */
    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<CommonList> updataPass(@Field("action") String action, @Field("PhoneNo")
            String PhoneNo, @Field("LoginPsw") String LoginPsw, @Field("vcode") String vcode,
                                      @Field("msgtype") int msgtype
    );

}
