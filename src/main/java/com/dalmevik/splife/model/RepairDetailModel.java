/*
 * Holds the full record of one repair request as plain mutable state: top-level scalar fields plus
 * three lists whose element types are the nested static classes. No method computes, validates or
 * converts anything. Each getter returns its field and each setter overwrites it, so values stay
 * exactly as the last writer set them. Until a setter runs, int fields read 0, the double reads
 * 0.0, and String and List fields read null. Fields ending in "Str" are separate strings beside
 * their raw counterparts, and changing one never updates the other.
 */
package com.dalmevik.splife.model;

import java.util.List;

/**
 * The getters and setters can be called in any order and any number of times. The class has no
 * constructor logic and no cross-field checks, so it can hold combinations such as IsPay 1 with
 * PaymentMode 0. Field names repeat the keys of the sample record above, including capitals and
 * underscores, so keep the two aligned when renaming either.
 */
public class RepairDetailModel {


    /**
     * UserRepairID : 1
     * CommunityID : 1
     * UserID : 2
     * IsPublic : 1
     * ContactPerson :
     * ContactNumber :
     * RepairDesc : 水管坏了
     * MaintenanceAddress : 保卫室门口
     * TimeToDoorStr : 本周六
     * WorkOrderNo :
     * TimeToDoor : 今年，下半年，九月，第二周
     * RepairExplanation : 30分钟上门
     * IsMaintenanceOrder : 0
     * VoiceSavePath : 语音路径
     * VideoSavePath : 视频路径
     * IsReceipt : 0
     * IsCompany : 0
     * ReceiptTitle : 发票抬头
     * ReceiptNo : 1111
     * RepairState : 4
     * AcceptTime :
     * AcceptUserID : 2
     * AssignTime :
     * AssignTimeStr : 昨天 17 ：20
     * MaintenanceUserID : 4
     * MaintenanceUserName :
     * UserSignSavePath : 签名路径
     * PleasedLevel : 5
     * UserOpinion : 满意意见，也是可有可无的
     * MaintenanceDesc : 完成描述
     * MaintenancePrice : 100
     * MaintenanceBeforeImg : 维修前照片
     * ArrivalsTime :
     * MaintenanceAfterImg : 维修后照片
     * PaymentMode : 1
     * IsPay : 1
     * CompleteTime :
     * AddTime :
     * AddTimeStr : 三个月前
     * IsGratis:是否免费
     * Repair_Maintenancematerial : [{"UserRepairID":1,"MaterialTypeID":2,"MaterialTypeTitle":"物料","MaterialID":1,"MaterialTitle":"方管","StandardID":1,"StandardTitle":"12CM","ConsumeNum":2,"Price":5.50,"PriceStr":"5.50元","AllPrice":11.00,"AllPriceStr":"11.00元","MaintenanceUserID":1,"MaintenanceMaterialID":1}]
     * MaintenanceUserModel : [{"AssistRepairID":1,"UserRepairID":1,"AssistUserID":2,"IsAccept":0,"AddTime":""}]
     */

    private int UserRepairID;
    /**
     * Every ID here is a plain int with no link to another object. A value of 0 cannot be told
     * apart from "never set", because 0 is the Java default.
     */
    private int CommunityID;
    private int UserID;
    private int IsPublic;
    private String ContactPerson;
    private String ContactNumber;
    private String RepairDesc;
    private String MaintenanceAddress;
    private String TimeToDoorStr;
    private String TimeToDoor;
    private String RepairExplanation;
    /**
     * Fields named Is... are ints rather than booleans. In the sample record they hold 0 or 1, but
     * any int is accepted and stored unchanged.
     */
    private int IsMaintenanceOrder;
    private String VoiceSavePath;
    private String VideoSavePath;
    private int IsReceipt;
    private int IsCompany;
    private String ReceiptTitle;
    private String ReceiptNo;
    /**
     * RepairState is stored as a bare int; the sample record shows 4. This class defines no
     * constants or transitions for it, so any meaning of each number lies with the code that reads
     * it.
     */
    private int RepairState;
    private String AcceptTime;
    /**
     * AcceptTimeStr sits beside AcceptTime but is not among the sample keys above. It stays null
     * unless setAcceptTimeStr is called.
     */
    private String AcceptTimeStr;
    private int AcceptUserID;
    private String AssignTime;
    private String AssignTimeStr;
    private int MaintenanceUserID;
    private String MaintenanceUserName;
    private String UserSignSavePath;
    private int PleasedLevel;
    private String UserOpinion;
    private String MaintenanceDesc;
    /**
     * MaintenancePrice is a double, so a sample value of 100 is held as 100.0. Amounts like 5.50
     * are binary approximations; format them before display rather than printing the raw double.
     */
    private double MaintenancePrice;
    private String MaintenanceBeforeImg;
    private String ArrivalsTime;
    private String MaintenanceAfterImg;
    private int PaymentMode;
    private int IsPay;
    private String CompleteTime;
    private String AddTime;
    private String AddTimeStr;
    /**
     * IsGratis is an int, whereas the sample key next to it shows descriptive text. Only numeric
     * values fit this field.
     */
    private int IsGratis;
    /**
     * WorkOrderNo is a String, so an empty work-order number and a missing one (null) remain
     * distinct values.
     */
    private String WorkOrderNo;//工单编号

    /**
     * The two list fields hold the nested bean types defined at the bottom of this class. Their
     * elements each carry their own UserRepairID, which nothing here forces to equal this record's
     * UserRepairID.
     */
    private List<RepairMaintenancematerialBean> Repair_Maintenancematerial;
    private List<MaintenanceUserModelBean> MaintenanceUserModel;

    /**
     * FilesList has no counterpart in the sample record. It stays null, not an empty list, until
     * setFilesList is called.
     */
    private List<FileBean> FilesList;

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the result changes
     * this model's contents directly.
     */
    public List<FileBean> getFilesList() {
        return FilesList;
    }

    /**
     * Keeps a reference to the caller's list. Later edits to that list through the caller's
     * variable show up here, and passing null clears the field.
     */
    public void setFilesList(List<FileBean> filesList) {
        FilesList = filesList;
    }

    public int getIsGratis() {
        return IsGratis;
    }

    public void setIsGratis(int isGratis) {
        IsGratis = isGratis;
    }

    public String getTimeToDoorStr() {
        return TimeToDoorStr;
    }

    public void setTimeToDoorStr(String timeToDoorStr) {
        TimeToDoorStr = timeToDoorStr;
    }

    public int getUserRepairID() {
        return UserRepairID;
    }

    /**
     * Where the parameter shares the field's exact name, "this." is required. Without it the
     * assignment would write the parameter back to itself and leave the field unchanged. Setters
     * whose parameter starts in lower case, such as setWorkOrderNo, can assign the field directly.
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

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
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

    /**
     * Returns only the stored text; it is never derived from AcceptTime. Keeping both in step is
     * the job of whoever calls the two setters.
     */
    public String getAcceptTimeStr() {
        return AcceptTimeStr;
    }

    public void setAcceptTimeStr(String acceptTimeStr) {
        AcceptTimeStr = acceptTimeStr;
    }

    public String getAssignTimeStr() {
        return AssignTimeStr;
    }

    public void setAssignTimeStr(String assignTimeStr) {
        AssignTimeStr = assignTimeStr;
    }

    /**
     * TimeToDoor and TimeToDoorStr are independent Strings; this class never rewrites one from the
     * other.
     */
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

    public int getIsMaintenanceOrder() {
        return IsMaintenanceOrder;
    }

    public void setIsMaintenanceOrder(int IsMaintenanceOrder) {
        this.IsMaintenanceOrder = IsMaintenanceOrder;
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

    /**
     * A fresh instance reports 0 here, a value the sample record never uses, so check for 0 when
     * the state has not been filled in.
     */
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

    public String getMaintenanceUserName() {
        return MaintenanceUserName;
    }

    public void setMaintenanceUserName(String maintenanceUserName) {
        MaintenanceUserName = maintenanceUserName;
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

    public int getPleasedLevel() {
        return PleasedLevel;
    }

    public void setPleasedLevel(int PleasedLevel) {
        this.PleasedLevel = PleasedLevel;
    }

    public String getUserOpinion() {
        return UserOpinion;
    }

    public void setUserOpinion(String UserOpinion) {
        this.UserOpinion = UserOpinion;
    }

    public String getMaintenanceDesc() {
        return MaintenanceDesc;
    }

    public void setMaintenanceDesc(String MaintenanceDesc) {
        this.MaintenanceDesc = MaintenanceDesc;
    }

    /**
     * The price is returned as stored. It is not summed from the AllPrice values in
     * Repair_Maintenancematerial, so the two totals can differ.
     */
    public double getMaintenancePrice() {
        return MaintenancePrice;
    }

    public void setMaintenancePrice(double MaintenancePrice) {
        this.MaintenancePrice = MaintenancePrice;
    }

    public String getMaintenanceBeforeImg() {
        return MaintenanceBeforeImg;
    }

    public void setMaintenanceBeforeImg(String MaintenanceBeforeImg) {
        this.MaintenanceBeforeImg = MaintenanceBeforeImg;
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

    public String getAddTimeStr() {
        return AddTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        AddTimeStr = addTimeStr;
    }

    /**
     * As with the other list getters, this returns the live list or null. A caller that loops over
     * it should guard against null first.
     */
    public List<RepairMaintenancematerialBean> getRepair_Maintenancematerial() {
        return Repair_Maintenancematerial;
    }

    public void setRepair_Maintenancematerial(List<RepairMaintenancematerialBean> Repair_Maintenancematerial) {
        this.Repair_Maintenancematerial = Repair_Maintenancematerial;
    }

    public List<MaintenanceUserModelBean> getMaintenanceUserModel() {
        return MaintenanceUserModel;
    }

    public void setMaintenanceUserModel(List<MaintenanceUserModelBean> MaintenanceUserModel) {
        this.MaintenanceUserModel = MaintenanceUserModel;
    }

    /**
     * One material line consumed by a repair. Quantity, unit price, total and their display
     * strings are all stored side by side, and nothing in the class recomputes one from another.
     */
    public static class RepairMaintenancematerialBean {

        /**
         * UserRepairID : 1
         * MaterialTypeID : 2
         * MaterialTypeTitle : 物料
         * MaterialID : 1
         * MaterialTitle : 方管
         * StandardID : 1
         * StandardTitle : 12CM
         * ConsumeNum : 2
         * Price : 5.50
         * PriceStr : 5.50元
         * AllPrice : 11.00
         * AllPriceStr : 11.00元
         * MaintenanceUserID : 1
         * MaintenanceMaterialID : 1
         */

        private int MaintenanceMaterialID;
        private int UserRepairID;
        private int MaterialTypeID;
        private String MaterialTypeTitle;
        private int MaterialID;
        private String MaterialTitle;
        private int StandardID;
        private String StandardTitle;
        /**
         * ConsumeNum is an int count. The class puts no bound on it, so zero or negative values
         * are stored as given.
         */
        private int ConsumeNum;
        private double Price;
        private String PriceStr;
        /**
         * AllPrice is set on its own and is not computed here. In the sample, ConsumeNum 2 times
         * Price 5.50 gives 11.00, which matches the sample AllPrice, but setConsumeNum or setPrice
         * leave AllPrice unchanged.
         */
        private double AllPrice;
        /**
         * AllPriceStr is pre-formatted text. Changing AllPrice does not refresh it, so update both
         * together when editing a total.
         */
        private String AllPriceStr;
        /**
         * This material-level MaintenanceUserID is separate from the record-level field of the
         * same name, and the two may hold different users.
         */
        private int MaintenanceUserID;

        public int getMaintenanceMaterialID() {
            return MaintenanceMaterialID;
        }

        public void setMaintenanceMaterialID(int MaintenanceMaterialID) {
            this.MaintenanceMaterialID = MaintenanceMaterialID;
        }

        public int getUserRepairID() {
            return UserRepairID;
        }

        public void setUserRepairID(int UserRepairID) {
            this.UserRepairID = UserRepairID;
        }

        public int getMaterialTypeID() {
            return MaterialTypeID;
        }

        public void setMaterialTypeID(int MaterialTypeID) {
            this.MaterialTypeID = MaterialTypeID;
        }

        public String getMaterialTypeTitle() {
            return MaterialTypeTitle;
        }

        public void setMaterialTypeTitle(String MaterialTypeTitle) {
            this.MaterialTypeTitle = MaterialTypeTitle;
        }

        public int getMaterialID() {
            return MaterialID;
        }

        public void setMaterialID(int MaterialID) {
            this.MaterialID = MaterialID;
        }

        public String getMaterialTitle() {
            return MaterialTitle;
        }

        public void setMaterialTitle(String MaterialTitle) {
            this.MaterialTitle = MaterialTitle;
        }

        public int getStandardID() {
            return StandardID;
        }

        public void setStandardID(int StandardID) {
            this.StandardID = StandardID;
        }

        public String getStandardTitle() {
            return StandardTitle;
        }

        public void setStandardTitle(String StandardTitle) {
            this.StandardTitle = StandardTitle;
        }

        public int getConsumeNum() {
            return ConsumeNum;
        }

        public void setConsumeNum(int ConsumeNum) {
            this.ConsumeNum = ConsumeNum;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getPriceStr() {
            return PriceStr;
        }

        public void setPriceStr(String PriceStr) {
            this.PriceStr = PriceStr;
        }

        public double getAllPrice() {
            return AllPrice;
        }

        public void setAllPrice(double AllPrice) {
            this.AllPrice = AllPrice;
        }

        public String getAllPriceStr() {
            return AllPriceStr;
        }

        public void setAllPriceStr(String AllPriceStr) {
            this.AllPriceStr = AllPriceStr;
        }

        public int getMaintenanceUserID() {
            return MaintenanceUserID;
        }

        public void setMaintenanceUserID(int MaintenanceUserID) {
            this.MaintenanceUserID = MaintenanceUserID;
        }
    }

    /**
     * One assisting-user entry attached to the repair. Each instance pairs an AssistRepairID with
     * the repair it belongs to and the user asked to help.
     */
    public static class MaintenanceUserModelBean {

        /**
         * AssistRepairID : 1
         * UserRepairID : 1
         * AssistUserID : 2
         * IsAccept : 0
         * AddTime :
         */

        private int AssistRepairID;
        /**
         * UserRepairID repeats the enclosing record's ID by value only; no reference back to the
         * outer object exists.
         */
        private int UserRepairID;
        private int AssistUserID;
        /**
         * IsAccept is an int flag; the sample shows 0, and the class accepts any int.
         */
        private int IsAccept;
        private String AddTime;

        /**
         * UserName and Phone are not among the sample keys above. They remain null unless set.
         */
        private String UserName;
        private String Phone;

        public int getAssistRepairID() {
            return AssistRepairID;
        }

        public void setAssistRepairID(int AssistRepairID) {
            this.AssistRepairID = AssistRepairID;
        }

        public int getUserRepairID() {
            return UserRepairID;
        }

        public void setUserRepairID(int UserRepairID) {
            this.UserRepairID = UserRepairID;
        }

        public int getAssistUserID() {
            return AssistUserID;
        }

        public void setAssistUserID(int AssistUserID) {
            this.AssistUserID = AssistUserID;
        }

        public String getUserName() {
            return UserName;
        }

        /**
         * The parameter name differs from the field only by its first letter's case, so the field
         * can be assigned without "this.".
         */
        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getIsAccept() {
            return IsAccept;
        }

        public void setIsAccept(int IsAccept) {
            this.IsAccept = IsAccept;
        }
    }

    /**
     * Describes one stored file entry. Every field, FileID included, is a String, so
     * numeric-looking IDs are compared as text rather than numbers.
     */
    public static class FileBean {
        /**
         * FileID : 查看语音、视频文件id
         * FileSavePath : 查看语音、视频路径
         * OriginalFileName :
         * SourceID :
         * SourceType : Maintenance.MaintenanceVoice
         * AddTime :
         */

        private String FileID;
        /**
         * FileSavePath is a plain string. This class does not resolve, check or open the path it
         * holds.
         */
        private String FileSavePath;
        private String OriginalFileName;
        private String SourceID;
        /**
         * SourceType is free text; the sample value is a dotted name. No enum or check limits
         * which values are stored.
         */
        private String SourceType;
        private String AddTime;

        public String getFileID() {
            return FileID;
        }

        public void setFileID(String FileID) {
            this.FileID = FileID;
        }

        public String getFileSavePath() {
            return FileSavePath;
        }

        public void setFileSavePath(String FileSavePath) {
            this.FileSavePath = FileSavePath;
        }

        public String getOriginalFileName() {
            return OriginalFileName;
        }

        public void setOriginalFileName(String OriginalFileName) {
            this.OriginalFileName = OriginalFileName;
        }

        public String getSourceID() {
            return SourceID;
        }

        /**
         * SourceID is stored as a String even though the other models use int IDs. Comparing it
         * with an int ID needs an explicit conversion by the caller.
         */
        public void setSourceID(String SourceID) {
            this.SourceID = SourceID;
        }

        public String getSourceType() {
            return SourceType;
        }

        public void setSourceType(String SourceType) {
            this.SourceType = SourceType;
        }

        public String getAddTime() {
            return AddTime;
        }

        /**
         * This AddTime belongs to the file entry only. Setting it does not affect the AddTime of
         * the enclosing repair record or of any assisting-user entry.
         */
        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
