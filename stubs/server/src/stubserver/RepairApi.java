// A stand-in for the app's backend, for runs and tests: repair requests, the staff's work on them, materials, assessment.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Repairs. A resident files one (state 0); staff take and assign it (UpRepairStatus, state 2);
 * the worker adds helpers, materials and photos, then finishes it with the resident's signature
 * and the labour price (state 3); a bill (AddCommunityPayment) or nothing is then due; the
 * resident may rate it.
 */
final class RepairApi extends Api {

    RepairApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("AddUserRepair", "service_wyf.ashx", this::addRepair);
        r.on("GetNewDateModel", "service_wyf.ashx", this::lastContact);
        r.on("GetUserRepairList", "service_wyf.ashx", this::userRepairs);
        r.on("GetStaffRepairList", "service_wyf.ashx", q -> q.has("CommunityID"), this::staffQueue);
        r.on("GetStaffRepairList", "service_wyf.ashx", q -> !q.has("CommunityID"), this::staffHistory);
        r.on("GetStaffRepairByID", "service_wyf.ashx", this::detail);
        r.on("UpRepairStatus", "service_wyf.ashx", this::assign);
        r.on("ReSendRepair", "service_w.ashx", this::resend);
        r.on("GetCommunityStaff", "service_wyf.ashx", this::workers);
        r.on("AddRepairAssistUser", "service_wyf.ashx", this::addAssist);
        r.on("GetCommunityPropertyMaterialType", "service_wyf.ashx", this::materialTypes);
        r.on("GetCommunityPropertyMaterialByMaterialType", "service_wyf.ashx", this::materials);
        r.on("GetCommunityPropertyMaterialStandardByMaterialID", "service_wyf.ashx", this::standards);
        r.on("AddRepairMaintenancematerial", "service_wyf.ashx", this::addMaterial);
        r.on("DelCommunityPropertyMaterialType", "service_wyf.ashx", this::delMaterial);
        r.on("UploadRepairImage", "service_wyf.ashx", this::uploadImage);
        r.on("UpRepairSuccess", "service_wyf.ashx", this::finish);
        r.on("AddAssess", "service_wyf.ashx", this::assess);
    }

    // ---- figures shared with the bill screens ----

    static double materialsTotal(Store.Repair rp) {
        double t = 0;
        for (Store.MaterialUse m : rp.materials) t += m.Price * m.ConsumeNum;
        return round2(t);
    }

    static double allPrice(Store.Repair rp) {
        return round2(rp.MaintenancePrice + materialsTotal(rp));
    }

    /** The repair's bill, or null. */
    static Store.Bill billOf(Store s, Store.Repair rp) {
        Store.Bill found = null;
        for (Store.Bill b : s.bills) if (b.ProjectType == 2 && b.ProjectID == rp.UserRepairID) found = b;
        return found;
    }

    private Store.Assess assessOf(Store.Repair rp) {
        for (Store.Assess a : s.assessments) if (a.SourceType == 1 && a.SourceID == rp.UserRepairID) return a;
        return null;
    }

    private String userName(int id) {
        Store.User u = s.user(id);
        return u == null ? "" : u.UserName;
    }

    private String userPhone(int id) {
        Store.User u = s.user(id);
        return u == null ? "" : u.Phone;
    }

    // ---- answers ----

    private List<Object> materialItems(Store.Repair rp) {
        List<Object> out = new ArrayList<>();
        for (Store.MaterialUse m : rp.materials) {
            double all = round2(m.Price * m.ConsumeNum);
            out.add(obj("MaintenanceMaterialID", m.MaintenanceMaterialID, "UserRepairID", rp.UserRepairID,
                    "MaterialTypeID", m.MaterialTypeID, "MaterialTypeTitle", m.MaterialTypeTitle,
                    "MaterialID", m.MaterialID, "MaterialTitle", m.MaterialTitle, "StandardID", m.StandardID,
                    "StandardTitle", m.StandardTitle, "ConsumeNum", m.ConsumeNum, "Price", m.Price,
                    "PriceStr", money(m.Price), "AllPrice", all, "AllPriceStr", money(all),
                    "MaintenanceUserID", m.MaintenanceUserID));
        }
        return out;
    }

    private List<Object> assistItems(Store.Repair rp) {
        List<Object> out = new ArrayList<>();
        for (Store.Assist a : rp.assists) {
            out.add(obj("AssistRepairID", a.AssistRepairID, "UserRepairID", rp.UserRepairID,
                    "AssistUserID", a.AssistUserID, "IsAccept", a.IsAccept, "AddTime", a.AddTime,
                    "UserName", userName(a.AssistUserID), "Phone", userPhone(a.AssistUserID)));
        }
        return out;
    }

    private Map<String, Object> listItem(Store.Repair rp) {
        Store.User worker = s.user(rp.MaintenanceUserID);
        Store.User taker = s.user(rp.AcceptUserID);
        return obj("UserRepairID", rp.UserRepairID, "WorkOrderNo", rp.WorkOrderNo, "CommunityID", rp.CommunityID,
                "UserID", rp.UserID, "IsPublic", rp.IsPublic, "ContactPerson", rp.ContactPerson,
                "ContactNumber", rp.ContactNumber, "RepairDesc", rp.RepairDesc,
                "MaintenanceAddress", rp.MaintenanceAddress, "TimeToDoor", rp.TimeToDoor,
                "RepairExplanation", rp.RepairExplanation, "VoiceSavePath", rp.VoiceSavePath,
                "VideoSavePath", rp.VideoSavePath, "IsReceipt", rp.IsReceipt, "IsCompany", rp.IsCompany,
                "ReceiptTitle", rp.ReceiptTitle, "ReceiptNo", rp.ReceiptNo, "RepairState", rp.RepairState,
                "IsCancel", rp.IsCancel, "AcceptTime", rp.AcceptTime, "AcceptUserID", rp.AcceptUserID,
                "MaintenanceUserID", rp.MaintenanceUserID, "AssignTime", rp.AssignTime,
                "UserSignSavePath", rp.UserSignSavePath, "MaintenanceDesc", rp.MaintenanceDesc,
                "MaintenancePrice", rp.MaintenancePrice, "MaintenanceBeforeImg", rp.MaintenanceBeforeImg,
                "MaintenanceAfterImg", rp.MaintenanceAfterImg, "ArrivalsTime", rp.AssignTime,
                "PaymentMode", rp.PaymentMode, "IsPay", rp.IsPay, "IsGratis", rp.IsGratis,
                "CompleteTime", rp.CompleteTime, "AddTime", rp.AddTime, "AddTimeStr", rp.AddTime,
                "AllPriceStr", money(allPrice(rp)), "IsAssess", assessOf(rp) == null ? 0 : 1,
                "PushTitle", "", "PushMsg", "", "Repair_Maintenancematerial", materialItems(rp),
                "AcceptUserModel", taker == null ? null : AccountApi.userModel(s, taker),
                "MaintenanceUserModel", worker == null ? null : AccountApi.userModel(s, worker));
    }

    /** The detail as RepairDetailModel (Gson) and the org.json detail screens read it. */
    private Map<String, Object> detailItem(Store.Repair rp) {
        Map<String, Object> m = listItem(rp);
        Store.Bill bill = billOf(s, rp);
        Store.Assess a = assessOf(rp);
        List<Object> files = new ArrayList<>();
        for (Store.RepairFile f : rp.files) {
            files.add(obj("FileID", String.valueOf(f.FileID), "FileSavePath", f.FileSavePath,
                    "OriginalFileName", f.OriginalFileName, "SourceID", String.valueOf(rp.UserRepairID),
                    "SourceType", "1", "AddTime", f.AddTime));
        }
        List<Object> assess = new ArrayList<>();
        if (a != null) {
            assess.add(obj("AssessID", a.AssessID, "Starrating", a.Starrating, "AssessText", a.AssessText,
                    "VoiceSavePath", a.VoiceSavePath, "UserID", a.UserID, "AddTime", a.AddTime));
        }
        m.put("TimeToDoorStr", rp.TimeToDoor);
        m.put("IsMaintenanceOrder", rp.IsMaintenanceOrder);
        m.put("AcceptTimeStr", rp.AcceptTime);
        m.put("AssignTimeStr", rp.AssignTime);
        m.put("MaintenanceUserName", userName(rp.MaintenanceUserID));
        m.put("MaintenancePriceStr", money(rp.MaintenancePrice));
        m.put("PleasedLevel", a == null ? 0 : a.Starrating);
        m.put("UserOpinion", a == null ? "" : a.AssessText);
        m.put("AllPrice", allPrice(rp));
        m.put("PaymentState", bill == null ? 0 : bill.PaymentState);
        m.put("C_PaymentID", bill == null ? 0 : bill.PaymentID);
        m.put("C_PaymentName", bill == null ? "" : bill.PayMethod);
        m.put("MaintenanceUserModel", assistItems(rp));
        m.put("FilesList", files);
        m.put("AssessModel", assess);
        return m;
    }

    private static List<Store.Repair> newestFirst(List<Store.Repair> list) {
        list.sort(Comparator.comparing((Store.Repair r) -> r.AddTime).thenComparing(r -> r.UserRepairID).reversed());
        return list;
    }

    private boolean works(Store.Repair rp, int userId) {
        if (rp.MaintenanceUserID == userId) return true;
        for (Store.Assist a : rp.assists) if (a.AssistUserID == userId) return true;
        return false;
    }

    // ---- resident ----

    /**
     * AddUserRepair: CommunityID, IsPublic, UserID, ContactPerson, ContactNumber,
     * MaintenanceAddress, RepairDesc, VoiceSavePath, VideoSavePath, IsReceipt, IsCompany, ReceiptNo,
     * TimeToDoor, ReceiptTitle, RepairFiles, RepairFileNames, IsMaintenanceOrder.
     */
    private Object addRepair(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("请先登录");
        int cid = q.num("CommunityID");
        if (!s.isApprovedMember(u.UserID, cid)) return fail("请先加入该小区");
        if (q.str("RepairDesc").trim().isEmpty() && q.str("VoiceSavePath").trim().isEmpty()) return fail("请描述报修内容");
        if (q.str("ContactPerson").trim().isEmpty()) return fail("请输入联系人");
        if (!AccountApi.isMobile(q.str("ContactNumber").trim())) return fail("联系电话格式不正确");
        if (q.str("MaintenanceAddress").trim().isEmpty()) return fail("请输入维修地址");
        Store.Repair rp = new Store.Repair();
        rp.UserRepairID = s.nextId("repair");
        rp.WorkOrderNo = "BX" + Store.stamp() + String.format("%04d", rp.UserRepairID % 10000);
        rp.CommunityID = cid;
        rp.UserID = u.UserID;
        rp.IsPublic = q.num("IsPublic") == 1 ? 1 : 0;
        rp.IsGratis = rp.IsPublic;
        rp.ContactPerson = q.str("ContactPerson").trim();
        rp.ContactNumber = q.str("ContactNumber").trim();
        rp.MaintenanceAddress = q.str("MaintenanceAddress").trim();
        rp.RepairDesc = q.str("RepairDesc").trim();
        rp.VoiceSavePath = q.str("VoiceSavePath").trim();
        rp.VideoSavePath = q.str("VideoSavePath").trim();
        rp.IsReceipt = q.num("IsReceipt");
        rp.IsCompany = q.num("IsCompany");
        rp.ReceiptNo = q.str("ReceiptNo");
        rp.ReceiptTitle = q.str("ReceiptTitle");
        rp.TimeToDoor = q.str("TimeToDoor");
        rp.IsMaintenanceOrder = q.num("IsMaintenanceOrder");
        rp.AddTime = Store.now();
        List<String> paths = Store.splitFiles(q.str("RepairFiles"));
        List<String> names = Store.splitFiles(q.str("RepairFileNames"));
        for (int i = 0; i < paths.size(); i++) {
            Store.RepairFile f = new Store.RepairFile();
            f.FileID = s.nextId("file");
            f.FileSavePath = paths.get(i);
            f.OriginalFileName = i < names.size() ? names.get(i) : paths.get(i).replaceAll(".*/", "");
            f.AddTime = rp.AddTime;
            rp.files.add(f);
        }
        s.repairs.add(rp);
        NoticeApi.pushStaff(s, cid, "3", 1, rp.UserRepairID, "报修接单申请",
                (rp.IsPublic == 1 ? "公共报修：" : "户内报修：") + rp.MaintenanceAddress + " " + rp.RepairDesc);
        return ok("报修提交成功", rp.WorkOrderNo);
    }

    /** GetNewDateModel: UserID, IsPuble. The contact data of the user's last repair, to fill the form. */
    private Object lastContact(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return failList("用户不存在");
        Store.Repair last = null;
        for (Store.Repair rp : s.repairs) {
            if (rp.UserID == u.UserID && rp.IsPublic == (q.num("IsPuble") == 1 ? 1 : 0)) last = rp;
        }
        List<Object> out = new ArrayList<>();
        if (last != null) {
            out.add(obj("RepairDesc", last.RepairDesc, "MaintenanceAddress", last.MaintenanceAddress,
                    "ContactNumber", last.ContactNumber, "ContactPerson", last.ContactPerson));
        } else {
            List<Store.Membership> rooms = s.approvedRooms(u.UserID, 0);
            String addr = "";
            if (!rooms.isEmpty()) {
                Store.Membership m = rooms.get(0);
                addr = s.communityName(m.CommunityID) + m.BuildingNo + m.BuildingUnit + m.Doorplate;
            }
            out.add(obj("RepairDesc", "", "MaintenanceAddress", addr, "ContactNumber", u.Phone,
                    "ContactPerson", u.UserName));
        }
        return ok(out);
    }

    /**
     * GetUserRepairList: PageIndex, PageSize, RepairState, UserID. RepairState picks the tab:
     * 0 not finished (states 0-2), 1 finished and not rated, 2 rated; anything else all.
     */
    private Object userRepairs(Req q) {
        int tab = q.num("RepairState");
        List<Store.Repair> mine = new ArrayList<>();
        for (Store.Repair rp : s.repairs) {
            if (rp.UserID != q.num("UserID")) continue;
            boolean rated = assessOf(rp) != null;
            if (tab == 0 && rp.RepairState == 3) continue;
            if (tab == 1 && (rp.RepairState != 3 || rated)) continue;
            if (tab == 2 && !rated) continue;
            mine.add(rp);
        }
        List<Object> items = new ArrayList<>();
        for (Store.Repair rp : newestFirst(mine)) items.add(listItem(rp));
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    // ---- staff ----

    /**
     * GetStaffRepairList (CommunityID variant): PageIndex, PageSize, UserID, CommunityID,
     * RepairState. States 0 and 1 are the community's open pool; 2 and 3 the user's own work.
     */
    private Object staffQueue(Req q) {
        int userId = q.num("UserID");
        int cid = q.num("CommunityID");
        if (s.staffOf(s.user(userId), cid) == null) return failList("您不是本社区工作人员");
        int state = q.num("RepairState");
        List<Store.Repair> list = new ArrayList<>();
        for (Store.Repair rp : s.repairs) {
            if (rp.CommunityID != cid || rp.RepairState != state || rp.IsCancel == 1) continue;
            if (state >= 2 && !works(rp, userId)) continue;
            list.add(rp);
        }
        List<Object> items = new ArrayList<>();
        for (Store.Repair rp : newestFirst(list)) items.add(listItem(rp));
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** GetStaffRepairList (history variant): PageIndex, PageSize, RepairState, UserID, StartTime, EndTime. */
    private Object staffHistory(Req q) {
        int userId = q.num("UserID");
        String from = q.str("StartTime").trim();
        String to = q.str("EndTime").trim();
        List<Store.Repair> list = new ArrayList<>();
        for (Store.Repair rp : s.repairs) {
            if (!works(rp, userId) || rp.RepairState != q.num("RepairState")) continue;
            String day = rp.AddTime.substring(0, 10);
            if (!from.isEmpty() && day.compareTo(from.length() > 10 ? from.substring(0, 10) : from) < 0) continue;
            if (!to.isEmpty() && day.compareTo(to.length() > 10 ? to.substring(0, 10) : to) > 0) continue;
            list.add(rp);
        }
        List<Object> items = new ArrayList<>();
        for (Store.Repair rp : newestFirst(list)) items.add(listItem(rp));
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** GetStaffRepairByID: UserRepairID. */
    private Object detail(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return fail("报修单不存在");
        return ok(detailItem(rp));
    }

    private boolean canRepair(Store.User u, int communityId) {
        return s.hasIdentity(u, communityId, "1") || s.hasIdentity(u, communityId, "3");
    }

    /** UpRepairStatus: UserRepairID, MaintenanceUserID. Takes an open repair and gives it to that worker. */
    private Object assign(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return fail("报修单不存在");
        if (rp.IsCancel == 1) return fail("该报修已取消");
        if (rp.RepairState >= 2) return fail("该报修已派单");
        Store.User worker = s.user(q.num("MaintenanceUserID"));
        if (worker == null || !canRepair(worker, rp.CommunityID)) return fail("该员工不能处理报修");
        String now = Store.now();
        if (rp.AcceptTime.isEmpty()) {
            rp.AcceptTime = now;
            rp.AcceptUserID = worker.UserID;
        }
        rp.AssignTime = now;
        rp.MaintenanceUserID = worker.UserID;
        rp.RepairState = 2;
        NoticeApi.push(s, rp.UserID, rp.CommunityID, 1, 1, rp.UserRepairID, "报修进度",
                "您的报修（" + rp.WorkOrderNo + "）已派单，维修师傅：" + worker.UserName);
        NoticeApi.push(s, worker.UserID, rp.CommunityID, 2, 8, rp.UserRepairID, "新的维修工单",
                rp.MaintenanceAddress + " " + rp.RepairDesc);
        return ok("派单成功", null);
    }

    /** ReSendRepair: UserRepairID. The worker gives the job back; it waits for a new worker. */
    private Object resend(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return fail("报修单不存在");
        if (rp.RepairState == 3) return fail("该报修已完成，不能重新派单");
        if (rp.RepairState < 2) return fail("该报修尚未派单");
        rp.RepairState = 1;
        rp.MaintenanceUserID = 0;
        rp.AssignTime = "";
        rp.assists.clear();
        NoticeApi.pushStaff(s, rp.CommunityID, "1", 1, rp.UserRepairID, "报修重新派单",
                "工单" + rp.WorkOrderNo + "需要重新派单");
        return ok("已提交重新派单", null);
    }

    /** GetCommunityStaff: CommunityID, UserID. The community's other registered repair staff. */
    private Object workers(Req q) {
        int cid = q.num("CommunityID");
        List<Object> out = new ArrayList<>();
        for (Store.Staff st : s.seed.staff) {
            if (st.CommunityID != cid) continue;
            Store.User u = s.userByPhone(st.Phone);
            if (u == null || u.UserID == q.num("UserID") || !canRepair(u, cid)) continue;
            out.add(AccountApi.userModel(s, u));
        }
        return ok(out.isEmpty() ? "暂无其他维修人员" : "成功", out);
    }

    /** AddRepairAssistUser: UserRepairID, UserID (the helper). Answers the helpers now on the job. */
    private Object addAssist(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return failList("报修单不存在");
        if (rp.RepairState != 2) return failList("该报修当前不能添加协助人员");
        Store.User u = s.user(q.num("UserID"));
        if (u == null || !canRepair(u, rp.CommunityID)) return failList("该员工不能处理报修");
        if (works(rp, u.UserID)) return failList("该员工已在此工单中");
        Store.Assist a = new Store.Assist();
        a.AssistRepairID = s.nextId("assist");
        a.AssistUserID = u.UserID;
        a.IsAccept = 0;
        a.AddTime = Store.now();
        rp.assists.add(a);
        NoticeApi.push(s, u.UserID, rp.CommunityID, 2, 8, rp.UserRepairID, "协助维修",
                userName(rp.MaintenanceUserID) + "邀请您协助工单" + rp.WorkOrderNo);
        return ok("添加成功", assistItems(rp));
    }

    // ---- materials ----

    private Store.MaterialType materialType(int id) {
        for (Store.MaterialType t : s.seed.materialTypes) if (t.MaterialTypeID == id) return t;
        return null;
    }

    private Store.Material material(int id) {
        for (Store.Material m : s.seed.materials) if (m.MaterialID == id) return m;
        return null;
    }

    private Store.Standard standard(int id) {
        for (Store.Standard st : s.seed.standards) if (st.StandardID == id) return st;
        return null;
    }

    private Map<String, Object> catalogueItem(Store.MaterialType t, Store.Material m, Store.Standard st) {
        return obj("MaterialTypeID", String.valueOf(t.MaterialTypeID), "MaterialTypeTitle", t.MaterialTypeTitle,
                "CommunityID", String.valueOf(t.CommunityID), "MaterialID", m == null ? "" : String.valueOf(m.MaterialID),
                "MaterialTitle", m == null ? "" : m.MaterialTitle,
                "StandardID", st == null ? "" : String.valueOf(st.StandardID),
                "StandardTitle", st == null ? "" : st.StandardTitle,
                "Price", st == null ? "" : money(st.Price), "PriceStr", st == null ? "" : money(st.Price),
                "AddTime", "2026-01-01 00:00:00", "EditTime", "2026-01-01 00:00:00", "EditUserID", "1", "IsDel", "0");
    }

    private static boolean matches(String title, String filter) {
        return filter == null || filter.trim().isEmpty() || title.contains(filter.trim());
    }

    /** GetCommunityPropertyMaterialType: CommunityID, tn (title filter). */
    private Object materialTypes(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.MaterialType t : s.seed.materialTypes) {
            if (t.CommunityID == q.num("CommunityID") && matches(t.MaterialTypeTitle, q.str("tn"))) {
                out.add(catalogueItem(t, null, null));
            }
        }
        return ok(out.isEmpty() ? "暂无材料分类" : "成功", out);
    }

    /** GetCommunityPropertyMaterialByMaterialType: MaterialTypeID, tn. */
    private Object materials(Req q) {
        Store.MaterialType t = materialType(q.num("MaterialTypeID"));
        if (t == null) return failList("材料分类不存在");
        List<Object> out = new ArrayList<>();
        for (Store.Material m : s.seed.materials) {
            if (m.MaterialTypeID == t.MaterialTypeID && matches(m.MaterialTitle, q.str("tn"))) {
                out.add(catalogueItem(t, m, null));
            }
        }
        return ok(out.isEmpty() ? "暂无材料" : "成功", out);
    }

    /** GetCommunityPropertyMaterialStandardByMaterialID: MaterialTypeID, MaterialID, tn. */
    private Object standards(Req q) {
        Store.Material m = material(q.num("MaterialID"));
        if (m == null) return failList("材料不存在");
        Store.MaterialType t = materialType(m.MaterialTypeID);
        List<Object> out = new ArrayList<>();
        for (Store.Standard st : s.seed.standards) {
            if (st.MaterialID == m.MaterialID && matches(st.StandardTitle, q.str("tn"))) out.add(catalogueItem(t, m, st));
        }
        return ok(out.isEmpty() ? "暂无规格" : "成功", out);
    }

    /**
     * AddRepairMaintenancematerial: UserRepairID, MaterialTypeID, MaterialTypeTitle, MaterialID,
     * MaterialTitle, StandardID, StandardTitle, ConsumeNum, Price, MaintenanceUserID. Titles and
     * price come from the catalogue when the ids name an entry. Answers the repair's materials.
     */
    private Object addMaterial(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return failList("报修单不存在");
        if (rp.RepairState != 2) return failList("该报修当前不能添加材料");
        if (q.num("ConsumeNum") <= 0) return failList("请输入数量");
        Store.MaterialUse m = new Store.MaterialUse();
        m.MaintenanceMaterialID = s.nextId("materialUse");
        Store.MaterialType t = materialType(q.num("MaterialTypeID"));
        Store.Material mat = material(q.num("MaterialID"));
        Store.Standard st = standard(q.num("StandardID"));
        m.MaterialTypeID = q.num("MaterialTypeID");
        m.MaterialTypeTitle = t != null ? t.MaterialTypeTitle : q.str("MaterialTypeTitle");
        m.MaterialID = q.num("MaterialID");
        m.MaterialTitle = mat != null ? mat.MaterialTitle : q.str("MaterialTitle");
        m.StandardID = q.num("StandardID");
        m.StandardTitle = st != null ? st.StandardTitle : q.str("StandardTitle");
        m.Price = st != null ? st.Price : round2(q.dbl("Price"));
        m.ConsumeNum = q.num("ConsumeNum");
        m.MaintenanceUserID = q.num("MaintenanceUserID") > 0 ? q.num("MaintenanceUserID") : rp.MaintenanceUserID;
        rp.materials.add(m);
        return ok("添加成功", materialItems(rp));
    }

    /** DelCommunityPropertyMaterialType: MaintenanceMaterialID — removes a material line from its repair. */
    private Object delMaterial(Req q) {
        for (Store.Repair rp : s.repairs) {
            for (Store.MaterialUse m : rp.materials) {
                if (m.MaintenanceMaterialID != q.num("MaintenanceMaterialID")) continue;
                if (rp.RepairState == 3) return fail("该报修已完成，不能删除材料");
                rp.materials.remove(m);
                return ok("删除成功", null);
            }
        }
        return fail("材料记录不存在");
    }

    /** UploadRepairImage: UserRepairID, UploadType (0 before, 1 after), ImgSavePath. */
    private Object uploadImage(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return failList("报修单不存在");
        String path = q.str("ImgSavePath").trim();
        if (path.isEmpty()) return failList("请先上传图片");
        if (q.num("UploadType") == 1) rp.MaintenanceAfterImg = path;
        else rp.MaintenanceBeforeImg = path;
        List<Object> out = new ArrayList<>();
        out.add(path);
        return ok("上传成功", out);
    }

    /**
     * UpRepairSuccess: UserRepairID, UserSignSavePath (an indoor repair's), MaintenancePrice
     * (labour), PaymentMode, MaintenanceDesc. The repair is done; a free one (public, or nothing to
     * charge) counts as paid.
     */
    private Object finish(Req q) {
        Store.Repair rp = s.repair(q.num("UserRepairID"));
        if (rp == null) return fail("报修单不存在");
        if (rp.RepairState == 3) return fail("该报修已完成");
        if (rp.RepairState != 2) return fail("该报修尚未派单");
        if (rp.IsPublic == 0 && q.str("UserSignSavePath").trim().isEmpty()) return fail("请业主签字确认");
        rp.UserSignSavePath = q.str("UserSignSavePath").trim();
        rp.MaintenancePrice = round2(Math.max(0, q.dbl("MaintenancePrice")));
        rp.PaymentMode = q.num("PaymentMode");
        rp.MaintenanceDesc = q.str("MaintenanceDesc");
        rp.RepairState = 3;
        rp.CompleteTime = Store.now();
        if (rp.IsPublic == 1 || rp.IsGratis == 1 || allPrice(rp) <= 0) rp.IsPay = 1;
        NoticeApi.push(s, rp.UserID, rp.CommunityID, 1, 1, rp.UserRepairID, "报修完成",
                "您的报修（" + rp.WorkOrderNo + "）已维修完成" + (rp.IsPay == 1 ? "" : "，费用" + money(allPrice(rp)) + "元"));
        return ok("维修完成", null);
    }

    /** AddAssess: SourceID (repair), SourceType (1), Starrating, AssessText, UserID, VoiceSavePath. */
    private Object assess(Req q) {
        Store.Repair rp = s.repair(q.num("SourceID"));
        if (rp == null) return fail("报修单不存在");
        if (rp.UserID != q.num("UserID")) return fail("只能评价自己的报修");
        if (rp.RepairState != 3) return fail("报修完成后才能评价");
        if (rp.IsPay != 1) return fail("请先缴纳维修费用");
        if (assessOf(rp) != null) return fail("您已评价过");
        int stars = q.num("Starrating");
        if (stars < 1 || stars > 5) return fail("请选择评分");
        Store.Assess a = new Store.Assess();
        a.AssessID = s.nextId("assess");
        a.SourceID = rp.UserRepairID;
        a.SourceType = q.num("SourceType") == 0 ? 1 : q.num("SourceType");
        a.UserID = rp.UserID;
        a.Starrating = stars;
        a.AssessText = q.str("AssessText");
        a.VoiceSavePath = q.str("VoiceSavePath");
        a.AddTime = Store.now();
        s.assessments.add(a);
        return ok("评价成功", null);
    }
}
