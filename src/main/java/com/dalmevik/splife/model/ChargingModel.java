/*
 * Holds one application's fields with plain accessors and no checks. The ID and the time are text.
 * The state is an int, which is 0 when it has not been set.
 */
package com.dalmevik.splife.model;

/**
 * One charging-pile application in the user's list.
 */
public class ChargingModel {
    /**
     * The ID is a String here, so it is compared with equals rather than ==.
     */
    private String ChargingPileID;
    private String ApplicationAddress;
    private String ApplicationDesc;
    private String ContactPerson;
    private String Phone;
    private int ChargingPileState;
    /**
     * This is the raw server text. MethodUtils.FormatDateTime can turn a time such as
     * "2019-05-01T08:30:00" into "2019-05-01".
     */
    private String AddTime;

    public String getChargingPileID() {
        return ChargingPileID;
    }

    public void setChargingPileID(String chargingPileID) {
        ChargingPileID = chargingPileID;
    }

    public String getApplicationAddress() {
        return ApplicationAddress;
    }

    public void setApplicationAddress(String applicationAddress) {
        ApplicationAddress = applicationAddress;
    }

    public String getApplicationDesc() {
        return ApplicationDesc;
    }

    public void setApplicationDesc(String applicationDesc) {
        ApplicationDesc = applicationDesc;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getChargingPileState() {
        return ChargingPileState;
    }

    public void setChargingPileState(int chargingPileState) {
        ChargingPileState = chargingPileState;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
}
