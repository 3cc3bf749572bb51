/*
 * Holds one convenience-service entry as a mutable bean with one direct getter and setter per
 * field, without checks or conversions. Every field is a String except ConvenienceServiceID, which
 * is an int and reads as 0 until set; the String fields read as null.
 */
package com.dalmevik.splife.model;

/**
 * 便民服务
 */
public class SeviceModel {

    /**
     * CommunityID, EditUserID, IsDel and Sort are Strings here, not ints, so no numeric parsing or
     * range check happens when they are stored.
     */
    private int ConvenienceServiceID;
    private String CommunityID;
    private String UserName;

    /**
     * This accessor appears before the UserPhone field is declared, which Java allows for fields
     * referenced inside methods.
     */
    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserPhone;
    private String ConvenienceServiceImg;
    private String ConvenienceServiceTitle;
    private String TextSavePath;
    private String AddTime;
    private String EditTime;
    private String EditUserID;
    private String IsDel;
    private String Sort;

    /**
     * Sort holds text, so comparing two values as strings gives lexical order: "10" sorts before
     * "9", because '1' is less than '9'. The caller must parse to int to get numeric order.
     */
    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public int getConvenienceServiceID() {
        return ConvenienceServiceID;
    }

    public void setConvenienceServiceID(int ConvenienceServiceID) {
        this.ConvenienceServiceID = ConvenienceServiceID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public String getConvenienceServiceImg() {
        return ConvenienceServiceImg;
    }

    public void setConvenienceServiceImg(String ConvenienceServiceImg) {
        this.ConvenienceServiceImg = ConvenienceServiceImg;
    }

    public String getConvenienceServiceTitle() {
        return ConvenienceServiceTitle;
    }

    public void setConvenienceServiceTitle(String ConvenienceServiceTitle) {
        this.ConvenienceServiceTitle = ConvenienceServiceTitle;
    }

    public String getTextSavePath() {
        return TextSavePath;
    }

    public void setTextSavePath(String TextSavePath) {
        this.TextSavePath = TextSavePath;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    public String getEditUserID() {
        return EditUserID;
    }

    public void setEditUserID(String EditUserID) {
        this.EditUserID = EditUserID;
    }

    public String getIsDel() {
        return IsDel;
    }

    /**
     * IsDel is stored as text, not a boolean, so whatever string is set comes back unchanged;
     * checks like "1".equals(getIsDel()) are the caller's job.
     */
    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }



}
