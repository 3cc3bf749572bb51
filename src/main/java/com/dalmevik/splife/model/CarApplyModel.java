/*
 * Holds forty fields, each with one getter and one setter, and no other logic. Compared with
 * CarApplyDetails, many text-like fields are typed Object and PassesPrice is an int, so values do
 * not move between the two classes without conversion. Times appear both raw and with a Str
 * suffix, and no method derives one form from the other, so the two can disagree.
 */
package com.dalmevik.splife.model;

public class CarApplyModel {

    /**
     * UserName and the other Object-typed fields accept a value of any type. Reading one as text
     * needs a type check, since casting a non-String to String throws ClassCastException, and
     * String.valueOf on a null field yields the text "null".
     */
    private Object UserName;
    private Object UserPhone;
    private int PassesID;
    private int CommunityID;
    private int UserID;
    private int PassesType;
    /**
     * IsUpDate and the other Is-prefixed fields are int, so an unset one reads 0 and nothing
     * limits them to two values.
     */
    private int IsUpDate;
    private Object OldPassesFilePath;
    private Object CarBrand;
    private Object CarColor;
    private Object LicensePlateNumber;
    private Object DrivingLicenseFilePath;
    private Object DriverLicenseFilePath;
    private Object DeedFilePath;
    private int PassesIdentityID;
    /**
     * PassesIdentityTitle is an Object kept apart from PassesIdentityID. Changing the ID leaves
     * the old title in place, as with the position and period pairs below.
     */
    private Object PassesIdentityTitle;
    private int ParkedPostionID;
    private Object PassesPostionTitle;
    private int ValidPeriodID;
    private Object ValidPeriodTitle;
    private Object ApplicationDesc;
    /**
     * PassesPrice is an int, so only whole numbers fit, whereas CarApplyDetails keeps the same
     * name as a String. A price like "120.50" must be rounded or cut before it can be set here.
     */
    private int PassesPrice;
    private int IsReceipt;
    private int IsCompany;
    private Object ReceiptTitle;
    private Object ReceiptNo;
    private String AddTime;
    private int IsVerify;
    private Object DismissedDesc;
    private String EditTime;
    private int EditUserID;
    /**
     * IsPay and PaymentMode are independent; setting one never changes the other.
     */
    private int IsPay;
    private int PaymentMode;
    private String WorkOrderNo;
    /**
     * AddTimeStr is a separate field from AddTime; setting either leaves the other as it was.
     */
    private String AddTimeStr;
    /**
     * StartTimeStr and EndTimeStr pair with StartTime and EndTime the same way, and nothing checks
     * that a start comes before its end.
     */
    private String StartTimeStr;
    private String EndTimeStr;
    private String StartTime;
    private String EndTime;
    private String CommunityName;

    public String getCommunityName() {
        return CommunityName;
    }

    /**
     * Setters from here through setPaymentMode take a parameter spelled in lower case, so the bare
     * field name on the left already refers to the field.
     */
    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public String getAddTimeStr() {
        return AddTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        AddTimeStr = addTimeStr;
    }


    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int isPay) {
        IsPay = isPay;
    }

    public int getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        PaymentMode = paymentMode;
    }

    /**
     * Returns whatever object was stored, not necessarily a String, or null if never set.
     */
    public Object getUserName() {
        return UserName;
    }

    /**
     * From here on each parameter has the field's exact name and shadows it, so this. is required.
     * Without it the parameter would be assigned to itself and the field would keep its old value.
     */
    public void setUserName(Object UserName) {
        this.UserName = UserName;
    }

    public Object getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(Object UserPhone) {
        this.UserPhone = UserPhone;
    }

    public int getPassesID() {
        return PassesID;
    }

    public void setPassesID(int PassesID) {
        this.PassesID = PassesID;
    }

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int CommunityID) {
        this.CommunityID = CommunityID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getPassesType() {
        return PassesType;
    }

    public void setPassesType(int PassesType) {
        this.PassesType = PassesType;
    }

    public int getIsUpDate() {
        return IsUpDate;
    }

    public void setIsUpDate(int IsUpDate) {
        this.IsUpDate = IsUpDate;
    }

    public Object getOldPassesFilePath() {
        return OldPassesFilePath;
    }

    public void setOldPassesFilePath(Object OldPassesFilePath) {
        this.OldPassesFilePath = OldPassesFilePath;
    }

    public Object getCarBrand() {
        return CarBrand;
    }

    public void setCarBrand(Object CarBrand) {
        this.CarBrand = CarBrand;
    }

    public Object getCarColor() {
        return CarColor;
    }

    public void setCarColor(Object CarColor) {
        this.CarColor = CarColor;
    }

    public Object getLicensePlateNumber() {
        return LicensePlateNumber;
    }

    public void setLicensePlateNumber(Object LicensePlateNumber) {
        this.LicensePlateNumber = LicensePlateNumber;
    }

    public Object getDrivingLicenseFilePath() {
        return DrivingLicenseFilePath;
    }

    public void setDrivingLicenseFilePath(Object DrivingLicenseFilePath) {
        this.DrivingLicenseFilePath = DrivingLicenseFilePath;
    }

    public Object getDriverLicenseFilePath() {
        return DriverLicenseFilePath;
    }

    public void setDriverLicenseFilePath(Object DriverLicenseFilePath) {
        this.DriverLicenseFilePath = DriverLicenseFilePath;
    }

    public Object getDeedFilePath() {
        return DeedFilePath;
    }

    public void setDeedFilePath(Object DeedFilePath) {
        this.DeedFilePath = DeedFilePath;
    }

    public int getPassesIdentityID() {
        return PassesIdentityID;
    }

    public void setPassesIdentityID(int PassesIdentityID) {
        this.PassesIdentityID = PassesIdentityID;
    }

    public Object getPassesIdentityTitle() {
        return PassesIdentityTitle;
    }

    public void setPassesIdentityTitle(Object PassesIdentityTitle) {
        this.PassesIdentityTitle = PassesIdentityTitle;
    }

    public int getParkedPostionID() {
        return ParkedPostionID;
    }

    public void setParkedPostionID(int ParkedPostionID) {
        this.ParkedPostionID = ParkedPostionID;
    }

    public Object getPassesPostionTitle() {
        return PassesPostionTitle;
    }

    public void setPassesPostionTitle(Object PassesPostionTitle) {
        this.PassesPostionTitle = PassesPostionTitle;
    }

    public int getValidPeriodID() {
        return ValidPeriodID;
    }

    public void setValidPeriodID(int ValidPeriodID) {
        this.ValidPeriodID = ValidPeriodID;
    }

    public Object getValidPeriodTitle() {
        return ValidPeriodTitle;
    }

    public void setValidPeriodTitle(Object ValidPeriodTitle) {
        this.ValidPeriodTitle = ValidPeriodTitle;
    }

    public Object getApplicationDesc() {
        return ApplicationDesc;
    }

    public void setApplicationDesc(Object ApplicationDesc) {
        this.ApplicationDesc = ApplicationDesc;
    }

    /**
     * An unset price reads 0, which cannot be told apart from a stored price of 0.
     */
    public int getPassesPrice() {
        return PassesPrice;
    }

    public void setPassesPrice(int PassesPrice) {
        this.PassesPrice = PassesPrice;
    }

    public int getIsReceipt() {
        return IsReceipt;
    }

    public void setIsReceipt(int IsReceipt) {
        this.IsReceipt = IsReceipt;
    }

    public int getIsCompany() {
        return IsCompany;
    }

    public void setIsCompany(int IsCompany) {
        this.IsCompany = IsCompany;
    }

    /**
     * ReceiptTitle and ReceiptNo are Objects stored regardless of IsReceipt.
     */
    public Object getReceiptTitle() {
        return ReceiptTitle;
    }

    public void setReceiptTitle(Object ReceiptTitle) {
        this.ReceiptTitle = ReceiptTitle;
    }

    public Object getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(Object ReceiptNo) {
        this.ReceiptNo = ReceiptNo;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(int IsVerify) {
        this.IsVerify = IsVerify;
    }

    public Object getDismissedDesc() {
        return DismissedDesc;
    }

    /**
     * Setting DismissedDesc does not touch IsVerify, and setIsVerify does not clear DismissedDesc.
     */
    public void setDismissedDesc(Object DismissedDesc) {
        this.DismissedDesc = DismissedDesc;
    }

    public String getEditTime() {
        return EditTime;
    }

    /**
     * EditTime is a String that no method parses; its format is whatever the setter received.
     */
    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    public int getEditUserID() {
        return EditUserID;
    }

    /**
     * EditUserID is an int, so an unset value reads 0.
     */
    public void setEditUserID(int EditUserID) {
        this.EditUserID = EditUserID;
    }
}
