/*
 * Holds one user's profile as mutable fields, each read and written through its own getter and
 * setter, with no constructor logic and no checks on what is stored. Most getters return the field
 * as it stands, so an unset string comes back null and an unset int comes back 0. A subset of
 * string getters instead replace a null or empty value with "" and write that back into the field,
 * which changes what toString later prints for it. The nested StaffListBean is a separate flat
 * record and shares no state with the outer object.
 */
package com.dalmevik.splife.model;

import android.text.TextUtils;

import java.util.List;

public class UserModel {

    /**
     * Sex is a plain int and setSex stores any value, so these two constants are only values to
     * compare against; a never-set Sex reads as 0, which matches neither.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    /**
     * Like every int field in this class, reads as 0 until its setter runs; nothing here assigns
     * it.
     */
    private int UserID;
    private String Avatarimage;
    private String UserName;
    private int Sex;
    /**
     * Kept as text, not a number; UserModel20.DataBean holds a field of the same name as an int,
     * so moving a value between them needs a parse or format step.
     */
    private String RoomCount;

    public @interface SEX {
    }
    private String Phone;
    private String LoginNo;
    private String LoginPsw;
    private String OtherPhone;
    private String IdentityNo;

    public String getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(String roomCount) {
        RoomCount = roomCount;
    }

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
    /**
     * Stored as a bare int; no named values for it are defined in this class.
     */
    private int OwnerRelationship;
    private String BuildingUnit;
    private int LoginCount;
    private String LastLoginTime;
    private String LastLoginIP;
    /**
     * Text, while IdentityID above is an int; the two are set independently and neither setter
     * updates the other.
     */
    private String IdentityTypes;

    /**
     * wx_name, wx_img, unionId and openid are left out of toString, so they never show in its
     * output.
     */
    private String wx_name;

    private String wx_img;

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_img() {
        return wx_img;
    }

    public void setWx_img(String wx_img) {
        this.wx_img = wx_img;
    }

    private String unionId;

    private String openid;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }


    /*邀请码*/
    private String invite_number;
    /**
     * Returns the stored code unchanged, null if never set; yqcode further down is a separate
     * field and is not kept in step with this one.
     */
    public String getInvite_number() {
        return invite_number;
    }

    public void setInvite_number(String invite_number) {
        this.invite_number = invite_number;
    }

    /*现金*/
    private String money;

    /**
     * Stored as text, so any sum or comparison needs the caller to parse it first; a null is
     * returned as is, with no "" fallback.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /*积分*/
    private String score;

    /**
     * Same as money: text, returned without the "" fallback some other getters apply.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Held only as a string; toString leaves it out, as it does money, score and invite_number.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A string, while the other flags in this class are ints; toString prints it in single quotes.
     */
    private  String utype;
    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }
    /**
     * Reads 0 when never set; setFreeState checks no range.
     */
    private int FreeState;

    public int getFreeState() {
        return FreeState;
    }

    public void setFreeState(int freeState) {
        FreeState = freeState;
    }

    private String yqcode;

    public String getYqcode() {
        return yqcode;
    }

    public void setYqcode(String yqcode) {
        this.yqcode = yqcode;
    }

    private String QrPath;

    public String getQrPath() {
        return QrPath;
    }

    public void setQrPath(String qrPath) {
        QrPath = qrPath;
    }



    public String getIdentityTypes() {
        return IdentityTypes;
    }


    //访客Id
    private int visitorCID;



    public void setIdentityTypes(String identityTypes) {
        IdentityTypes = identityTypes;
    }
    /**
     * 设备标识
     */
    private String DeviceToken;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    /**
     * 设备类型
     */
    private int DeviceType;

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }


    public int getVisitorCID() {
        return visitorCID;
    }

    public void setVisitorCID(int visitorCID) {
        this.visitorCID = visitorCID;
    }



    private String RegTime;
    private String CommunityName;
    private String UserDesc;

    /**
     * Both list getters below hand back this very list object, so edits through the result change
     * this model; each is null until its setter runs.
     */
    private List<CommunityLy> communityLy;
    /**
     * Element type is StaffListModel, not the nested StaffListBean declared at the end of this
     * class.
     */
    private List<StaffListModel> StaffList;

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String CommunityName) {
        this.CommunityName = CommunityName;
    }

    public String getUserDesc() {
        return UserDesc;
    }

    public void setUserDesc(String UserDesc) {
        this.UserDesc = UserDesc;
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

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so a null name is replaced
     * by "" and written back; e.g. UserName null: this returns "", and toString afterwards prints
     * UserName='' instead of UserName='null'.
     */
    public String getUserName() {
        if (TextUtils.isEmpty(UserName))
            UserName = "";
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

    /**
     * Same null-to-"" write-back as getUserName, so callers can call string methods on the result
     * without a null check.
     */
    public String getPhone() {
        if (TextUtils.isEmpty(Phone))
            Phone = "";
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    /**
     * Normalises to "" like getPhone; getLoginPsw below has no such fallback and can return null.
     */
    public String getLoginNo() {
        if (TextUtils.isEmpty(LoginNo))
            LoginNo = "";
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

    /**
     * Unlike getPhone, returns null when unset.
     */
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

    /**
     * Writes "" back on the first read of a null or empty address, same as the other normalising
     * getters.
     */
    public String getAddress() {
        if (TextUtils.isEmpty(Address))
            Address = "";
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    /**
     * BuildingNo is text and BuildingID its int counterpart; setting one does not touch the other.
     */
    public String getBuildingNo() {
        if (TextUtils.isEmpty(BuildingNo))
            BuildingNo = "";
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

    /**
     * Normalised to "" like BuildingNo; DoorplateID is separate and stays 0 unless set.
     */
    public String getDoorplate() {
        if (TextUtils.isEmpty(Doorplate))
            Doorplate = "";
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

    /**
     * Returns the raw string, with "" in place of null; no date parsing happens here.
     */
    public String getBirthday() {
        if (TextUtils.isEmpty(Birthday))
            Birthday = "";
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getEducation() {
        if (TextUtils.isEmpty(Education))
            Education = "";
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    /**
     * No fallback here: an unset car number stays null.
     */
    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String CarNo) {
        this.CarNo = CarNo;
    }

    /**
     * Workunit, JobPosition and BuildingUnit share the same write-back of "" for a null or empty
     * value.
     */
    public String getWorkunit() {
        if (TextUtils.isEmpty(Workunit))
            Workunit = "";
        return Workunit;
    }

    public void setWorkunit(String Workunit) {
        this.Workunit = Workunit;
    }

    public String getJobPosition() {
        if (TextUtils.isEmpty(JobPosition))
            JobPosition = "";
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
        if (TextUtils.isEmpty(BuildingUnit))
            BuildingUnit = "";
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

    /**
     * LastLoginTime and RegTime are plain strings with no format check; null when unset.
     */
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

    public List<StaffListModel> getStaffList() {
        return StaffList;
    }

    public void setStaffList(List<StaffListModel> StaffList) {
        this.StaffList = StaffList;
    }

    public List<CommunityLy> getCommunityLy() {
        return communityLy;
    }

    public void setCommunityLy(List<CommunityLy> communityLy) {
        this.communityLy = communityLy;
    }

    /**
     * Concatenates most fields into one line; RoomCount, communityLy and the wx, token, money,
     * score and invite fields are not included. Some strings are quoted, e.g. Phone='...', and
     * others bare, e.g. OtherPhone=..., so a null shows as 'null' or null depending on the field.
     * It reads fields directly, so it never triggers the "" write-back done by the getters.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "UserID=" + UserID +
                ", Avatarimage='" + Avatarimage + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Sex=" + Sex +
                ", Phone='" + Phone + '\'' +
                ", LoginNo='" + LoginNo + '\'' +
                ", LoginPsw=" + LoginPsw +
                ", OtherPhone=" + OtherPhone +
                ", IdentityNo=" + IdentityNo +
                ", UserStatus=" + UserStatus +
                ", IsCommunity=" + IsCommunity +
                ", Address='" + Address + '\'' +
                ", BuildingNo=" + BuildingNo +
                ", BuildingID=" + BuildingID +
                ", Doorplate=" + Doorplate +
                ", DoorplateID=" + DoorplateID +
                ", IsStaff=" + IsStaff +
                ", IsLeave=" + IsLeave +
                ", CommunityID=" + CommunityID +
                ", IdentityID=" + IdentityID +
                ", Birthday=" + Birthday +
                ", Education=" + Education +
                ", CarNo=" + CarNo +
                ", Workunit=" + Workunit +
                ", JobPosition=" + JobPosition +
                ", OwnerRelationship=" + OwnerRelationship +
                ", BuildingUnit=" + BuildingUnit +
                ", LoginCount=" + LoginCount +
                ", LastLoginTime='" + LastLoginTime + '\'' +
                ", LastLoginIP=" + LastLoginIP +
                ", IdentityTypes='" + IdentityTypes + '\'' +
                ", yqcode='" + yqcode + '\'' +
                ", QrPath='" + QrPath + '\'' +
                ", utype='" + utype + '\'' +
                ", visitorCID=" + visitorCID +
                ", FreeState=" + FreeState +
                ", DeviceToken='" + DeviceToken + '\'' +
                ", DeviceType=" + DeviceType +
                ", RegTime='" + RegTime + '\'' +
                ", StaffList=" + StaffList +
                ", CommunityName='" + CommunityName + '\'' +
                ", UserDesc='" + UserDesc + '\'' +
                '}';
    }

    /**
     * Its UserID, IdentityID, CommunityID, IsLeave and login fields are its own and are not tied
     * to the outer fields of the same names; every getter here returns the value unchanged, with
     * no "" fallback.
     */
    public static class StaffListBean {
        private int StaffRelationID;
        private int UserID;
        private int IdentityID;
        private int CommunityID;
        private int SourceType;
        private int SourceID;
        private int IsLeave;
        private int LoginCount;
        private String LastLoginTime;
        private String LastLoginIP;
        private String EditTime;
        private int EditUserID;

        public int getStaffRelationID() {
            return StaffRelationID;
        }

        public void setStaffRelationID(int StaffRelationID) {
            this.StaffRelationID = StaffRelationID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getIdentityID() {
            return IdentityID;
        }

        public void setIdentityID(int IdentityID) {
            this.IdentityID = IdentityID;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public int getSourceType() {
            return SourceType;
        }

        public void setSourceType(int SourceType) {
            this.SourceType = SourceType;
        }

        public int getSourceID() {
            return SourceID;
        }

        public void setSourceID(int SourceID) {
            this.SourceID = SourceID;
        }

        public int getIsLeave() {
            return IsLeave;
        }

        public void setIsLeave(int IsLeave) {
            this.IsLeave = IsLeave;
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

        public String getEditTime() {
            return EditTime;
        }

        public void setEditTime(String EditTime) {
            this.EditTime = EditTime;
        }

        public int getEditUserID() {
            return EditUserID;
        }

        public void setEditUserID(int EditUserID) {
            this.EditUserID = EditUserID;
        }
    }

}
