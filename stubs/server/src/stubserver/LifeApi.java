// A stand-in for the app's backend, for runs and tests: shops and shop payments, convenience services, prepaid cards, vote signatures.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Life services. Shops come from the seed; paying one makes a shop order (AddShopOrder), whose
 * WeChat parameters come from ShopWXPayOrder; no WeChat payment completes here, so it stays
 * unpaid. Prepaid cards come from the seed, found by the holder's phone; their trades are made
 * by Consume.
 */
final class LifeApi extends Api {

    static final class CardTrade {
        String TradeNo;
        String SerialNo;
        String Number;
        double TradeMoney;
        String TradeTime;
        String TTypeName;
        String MerchantName;
        int TradeMode;
    }

    private final List<CardTrade> trades = new ArrayList<>();
    private final Map<Integer, String> voteSignatures = new java.util.LinkedHashMap<>();

    LifeApi(Store s) {
        super(s);
        // The app reads a service's text as a page at TextSavePath: each seed text is kept as a file there.
        for (Store.Service v : s.seed.services) {
            String path = "UploadFiles/service/" + v.ConvenienceServiceID + ".html";
            s.files.put(path, new Store.StoredFile(v.TextSavePath.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    "text/html; charset=utf-8"));
            v.TextSavePath = path;
        }
    }

    @Override
    void register(Router r) {
        r.on("011", "services.ashx", this::shops);
        r.on("012", "services.ashx", this::shopDetail);
        r.on("GetTakePoint", "services.ashx", this::takePoint);
        r.on("AddShopOrder", "point.ashx", this::addShopOrder);
        r.on("ShopWXPayOrder", "service_zpa.ashx", q -> PayApi.wxPay(s, s.order(q.str("OrderNo")), "shop"));
        r.on("LoadUserChargeList", "services.ashx", this::shopOrders);
        r.on("LoadConverienceList", "service_wyf.ashx", this::services);
        r.on("LoadConverienceDetail", "service_wyf.ashx", this::serviceDetail);
        r.on("Query", "service_zpa.ashx", this::cards);
        r.on("Trade", "service_zpa.ashx", this::cardTrades);
        r.on("Consume", "service_zpa.ashx", this::consume);
        r.on("updatevote", "services.ashx", this::voteSign);
    }

    // ---- shops ----

    private Store.Shop shop(int id) {
        for (Store.Shop sh : s.seed.shops) if (sh.ShopID == id) return sh;
        return null;
    }

    private Map<String, Object> shopItem(Store.Shop sh) {
        List<Object> labels = new ArrayList<>();
        List<Object> names = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        for (Store.ShopLabel l : sh.Labels) {
            labels.add(obj("ShopLableID", l.ShopLableID, "LableID", l.LableID, "LableName", l.LableName,
                    "ImgPath", l.ImgPath, "IsDel", 0, "AddTime", "2026-01-01 00:00:00", "LastUpdateTime", "2026-01-01 00:00:00"));
            names.add(l.LableName);
            ids.add(l.LableID);
        }
        return obj("ShopID", sh.ShopID, "CommunityID", sh.CommunityID, "ShopNo", sh.ShopNo, "ShopName", sh.ShopName,
                "Address", sh.Address, "Longitude", sh.Longitude, "Latitude", sh.Latitude, "PerCapita", sh.PerCapita,
                "Discount", sh.Discount, "CloudCoin", sh.CloudCoin, "TakePoints", sh.ShopTakePoint,
                "PreferentialText", sh.PreferentialText, "ShopText", sh.ShopText, "Enclosure", "", "EnclosureName", "",
                "DirectorName", sh.DirectorName, "DirectorPhone", sh.DirectorPhone, "DirectorIdentity", "",
                "BusinessLicenseNO", "", "BusinessLicenseImg", "", "OpeningBank", "", "OpeningBankNO", "",
                "OpeningBankName", "", "ShopQRpath", "", "IsTj", sh.IsTj, "IsVerify", 1, "IsDel", 0,
                "OperatorsID", sh.OperatorsID, "OperatorsName", sh.OperatorsName, "AddTime", "2026-01-01 00:00:00",
                "LastUpdateTime", "2026-01-01 00:00:00", "ImgList", new ArrayList<Object>(sh.ImgList),
                "LableIDList", ids, "LableList", names, "ShopLableList", labels);
    }

    /** 011: PageIndex, PageSize, CommunityID. */
    private Object shops(Req q) {
        int cid = q.num("CommunityID");
        List<Object> items = new ArrayList<>();
        for (Store.Shop sh : s.seed.shops) {
            if (cid > 0 && sh.CommunityID != cid) continue;
            items.add(shopItem(sh));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** 012: ShopID. */
    private Object shopDetail(Req q) {
        Store.Shop sh = shop(q.num("ShopID"));
        return sh == null ? fail("商户不存在") : ok(shopItem(sh));
    }

    /** GetTakePoint: ShopID, CommunityID. The shop's commission and the buyer's points share. */
    private Object takePoint(Req q) {
        Store.Shop sh = shop(q.num("ShopID"));
        if (sh == null) return fail("商户不存在");
        return ok(obj("ShopTakePoint", sh.ShopTakePoint, "UserTakePoint", sh.UserTakePoint));
    }

    /** AddShopOrder {UserID, ShopID, CommunityID, Price, PayType}. */
    private Object addShopOrder(Req q) {
        Store.User u = s.user(q.num("UserID"));
        Store.Shop sh = shop(q.num("ShopID"));
        if (u == null) return fail("请先登录");
        if (sh == null) return fail("商户不存在");
        double price = round2(q.dbl("Price"));
        if (price <= 0) return fail("金额不能为0");
        Store.Order o = new Store.Order();
        o.OrderID = s.nextId("order");
        o.OrderNo = "SO" + Store.stamp() + String.format("%04d", o.OrderID % 10000);
        o.Kind = "shop";
        o.UserID = u.UserID;
        o.CommunityID = q.num("CommunityID") > 0 ? q.num("CommunityID") : sh.CommunityID;
        o.ShopID = sh.ShopID;
        o.PaymentType = q.num("PayType");
        o.OrderMoney = price;
        o.RealMoney = price;
        o.AddTime = Store.now();
        s.orders.add(o);
        return ok("下单成功", obj("PayOrderNO", o.OrderNo, "PayOrderID", o.OrderID, "CommunityID", o.CommunityID));
    }

    private Map<String, Object> shopOrderItem(Store.Order o) {
        Store.Shop sh = shop(o.ShopID);
        Store.User u = s.user(o.UserID);
        String type = o.PaymentType == 2 ? "支付宝" : o.PaymentType == 0 ? "航服卡" : "微信";
        return obj("PayOrderID", o.OrderID, "OrderNo", o.OrderNo, "UserID", o.UserID,
                "UserName", u == null ? "" : u.UserName, "ShopID", o.ShopID, "ShopName", sh == null ? "" : sh.ShopName,
                "PaymentState", o.PaymentState, "PaymentTime", o.PaymentTime.isEmpty() ? o.AddTime : o.PaymentTime,
                "PaymentTimeStr", (o.PaymentTime.isEmpty() ? o.AddTime : o.PaymentTime).substring(0, 16),
                "PaymentType", o.PaymentType, "PaymentTypeStr", type, "PaymentPrice", o.RealMoney,
                "PaymentPriceStr", money(o.RealMoney), "PatTradeNo", o.TradeNo, "AddTime", o.AddTime);
    }

    /** LoadUserChargeList: PageIndex, PageSize, UserID. The user's shop orders, newest first. */
    private Object shopOrders(Req q) {
        List<Object> items = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Store.Order o = s.orders.get(i);
            if ("shop".equals(o.Kind) && o.UserID == q.num("UserID")) items.add(shopOrderItem(o));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    // ---- convenience services ----

    private Map<String, Object> serviceItem(Store.Service v) {
        return obj("ConvenienceServiceID", v.ConvenienceServiceID, "CommunityID", String.valueOf(v.CommunityID),
                "UserName", v.UserName, "UserPhone", v.UserPhone, "ConvenienceServiceImg", v.ConvenienceServiceImg,
                "ConvenienceServiceTitle", v.ConvenienceServiceTitle, "TextSavePath", v.TextSavePath,
                "AddTime", "2026-01-01 00:00:00", "EditTime", "2026-01-01 00:00:00", "EditUserID", "1", "IsDel", "0",
                "Sort", String.valueOf(v.Sort));
    }

    /** LoadConverienceList: PageIndex, PageSize, CommunityID. */
    private Object services(Req q) {
        List<Store.Service> list = new ArrayList<>();
        for (Store.Service v : s.seed.services) if (v.CommunityID == q.num("CommunityID")) list.add(v);
        list.sort(java.util.Comparator.comparingInt(v -> v.Sort));
        List<Object> items = new ArrayList<>();
        for (Store.Service v : list) items.add(serviceItem(v));
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** LoadConverienceDetail: ConvenienceServiceID. */
    private Object serviceDetail(Req q) {
        for (Store.Service v : s.seed.services) {
            if (v.ConvenienceServiceID == q.num("ConvenienceServiceID")) return ok(serviceItem(v));
        }
        return fail("服务不存在");
    }

    // ---- prepaid cards: Status 0 is success here ----

    private List<Store.Card> cardsOf(String phone) {
        List<Store.Card> out = new ArrayList<>();
        for (Store.Card c : s.seed.cards) if (c.Telephone.equals(phone.trim())) out.add(c);
        return out;
    }

    private Store.Card card(String number) {
        for (Store.Card c : s.seed.cards) if (c.Number.equals(number.trim())) return c;
        return null;
    }

    private static Map<String, Object> cardAnswer(int status, String msg, List<Object> data) {
        Map<String, Object> m = env(status, msg, data);
        m.put("Count", data.size());
        m.put("Msg", msg);
        return m;
    }

    /**
     * Query (NetService_Z: CardNo = the holder's phone, tradeindex, MerchantNo = a card number;
     * queryHFK: Telephone, Number): the holder's cards.
     */
    private Object cards(Req q) {
        String phone = q.has("Telephone") ? q.str("Telephone") : q.str("CardNo");
        List<Store.Card> list = cardsOf(phone);
        if (list.isEmpty() && card(phone) != null) list.add(card(phone));
        List<Object> data = new ArrayList<>();
        for (Store.Card c : list) {
            data.add(obj("Name", c.Name, "Sex", c.Sex, "Number", c.Number, "CardNumber", c.Number,
                    "Telephone", c.Telephone, "CashBalance", round2(c.CashBalance),
                    "SubsidyBalance", round2(c.SubsidyBalance), "Status", c.Status));
        }
        if (data.isEmpty()) return cardAnswer(1, "您还没有航服卡!", data);
        return cardAnswer(0, "查询成功", data);
    }

    /**
     * Trade (NetService_Z: CardNo = phone, MerchantNo = card number, StoreNo = start day,
     * key = end day, PageIndex, PageSize): the card's trades, newest first.
     */
    private Object cardTrades(Req q) {
        Store.Card c = card(q.str("MerchantNo"));
        if (c == null || !c.Telephone.equals(q.str("CardNo").trim())) return cardAnswer(1, "卡号不存在", new ArrayList<>());
        String from = q.str("StoreNo").trim();
        String to = q.str("key").trim();
        List<Object> all = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            CardTrade t = trades.get(i);
            if (!t.Number.equals(c.Number)) continue;
            String day = t.TradeTime.substring(0, 10);
            if (from.length() >= 10 && day.compareTo(from.substring(0, 10)) < 0) continue;
            if (to.length() >= 10 && day.compareTo(to.substring(0, 10)) > 0) continue;
            all.add(obj("Name", c.Name, "Number", c.Number, "Telephone", c.Telephone, "TradeMoney", t.TradeMoney,
                    "TradeTime", t.TradeTime, "TTypeName", t.TTypeName, "MerchantName", t.MerchantName,
                    "TradeNo", t.TradeNo, "SerialNo", t.SerialNo, "TradeMode", t.TradeMode));
        }
        Map<String, Object> m = page(all, q.num("PageIndex"), q.num("PageSize"));
        m.put("Status", 0);
        m.put("Count", all.size());
        m.put("Msg", "查询成功");
        return m;
    }

    /** Consume: CardNo (card number or the holder's phone), MerchantNo, StoreNo, key (the amount). */
    private Object consume(Req q) {
        Store.Card c = card(q.str("CardNo"));
        if (c == null && cardsOf(q.str("CardNo")).size() == 1) c = cardsOf(q.str("CardNo")).get(0);
        if (c == null) return cardAnswer(1, "卡号不存在", new ArrayList<>());
        if (c.Status != 0) return cardAnswer(1, "该卡已挂失或停用", new ArrayList<>());
        double amount = round2(parse(q.str("key")));
        if (amount <= 0) return cardAnswer(1, "金额必须大于0", new ArrayList<>());
        if (amount > c.CashBalance + c.SubsidyBalance) return cardAnswer(1, "卡内余额不足", new ArrayList<>());
        double fromSubsidy = Math.min(c.SubsidyBalance, amount);
        c.SubsidyBalance = round2(c.SubsidyBalance - fromSubsidy);
        c.CashBalance = round2(c.CashBalance - (amount - fromSubsidy));
        CardTrade t = new CardTrade();
        t.TradeNo = "HF" + Store.stamp() + s.digits(4);
        t.SerialNo = s.digits(12);
        t.Number = c.Number;
        t.TradeMoney = -amount;
        t.TradeTime = Store.now();
        t.TTypeName = "消费";
        t.MerchantName = q.str("MerchantNo").trim().isEmpty() ? "航服卡中心" : q.str("MerchantNo").trim();
        t.TradeMode = 2;
        trades.add(t);
        List<Object> data = new ArrayList<>();
        data.add(obj("Number", c.Number, "TradeNo", t.TradeNo, "CashBalance", c.CashBalance, "SubsidyBalance", c.SubsidyBalance));
        return cardAnswer(0, "消费成功", data);
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- votes ----

    /** updatevote: AnswerID, SignPicPath — the signature of a vote answer cast on the web page. */
    private Object voteSign(Req q) {
        if (q.num("AnswerID") <= 0) return fail("投票信息不存在");
        if (q.str("SignPicPath").trim().isEmpty()) return fail("请先签名");
        voteSignatures.put(q.num("AnswerID"), q.str("SignPicPath").trim());
        return ok("投票成功，感谢您的参与", null);
    }
}
