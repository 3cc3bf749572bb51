/*
 * Holds one response envelope whose Data is a single profile record, next to a numeric Status, an
 * untyped SuccessStr and WorkOrderNo, a HostUrl string and a DsList holder that declares no
 * fields. Every member is a private field with a plain getter and setter, so values are stored and
 * returned unchanged with no checks. Unset int fields read 0 and unset reference fields read null.
 * The nested DataBean carries the profile fields, several of them typed Object or List<?>.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class UpdateInfo {

    /**
     * Data is a single DataBean here, not a list as in SysNoticeModel, so a reader gets one
     * profile record or null.
     */
    private DataBean Data;
    private DsListBean DsList;
    /**
     * Status is a plain int; the class attaches no meaning to its values, and an unset one reads
     * 0, which callers cannot tell apart from an explicit 0.
     */
    private int Status;
    /**
     * SuccessStr is typed Object here rather than String as in SysNoticeModel, so a caller must
     * check its runtime type and null before treating it as text.
     */
    private Object SuccessStr;
    /**
     * WorkOrderNo holds whatever object was stored, so callers must check for null and its runtime
     * type before use.
     */
    private Object WorkOrderNo;
    private String HostUrl;

    public DsListBean getDsList() {
        return DsList;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without this.
     */
    public void setDsList(DsListBean dsList) {
        DsList = dsList;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * The parameter shares the field's name, so this. is required; a bare Data = Data would assign
     * the parameter to itself and leave the field null.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getSuccessStr() {
        return SuccessStr;
    }

    public void setSuccessStr(Object SuccessStr) {
        this.SuccessStr = SuccessStr;
    }

    public Object getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(Object WorkOrderNo) {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getHostUrl() {
        return HostUrl;
    }

    public void setHostUrl(String HostUrl) {
        this.HostUrl = HostUrl;
    }

    public static class DsListBean {
    }

    /**
     * Flat profile record with no behaviour: each setter overwrites one field and each getter
     * returns it, so no field is ever computed from another.
     */
    public static class DataBean {

        private String Address;
        private String Avatarimage;
        /**
         * Balance is typed Object, unlike the int fields, so a caller must check null and the
         * runtime type before using it.
         */
        private Object Balance;
        private String Birthday;
        /**
         * BuildingID and BuildingNo are separate fields, as are DoorplateID and Doorplate; setting
         * one never updates the other, so they can disagree.
         */
        private int BuildingID;
        private String BuildingNo;
        private String BuildingUnit;
        /**
         * The List<?> fields (BuildingUnitRoom, HourPasses, Passes, StaffList) have an unknown
         * element type: through these references callers can read elements only as Object and can
         * add nothing but null.
         */
        private List<?> BuildingUnitRoom;
        private String CarNo;
        /**
         * CommunityID is an int while CommunityName is Object; they are set separately and nothing
         * checks that they match, and an unset CommunityID reads 0.
         */
        private int CommunityID;
        private Object CommunityName;
        /**
         * DeviceType is an int whose values this class does not define; it reads 0 when unset and
         * is not linked to DeviceToken.
         */
        private String DeviceToken;
        private int DeviceType;
        private String Doorplate;
        private int DoorplateID;
        private String Education;
        private List<?> HourPasses;
        private int IdentityID;
        private String IdentityNo;
        /**
         * IsCommunity, IsLeave and IsStaff are ints, not booleans; the class defines no mapping of
         * their values, and each reads 0 until set.
         */
        private int IsCommunity;
        private int IsLeave;
        private int IsStaff;
        private String JobPosition;
        private String LastLoginIP;
        /**
         * LastLoginTime, RegTime and Birthday are Strings, so any date handling must parse them;
         * the class accepts any text, including empty or malformed values.
         */
        private String LastLoginTime;
        /**
         * LoginCount is held as given; the class never increments it, so it changes only when
         * setLoginCount is called.
         */
        private int LoginCount;
        private String LoginNo;
        private String LoginPsw;
        private String OtherPhone;
        /**
         * OwnerRelationship and OwnerRelationshipStr, like Sex and SexStr, are stored
         * independently; nothing keeps the int and its Object companion in step, so changing one
         * leaves the other as it was.
         */
        private int OwnerRelationship;
        private Object OwnerRelationshipStr;
        private List<?> Passes;
        /**
         * PassesCount is set on its own and never compared with Passes, so it can differ from
         * Passes.size(), be negative, or be nonzero while Passes is null.
         */
        private int PassesCount;
        private String Phone;
        private Object QrPath;
        private String RegTime;
        private int RepairNum;
        private int Sex;
        private Object SexStr;
        private List<?> StaffList;
        /**
         * SumPaymentPrice is an int, so it holds whole numbers only and within int range, unlike
         * the Object-typed Balance.
         */
        private int SumPaymentPrice;
        private String UserDesc;
        private int UserID;
        private String UserName;
        private Object UserNumStr;
        private int UserStatus;
        private String Workunit;
        private Object yqcode;

        public int getPassesCount() {
            return PassesCount;
        }

        public void setPassesCount(int PassesCount) {
            this.PassesCount = PassesCount;
        }

        public Object getBalance() {
            return Balance;
        }

        public void setBalance(Object Balance) {
            this.Balance = Balance;
        }

        public Object getUserNumStr() {
            return UserNumStr;
        }

        public void setUserNumStr(Object UserNumStr) {
            this.UserNumStr = UserNumStr;
        }

        /**
         * The field name starts in lower case while the accessors capitalize it, so the bean
         * property is yqcode, which matches the field here, unlike the capitalized fields whose
         * properties start lower case.
         */
        public Object getYqcode() {
            return yqcode;
        }

        public void setYqcode(Object yqcode) {
            this.yqcode = yqcode;
        }

        /**
         * QrPath is typed Object, so its runtime type is whatever was stored; callers must check
         * it and null.
         */
        public Object getQrPath() {
            return QrPath;
        }

        public void setQrPath(Object QrPath) {
            this.QrPath = QrPath;
        }

        public String getUserDesc() {
            return UserDesc;
        }

        public void setUserDesc(String UserDesc) {
            this.UserDesc = UserDesc;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String DeviceToken) {
            this.DeviceToken = DeviceToken;
        }

        public int getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(int DeviceType) {
            this.DeviceType = DeviceType;
        }

        public Object getCommunityName() {
            return CommunityName;
        }

        public void setCommunityName(Object CommunityName) {
            this.CommunityName = CommunityName;
        }

        public int getRepairNum() {
            return RepairNum;
        }

        public void setRepairNum(int RepairNum) {
            this.RepairNum = RepairNum;
        }

        public int getSumPaymentPrice() {
            return SumPaymentPrice;
        }

        public void setSumPaymentPrice(int SumPaymentPrice) {
            this.SumPaymentPrice = SumPaymentPrice;
        }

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

        public Object getSexStr() {
            return SexStr;
        }

        public void setSexStr(Object SexStr) {
            this.SexStr = SexStr;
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

        public Object getOwnerRelationshipStr() {
            return OwnerRelationshipStr;
        }

        public void setOwnerRelationshipStr(Object OwnerRelationshipStr) {
            this.OwnerRelationshipStr = OwnerRelationshipStr;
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

        /**
         * Returns the stored list itself, not a copy, so changes made through it show to every
         * later reader of this record; StaffList, Passes and HourPasses behave the same.
         */
        public List<?> getBuildingUnitRoom() {
            return BuildingUnitRoom;
        }

        /**
         * Stores the caller's list reference as is; passing null clears the field, and later
         * changes to the caller's list show through this record.
         */
        public void setBuildingUnitRoom(List<?> BuildingUnitRoom) {
            this.BuildingUnitRoom = BuildingUnitRoom;
        }

        public List<?> getStaffList() {
            return StaffList;
        }

        public void setStaffList(List<?> StaffList) {
            this.StaffList = StaffList;
        }

        public List<?> getPasses() {
            return Passes;
        }

        public void setPasses(List<?> Passes) {
            this.Passes = Passes;
        }

        public List<?> getHourPasses() {
            return HourPasses;
        }

        public void setHourPasses(List<?> HourPasses) {
            this.HourPasses = HourPasses;
        }
    }
}
