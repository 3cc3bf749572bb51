/*
 * Declares Retrofit calls; each returns a cold Observable, so nothing is sent until it is
 * subscribed, and every subscription sends the request again. Each path starts with '/', so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL has.
 */
package com.dalmevik.splife.service;

import com.dalmevik.splife.model.CarApplyDetails;
import com.dalmevik.splife.model.CommonModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The endpoints behind NetServiceH: door keys and passes, and the detail screens. As in NetGet,
 * the "action" field picks the handler. The two door-pass calls send one AES-encrypted JSON text
 * in the "data" field instead.
 */
public interface NetGetH {

    /**
     * Fields are form-encoded by name, so the parameter order here does not matter to the server;
     * a null cardNumber is left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> DoorOpenRecord(@Field("action") String action, @Field("optType") int optType,
                                      @Field("UserID") int UserID, @Field("DoorID") int DoorID,
                                      @Field("cardNumber") String cardNumber);

    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> GetReadRedTip(@Field("action") String action, @Field("UserID") int UserID,
                                     @Field("CommunityID") int communityID);

    /**
     * Has no action field of its own; everything the server needs travels inside the encrypted
     * data text.
     */
    @FormUrlEncoded
    @POST("/api/Point.ashx")
    Observable<String> GetDoorMypasses(@Field("data") String data);

    /**
     * Same endpoint and single field as GetDoorMypasses; only what the caller puts inside the
     * encrypted text tells the two apart.
     */
    @FormUrlEncoded
    @POST("/api/Point.ashx")
    Observable<String> GetDoorPassQr(@Field("data") String data);

    /**
     * The only call here typed as CommonModel rather than String, so the client that builds this
     * interface needs a converter able to produce that model.
     */
    @FormUrlEncoded
    @POST("/Api/Service_zpa.ashx")
    Observable<CommonModel<CarApplyDetails>> CarApplyDetails(@Field("action") String action,
                                                             @Field("PassesID") int carApplyId,
                                                             @Field("CommunityID") int communityId);

    @FormUrlEncoded
    @POST("/api/Service_W.ashx")
    Observable<String> DecorateApplyDetail(@Field("action") String action, @Field("UserDecorationID") int decorateId,
                                           @Field("UserID") int userId);

    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> ChargingApplyDetail(@Field("action") String action, @Field("ChargingPileID") int recordId);

    @FormUrlEncoded
    @POST("/Api/Services.ashx")
    Observable<String> MyPaymentDetail(@Field("action") String action, @Field("PaymentID") int paymentId);

    /**
     * Shares its endpoint and field with MyRepairsHistoryDetail; the action text the caller passes
     * picks which answer comes back.
     */
    @FormUrlEncoded
    @POST("/Api/Service_wyf.ashx")
    Observable<String> MyRepairsDetail(@Field("action") String action, @Field("UserRepairID") int param);

    @FormUrlEncoded
    @POST("/Api/Service_wyf.ashx")
    Observable<String> MyRepairsHistoryDetail(@Field("action") String action, @Field("UserRepairID") int param);

    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> MyPatrolDetail(@Field("action") String action, @Field("DevicePatrolID") int param);

    @FormUrlEncoded
    @POST("/api/Service_wyf.ashx")
    Observable<String> MyKeys(@Field("action") String action, @Field("UserID") int user,
                              @Field("CommunityID") int community);
}
