// A stand-in for the app's backend, for runs and tests: bills, pay orders, WeChat order parameters.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Bills and their payment. Bills come from joining a room (the year's property fee) and from
 * AddCommunityPayment (repairs, passes, decorations). A pay order covers some bills; points
 * (100 云豆 = 1 元) may cover part or all of it. An order paid wholly with points is settled by
 * UpdatePayOrder; one with money left stays unpaid, whatever the app sends (no WeChat or Alipay
 * payment ever completes here: WeChat's order parameters are real in shape but nothing pays them).
 */
final class PayApi extends Api {

    PayApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("GetCommunityPaymentList", "service_wyf.ashx", this::unpaidBills);
        r.on("GetCommunityPaymentByIDs", "service_wyf.ashx", this::billsByIds);
        r.on("AddCommunityPayment", "service_wyf.ashx", this::addBill);
        r.on("GetPaymentID", "service_wyf.ashx", this::paymentId);
        r.on("004", "services.ashx", this::paidHistory);
        r.on("006", "services.ashx", this::billDetail);
        r.on("AddPayOrder", "service_zpa.ashx", this::addOrder);
        r.on("GetPayOrderModel", "service_zpa.ashx", this::orderModel);
        r.on("UpdatePayOrder", "service_zpa.ashx", this::updateOrder);
        r.on("WXPayOrder", "service_zpa.ashx", q -> wxPay(s, s.order(q.str("OrderNo")), "bill"));
    }

    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_MCH_ID = "1600000001";

    /** The merchant key this server signs order parameters with (one per server). */
    private static String key(Store s) {
        // The key comes from s.hex(16) on first use and stays on this Store for later signs.
        // WeChat Pay checks the sign against the API key the merchant set on its own platform, so
        // a sign made with this key does not verify there.
        if (s.payKey == null) s.payKey = s.hex(16);
        return s.payKey;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WXPayOrder / ShopWXPayOrder (GET from WxPayUtil): the parameters the app hands to the
     * WeChat SDK, signed as WeChat Pay's app payment wants. A paid order answers prepayid
     * "ORDERPAID"; an unknown one retcode/retmsg.
     */
    static Object wxPay(Store s, Store.Order o, String kind) {
        if (o == null || !kind.equals(o.Kind)) return ok(obj("retcode", "FAIL", "retmsg", "订单不存在"));
        if (o.PaymentState == 1) {
            return ok(obj("appid", WX_APP_ID, "partnerid", WX_MCH_ID, "prepayid", "ORDERPAID", "package", "Sign=WXPay",
                    "noncestr", s.hex(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
        }
        if (o.RealMoney <= 0) return ok(obj("retcode", "FAIL", "retmsg", "该订单无需微信支付"));
        // The prepay id is built here from a time stamp and random hex. WeChat Pay gives out
        // prepay ids only from its unified order call, so the SDK cannot pay this one. The id is
        // stored on the order, so later calls for the same order reuse it.
        if (o.PrepayId.isEmpty()) o.PrepayId = "wx" + Store.stamp() + s.hex(8);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("noncestr", s.hex(16));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", WX_MCH_ID);
        p.put("prepayid", o.PrepayId);
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(key(s));
        Map<String, Object> data = new LinkedHashMap<>(p);
        data.put("sign", md5(sb.toString()));
        return ok(data);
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

    /** Marks a bill paid and what it was for. */
    static void markPaid(Store s, Store.Bill b, int mode, int state, String method, String payer, int orderId) {
        b.IsPay = 1;
        b.PaymentState = state;
        b.PaymentMode = mode;
        b.PayMethod = method;
        b.PayerName = payer;
        b.PaymentTime = Store.now();
        b.EditTime = b.PaymentTime;
        b.OrderID = orderId;
        if (b.ProjectType == 2) {
            Store.Repair rp = s.repair(b.ProjectID);
            if (rp != null) rp.IsPay = 1;
        }
        AgentApi.credit(s, b);
    }

    /** The bills named in ids: "[{\"ProjectID\":\"12\"},...]", "[12,13]" or "12,13". */
    private List<Store.Bill> billsOf(String ids) {
        List<Integer> want = new ArrayList<>();
        String t = ids == null ? "" : ids.trim();
        if (t.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        JsonElement id = e.getAsJsonObject().get("ProjectID");
                        if (id == null) id = e.getAsJsonObject().get("PaymentID");
                        if (id != null) want.add(Req.toInt(id.getAsString()));
                    } else if (!e.isJsonNull()) {
                        want.add(Req.toInt(e.getAsString()));
                    }
                }
            } catch (RuntimeException bad) {
                want.clear();
            }
        } else {
            for (String part : t.split(",")) if (!part.trim().isEmpty()) want.add(Req.toInt(part));
        }
        List<Store.Bill> out = new ArrayList<>();
        for (int id : want) {
            Store.Bill b = s.bill(id);
            if (b != null && !out.contains(b)) out.add(b);
        }
        return out;
    }

    /** GetCommunityPaymentByIDs: ids. The unpaid ones among them; SuccessStr is their total. */
    private Object billsByIds(Req q) {
        List<Object> out = new ArrayList<>();
        double total = 0;
        for (Store.Bill b : billsOf(q.str("ids"))) {
            if (b.IsPay != 0) continue;
            total += b.PaymentPrice;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : billItem(b).entrySet()) {
                Object v = e.getValue();
                m.put(e.getKey(), v instanceof Number && !"ProjectType".equals(e.getKey()) ? String.valueOf(v) : v);
            }
            m.put("PaymentPrice", money(b.PaymentPrice));
            m.put("PaymentMode", String.valueOf(b.PaymentMode));
            m.put("PaymentTime", b.PaymentTime);
            m.put("AddTime", b.AddTime);
            m.put("EditUserID", String.valueOf(b.EditUserID));
            m.put("IsSend", "1");
            m.put("IsDel", "0");
            m.put("ProPaymentNo", b.PaymentNo);
            Store.Repair rp = b.ProjectType == 2 ? s.repair(b.ProjectID) : null;
            m.put("MaintenancePrice", rp == null ? 0 : rp.MaintenancePrice);
            m.put("MaintenancematerialPrice", rp == null ? 0 : RepairApi.materialsTotal(rp));
            m.put("DepositMoney", 0);
            m.put("DecorationMoney", 0);
            m.put("TotalDecoration", 0);
            m.put("ValidPeriodTitle", "");
            m.put("PassesIdentityTitle", "");
            out.add(m);
        }
        if (out.isEmpty()) return failList("账单不存在或已缴清");
        return env(1, money(total), out);
    }

    /**
     * AddCommunityPayment: PaymentProjectID (the repair/pass/decoration), CommunityID, EditUserID,
     * UserID, PaymentMode (-1 online, 3 cash), IsPay, PaymentPrice, PaymentProjectName, CutOffTime,
     * ProjectType (2 repair, 3 car pass, 4 decoration). IsPay 1 records money taken at the door.
     */
    private Object addBill(Req q) {
        int type = q.num("ProjectType");
        int projectId = q.num("PaymentProjectID");
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("缴费用户不存在");
        if (s.community(q.num("CommunityID")) == null) return fail("社区不存在");
        double price = round2(q.dbl("PaymentPrice"));
        if (price <= 0) return fail("缴费金额必须大于0");
        if (q.str("PaymentProjectName").trim().isEmpty()) return fail("请输入缴费项目");
        if (type == 2) {
            Store.Repair rp = s.repair(projectId);
            if (rp == null) return fail("报修单不存在");
            if (rp.UserID != u.UserID) return fail("缴费用户与报修用户不符");
        }
        Store.Bill b = null;
        for (Store.Bill x : s.bills) if (x.ProjectType == type && x.ProjectID == projectId && projectId > 0 && x.IsPay == 0) b = x;
        if (b == null) {
            for (Store.Bill x : s.bills) {
                if (x.ProjectType == type && x.ProjectID == projectId && projectId > 0 && x.IsPay == 1) return fail("该项目已缴费");
            }
            b = newBill(s, q.num("CommunityID"), u.UserID, q.str("PaymentProjectName").trim(), type, projectId, price);
        }
        b.PaymentProjectName = q.str("PaymentProjectName").trim();
        b.PaymentPrice = price;
        b.PaymentMode = q.num("PaymentMode");
        b.EditUserID = Req.toInt(q.str("EditUserID"));
        if (!q.str("CutOffTime").trim().isEmpty()) {
            String c = q.str("CutOffTime").trim();
            b.CutOffTime = c.length() == 10 ? c + " 00:00:00" : c;
        }
        if (type == 2) {
            Store.Repair rp = s.repair(projectId);
            b.Detail = "报修单" + rp.WorkOrderNo + "：人工" + money(rp.MaintenancePrice) + "元，材料"
                    + money(RepairApi.materialsTotal(rp)) + "元";
            b.Precautions = "维修完成后请及时缴费";
        }
        if (q.num("IsPay") == 1) {
            markPaid(s, b, 3, 2, "现金", u.UserName, 0);
            return ok("已记录线下收款", String.valueOf(b.PaymentID));
        }
        NoticeApi.push(s, u.UserID, b.CommunityID, 1, 5, b.PaymentID, "缴费通知",
                b.PaymentProjectName + "费用" + money(b.PaymentPrice) + "元，请及时缴纳。");
        return ok("账单已生成", String.valueOf(b.PaymentID));
    }

    /** GetPaymentID: ProjectID, ProjectType. Status is the unpaid bill's PaymentID, 0 when none. */
    private Object paymentId(Req q) {
        for (Store.Bill b : s.bills) {
            if (b.ProjectType == q.num("ProjectType") && b.ProjectID == q.num("ProjectID") && b.IsPay == 0) {
                return env(b.PaymentID, "成功", null);
            }
        }
        return env(0, "暂无待缴费用", null);
    }

    /** 004: UserID, starttime, endtime, PaymentProjectName. Paid bills grouped by year, newest first. */
    private Object paidHistory(Req q) {
        int userId = q.num("UserID");
        String from = q.str("starttime").trim();
        String to = q.str("endtime").trim();
        String name = q.str("PaymentProjectName").trim();
        Map<String, List<Store.Bill>> byYear = new TreeMap<>(java.util.Comparator.reverseOrder());
        for (Store.Bill b : s.bills) {
            if (b.IsPay != 1 || !visible(b, userId)) continue;
            String day = date10(b.PaymentTime);
            if (!from.isEmpty() && day.compareTo(date10(from)) < 0) continue;
            if (!to.isEmpty() && day.compareTo(date10(to)) > 0) continue;
            if (!name.isEmpty() && !b.PaymentProjectName.contains(name)) continue;
            byYear.computeIfAbsent(b.PaymentTime.substring(0, 4), k -> new ArrayList<>()).add(b);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Store.Bill>> e : byYear.entrySet()) {
            double sum = 0;
            List<Object> list = new ArrayList<>();
            List<Store.Bill> bills = e.getValue();
            bills.sort(java.util.Comparator.comparing((Store.Bill b) -> b.PaymentTime).reversed());
            for (Store.Bill b : bills) {
                sum += b.PaymentPrice;
                Store.Room room = s.room(b.RoomID);
                Store.Unit unit = s.unitOf(room);
                Store.Building bd = s.buildingOf(room);
                Store.User payer = s.user(b.UserID);
                list.add(obj("PaymentID", b.PaymentID, "CommunityID", b.CommunityID, "UserID", b.UserID,
                        "PaymentProjectID", b.PaymentProjectID, "PaymentProjectName", b.PaymentProjectName,
                        "PaymentPrice", money(b.PaymentPrice), "PaymentPriceStr", money(b.PaymentPrice),
                        "CutOffTime", b.CutOffTime, "CutOffTimeStr", b.CutOffTime, "PaymentMode", b.PaymentMode,
                        "IsPay", b.IsPay, "PaymentTime", b.PaymentTime, "AddTime", b.AddTime, "EditTime", b.EditTime,
                        "EditUserID", b.EditUserID, "IsSend", 1, "IsDel", 0, "PaymentNo", b.PaymentNo,
                        "PaymentName", b.PayerName, "PaymentPhone", payer == null ? "" : payer.Phone,
                        "PaymentMobile", payer == null ? "" : payer.Phone,
                        "PaymentBuildingNo", bd == null ? "" : bd.BuildingNo, "PaymentUnit", unit == null ? "" : unit.UnitTitle,
                        "PaymentRoom", room == null ? "" : room.RoomNo, "PaymentTimeStr", b.PaymentTime,
                        "Precautions", b.Precautions));
            }
            out.add(obj("Year", e.getKey(), "Price", money(sum), "PriceStr", money(sum), "list", list));
        }
        return ok(out);
    }

    /** 006: PaymentID. Data is a list of one bill as MyPaymentDetail reads it. */
    private Object billDetail(Req q) {
        Store.Bill b = s.bill(q.num("PaymentID"));
        if (b == null) return failList("账单不存在");
        Store.Room room = s.room(b.RoomID);
        Store.Unit unit = s.unitOf(room);
        Store.Building bd = s.buildingOf(room);
        Store.User payer = s.user(b.UserID);
        List<Object> out = new ArrayList<>();
        out.add(obj("PaymentID", b.PaymentID, "IsPay", b.IsPay == 1 ? 1 : 2, "PaymentState", b.PaymentState,
                "PaymentMode", Math.max(b.PaymentMode, 0), "PaymentName", b.IsPay == 1 ? b.PayerName : (payer == null ? "" : payer.UserName),
                "PaymentNameB", b.PayMethod, "PaymentPhone", payer == null ? "" : payer.Phone,
                "PaymentPrice", money(b.PaymentPrice), "PaymentProjectName", b.PaymentProjectName,
                "PaymentTime", b.PaymentTime, "CutOffTime", b.CutOffTime, "CommunityName", s.communityName(b.CommunityID),
                "BuildingTitle", bd == null ? "" : bd.BuildingNo, "UnitTitle", unit == null ? "" : unit.UnitTitle,
                "RoomNo", room == null ? "" : room.RoomNo, "PaymentNo", b.PaymentNo, "Detail", b.Detail));
        return ok(out);
    }

    // ---- pay orders ----

    /**
     * AddPayOrder: CommunityID, UserID, OrderMoney, PaymentType, ProjectIDArray (the ids the
     * confirm screen got), DeductMoney, RealMoney, DeductPoints, UserPoints. SuccessStr is the OrderNo.
     */
    private Object addOrder(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("请先登录");
        List<Store.Bill> bills = billsOf(q.str("ProjectIDArray"));
        if (bills.isEmpty()) return fail("请选择缴费项目");
        double total = 0;
        for (Store.Bill b : bills) {
            if (b.IsPay != 0) return fail(b.PaymentProjectName + "已缴费");
            if (!visible(b, u.UserID)) return fail("无权缴纳该账单");
            total += b.PaymentPrice;
        }
        total = round2(total);
        if (Math.abs(total - q.dbl("OrderMoney")) > 0.005) return fail("订单金额有误，请刷新后重试");
        int points = q.num("DeductPoints");
        if (points < 0 || points % 100 != 0) return fail("请输入100整数倍云豆");
        if (points > u.points) return fail("云豆余额不足");
        double deduct = points / 100;
        if (deduct > total) return fail("云豆抵扣额度大于支付额度");
        double real = round2(total - deduct);
        if (q.has("RealMoney") && Math.abs(real - q.dbl("RealMoney")) > 0.005) return fail("实付金额有误，请刷新后重试");
        Store.Order o = new Store.Order();
        o.OrderID = s.nextId("order");
        o.OrderNo = "PO" + Store.stamp() + String.format("%04d", o.OrderID % 10000);
        o.Kind = "bill";
        o.UserID = u.UserID;
        o.CommunityID = q.num("CommunityID") > 0 ? q.num("CommunityID") : bills.get(0).CommunityID;
        o.PaymentType = q.num("PaymentType");
        for (Store.Bill b : bills) o.billIds.add(b.PaymentID);
        o.OrderMoney = total;
        o.DeductPoints = points;
        o.DeductMoney = deduct;
        o.RealMoney = real;
        o.AddTime = Store.now();
        s.orders.add(o);
        return ok(o.OrderNo, null);
    }

    private Map<String, Object> orderItem(Store.Order o) {
        return obj("OrderID", o.OrderID, "OrderNo", o.OrderNo, "UserID", o.UserID, "CommunityID", o.CommunityID,
                "PaymentType", o.PaymentType, "OrderMoney", o.OrderMoney, "DeductMoney", o.DeductMoney,
                "RealMoney", o.RealMoney, "DeductPoints", o.DeductPoints, "PaymentState", o.PaymentState,
                "PaymentTime", o.PaymentTime, "TradeNo", o.TradeNo, "PaymentName", o.PaymentName, "AddTime", o.AddTime);
    }

    /** GetPayOrderModel: OrderID — the app sends the OrderNo here; a numeric id works too. */
    private Object orderModel(Req q) {
        Store.Order o = s.order(q.str("OrderID"));
        if (o == null || !"bill".equals(o.Kind)) {
            return env(0, "未找到订单信息", obj("OrderID", 0, "PaymentState", 0, "PaymentTime", ""));
        }
        return ok(orderItem(o));
    }

    /**
     * UpdatePayOrder: OrderID, TradeTime, TradeNo, PaymentName. Settles an order wholly covered by
     * points and its bills; one with money due stays unpaid, since nothing here tells that it was paid.
     */
    private Object updateOrder(Req q) {
        Store.Order o = s.order(q.str("OrderID"));
        if (o == null || !"bill".equals(o.Kind)) return fail("未找到订单信息");
        if (o.PaymentState == 1) return fail("该订单已支付");
        if (o.RealMoney > 0) return fail("订单未支付");
        Store.User u = s.user(o.UserID);
        if (u == null) return fail("用户不存在");
        if (o.DeductPoints > u.points) return fail("云豆余额不足");
        for (int id : o.billIds) {
            Store.Bill b = s.bill(id);
            if (b == null || b.IsPay != 0) return fail("订单中的账单已缴费，请重新下单");
        }
        if (o.DeductPoints > 0) s.addPoints(u, -o.DeductPoints, null, "缴费抵扣（订单" + o.OrderNo + "）");
        o.PaymentState = 1;
        o.PaymentTime = q.str("TradeTime").trim().isEmpty() ? Store.now() : q.str("TradeTime").trim();
        o.TradeNo = q.str("TradeNo").trim();
        o.PaymentName = "云豆抵扣";
        for (int id : o.billIds) markPaid(s, s.bill(id), 1, 1, o.PaymentName, u.UserName, o.OrderID);
        return ok("支付成功", null);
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
