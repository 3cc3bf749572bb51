/*
 * Mutable bean for one invite record: the invite's own ID, two user IDs, a time kept as text, an
 * int flag, and a name and phone. Each accessor only copies its value in or out, with no checks.
 */
package com.dalmevik.splife.model;

public class InviteModel {
    private int InviteID;
    private int UserID;
    private int ToUserID;
    /**
     * RegTime is held as a String and never parsed here, so its format is whatever the setter was
     * given.
     */
    private String RegTime;
    private int IsCheck;
    private String UserName;
    private String Phone;


    public int getInviteID() {
        return InviteID;
    }

    public void setInviteID(int inviteID) {
        InviteID = inviteID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getToUserID() {
        return ToUserID;
    }

    public void setToUserID(int toUserID) {
        ToUserID = toUserID;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int isCheck) {
        IsCheck = isCheck;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
