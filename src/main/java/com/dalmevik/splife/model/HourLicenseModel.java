/*
 * Holds one pass record: a numeric ID, a plate number, hour totals, a contact person, the usage
 * time and a description string, plus a list of linked plates, each with its own ID, plate, time
 * totals and a verify flag. Every member is a plain getter or setter. The hour and time values are
 * Strings, so nothing here adds, subtracts or checks them against each other, and the list stays
 * null until set.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class HourLicenseModel {
    private int HourPassesID;//随心停ID
    private String LicensePlateNumber;//车牌号
    /**
     * TotalHours, FreeHours and TotalUseTime are independent Strings: TotalHours "10" and
     * TotalUseTime "3" do not make FreeHours "7" here, so the caller must set each one.
     */
    private String TotalHours;//合计小时
    private String FreeHours;//剩余小时
    private String ContactPerson;//联系人
    private String TotalUseTime;//合计已使用时长
    /**
     * ApplicationDesc is a free String; nothing parses it as a time.
     */
    private String ApplicationDesc;//启用时间

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    /**
     * HourPassesID reads 0 until it is set.
     */
    public int getHourPassesID() {
        return HourPassesID;
    }

    public void setHourPassesID(int hourPassesID) {
        HourPassesID = hourPassesID;
    }

    public String getApplicationDesc() {
        return ApplicationDesc;
    }

    public void setApplicationDesc(String applicationDesc) {
        ApplicationDesc = applicationDesc;
    }

    public String getFreeHours() {
        return FreeHours;
    }

    public void setFreeHours(String freeHours) {
        FreeHours = freeHours;
    }

    public String getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(String totalUseTime) {
        TotalUseTime = totalUseTime;
    }

    public String getLicensePlateNumber() {
        return LicensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        LicensePlateNumber = licensePlateNumber;
    }

    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }
    //车牌实际关联

    private List<ObjCarLicense> ObjCarLicenses;

    /**
     * ObjCarLicense is a non-static inner class, so creating one needs an enclosing
     * HourLicenseModel instance, as in model.new ObjCarLicense(), and each entry keeps a reference
     * to that instance.
     */
    public class ObjCarLicense {
        private int HourRelationID;//随心停车牌ID
        /**
         * This plate number belongs to the linked entry and is not kept in step with the outer
         * LicensePlateNumber.
         */
        private String LicensePlateNumber;//车牌号
        private String TotalTime;//合计时间
        /**
         * TotalTime and TotalMinutes are separate Strings, and nothing converts one into the
         * other, so a value of 90 minutes is not turned into 1.5 hours here.
         */
        private String TotalMinutes;//合计分钟
        /**
         * IsVerify is an int with no range check and reads 0 when unset.
         */
        private int IsVerify;//是否检验对应有效车辆

        public int getHourRelationID() {
            return HourRelationID;
        }

        public void setHourRelationID(int hourRelationID) {
            HourRelationID = hourRelationID;
        }

        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            LicensePlateNumber = licensePlateNumber;
        }

        public String getTotalTime() {
            return TotalTime;
        }

        public void setTotalTime(String totalTime) {
            TotalTime = totalTime;
        }

        public String getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(String totalMinutes) {
            TotalMinutes = totalMinutes;
        }

        public int getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(int isVerify) {
            IsVerify = isVerify;
        }
    }

    /**
     * The getter and setter pass the list reference itself, so changes made through it show up in
     * this model, and a list that was never set stays null.
     */
    public List<ObjCarLicense> getObjCarLicenses() {
        return ObjCarLicenses;
    }

    public void setObjCarLicenses(List<ObjCarLicense> objCarLicenses) {
        ObjCarLicenses = objCarLicenses;
    }


}
