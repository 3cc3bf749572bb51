/*
 * Holds the data of one repair order as a mutable bean: flat fields for the order number, IDs, int
 * flags, free text, times, media paths, invoice data and price, plus one nested bean each for the
 * accepting user and the maintenance user. Every accessor reads or writes exactly one field, with
 * no validation, conversion or derived value, so a getter returns exactly what the last setter
 * stored. Until a setter runs, int and float fields read as zero and object fields read as null.
 * The nested beans and the material object are held by reference, so changes made through an
 * object returned by a getter show up in this record. No method calls another, and no call order
 * is required.
 */
package com.dalmevik.splife.model;

//报修list
public class RepairesListModel {
    /**
     * PushMsg and PushTitle are plain strings stored as handed in; nothing in this class fills
     * them from the other fields.
     */
    private String PushMsg;
    private String PushTitle;
    /**
     * AllPriceStr is independent of MaintenancePrice: setting either one leaves the other
     * unchanged, so the two agree only if the caller sets both.
     */
    private String AllPriceStr;
    /**
     * An int rather than a boolean, so the setter accepts any integer. This class gives no meaning
     * to specific values, and an unset record reads as 0.
     */
    private int IsCancel;
    public int getIsCancel() {
        return IsCancel;
    }
    public void setIsCancel(int isCancel) {
        // The parameter name differs from the field by case, so the bare assignment reaches the
        // field without needing "this.".
        IsCancel = isCancel;
    }
    public String getAllPriceStr() {
        return AllPriceStr;
    }
    public void setAllPriceStr(String allPriceStr) {
        AllPriceStr = allPriceStr;
    }
    public String getPushMsg() {
        return PushMsg;
    }
    public void setPushMsg(String pushMsg) {
        PushMsg = pushMsg;
    }
    public String getPushTitle() {
        return PushTitle;
    }
    public void setPushTitle(String pushTitle) {
        PushTitle = pushTitle;
    }


    /**
     * A String, so whatever text the caller supplies, including leading zeros or letters, comes
     * back unchanged.
     */
    private String WorkOrderNo;//维修工单号
    /**
     * The int IDs below read as 0 until set, so this class alone cannot distinguish a 0 that was
     * stored from a value that was never supplied.
     */
    private int UserRepairID;
    private int CommunityID;
    private int UserID;
    /**
     * Like the other Is* fields, this is an int flag with no range check; setting it to 2 or -1 is
     * accepted and returned as is.
     */
    private int IsPublic;
    private String ContactPerson;//联系人
    private String RepairDesc;//报修描述
    private String MaintenanceAddress;//维修地址
    /**
     * Every time field in this class is a String with no parsing or format check. To compare or
     * sort two times, the caller must parse them; comparing the raw strings only works when all
     * values share one fixed-width format.
     */
    private String TimeToDoor;//上门时间
    private String RepairExplanation;
    /**
     * The media and image path fields are only stored text; nothing here checks that a file exists
     * or that a path is well formed.
     */
    private String VoiceSavePath;//语音地址
    private String VideoSavePath;//视频地址
    /**
     * IsReceipt does not control the invoice fields below: setting it to 0 does not clear
     * ReceiptTitle or ReceiptNo, and they can be set while it is 0.
     */
    private int IsReceipt;//是否开发票
    private int IsCompany;//发票类型
    private String ReceiptTitle;//发票抬头
    private String ReceiptNo;//纳税人识别号
    /**
     * No state transitions are enforced. Any int can be set at any time, and changing it does not
     * touch AcceptTime, AssignTime, CompleteTime or any other field.
     */
    private int RepairState;//报修状态
    private String AcceptTime;//接单时间
    /**
     * AcceptUserID and the AcceptUserModel bean are set separately, and neither updates the other;
     * the same holds for MaintenanceUserID and MaintenanceUserModel. A caller that changes one
     * must set the other to keep them matching.
     */
    private int AcceptUserID;//接单人id
    private int MaintenanceUserID;//维修人id
    private String AssignTime;//派单时间
    private String UserSignSavePath;//客户签字图片保存地址
    private String MaintenanceDesc;//描述维修内容
    /**
     * A float keeps roughly seven significant decimal digits in binary form. For example, storing
     * 0.1f keeps 0.100000001..., so totals summed from this field can differ slightly from the
     * decimal amounts.
     */
    private float MaintenancePrice;//维修金额
    private String MaintenanceBeforeImg;//维修前照片展示保存地址
    /**
     * AddTimeStr and AddTime are two separate fields; neither accessor derives one from the other.
     */
    public String getAddTimeStr() {
        return AddTimeStr;
    }
    public void setAddTimeStr(String addTimeStr) {
        AddTimeStr = addTimeStr;
    }
    /**
     * Declared below the accessors that use it; Java resolves field names across the whole class
     * body, so this order is legal and has no effect at runtime.
     */
    private String AddTimeStr;
    public String getMaintenanceBeforeImg() {
        return MaintenanceBeforeImg;
    }

    /**
     * Before and after image paths are separate fields; setting one never changes the other.
     */
    public void setMaintenanceBeforeImg(String maintenanceBeforeImg) {
        MaintenanceBeforeImg = maintenanceBeforeImg;
    }

    private String ArrivalsTime;//到达时间
    private String MaintenanceAfterImg;//维修后照片展示保存地址
    /**
     * PaymentMode and IsPay are independent ints: recording a payment mode does not mark the order
     * paid, and the reverse is also true.
     */
    private int PaymentMode;//支付方式
    private int IsPay;//是否支付
    private String CompleteTime;//完成维修时间
    private String AddTime;//报修时间
    /**
     * Typed as Object, so any value or null can be stored. A caller reading it must check the
     * runtime type before casting, since a wrong cast throws ClassCastException.
     */
    private Object Repair_Maintenancematerial;
    /**
     * Both user beans start as null. Code that reads a nested field, such as
     * getAcceptUserModel().getUserName(), throws NullPointerException unless a bean was stored
     * first.
     */
    private AcceptUserModelBean AcceptUserModel;
    private MaintenanceUserModelBean MaintenanceUserModel;

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public int getUserRepairID() {
        return UserRepairID;
    }

    /**
     * Here the parameter has the same name as the field and shadows it, so "this." is required.
     * Without it the line would assign the parameter to itself and the field would stay 0.
     */
    public void setUserRepairID(int UserRepairID) {
        this.UserRepairID = UserRepairID;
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

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int IsPublic) {
        this.IsPublic = IsPublic;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public String getRepairDesc() {
        return RepairDesc;
    }

    public void setRepairDesc(String RepairDesc) {
        this.RepairDesc = RepairDesc;
    }

    public String getMaintenanceAddress() {
        return MaintenanceAddress;
    }

    public void setMaintenanceAddress(String MaintenanceAddress) {
        this.MaintenanceAddress = MaintenanceAddress;
    }

    public String getTimeToDoor() {
        return TimeToDoor;
    }

    public void setTimeToDoor(String TimeToDoor) {
        this.TimeToDoor = TimeToDoor;
    }

    public String getRepairExplanation() {
        return RepairExplanation;
    }

    public void setRepairExplanation(String RepairExplanation) {
        this.RepairExplanation = RepairExplanation;
    }

    public String getVoiceSavePath() {
        return VoiceSavePath;
    }

    public void setVoiceSavePath(String VoiceSavePath) {
        this.VoiceSavePath = VoiceSavePath;
    }

    public String getVideoSavePath() {
        return VideoSavePath;
    }

    public void setVideoSavePath(String VideoSavePath) {
        this.VideoSavePath = VideoSavePath;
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

    public String getReceiptTitle() {
        return ReceiptTitle;
    }

    public void setReceiptTitle(String ReceiptTitle) {
        this.ReceiptTitle = ReceiptTitle;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String ReceiptNo) {
        this.ReceiptNo = ReceiptNo;
    }

    public int getRepairState() {
        return RepairState;
    }

    public void setRepairState(int RepairState) {
        this.RepairState = RepairState;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }

    public int getAcceptUserID() {
        return AcceptUserID;
    }

    public void setAcceptUserID(int AcceptUserID) {
        this.AcceptUserID = AcceptUserID;
    }

    public int getMaintenanceUserID() {
        return MaintenanceUserID;
    }

    public void setMaintenanceUserID(int MaintenanceUserID) {
        this.MaintenanceUserID = MaintenanceUserID;
    }

    public String getAssignTime() {
        return AssignTime;
    }

    public void setAssignTime(String AssignTime) {
        this.AssignTime = AssignTime;
    }

    public String getUserSignSavePath() {
        return UserSignSavePath;
    }

    public void setUserSignSavePath(String UserSignSavePath) {
        this.UserSignSavePath = UserSignSavePath;
    }

    public String getMaintenanceDesc() {
        return MaintenanceDesc;
    }

    public void setMaintenanceDesc(String MaintenanceDesc) {
        this.MaintenanceDesc = MaintenanceDesc;
    }

    /**
     * Returns the stored float with no rounding or scaling; formatting for display is left to the
     * caller.
     */
    public float getMaintenancePrice() {
        return MaintenancePrice;
    }

    public void setMaintenancePrice(float MaintenancePrice) {
        this.MaintenancePrice = MaintenancePrice;
    }


    public String getArrivalsTime() {
        return ArrivalsTime;
    }

    public void setArrivalsTime(String ArrivalsTime) {
        this.ArrivalsTime = ArrivalsTime;
    }

    public String getMaintenanceAfterImg() {
        return MaintenanceAfterImg;
    }

    public void setMaintenanceAfterImg(String MaintenanceAfterImg) {
        this.MaintenanceAfterImg = MaintenanceAfterImg;
    }

    public int getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(int PaymentMode) {
        this.PaymentMode = PaymentMode;
    }

    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int IsPay) {
        this.IsPay = IsPay;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    /**
     * Returns the same object that was stored, not a copy, so mutating it also changes this
     * record.
     */
    public Object getRepair_Maintenancematerial() {
        return Repair_Maintenancematerial;
    }

    /**
     * Accepts any type without a check, so what is stored here determines what
     * getRepair_Maintenancematerial callers must cast to.
     */
    public void setRepair_Maintenancematerial(Object Repair_Maintenancematerial) {
        this.Repair_Maintenancematerial = Repair_Maintenancematerial;
    }

    /**
     * Returns the stored bean instance itself; any setter called on it changes the user data held
     * by this record.
     */
    public AcceptUserModelBean getAcceptUserModel() {
        return AcceptUserModel;
    }

    /**
     * Keeps the caller's reference. Later edits to that bean through the caller's variable also
     * appear here, and passing null removes the nested user.
     */
    public void setAcceptUserModel(AcceptUserModelBean AcceptUserModel) {
        this.AcceptUserModel = AcceptUserModel;
    }

    /**
     * Like getAcceptUserModel, this returns the live nested instance rather than a copy.
     */
    public MaintenanceUserModelBean getMaintenanceUserModel() {
        return MaintenanceUserModel;
    }

    public void setMaintenanceUserModel(MaintenanceUserModelBean MaintenanceUserModel) {
        this.MaintenanceUserModel = MaintenanceUserModel;
    }

    /**
     * A static nested class, so it can be created without an outer instance, as new
     * RepairesListModel.AcceptUserModelBean(). It has the same fields and accessors as
     * MaintenanceUserModelBean, but the two are distinct types and neither can be assigned to the
     * other's field.
     */
    public static class AcceptUserModelBean {

        /**
         * Ints in this bean read as 0 and Strings as null until set, just as in the outer class.
         */
        private int UserID;
        private String Avatarimage;
        private String UserName;
        private int Sex;
        private String Phone;
        /**
         * Login fields are plain strings stored and returned unchanged; this bean applies no
         * processing to any field.
         */
        private String LoginNo;
        private String LoginPsw;
        private String OtherPhone;
        private String IdentityNo;
        private int UserStatus;
        private int IsCommunity;
        private String Address;
        private String BuildingNo;
        /**
         * BuildingID and BuildingNo, like DoorplateID and Doorplate, are stored separately;
         * setting the ID does not fill in or check the matching text.
         */
        private int BuildingID;
        private String Doorplate;
        private int DoorplateID;
        private int IsStaff;
        private int IsLeave;
        private int CommunityID;
        private int IdentityID;
        private String Birthday;
        private String Education;
        private String CarNo;
        private String Workunit;
        private String JobPosition;
        private int OwnerRelationship;
        private String BuildingUnit;
        /**
         * An int holds values up to 2147483647, and the setter also accepts negative numbers;
         * nothing here increments the count.
         */
        private int LoginCount;
        private String LastLoginTime;
        private String LastLoginIP;
        private String RegTime;

        public int getUserID() {
            return UserID;
        }

        /**
         * As in the outer class, setters whose parameter matches the field name need "this." to
         * reach the field instead of the parameter.
         */
        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getAvatarimage() {
            return Avatarimage;
        }

        public void setAvatarimage(String Avatarimage) {
            this.Avatarimage = Avatarimage;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getLoginNo() {
            return LoginNo;
        }

        public void setLoginNo(String LoginNo) {
            this.LoginNo = LoginNo;
        }

        public String getLoginPsw() {
            return LoginPsw;
        }

        public void setLoginPsw(String LoginPsw) {
            this.LoginPsw = LoginPsw;
        }

        public String getOtherPhone() {
            return OtherPhone;
        }

        public void setOtherPhone(String OtherPhone) {
            this.OtherPhone = OtherPhone;
        }

        public String getIdentityNo() {
            return IdentityNo;
        }

        public void setIdentityNo(String IdentityNo) {
            this.IdentityNo = IdentityNo;
        }

        public int getUserStatus() {
            return UserStatus;
        }

        public void setUserStatus(int UserStatus) {
            this.UserStatus = UserStatus;
        }

        public int getIsCommunity() {
            return IsCommunity;
        }

        public void setIsCommunity(int IsCommunity) {
            this.IsCommunity = IsCommunity;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBuildingNo() {
            return BuildingNo;
        }

        public void setBuildingNo(String BuildingNo) {
            this.BuildingNo = BuildingNo;
        }

        public int getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(int BuildingID) {
            this.BuildingID = BuildingID;
        }

        public String getDoorplate() {
            return Doorplate;
        }

        public void setDoorplate(String Doorplate) {
            this.Doorplate = Doorplate;
        }

        public int getDoorplateID() {
            return DoorplateID;
        }

        public void setDoorplateID(int DoorplateID) {
            this.DoorplateID = DoorplateID;
        }

        public int getIsStaff() {
            return IsStaff;
        }

        public void setIsStaff(int IsStaff) {
            this.IsStaff = IsStaff;
        }

        public int getIsLeave() {
            return IsLeave;
        }

        public void setIsLeave(int IsLeave) {
            this.IsLeave = IsLeave;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public int getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(int IdentityID) {
            this.IdentityID = IdentityID;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String Education) {
            this.Education = Education;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String CarNo) {
            this.CarNo = CarNo;
        }

        public String getWorkunit() {
            return Workunit;
        }

        public void setWorkunit(String Workunit) {
            this.Workunit = Workunit;
        }

        public String getJobPosition() {
            return JobPosition;
        }

        public void setJobPosition(String JobPosition) {
            this.JobPosition = JobPosition;
        }

        public int getOwnerRelationship() {
            return OwnerRelationship;
        }

        public void setOwnerRelationship(int OwnerRelationship) {
            this.OwnerRelationship = OwnerRelationship;
        }

        public String getBuildingUnit() {
            return BuildingUnit;
        }

        public void setBuildingUnit(String BuildingUnit) {
            this.BuildingUnit = BuildingUnit;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public void setLoginCount(int LoginCount) {
            this.LoginCount = LoginCount;
        }

        public String getLastLoginTime() {
            return LastLoginTime;
        }

        public void setLastLoginTime(String LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public String getLastLoginIP() {
            return LastLoginIP;
        }

        public void setLastLoginIP(String LastLoginIP) {
            this.LastLoginIP = LastLoginIP;
        }

        public String getRegTime() {
            return RegTime;
        }

        public void setRegTime(String RegTime) {
            this.RegTime = RegTime;
        }
    }

    /**
     * Field for field, this has the same shape as AcceptUserModelBean with no shared superclass. A
     * field added to one class must be added to the other by hand if both are to stay alike.
     */
    public static class MaintenanceUserModelBean {

        /**
         * Every field reads as 0 or null until its setter runs, and no setter checks or converts
         * its input.
         */
        private int UserID;
        private String Avatarimage;
        private String UserName;
        private int Sex;
        private String Phone;
        private String LoginNo;
        private String LoginPsw;
        private String OtherPhone;
        private String IdentityNo;
        private int UserStatus;
        private int IsCommunity;
        private String Address;
        private String BuildingNo;
        private int BuildingID;
        private String Doorplate;
        private int DoorplateID;
        private int IsStaff;
        private int IsLeave;
        private int CommunityID;
        private int IdentityID;
        private String Birthday;
        private String Education;
        private String CarNo;
        private String Workunit;
        private String JobPosition;
        private int OwnerRelationship;
        private String BuildingUnit;
        private int LoginCount;
        private String LastLoginTime;
        private String LastLoginIP;
        private String RegTime;

        /**
         * Like every accessor in this bean, this one returns the stored field directly.
         */
        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getAvatarimage() {
            return Avatarimage;
        }

        public void setAvatarimage(String Avatarimage) {
            this.Avatarimage = Avatarimage;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getLoginNo() {
            return LoginNo;
        }

        public void setLoginNo(String LoginNo) {
            this.LoginNo = LoginNo;
        }

        public String getLoginPsw() {
            return LoginPsw;
        }

        public void setLoginPsw(String LoginPsw) {
            this.LoginPsw = LoginPsw;
        }

        public String getOtherPhone() {
            return OtherPhone;
        }

        public void setOtherPhone(String OtherPhone) {
            this.OtherPhone = OtherPhone;
        }

        public String getIdentityNo() {
            return IdentityNo;
        }

        public void setIdentityNo(String IdentityNo) {
            this.IdentityNo = IdentityNo;
        }

        public int getUserStatus() {
            return UserStatus;
        }

        public void setUserStatus(int UserStatus) {
            this.UserStatus = UserStatus;
        }

        public int getIsCommunity() {
            return IsCommunity;
        }

        public void setIsCommunity(int IsCommunity) {
            this.IsCommunity = IsCommunity;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBuildingNo() {
            return BuildingNo;
        }

        public void setBuildingNo(String BuildingNo) {
            this.BuildingNo = BuildingNo;
        }

        public int getBuildingID() {
            return BuildingID;
        }

        public void setBuildingID(int BuildingID) {
            this.BuildingID = BuildingID;
        }

        public String getDoorplate() {
            return Doorplate;
        }

        public void setDoorplate(String Doorplate) {
            this.Doorplate = Doorplate;
        }

        public int getDoorplateID() {
            return DoorplateID;
        }

        public void setDoorplateID(int DoorplateID) {
            this.DoorplateID = DoorplateID;
        }

        public int getIsStaff() {
            return IsStaff;
        }

        public void setIsStaff(int IsStaff) {
            this.IsStaff = IsStaff;
        }

        public int getIsLeave() {
            return IsLeave;
        }

        public void setIsLeave(int IsLeave) {
            this.IsLeave = IsLeave;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public int getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(int IdentityID) {
            this.IdentityID = IdentityID;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String Education) {
            this.Education = Education;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String CarNo) {
            this.CarNo = CarNo;
        }

        public String getWorkunit() {
            return Workunit;
        }

        public void setWorkunit(String Workunit) {
            this.Workunit = Workunit;
        }

        public String getJobPosition() {
            return JobPosition;
        }

        public void setJobPosition(String JobPosition) {
            this.JobPosition = JobPosition;
        }

        public int getOwnerRelationship() {
            return OwnerRelationship;
        }

        public void setOwnerRelationship(int OwnerRelationship) {
            this.OwnerRelationship = OwnerRelationship;
        }

        public String getBuildingUnit() {
            return BuildingUnit;
        }

        public void setBuildingUnit(String BuildingUnit) {
            this.BuildingUnit = BuildingUnit;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public void setLoginCount(int LoginCount) {
            this.LoginCount = LoginCount;
        }

        public String getLastLoginTime() {
            return LastLoginTime;
        }

        public void setLastLoginTime(String LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public String getLastLoginIP() {
            return LastLoginIP;
        }

        public void setLastLoginIP(String LastLoginIP) {
            this.LastLoginIP = LastLoginIP;
        }

        public String getRegTime() {
            return RegTime;
        }

        public void setRegTime(String RegTime) {
            this.RegTime = RegTime;
        }
    }
}
