/*
 * Holds five String values for a property and community, including an ID, a name and two phone
 * numbers, behind plain getters and setters with no checks.
 */
package com.dalmevik.splife.model;

public class InformationModel {

    private String PropertyID;
    private String PropertyName;
    private String CommunityID;
    /**
     * NoticePhone and Phone are separate fields; setting one never fills in the other, and both
     * stay null until set.
     */
    private String NoticePhone;
    private String Phone;

    public String getPropertyID() {
        return PropertyID;
    }

    /**
     * Each setter writes through this. because its parameter shares the field's name; without it
     * the field would not change.
     */
    public void setPropertyID(String PropertyID) {
        this.PropertyID = PropertyID;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String PropertyName) {
        this.PropertyName = PropertyName;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public String getNoticePhone() {
        return NoticePhone;
    }

    public void setNoticePhone(String NoticePhone) {
        this.NoticePhone = NoticePhone;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
