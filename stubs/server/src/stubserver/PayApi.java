// A stand-in for the app's backend, for runs and tests: bills.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Bills: what a resident owes (room fees, repairs, passes, decorations). */
final class PayApi extends Api {

    PayApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("GetCommunityPaymentList", "service_wyf.ashx", this::unpaidBills);
    }

    /** A new unpaid bill. */
    static Store.Bill newBill(Store s, int communityId, int userId, String name, int projectType, int projectId,
                              double price) {
        Store.Bill b = new Store.Bill();
        b.PaymentID = s.nextId("bill");
        b.PaymentNo = "JF" + Store.stamp() + String.format("%04d", b.PaymentID % 10000);
        b.CommunityID = communityId;
        b.UserID = userId;
        b.PaymentProjectName = name;
        b.ProjectType = projectType;
        b.ProjectID = projectId;
        b.PaymentProjectID = projectId;
        b.PaymentPrice = round2(price);
        b.AddTime = Store.now();
        b.EditTime = b.AddTime;
        s.bills.add(b);
        return b;
    }

    /** The year's property fee of a room, made once per room and year when someone joins it. */
    static void roomFee(Store s, Store.Membership m) {
        Store.Room room = s.room(m.RoomID);
        Store.Community c = s.community(m.CommunityID);
        if (room == null || c == null || c.PropertyFeePerSqm <= 0) return;
        String year = Store.today().substring(0, 4);
        for (Store.Bill b : s.bills) {
            if (b.RoomID == room.RoomID && b.ProjectType == 1 && b.AddTime.startsWith(year)) return;
        }
        Store.Bill b = newBill(s, m.CommunityID, m.UserID, "物业费", 1, 1, room.Area * c.PropertyFeePerSqm * 12);
        b.RoomID = room.RoomID;
        b.CutOffTime = year + "-12-31 23:59:59";
        b.Detail = year + "年度物业费（" + room.Area + "㎡ × " + money(c.PropertyFeePerSqm) + "元/㎡·月 × 12个月）";
        b.Precautions = "请于" + year + "年12月31日前缴纳";
        NoticeApi.push(s, m.UserID, m.CommunityID, 1, 5, b.PaymentID, "缴费通知",
                "您的" + b.Detail + "已生成，金额" + money(b.PaymentPrice) + "元，请及时缴纳。");
    }

    /** Bills the user may see and pay: its own, and those of the rooms it is approved in. */
    boolean visible(Store.Bill b, int userId) {
        if (b.UserID == userId) return true;
        if (b.RoomID <= 0) return false;
        for (Store.Membership m : s.approvedRooms(userId, b.CommunityID)) if (m.RoomID == b.RoomID) return true;
        return false;
    }

    static String date10(String t) {
        return t == null || t.length() < 10 ? nz(t) : t.substring(0, 10);
    }

    Map<String, Object> billItem(Store.Bill b) {
        Store.Room room = s.room(b.RoomID);
        Store.Unit unit = s.unitOf(room);
        Store.Building bd = s.buildingOf(room);
        return obj("PaymentID", b.PaymentID, "PaymentProjectID", b.PaymentProjectID,
                "PaymentProjectName", b.PaymentProjectName, "PaymentPrice", b.PaymentPrice,
                "PaymentPriceStr", money(b.PaymentPrice), "ProjectType", b.ProjectType, "IsTime", 0,
                "CutOffTime", b.CutOffTime, "CutOffTimeStr", b.CutOffTime, "PaymentNo", b.PaymentNo,
                "EditTime", b.EditTime, "EditTimeStr", date10(b.EditTime), "CommunityID", b.CommunityID,
                "ComuunityName", s.communityName(b.CommunityID), "UserID", b.UserID,
                "UnitNo", unit == null ? "" : unit.UnitTitle, "BuildingNo", bd == null ? "" : bd.BuildingNo,
                "RoomNo", room == null ? "" : room.RoomNo, "Detail", b.Detail, "CarNo", b.CarNo,
                "IsPay", b.IsPay, "PaymentState", b.PaymentState, "Precautions", b.Precautions);
    }

    /** GetCommunityPaymentList: PageIndex, PageSize, CommunityID (0 = all), UserID, tn. Unpaid only. */
    private Object unpaidBills(Req q) {
        int userId = q.num("UserID");
        int cid = q.num("CommunityID");
        List<Object> out = new ArrayList<>();
        for (Store.Bill b : s.bills) {
            if (b.IsPay == 0 && (cid == 0 || b.CommunityID == cid) && visible(b, userId)) out.add(billItem(b));
        }
        return page(out, q.num("PageIndex"), q.num("PageSize"));
    }
}
