/*
 * Mutable record for one payment entry, in which every field is private and reached only through
 * its own getter and setter. The accessors store and return values unchanged, with no validation,
 * conversion or cross-field checks, so the object holds whatever a caller last set. Amounts appear
 * both as text (PaymentPrice, PaymentPriceStr) and as floats (deposit, decoration and maintenance
 * figures), and nothing here keeps the two forms consistent. toString is the only method that
 * reads many fields together.
 */
package com.dalmevik.splife.model;

public class OnlinePaymentListModel {

    /**
     * Field names start with a capital letter, so a setter whose parameter has the same name must
     * write this.Field; setters that take a lower-case parameter can assign the field directly.
     */
    private String PaymentID;
    private String CommunityID;
    private String UserID;
    private String PaymentProjectID;
    private String PaymentProjectName;
    private String PaymentPrice;
    /**
     * Held apart from PaymentPrice; no method derives one from the other, so a caller that changes
     * one must set the other itself.
     */
    private String PaymentPriceStr;
    private String CutOffTime;
    /**
     * Like PaymentPriceStr, stored on its own, with no conversion to or from CutOffTime.
     */
    private String CutOffTimeStr;
    private String PaymentMode;
    /**
     * IsPay, IsSend and IsDel are strings rather than booleans, so reading them as flags means
     * comparing text; no method here interprets them.
     */
    private String IsPay;
    private String PaymentTime;
    private String AddTime;
    private String EditTime;
    private String EditUserID;
    private String IsSend;
    private String IsDel;
    /**
     * Primitive fields here and below default to 0 or 0.0 when never set, so an unset amount
     * cannot be told apart from a real zero, while the String fields default to null.
     */
    private int ProjectType;
    /**
     * A float keeps about seven significant digits, so setting 1234567.89f stores the nearest
     * float, 1234567.875, which toString prints as 1234567.9.
     */
    private float DepositMoney;
    private float DecorationMoney;
    private float TotalDecoration;
    private String ValidPeriodTitle;
    private String PassesIdentityTitle;
    private float MaintenancePrice;
    private float MaintenancematerialPrice;
    private String ProPaymentNo;
    /**
     * The spelling ComuunityName is shared by the field, getComuunityName and setComuunityName;
     * renaming one of them alone would break the accessor pairing.
     */
    private String ComuunityName;
    private String Detail;
    private String UnitNo;
    private String RoomNo;
    private String BuildingNo;
    private String Precautions;
    private String CarNo;

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public String getComuunityName() {
        return ComuunityName;
    }

    public void setComuunityName(String comuunityName) {
        ComuunityName = comuunityName;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getUnitNo() {
        return UnitNo;
    }

    public void setUnitNo(String unitNo) {
        UnitNo = unitNo;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    public String getBuildingNo() {
        return BuildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        BuildingNo = buildingNo;
    }

    public String getProPaymentNo() {
        return ProPaymentNo;
    }

    public void setProPaymentNo(String proPaymentNo) {
        ProPaymentNo = proPaymentNo;
    }

    public float getDepositMoney() {
        return DepositMoney;
    }

    public void setDepositMoney(float depositMoney) {
        DepositMoney = depositMoney;
    }

    public float getDecorationMoney() {
        return DecorationMoney;
    }

    public void setDecorationMoney(float decorationMoney) {
        DecorationMoney = decorationMoney;
    }

    public float getTotalDecoration() {
        return TotalDecoration;
    }

    public void setTotalDecoration(float totalDecoration) {
        TotalDecoration = totalDecoration;
    }

    public String getValidPeriodTitle() {
        return ValidPeriodTitle;
    }

    public void setValidPeriodTitle(String validPeriodTitle) {
        ValidPeriodTitle = validPeriodTitle;
    }

    public String getPassesIdentityTitle() {
        return PassesIdentityTitle;
    }

    public void setPassesIdentityTitle(String passesIdentityTitle) {
        PassesIdentityTitle = passesIdentityTitle;
    }

    public float getMaintenancePrice() {
        return MaintenancePrice;
    }

    public void setMaintenancePrice(float maintenancePrice) {
        MaintenancePrice = maintenancePrice;
    }

    public float getMaintenancematerialPrice() {
        return MaintenancematerialPrice;
    }

    public void setMaintenancematerialPrice(float maintenancematerialPrice) {
        MaintenancematerialPrice = maintenancematerialPrice;
    }

    /**
     * Returned as a bare int with no mapping to named kinds, so interpreting the number is left to
     * the caller.
     */
    public int getProjectType() {
        return ProjectType;
    }

    public void setProjectType(int projectType) {
        ProjectType = projectType;
    }

    public String getPrecautions() {
        return Precautions;
    }

    public void setPrecautions(String precautions) {
        Precautions = precautions;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to reach the field; without
     * it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setPaymentID(String PaymentID) {
        this.PaymentID = PaymentID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getPaymentProjectID() {
        return PaymentProjectID;
    }

    public void setPaymentProjectID(String PaymentProjectID) {
        this.PaymentProjectID = PaymentProjectID;
    }

    public String getPaymentProjectName() {
        return PaymentProjectName;
    }

    public void setPaymentProjectName(String PaymentProjectName) {
        this.PaymentProjectName = PaymentProjectName;
    }

    public String getPaymentPrice() {
        return PaymentPrice;
    }

    public void setPaymentPrice(String PaymentPrice) {
        this.PaymentPrice = PaymentPrice;
    }

    public String getCutOffTime() {
        return CutOffTime;
    }

    public void setCutOffTime(String CutOffTime) {
        this.CutOffTime = CutOffTime;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String PaymentMode) {
        this.PaymentMode = PaymentMode;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String IsPay) {
        this.IsPay = IsPay;
    }

    public String getPaymentTime() {
        return PaymentTime;
    }

    public void setPaymentTime(String PaymentTime) {
        this.PaymentTime = PaymentTime;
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

    public String getIsSend() {
        return IsSend;
    }

    public void setIsSend(String IsSend) {
        this.IsSend = IsSend;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getPaymentPriceStr() {
        return PaymentPriceStr;
    }

    public void setPaymentPriceStr(String paymentPriceStr) {
        PaymentPriceStr = paymentPriceStr;
    }

    public String getCutOffTimeStr() {
        return CutOffTimeStr;
    }

    public void setCutOffTimeStr(String cutOffTimeStr) {
        CutOffTimeStr = cutOffTimeStr;
    }

    @Override
    public String toString() {
        // Builds one line that starts with Precautions and then lists the fields from PaymentID
        // through MaintenancematerialPrice; CarNo, ComuunityName, Detail, UnitNo, RoomNo,
        // BuildingNo and ProPaymentNo are not included. A null string appears as 'null' inside
        // quotes, so an unset PaymentID gives PaymentID='null', and unset floats print as 0.0.
        return "OnlinePaymentListModel{" +
                "Precautions='" + Precautions + '\'' +
                ", PaymentID='" + PaymentID + '\'' +
                ", CommunityID='" + CommunityID + '\'' +
                ", UserID='" + UserID + '\'' +
                ", PaymentProjectID='" + PaymentProjectID + '\'' +
                ", PaymentProjectName='" + PaymentProjectName + '\'' +
                ", PaymentPrice='" + PaymentPrice + '\'' +
                ", PaymentPriceStr='" + PaymentPriceStr + '\'' +
                ", CutOffTime='" + CutOffTime + '\'' +
                ", CutOffTimeStr='" + CutOffTimeStr + '\'' +
                ", PaymentMode='" + PaymentMode + '\'' +
                ", IsPay='" + IsPay + '\'' +
                ", PaymentTime='" + PaymentTime + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", EditTime='" + EditTime + '\'' +
                ", EditUserID='" + EditUserID + '\'' +
                ", IsSend='" + IsSend + '\'' +
                ", IsDel='" + IsDel + '\'' +
                ", ProjectType=" + ProjectType +
                ", DepositMoney=" + DepositMoney +
                ", DecorationMoney=" + DecorationMoney +
                ", TotalDecoration=" + TotalDecoration +
                ", ValidPeriodTitle='" + ValidPeriodTitle + '\'' +
                ", PassesIdentityTitle='" + PassesIdentityTitle + '\'' +
                ", MaintenancePrice=" + MaintenancePrice +
                ", MaintenancematerialPrice=" + MaintenancematerialPrice +
                '}';
    }
}
