// A stand-in for the app's backend, for runs and tests: car passes, hour passes and related cars, decoration and charging-pile applications.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Applications to the property. Each is reviewed when it arrives: an approved resident (or staff)
 * of the community is approved at once (a car pass or decoration then owes a bill, paid through
 * GetPaymentID and the pay screens); anyone else is rejected with the reason in DismissedDesc.
 */
final class ApplyApi extends Api {

    static final int[] PERIOD_MONTHS = {1, 3, 6, 9, 12};
    static final String[] PERIOD_TITLES = {"1个月", "3个月", "6个月", "9个月", "1年"};

    static final class CarPass {
        int PassesID;
        String WorkOrderNo;
        int CommunityID;
        int UserID;
        int PassesType;
        int RenewOf;
        Map<String, String> fields;
        int PassesIdentityID;
        String PassesIdentityTitle;
        int ValidPeriodID;
        double PassesPrice;
        int IsVerify;
        String DismissedDesc = "";
        String AddTime;
        String EditTime;
    }

    static final class HourRelation {
        int HourRelationID;
        String LicensePlateNumber;
        int Relations;
        int IsVerify;
        String AddTime;
    }

    static final class HourPass {
        int HourPassesID;
        int UserID;
        int CommunityID;
        Map<String, String> fields;
        int IsVerify;
        String AddTime;
        final List<HourRelation> relations = new ArrayList<>();
    }

    static final class Decoration {
        int UserDecorationID;
        String WorkOrderNo;
        int CommunityID;
        int UserID;
        Map<String, String> fields;
        List<String> files;
        List<String> fileNames;
        int UserDecorationState;
        String DismissedDesc = "";
        double DepositMoney;
        double DecorationMoney;
        String AddTime;
    }

    static final class ChargingPile {
        int ChargingPileID;
        String WorkOrderNo;
        int CommunityID;
        int UserID;
        String ContactPerson;
        String Phone;
        String ApplicationAddress;
        String ApplicationDesc;
        int ChargingPileState;
        String DismissedDesc = "";
        String AddTime;
    }

    private final List<CarPass> carPasses = new ArrayList<>();
    private final List<HourPass> hourPasses = new ArrayList<>();
    private final List<Decoration> decorations = new ArrayList<>();
    private final List<ChargingPile> piles = new ArrayList<>();

    ApplyApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("Loaddescription", "service_zpa.ashx", this::description);
        r.on("LoadLicensePrice", "service_w.ashx", this::licensePrice);
        r.on("AddCarLicense", "service_zpa.ashx", this::addCarPass);
        r.on("GetPassesNewDateModel", "service_wyf.ashx", this::lastCarPass);
        r.on("LoadLicenseDetail", "service_zpa.ashx", this::carPassDetail);
        r.on("LoadLicenseList", "service_w.ashx", this::carPassList);
        r.on("AddHoursLicense", "service_w.ashx", this::addHourPass);
        r.on("HourLicenseList", "service_wyf.ashx", this::hourPassList);
        r.on("AddRelation", "service_wyf.ashx", this::addRelation);
        r.on("CheckRelation", "service_zpa.ashx", this::checkRelation);
        r.on("DelRelation", "service_wyf.ashx", this::delRelation);
        r.on("HoursLicenseHistory", "service_wyf.ashx", this::hourPassHistory);
        r.on("AddDecoration", "service_w.ashx", this::addDecoration);
        r.on("GetDecorationNewDateModel", "service_wyf.ashx", this::lastDecoration);
        r.on("LoadDecorateDetail", "service_w.ashx", this::decorationDetail);
        r.on("LoadDecorateList", "service_w.ashx", this::decorationList);
        r.on("AddCharginPile", "service_w.ashx", this::addPile);
        r.on("GetChargingpileNewDateModel", "service_wyf.ashx", this::lastPile);
        r.on("LoadPileDetail", "service_wyf.ashx", this::pileDetail);
        r.on("LoadChargingPileList", "service_w.ashx", this::pileList);
    }

    // ---- shared ----

    /** Null when this user may apply in this community, else why not. */
    private String rejection(int userId, int communityId) {
        if (s.user(userId) == null) return "申请人不存在";
        if (s.community(communityId) == null) return "社区不存在";
        if (!s.isApprovedMember(userId, communityId)) return "申请人不是本小区已认证住户";
        return null;
    }

    private Store.Bill bill(int type, int projectId) {
        Store.Bill found = null;
        for (Store.Bill b : s.bills) if (b.ProjectType == type && b.ProjectID == projectId) found = b;
        return found;
    }

    private static String no(String prefix, int id) {
        return prefix + Store.stamp() + String.format("%04d", id % 10000);
    }

    private static boolean stateMatches(int wanted, int state) {
        return wanted < 0 || wanted > 2 || wanted == state;
    }

    /** Loaddescription: CommunityID, DesType. The community's own notes, else the platform's. */
    private Object description(Req q) {
        Store.Description found = null;
        for (Store.Description d : s.seed.descriptions) {
            if (d.DescriptionType != q.num("DesType")) continue;
            if (d.CommunityID == q.num("CommunityID")) found = d;
            if (d.CommunityID == 0 && (found == null || found.CommunityID == 0)) found = d;
        }
        if (found == null) return fail("暂无说明");
        Store.Community c = s.community(found.CommunityID == 0 ? q.num("CommunityID") : found.CommunityID);
        return ok(obj("DescriptionID", String.valueOf(found.DescriptionID),
                "PropertyID", c == null ? "0" : String.valueOf(c.PropertyID),
                "DescriptionTextPath", found.DescriptionTextPath, "DescriptionType", String.valueOf(found.DescriptionType),
                "EditTime", "2026-01-01 00:00:00", "EditUserID", "1"));
    }

    // ---- car passes ----

    private Store.CarPassType passType(int communityId, int id) {
        for (Store.CarPassType t : s.seed.carPassTypes) if (t.CommunityID == communityId && t.PassTypeID == id) return t;
        return null;
    }

    /** LoadLicensePrice: ValidPeriod (0-4), CommunityID, UserIdentity (the pass kind). */
    private Object licensePrice(Req q) {
        Store.CarPassType t = passType(q.num("CommunityID"), q.num("UserIdentity"));
        int p = q.num("ValidPeriod");
        if (t == null || p < 0 || p >= PERIOD_MONTHS.length) return fail("暂无该类型报价");
        return ok(obj("PriceID", t.CommunityID + "-" + t.PassTypeID + "-" + p, "Position", t.Position,
                "ValidPeriod", PERIOD_TITLES[p], "UserIdentity", t.PassTypeName,
                "Price", money(t.MonthlyPrice * PERIOD_MONTHS[p])));
    }

    private CarPass carPass(int id) {
        for (CarPass c : carPasses) if (c.PassesID == id) return c;
        return null;
    }

    /**
     * AddCarLicense: PassesID (0 new, else the pass being renewed), UserName, UserPhone,
     * CommunityID, UserID, PassesType, the photo paths, IsInvoice, PassesIdentityID, ..., PassesPrice,
     * IsReceipt, ..., CarYear, StartMonth. The price is the community's for the kind and period.
     */
    private Object addCarPass(Req q) {
        int cid = Req.toInt(q.str("CommunityID"));
        int uid = Req.toInt(q.str("UserID"));
        if (q.str("UserName").trim().isEmpty()) return fail("申请人姓名不能为空");
        if (!AccountApi.isMobile(q.str("UserPhone").trim())) return fail("申请人电话格式不正确");
        if (q.str("LicensePlateNumber").trim().isEmpty()) return fail("车牌号不能为空");
        if (q.num("PassesID") > 0) {
            CarPass old = carPass(q.num("PassesID"));
            if (old == null || old.UserID != uid) return fail("原通行证不存在");
        }
        int period = q.num("ValidPeriodID");
        if (period < 0 || period >= PERIOD_MONTHS.length) return fail("请选择有效期");
        Store.CarPassType type = passType(cid, q.num("PassesIdentityID"));
        CarPass c = new CarPass();
        c.PassesID = s.nextId("carPass");
        c.WorkOrderNo = no("CZ", c.PassesID);
        c.CommunityID = cid;
        c.UserID = uid;
        c.PassesType = q.num("PassesType");
        c.RenewOf = q.num("PassesID");
        c.fields = new java.util.LinkedHashMap<>(q.fields);
        c.PassesIdentityID = q.num("PassesIdentityID");
        c.PassesIdentityTitle = type != null ? type.PassTypeName : q.str("PassesIdentityTitle");
        c.ValidPeriodID = period;
        c.PassesPrice = type != null ? round2(type.MonthlyPrice * PERIOD_MONTHS[period]) : round2(q.dbl("PassesPrice"));
        c.AddTime = Store.now();
        c.EditTime = c.AddTime;
        String why = rejection(uid, cid);
        if (why == null && type == null) why = "本小区不办理该类型通行证";
        c.IsVerify = why == null ? 1 : 2;
        c.DismissedDesc = why == null ? "" : why;
        carPasses.add(c);
        if (c.IsVerify == 1 && c.PassesPrice > 0) {
            Store.Bill b = PayApi.newBill(s, cid, uid, "车辆通行证", 3, c.PassesID, c.PassesPrice);
            b.CarNo = q.str("LicensePlateNumber").trim();
            b.Detail = c.PassesIdentityTitle + " " + PERIOD_TITLES[period] + " " + b.CarNo;
            b.Precautions = "缴费后通行证生效";
        }
        if (s.user(uid) != null) {
            NoticeApi.push(s, uid, cid, 1, 3, c.PassesID, "车辆通行证申请",
                    c.IsVerify == 1 ? "您的通行证申请已通过审核，请缴费" + money(c.PassesPrice) + "元" : "您的通行证申请未通过：" + why);
        }
        return ok(c.IsVerify == 1 ? "申请成功" : "申请已提交，审核未通过：" + why, String.valueOf(c.PassesID));
    }

    private Map<String, Object> carPassItem(CarPass c) {
        Map<String, String> f = c.fields;
        Store.Bill b = bill(3, c.PassesID);
        String start = c.AddTime;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        try {
            cal.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start));
        } catch (java.text.ParseException ignored) {
            // the time was made here
        }
        cal.add(java.util.Calendar.MONTH, PERIOD_MONTHS[c.ValidPeriodID]);
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        return obj("PassesID", c.PassesID, "WorkOrderNo", c.WorkOrderNo, "CommunityID", c.CommunityID,
                "CommunityName", s.communityName(c.CommunityID), "UserID", c.UserID,
                "UserName", nz(f.get("UserName")), "UserPhone", nz(f.get("UserPhone")), "Phone", nz(f.get("UserPhone")),
                "PassesType", c.PassesType, "IsUpDate", c.RenewOf > 0 ? 1 : 0,
                "OldPassesFilePath", nz(f.get("OldPassesFilePath")), "CarBrand", nz(f.get("CarBrand")),
                "CarColor", nz(f.get("CarColor")), "LicensePlateNumber", nz(f.get("LicensePlateNumber")),
                "DrivingLicenseFilePath", nz(f.get("DrivingLicenseFilePath")),
                "DriverLicenseFilePath", nz(f.get("DriverLicenseFilePath")), "DeedFilePath", nz(f.get("DeedFilePath")),
                "PassesIdentityID", c.PassesIdentityID, "PassesIdentityTitle", c.PassesIdentityTitle,
                "PassesIdentityType", c.PassesIdentityID, "ParkedPostionID", 0, "PassesPostionTitle", "",
                "ValidPeriodID", c.ValidPeriodID, "ValidPeriodTitle", PERIOD_TITLES[c.ValidPeriodID],
                "ApplicationDesc", nz(f.get("ApplicationDesc")), "PassesPrice", money(c.PassesPrice),
                "IsReceipt", Req.toInt(f.get("IsReceipt")), "IsInvoice", Req.toInt(f.get("IsInvoice")),
                "IsCompany", Req.toInt(f.get("IsCompany")), "ReceiptTitle", nz(f.get("ReceiptTitle")),
                "ReceiptNo", nz(f.get("ReceiptNo")), "PayCarNo", nz(f.get("PayCarNo")),
                "PayCarContractFilePath", nz(f.get("PayCarContractFilePath")),
                "FamilyRegisterFilePath", nz(f.get("FamilyRegisterFilePath")), "JobFilePath", nz(f.get("JobFilePath")),
                "ContractFilePath", nz(f.get("ContractFilePath")), "CarYear", nz(f.get("CarYear")),
                "StartMonth", nz(f.get("StartMonth")), "AddTime", c.AddTime, "AddTimeStr", c.AddTime,
                "IsVerify", c.IsVerify, "DismissedDesc", c.DismissedDesc, "EditTime", c.EditTime, "EditUserID", 0,
                "IsPay", b != null && b.IsPay == 1 ? 1 : 0, "PaymentMode", b == null ? 0 : Math.max(b.PaymentMode, 0),
                "C_PaymentID", b == null ? 0 : b.PaymentID, "C_PaymentName", b == null ? "" : b.PayMethod,
                "PaymentState", b == null ? 0 : b.PaymentState, "StartTime", start, "EndTime", end,
                "StartTimeStr", start.substring(0, 10), "EndTimeStr", end.substring(0, 10));
    }

    /** GetPassesNewDateModel: UserID, PassesType, PassesID. The pass being renewed, else the user's last one. */
    private Object lastCarPass(Req q) {
        CarPass c = carPass(q.num("PassesID"));
        if (c == null || c.UserID != q.num("UserID")) {
            c = null;
            for (CarPass x : carPasses) if (x.UserID == q.num("UserID")) c = x;
        }
        List<Object> out = new ArrayList<>();
        if (c != null) out.add(carPassItem(c));
        return ok(out.isEmpty() ? "暂无历史申请" : "成功", out);
    }

    /** LoadLicenseDetail: PassesID, CommunityID. */
    private Object carPassDetail(Req q) {
        CarPass c = carPass(q.num("PassesID"));
        if (c == null) return fail("通行证申请不存在");
        return ok(carPassItem(c));
    }

    /** LoadLicenseList: PageIndex, PageSize, IsVerify (0-2; other values: all), UserID. */
    private Object carPassList(Req q) {
        List<Object> items = new ArrayList<>();
        for (int i = carPasses.size() - 1; i >= 0; i--) {
            CarPass c = carPasses.get(i);
            if (c.UserID == q.num("UserID") && stateMatches(q.num("IsVerify"), c.IsVerify)) {
                Map<String, Object> m = carPassItem(c);
                m.put("PassesPrice", (int) Math.round(c.PassesPrice));
                items.add(m);
            }
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    // ---- hour passes (计时车证) ----

    private HourPass hourPass(int id) {
        for (HourPass h : hourPasses) if (h.HourPassesID == id) return h;
        return null;
    }

    private HourRelation relation(int id, List<HourPass> owner) {
        for (HourPass h : hourPasses) {
            for (HourRelation r : h.relations) {
                if (r.HourRelationID == id) {
                    owner.add(h);
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * AddHoursLicense: PassesID, UserID, CommunityID, ContactPerson, Phone, Address,
     * LicensePlateNumber, PassesIdentity, Relations, IsNote, CarBrand, CarColor, the photo paths,
     * ApplicationDesc. A 500-hour pass; the plate becomes its first car.
     */
    private Object addHourPass(Req q) {
        if (q.str("ContactPerson").trim().isEmpty()) return fail("请输入联系人");
        if (!AccountApi.isMobile(q.str("Phone").trim())) return fail("联系电话格式不正确");
        if (q.str("LicensePlateNumber").trim().isEmpty()) return fail("车牌号不能为空");
        HourPass h = new HourPass();
        h.HourPassesID = s.nextId("hourPass");
        h.UserID = q.num("UserID");
        h.CommunityID = q.num("CommunityID");
        h.fields = new java.util.LinkedHashMap<>(q.fields);
        h.AddTime = Store.now();
        h.IsVerify = rejection(h.UserID, h.CommunityID) == null ? 1 : 2;
        HourRelation r = new HourRelation();
        r.HourRelationID = s.nextId("hourRelation");
        r.LicensePlateNumber = q.str("LicensePlateNumber").trim();
        r.Relations = 1;
        r.IsVerify = 1;
        r.AddTime = h.AddTime;
        h.relations.add(r);
        hourPasses.add(h);
        return ok(h.IsVerify == 1 ? "申请成功" : "审核未通过：" + rejection(h.UserID, h.CommunityID), String.valueOf(h.HourPassesID));
    }

    private Map<String, Object> hourPassItem(HourPass h) {
        List<Object> cars = new ArrayList<>();
        for (HourRelation r : h.relations) {
            cars.add(obj("HourRelationID", r.HourRelationID, "LicensePlateNumber", r.LicensePlateNumber,
                    "TotalTime", "0", "TotalMinutes", "0", "IsVerify", r.IsVerify, "Relations", r.Relations));
        }
        Map<String, String> f = h.fields;
        return obj("HourPassesID", h.HourPassesID, "LicensePlateNumber", nz(f.get("LicensePlateNumber")),
                "TotalHours", "500", "FreeHours", "500", "TotalUseTime", "0", "ContactPerson", nz(f.get("ContactPerson")),
                "Phone", nz(f.get("Phone")), "UserName", nz(f.get("ContactPerson")), "CarBrand", nz(f.get("CarBrand")),
                "CarColor", nz(f.get("CarColor")), "ApplicationDesc", nz(f.get("ApplicationDesc")),
                "DrivingLicenseFilePath", nz(f.get("DrivingLicenseFilePath")),
                "DriverLicenseFilePath", nz(f.get("DriverLicenseFilePath")), "DeedFilePath", nz(f.get("DeedFilePath")),
                "OldPassesFilePath", "", "IsVerify", h.IsVerify, "ValidPeriodID", 4, "PassesIdentityID",
                Req.toInt(f.get("PassesIdentity")), "IsInvoice", 0, "IsReceipt", 0, "AddTime", h.AddTime,
                "ObjCarLicenses", cars);
    }

    /** HourLicenseList: PageIndex, PageSize, IsVerify (0-2; other values: all), UserID. */
    private Object hourPassList(Req q) {
        List<Object> items = new ArrayList<>();
        for (int i = hourPasses.size() - 1; i >= 0; i--) {
            HourPass h = hourPasses.get(i);
            if (h.UserID == q.num("UserID") && stateMatches(q.num("IsVerify"), h.IsVerify)) items.add(hourPassItem(h));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** AddRelation: HourPassID, LicensePlateNumber, Realtions. A related car waits to be enabled. */
    private Object addRelation(Req q) {
        HourPass h = hourPass(q.num("HourPassID"));
        if (h == null) return fail("计时车证不存在");
        String plate = q.str("LicensePlateNumber").trim();
        if (plate.isEmpty()) return fail("车牌号不能为空");
        for (HourRelation r : h.relations) if (r.LicensePlateNumber.equalsIgnoreCase(plate)) return fail("该车辆已关联");
        HourRelation r = new HourRelation();
        r.HourRelationID = s.nextId("hourRelation");
        r.LicensePlateNumber = plate;
        r.Relations = q.num("Realtions");
        r.IsVerify = 0;
        r.AddTime = Store.now();
        h.relations.add(r);
        return ok("关联成功", String.valueOf(r.HourRelationID));
    }

    /** CheckRelation: HourRelationID, Status (1 enable, 0 disable). */
    private Object checkRelation(Req q) {
        HourRelation r = relation(Req.toInt(q.str("HourRelationID")), new ArrayList<>());
        if (r == null) return fail("关联车辆不存在");
        r.IsVerify = q.num("Status") == 1 ? 1 : 2;
        return ok(r.IsVerify == 1 ? "开启成功" : "禁用成功", null);
    }

    /** DelRelation: HourRelationID. */
    private Object delRelation(Req q) {
        List<HourPass> owner = new ArrayList<>();
        HourRelation r = relation(Req.toInt(q.str("HourRelationID")), owner);
        if (r == null) return fail("关联车辆不存在");
        owner.get(0).relations.remove(r);
        return ok("删除成功", null);
    }

    /**
     * HoursLicenseHistory: HourPassesID, LicensePlateNumber, scarno, starttime, endtime,
     * PageIndex, PageSize. Parking records come from the car park's gates, which send nothing
     * here, so the list is empty; the period is the pass's year.
     */
    private Object hourPassHistory(Req q) {
        HourPass h = hourPass(q.num("HourPassesID"));
        if (h == null) return fail("计时车证不存在");
        String start = q.str("starttime").trim().length() >= 10 ? q.str("starttime").trim() : h.AddTime;
        String end = q.str("endtime").trim().length() >= 10 ? q.str("endtime").trim()
                : (Integer.parseInt(h.AddTime.substring(0, 4)) + 1) + h.AddTime.substring(4);
        Map<String, Object> m = page(new ArrayList<>(), q.num("PageIndex"), q.num("PageSize"));
        m.put("Data", obj("StartTime", start, "EndTime", end, "objdata", new ArrayList<>()));
        return m;
    }

    // ---- decorations ----

    private Decoration decoration(int id) {
        for (Decoration d : decorations) if (d.UserDecorationID == id) return d;
        return null;
    }

    /**
     * AddDecoration: CommunityID, UserID, OwnerName, DecorationAddress, Phone, WorkUnit,
     * ExpectedTime, ConstructionName, DecorationNum, ConstructionPhone, ConstructionWorkUnit,
     * DecorationDesc, IsReceipt, IsCompany, ReceiptTitle, ReceiptNo, RepairFiles, RepairFileNames.
     */
    private Object addDecoration(Req q) {
        if (q.str("OwnerName").trim().isEmpty()) return fail("业主姓名不能为空");
        if (q.str("DecorationAddress").trim().isEmpty()) return fail("装修地址不能为空");
        if (!AccountApi.isMobile(q.str("Phone").trim())) return fail("联系电话格式不正确");
        if (q.str("ConstructionName").trim().isEmpty()) return fail("施工负责人不能为空");
        if (q.num("DecorationNum") <= 0) return fail("施工人数不能为空");
        Decoration d = new Decoration();
        d.UserDecorationID = s.nextId("decoration");
        d.WorkOrderNo = no("ZX", d.UserDecorationID);
        d.CommunityID = q.num("CommunityID");
        d.UserID = q.num("UserID");
        d.fields = new java.util.LinkedHashMap<>(q.fields);
        d.files = Store.splitFiles(q.str("RepairFiles"));
        d.fileNames = Store.splitFiles(q.str("RepairFileNames"));
        d.AddTime = Store.now();
        String why = rejection(d.UserID, d.CommunityID);
        d.UserDecorationState = why == null ? 1 : 2;
        d.DismissedDesc = why == null ? "" : why;
        Store.Community c = s.community(d.CommunityID);
        if (c != null) {
            d.DepositMoney = c.DecorationDeposit;
            d.DecorationMoney = c.DecorationFee;
        }
        decorations.add(d);
        if (why == null && d.DepositMoney + d.DecorationMoney > 0) {
            Store.Bill b = PayApi.newBill(s, d.CommunityID, d.UserID, "装修押金及管理费", 4, d.UserDecorationID,
                    d.DepositMoney + d.DecorationMoney);
            b.Detail = "装修押金" + money(d.DepositMoney) + "元，管理费" + money(d.DecorationMoney) + "元（" + q.str("DecorationAddress").trim() + "）";
            b.Precautions = "竣工验收合格后退还押金";
        }
        if (why != null) return fail("装修申请未通过：" + why);
        NoticeApi.pushStaff(s, d.CommunityID, "13", 4, d.UserDecorationID, "装修申请", q.str("DecorationAddress").trim());
        return ok("装修申请成功", String.valueOf(d.UserDecorationID));
    }

    private Map<String, Object> decorationItem(Decoration d) {
        Map<String, String> f = d.fields;
        Store.Bill b = bill(4, d.UserDecorationID);
        List<Object> files = new ArrayList<>();
        for (int i = 0; i < d.files.size(); i++) {
            files.add(obj("FileID", String.valueOf(i + 1), "FileSavePath", d.files.get(i),
                    "OriginalFileName", i < d.fileNames.size() ? d.fileNames.get(i) : d.files.get(i).replaceAll(".*/", "")));
        }
        return obj("UserDecorationID", d.UserDecorationID, "WorkOrderNo", d.WorkOrderNo, "CommunityID", d.CommunityID,
                "UserID", d.UserID, "OwnerName", nz(f.get("OwnerName")), "DecorationAddress", nz(f.get("DecorationAddress")),
                "Phone", nz(f.get("Phone")), "WorkUnit", nz(f.get("WorkUnit")), "ExpectedTime", nz(f.get("ExpectedTime")),
                "ConstructionName", nz(f.get("ConstructionName")), "DecorationNum", nz(f.get("DecorationNum")),
                "ConstructionPhone", nz(f.get("ConstructionPhone")), "ConstructionWorkUnit", nz(f.get("ConstructionWorkUnit")),
                "DecorationDesc", nz(f.get("DecorationDesc")), "IsReceipt", Req.toInt(f.get("IsReceipt")),
                "IsCompany", Req.toInt(f.get("IsCompany")), "ReceiptTitle", nz(f.get("ReceiptTitle")),
                "ReceiptNo", nz(f.get("ReceiptNo")), "UserDecorationState", d.UserDecorationState,
                "DismissedDesc", d.DismissedDesc, "DepositMoney", d.DepositMoney, "DecorationMoney", d.DecorationMoney,
                "TotalDecoration", round2(d.DepositMoney + d.DecorationMoney), "IsPay", b != null && b.IsPay == 1 ? 1 : 0,
                "PaymentState", b == null ? 0 : b.PaymentState, "C_PaymentName", b == null ? "" : b.PayMethod,
                "AddTime", d.AddTime, "FileList", files);
    }

    /** GetDecorationNewDateModel: UserID. The user's last application, to fill the form. */
    private Object lastDecoration(Req q) {
        Decoration last = null;
        for (Decoration d : decorations) if (d.UserID == q.num("UserID")) last = d;
        List<Object> out = new ArrayList<>();
        if (last != null) out.add(decorationItem(last));
        return ok(out.isEmpty() ? "暂无历史申请" : "成功", out);
    }

    /** LoadDecorateDetail: UserDecorationID, UserID (whose application it is). */
    private Object decorationDetail(Req q) {
        Decoration d = decoration(q.num("UserDecorationID"));
        if (d == null || d.UserID != q.num("UserID")) return fail("装修申请不存在");
        return ok(decorationItem(d));
    }

    /** LoadDecorateList: PageIndex, PageSize, UserID, UserDecorationState (0-2; other values: all). */
    private Object decorationList(Req q) {
        List<Object> items = new ArrayList<>();
        for (int i = decorations.size() - 1; i >= 0; i--) {
            Decoration d = decorations.get(i);
            if (d.UserID == q.num("UserID") && stateMatches(q.num("UserDecorationState"), d.UserDecorationState)) {
                items.add(decorationItem(d));
            }
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    // ---- charging piles ----

    private ChargingPile pile(int id) {
        for (ChargingPile p : piles) if (p.ChargingPileID == id) return p;
        return null;
    }

    /** AddCharginPile: UserID, CommunityID, ContactPerson, Phone, ApplicationAddress, ApplicationDesc. */
    private Object addPile(Req q) {
        if (q.str("ContactPerson").trim().isEmpty()) return fail("申请人不能为空");
        if (!AccountApi.isMobile(q.str("Phone").trim())) return fail("联系电话格式不正确");
        if (q.str("ApplicationAddress").trim().isEmpty()) return fail("安装地址不能为空");
        ChargingPile p = new ChargingPile();
        p.ChargingPileID = s.nextId("chargingPile");
        p.WorkOrderNo = no("CD", p.ChargingPileID);
        p.UserID = q.num("UserID");
        p.CommunityID = q.num("CommunityID");
        p.ContactPerson = q.str("ContactPerson").trim();
        p.Phone = q.str("Phone").trim();
        p.ApplicationAddress = q.str("ApplicationAddress").trim();
        p.ApplicationDesc = q.str("ApplicationDesc").trim();
        p.AddTime = Store.now();
        String why = rejection(p.UserID, p.CommunityID);
        p.ChargingPileState = why == null ? 1 : 2;
        p.DismissedDesc = why == null ? "" : why;
        piles.add(p);
        if (why != null) return fail("充电桩申请未通过：" + why);
        return ok("添加充电桩申请成功", String.valueOf(p.ChargingPileID));
    }

    private Map<String, Object> pileItem(ChargingPile p) {
        return obj("ChargingPileID", p.ChargingPileID, "WorkOrderNo", p.WorkOrderNo, "UserID", p.UserID,
                "CommunityID", p.CommunityID, "ContactPerson", p.ContactPerson, "Phone", p.Phone,
                "ApplicationAddress", p.ApplicationAddress, "ApplicationDesc", p.ApplicationDesc,
                "ChargingPileState", p.ChargingPileState, "DismissedDesc", p.DismissedDesc, "AddTime", p.AddTime);
    }

    /** GetChargingpileNewDateModel: UserID. */
    private Object lastPile(Req q) {
        ChargingPile last = null;
        for (ChargingPile p : piles) if (p.UserID == q.num("UserID")) last = p;
        List<Object> out = new ArrayList<>();
        if (last != null) out.add(pileItem(last));
        return ok(out.isEmpty() ? "暂无历史申请" : "成功", out);
    }

    /** LoadPileDetail: ChargingPileID. */
    private Object pileDetail(Req q) {
        ChargingPile p = pile(q.num("ChargingPileID"));
        if (p == null) return fail("充电桩申请不存在");
        return ok(pileItem(p));
    }

    /** LoadChargingPileList: PageIndex, PageSize, UserID, ChargingPileState (0-2; other values: all). */
    private Object pileList(Req q) {
        List<ChargingPile> mine = new ArrayList<>();
        for (ChargingPile p : piles) {
            if (p.UserID == q.num("UserID") && stateMatches(q.num("ChargingPileState"), p.ChargingPileState)) mine.add(p);
        }
        mine.sort(Comparator.comparing((ChargingPile p) -> p.ChargingPileID).reversed());
        List<Object> items = new ArrayList<>();
        for (ChargingPile p : mine) items.add(pileItem(p));
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }
}
