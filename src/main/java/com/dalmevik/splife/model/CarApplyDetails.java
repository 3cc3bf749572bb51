/*
 * Holds forty-six plain fields, each with one getter and one setter; no method checks, derives or
 * links values. Text such as names, times, prices and file paths is kept as String, which reads
 * null until set. IDs and the Is-prefixed fields are int and read 0 until set. Because every field
 * stands alone, keeping an ID in step with its title, or a flag with the values it governs, is
 * left to whoever calls the setters.
 */
package com.dalmevik.splife.model;

public class CarApplyDetails {

    private String UserName;
    private String UserPhone;
    private int PassesID;
    private int CommunityID;
    private int UserID;
    private int PassesType;
    /**
     * IsUpDate and the other Is-prefixed fields are int, not boolean. Nothing limits them to two
     * values, and an unset one cannot be told apart from a stored 0.
     */
    private int IsUpDate;
    /**
     * The FilePath fields hold whatever text was set, with no check that it names an existing
     * file. OldPassesFilePath is kept whatever IsUpDate holds.
     */
    private String OldPassesFilePath;
    private String CarBrand;
    private String CarColor;
    private String LicensePlateNumber;
    private String DrivingLicenseFilePath;
    private String DriverLicenseFilePath;
    private String DeedFilePath;
    /**
     * PassesIdentityID and PassesIdentityTitle are separate fields. Changing the ID leaves the old
     * title in place until its own setter is called, and the same holds for each ID and title pair
     * below.
     */
    private int PassesIdentityID;
    private String PassesIdentityTitle;
    /**
     * The position pair is spelled ParkedPostionID and PassesPostionTitle, with different
     * prefixes; code or mappings that refer to these fields by name need these exact spellings.
     */
    private int ParkedPostionID;
    private String PassesPostionTitle;
    private int ValidPeriodID;
    private String ValidPeriodTitle;
    private String ApplicationDesc;
    /**
     * PassesPrice is a String here but an int in CarApplyModel, so moving a price between the two
     * needs parsing or formatting. Text such as "120.50" has no int form.
     */
    private String PassesPrice;
    private int IsReceipt;
    private int IsCompany;
    private String ReceiptTitle;
    private String ReceiptNo;
    /**
     * AddTime, EditTime, StartMonth and CarYear are plain Strings; no method parses them, so their
     * format is whatever the setter received.
     */
    private String AddTime;
    private int IsVerify;
    private String DismissedDesc;
    private String EditTime;
    private int EditUserID;
    /**
     * IsPay, PaymentMode and PaymentState are three independent fields; setting one never updates
     * the others.
     */
    private int IsPay;
    private int PaymentMode;
    private String FamilyRegisterFilePath;
    private String JobFilePath;
    private String ContractFilePath;
    private int IsInvoice;
    private String PayCarNo;
    private String PayCarContractFilePath;
    private int PassesIdentityType;
    private String WorkOrderNo;
    private String StartMonth;
    private String CarYear;
    /**
     * C_PaymentID and C_PaymentName form another ID and name pair with nothing tying them
     * together.
     */
    private int C_PaymentID;
    private String C_PaymentName;
    private int PaymentState;

    public int getPaymentState() {
        return PaymentState;
    }

    /**
     * The parameter differs from the field only in case, and Java names are case-sensitive, so
     * this line assigns the field; every setter here works the same way. Renaming a parameter to
     * the field's exact spelling without adding this. would assign the parameter to itself and
     * leave the field unchanged.
     */
    public void setPaymentState(int paymentState) {
        PaymentState = paymentState;
    }

    public String getC_PaymentName() {
        return C_PaymentName;
    }

    public void setC_PaymentName(String c_PaymentName) {
        C_PaymentName = c_PaymentName;
    }

    public int getC_PaymentID() {
        return C_PaymentID;
    }

    public void setC_PaymentID(int c_PaymentID) {
        C_PaymentID = c_PaymentID;
    }

    public String getCarYear() {
        return CarYear;
    }

    public void setCarYear(String carYear) {
        CarYear = carYear;
    }

    public String getStartMonth() {
        return StartMonth;
    }

    public void setStartMonth(String startMonth) {
        StartMonth = startMonth;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public int getPassesIdentityType() {
        return PassesIdentityType;
    }

    public void setPassesIdentityType(int passesIdentityType) {
        PassesIdentityType = passesIdentityType;
    }

    public int getIsInvoice() {
        return IsInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        IsInvoice = isInvoice;
    }

    public String getPayCarNo() {
        return PayCarNo;
    }

    /**
     * PayCarNo and PayCarContractFilePath are stored as given; nothing requires one when the other
     * is set.
     */
    public void setPayCarNo(String payCarNo) {
        PayCarNo = payCarNo;
    }

    public String getPayCarContractFilePath() {
        return PayCarContractFilePath;
    }

    public void setPayCarContractFilePath(String payCarContractFilePath) {
        PayCarContractFilePath = payCarContractFilePath;
    }

    public String getFamilyRegisterFilePath() {
        return FamilyRegisterFilePath;
    }

    public void setFamilyRegisterFilePath(String familyRegisterFilePath) {
        FamilyRegisterFilePath = familyRegisterFilePath;
    }

    public String getJobFilePath() {
        return JobFilePath;
    }

    public void setJobFilePath(String jobFilePath) {
        JobFilePath = jobFilePath;
    }

    public String getContractFilePath() {
        return ContractFilePath;
    }

    public void setContractFilePath(String contractFilePath) {
        ContractFilePath = contractFilePath;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    /**
     * UserPhone is a String, so leading zeros and symbols such as "+" survive, which an int field
     * would not keep.
     */
    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public int getPassesID() {
        return PassesID;
    }

    public void setPassesID(int passesID) {
        PassesID = passesID;
    }

    public int getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(int communityID) {
        CommunityID = communityID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getPassesType() {
        return PassesType;
    }

    public void setPassesType(int passesType) {
        PassesType = passesType;
    }

    public int getIsUpDate() {
        return IsUpDate;
    }

    public void setIsUpDate(int isUpDate) {
        IsUpDate = isUpDate;
    }

    public String getOldPassesFilePath() {
        return OldPassesFilePath;
    }

    public void setOldPassesFilePath(String oldPassesFilePath) {
        OldPassesFilePath = oldPassesFilePath;
    }

    public String getCarBrand() {
        return CarBrand;
    }

    public void setCarBrand(String carBrand) {
        CarBrand = carBrand;
    }

    public String getCarColor() {
        return CarColor;
    }

    public void setCarColor(String carColor) {
        CarColor = carColor;
    }

    /**
     * LicensePlateNumber is stored exactly as given; no method trims, uppercases or checks it.
     */
    public String getLicensePlateNumber() {
        return LicensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        LicensePlateNumber = licensePlateNumber;
    }

    public String getDrivingLicenseFilePath() {
        return DrivingLicenseFilePath;
    }

    public void setDrivingLicenseFilePath(String drivingLicenseFilePath) {
        DrivingLicenseFilePath = drivingLicenseFilePath;
    }

    public String getDriverLicenseFilePath() {
        return DriverLicenseFilePath;
    }

    public void setDriverLicenseFilePath(String driverLicenseFilePath) {
        DriverLicenseFilePath = driverLicenseFilePath;
    }

    public String getDeedFilePath() {
        return DeedFilePath;
    }

    public void setDeedFilePath(String deedFilePath) {
        DeedFilePath = deedFilePath;
    }

    public int getPassesIdentityID() {
        return PassesIdentityID;
    }

    public void setPassesIdentityID(int passesIdentityID) {
        PassesIdentityID = passesIdentityID;
    }

    public String getPassesIdentityTitle() {
        return PassesIdentityTitle;
    }

    public void setPassesIdentityTitle(String passesIdentityTitle) {
        PassesIdentityTitle = passesIdentityTitle;
    }

    public int getParkedPostionID() {
        return ParkedPostionID;
    }

    public void setParkedPostionID(int parkedPostionID) {
        ParkedPostionID = parkedPostionID;
    }

    public String getPassesPostionTitle() {
        return PassesPostionTitle;
    }

    public void setPassesPostionTitle(String passesPostionTitle) {
        PassesPostionTitle = passesPostionTitle;
    }

    public int getValidPeriodID() {
        return ValidPeriodID;
    }

    public void setValidPeriodID(int validPeriodID) {
        ValidPeriodID = validPeriodID;
    }

    public String getValidPeriodTitle() {
        return ValidPeriodTitle;
    }

    public void setValidPeriodTitle(String validPeriodTitle) {
        ValidPeriodTitle = validPeriodTitle;
    }

    public String getApplicationDesc() {
        return ApplicationDesc;
    }

    public void setApplicationDesc(String applicationDesc) {
        ApplicationDesc = applicationDesc;
    }

    /**
     * Returns the text unchanged; a null result means the price was never set or was set to null.
     */
    public String getPassesPrice() {
        return PassesPrice;
    }

    public void setPassesPrice(String passesPrice) {
        PassesPrice = passesPrice;
    }

    public int getIsReceipt() {
        return IsReceipt;
    }

    public void setIsReceipt(int isReceipt) {
        IsReceipt = isReceipt;
    }

    public int getIsCompany() {
        return IsCompany;
    }

    public void setIsCompany(int isCompany) {
        IsCompany = isCompany;
    }

    public String getReceiptTitle() {
        return ReceiptTitle;
    }

    /**
     * ReceiptTitle and ReceiptNo are kept whatever IsReceipt or IsCompany hold; changing those
     * flags does not clear them.
     */
    public void setReceiptTitle(String receiptTitle) {
        ReceiptTitle = receiptTitle;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public int getIsVerify() {
        return IsVerify;
    }

    /**
     * Setting IsVerify does not touch DismissedDesc, so a reason stored earlier stays until
     * setDismissedDesc is called.
     */
    public void setIsVerify(int isVerify) {
        IsVerify = isVerify;
    }

    public String getDismissedDesc() {
        return DismissedDesc;
    }

    public void setDismissedDesc(String dismissedDesc) {
        DismissedDesc = dismissedDesc;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String editTime) {
        EditTime = editTime;
    }

    public int getEditUserID() {
        return EditUserID;
    }

    /**
     * EditUserID is an int, so an unset value reads 0, the same as a stored ID of 0.
     */
    public void setEditUserID(int editUserID) {
        EditUserID = editUserID;
    }
}
