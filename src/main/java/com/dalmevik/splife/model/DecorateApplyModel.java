/*
 * One row of the list with plain accessors and no logic. The ids, the state and IsPay are ints
 * that default to 0 when unset. The rest are text that defaults to null.
 */
package com.dalmevik.splife.model;

/**
 * One renovation application in the user's list. A UserID of -998 marks the empty row.
 */
public class DecorateApplyModel {
    private int UserDecorationID;
    private int UserID;
    /**
     * The work order number is text, so it keeps any leading zeros or letters.
     */
    private String WorkOrderNo;
    private String DecorationAddress;
    private String DecorationDesc;
    private String AddTime;
    private int UserDecorationState;
    /**
     * IsPay is an int, not a boolean, so a reader compares it with a number.
     */
    private int IsPay;
    /**
     * This is text and stays null when it is not given.
     */
    private String DismissedDesc;

    public int getUserDecorationID() {
        return UserDecorationID;
    }

    public void setUserDecorationID(int userDecorationID) {
        UserDecorationID = userDecorationID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public String getDecorationAddress() {
        return DecorationAddress;
    }

    public void setDecorationAddress(String decorationAddress) {
        DecorationAddress = decorationAddress;
    }

    public String getDecorationDesc() {
        return DecorationDesc;
    }

    public void setDecorationDesc(String decorationDesc) {
        DecorationDesc = decorationDesc;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public int getUserDecorationState() {
        return UserDecorationState;
    }

    public void setUserDecorationState(int userDecorationState) {
        UserDecorationState = userDecorationState;
    }

    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int isPay) {
        IsPay = isPay;
    }

    public String getDismissedDesc() {
        return DismissedDesc;
    }

    public void setDismissedDesc(String dismissedDesc) {
        DismissedDesc = dismissedDesc;
    }
}
