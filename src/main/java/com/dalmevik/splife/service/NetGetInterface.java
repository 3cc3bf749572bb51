/*
 * Declares form-encoded Retrofit calls that return cold Observables, so nothing is sent until
 * subscription. Except for GetMyInfo, which is typed as CommonModel<UserModel>, every call hands
 * the raw body back as a String for the caller to parse.
 */
package com.dalmevik.splife.service;

import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.UserModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The endpoints behind NetService_Z: the SMS code, the profile, the pay orders and the prepaid
 * card. The "action" field picks the handler, as in NetGet.
 */
public interface NetGetInterface {

    /**
     * Consume, Recharge and Trade send the same card, merchant, store and key fields; only the
     * action text and, for Trade, the paging fields differ.
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> Consume(@Field("action") String action, @Field("CardNo") String CardNo,
                               @Field("MerchantNo") String MerchantNo, @Field("StoreNo") String StoreNo,
                               @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> QueryBalance(@Field("action") String action, @Field("CardNo") String CardNo,
                                    @Field("MerchantNo") String MerchantNo);

    /**
     * tradeindex is sent as the int the caller passes; QueryList sends the same field with no
     * merchant.
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> QueryDetail(@Field("action") String action, @Field("CardNo") String CardNo,
                                   @Field("tradeindex") int tradeindex, @Field("MerchantNo") String MerchantNo);

    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> QueryList(@Field("action") String action, @Field("tradeindex") int tradeindex,
                                 @Field("CardNo") String CardNo);

    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> Recharge(@Field("action") String action, @Field("CardNo") String CardNo,
                                @Field("MerchantNo") String MerchantNo, @Field("StoreNo") String StoreNo,
                                @Field("key") String key);

    /**
     * The server reads fields by name, so StoreNo coming before MerchantNo here only changes their
     * order in the body.
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> TradeCancel(@Field("action") String action, @Field("CardNo") String CardNo,
                                   @Field("StoreNo") String StoreNo, @Field("MerchantNo") String MerchantNo);

    /**
     * PageIndex and PageSize are plain ints with no range check here, so the caller must use the
     * page numbering the server expects.
     */
    @FormUrlEncoded
    @POST("/api/Service_zpa.ashx")
    Observable<String> Trade(@Field("action") String action, @Field("CardNo") String CardNo,
                             @Field("MerchantNo") String MerchantNo, @Field("StoreNo") String StoreNo,
                             @Field("key") String key, @Field("PageIndex") int PageIndex,
                             @Field("PageSize") int PageSize);

    /**
     * OrderMoney and RealMoney are sent as strings, so the amount reaches the server exactly as
     * the caller formatted it, while DeductMoney, DeductPoints and UserPoints are sent as whole
     * numbers.
     */
    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<String> AddPayOrder(@Field("action") String action, @Field("CommunityID") int CommunityID,
                                   @Field("UserID") int UserID, @Field("OrderMoney") String OrderMoney,
                                   @Field("PaymentType") int PaymentType, @Field("ProjectIDArray") String ProjectIDArray,
                                   @Field("DeductMoney") int DeductMoney, @Field("RealMoney") String RealMoney,
                                   @Field("DeductPoints") int DeductPoints, @Field("UserPoints") int UserPoints);

    /**
     * OrderID is an int here but a String in GetPayOrderModel; both are written into the form body
     * as text.
     */
    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<String> UpdatePayOrder(@Field("action") String action, @Field("OrderID") int OrderID,
                                      @Field("TradeTime") String TradeTime, @Field("TradeNo") String TradeNo,
                                      @Field("PaymentName") String PaymentName);

    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<String> GetPayOrderModel(@Field("action") String action, @Field("OrderID") String OrderID);

    /**
     * A typed answer, so the client that builds this interface must have a converter able to
     * produce CommonModel<UserModel>.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<CommonModel<UserModel>> GetMyInfo(@Field("action") String action, @Field("UserID") int memberId);

    /**
     * Retrofit drops a null String field from the body, while the int fields are always sent.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> UpdateMyInfo(@Field("action") String action, @Field("UserID") int UserID,
                                    @Field("UserName") String UserName, @Field("Phone") String Phone,
                                    @Field("Sex") int Sex, @Field("Birthday") String Birthday,
                                    @Field("Education") String Education, @Field("JobPosition") String JobPosition,
                                    @Field("Workunit") String Workunit, @Field("token") String token);

    /**
     * Sends the full visitor record in one request; as with UpdateMyInfo, null String fields are
     * left out, and every int field, DeviceType included, is always present.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> visitorUpdateMyInfo(@Field("action") String action, @Field("UserID") int UserID,
                                           @Field("UserName") String UserName, @Field("Phone") String Phone,
                                           @Field("Sex") int Sex, @Field("Birthday") String Birthday,
                                           @Field("Education") String Education, @Field("Address") String Address,
                                           @Field("IsCommunity") int IsCommunity,
                                           @Field("OwnerRelationship") int OwnerRelationship,
                                           @Field("BuildingID") int BuildingID, @Field("RoomID") int RoomID,
                                           @Field("BuildingUnit") String BuildingUnit, @Field("Doorplate") String Doorplate,
                                           @Field("CarNo") String CarNo, @Field("UserDesc") String UserDesc,
                                           @Field("BuildingNo") String BuildingNo, @Field("Workunit") String Workunit,
                                           @Field("JobPosition") String JobPosition, @Field("UserStatus") String UserStatus,
                                           @Field("LoginPsw") String LoginPsw, @Field("DeviceToken") String DeviceToken,
                                           @Field("DeviceType") int DeviceType);

    /**
     * Avatarimage carries whatever text the caller passes as imagePath; the form field holds text,
     * not file bytes.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> UpMyHeadIcon(@Field("action") String action, @Field("UserID") int userId,
                                    @Field("Avatarimage") String imagePath);

    /**
     * The Contenttype parameter is sent under the field name CodeType; the Java name has no effect
     * on the request.
     */
    @FormUrlEncoded
    @POST("/api/Services.ashx")
    Observable<String> GetCode(@Field("action") String action, @Field("phone") String phone,
                               @Field("SourceType") int SourceType, @Field("CodeType") int Contenttype);
}
