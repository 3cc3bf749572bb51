// A stand-in for the app's backend, for runs and tests: banners, notices, pushed messages, feedback.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** What the community and the platform tell users: banners, notices, pushed messages; and what users tell them. */
final class NoticeApi extends Api {

    NoticeApi(Store s) {
        super(s);
        // The app reads a notice's text as a page at TextSavePath: each seed text is kept as a file there.
        for (Store.Notice n : s.seed.notices) {
            String path = "UploadFiles/notice/" + n.NoticeID + ".html";
            s.files.put(path, new Store.StoredFile(n.TextSavePath.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
            n.TextSavePath = path;
        }
    }

    @Override
    void register(Router r) {
        r.on("LoadAdvert_Big", "wxserver.ashx", this::homeAds);
        r.on("LoadPropertyNotice", "services.ashx", this::propertyNotices);
        r.on("LoadMessageInfoList", "services.ashx", this::messageTicker);
        r.on("GetCommonBannerList", "service_wyf.ashx", this::bannerList);
        r.on("GetCommunityNoticeList", "service_wyf.ashx", this::noticeList);
        r.on("GetCommunityNoticeByID", "service_wyf.ashx", this::noticeById);
        r.on("GetUserPushList", "service_wyf.ashx", this::pushList);
        r.on("DelPush", "service_wyf.ashx", this::delPush);
        r.on("GetUserNotRead", "service_wyf.ashx", this::notRead);
        r.on("sendUnicast", "service_zpa.ashx", this::sendUnicast);
        r.on("AddMessage", "service_web.ashx", this::addMessage);
        r.on("helplist", "helplist", this::helpList);
        r.on("helpdetail", "helpdetail", this::helpDetail);
    }

    // ---- help pages (/apis/public_request/helpList, helpDetail: no action field) ----

    private static Map<String, Object> helpItem(Store.Help h) {
        return obj("id", String.valueOf(h.id), "cid", String.valueOf(h.cid), "Title", h.title, "Content", h.content);
    }

    /** Both envelopes: Status/SuccessStr/Data (the app's MyList/MyModle over HelpModel) and code/msg/data. */
    private static Map<String, Object> apis(Object data, boolean found) {
        Map<String, Object> m = found ? ok(data) : fail("没有找到帮助内容");
        m.put("code", found ? 1 : 0);
        m.put("msg", m.get("SuccessStr"));
        m.put("data", data);
        return m;
    }

    /** helpList: cid (a category; empty = all). */
    private Object helpList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Help h : s.seed.helps) {
            if (q.str("cid").trim().isEmpty() || h.cid == q.num("cid")) out.add(helpItem(h));
        }
        return apis(out, true);
    }

    /** helpDetail: id. */
    private Object helpDetail(Req q) {
        for (Store.Help h : s.seed.helps) if (h.id == q.num("id")) return apis(helpItem(h), true);
        return apis(null, false);
    }

    // ---- pushes, shared with other domains ----

    /** Pushes a message to one user. */
    static Store.Push push(Store s, int userId, int communityId, int pushType, int businessType, int businessId,
                           String title, String msg) {
        Store.Push p = new Store.Push();
        p.PushID = s.nextId("push");
        p.UserID = userId;
        p.CommunityID = communityId;
        p.PushType = pushType;
        p.BusinessType = businessType;
        p.BusinessID = businessId;
        p.PushTitle = title;
        p.PushMsg = msg;
        p.PushTime = Store.now();
        Store.User u = s.user(userId);
        p.DeviceToken = u == null ? "" : u.DeviceToken;
        s.pushes.add(p);
        return p;
    }

    /** Pushes to every registered staff member of the community whose identity codes include this one. */
    static void pushStaff(Store s, int communityId, String identity, int businessType, int businessId,
                          String title, String msg) {
        for (Store.Staff st : s.seed.staff) {
            if (st.CommunityID != communityId) continue;
            if (!("," + st.IdentityTypes + ",").contains("," + identity + ",")) continue;
            Store.User u = s.userByPhone(st.Phone);
            if (u != null) push(s, u.UserID, communityId, 2, businessType, businessId, title, msg);
        }
    }

    private Map<String, Object> pushItem(Store.Push p) {
        Store.User u = s.user(p.UserID);
        return obj("PushID", p.PushID, "PushTitle", p.PushTitle, "PushMsg", p.PushMsg, "UserID", p.UserID,
                "UserName", u == null ? "" : u.UserName, "Phone", u == null ? "" : u.Phone,
                "CommunityID", p.CommunityID, "SourceType", p.SourceType, "BusinessType", p.BusinessType,
                "BusinessID", p.BusinessID, "IsApp", 1, "IsMsg", 0, "IsRead", p.IsRead, "PushTime", p.PushTime,
                "EditTime", p.PushTime, "EditUserID", 0, "ProcessNo", 0, "PushType", p.PushType);
    }

    private List<Store.Push> pushesOf(int userId) {
        List<Store.Push> out = new ArrayList<>();
        for (Store.Push p : s.pushes) if (p.UserID == userId) out.add(p);
        out.sort(Comparator.comparing((Store.Push p) -> p.PushTime).thenComparing(p -> p.PushID).reversed());
        return out;
    }

    /**
     * GetUserPushList: PushType (0 = any), BusinessType (0 = any), PageIndex, PageSize, CommunityID,
     * UserID. Newest first; the page handed out counts as read.
     */
    private Object pushList(Req q) {
        List<Store.Push> mine = new ArrayList<>();
        for (Store.Push p : pushesOf(q.num("UserID"))) {
            if (q.num("PushType") != 0 && p.PushType != q.num("PushType")) continue;
            if (q.num("BusinessType") != 0 && p.BusinessType != q.num("BusinessType")) continue;
            mine.add(p);
        }
        List<Object> items = new ArrayList<>();
        for (Store.Push p : mine) items.add(pushItem(p));
        Map<String, Object> page = page(items, q.num("PageIndex"), q.num("PageSize"));
        int from = (Math.max(q.num("PageIndex"), 1) - 1) * Math.max(q.num("PageSize"), 0);
        int to = q.num("PageSize") <= 0 ? mine.size() : Math.min(from + q.num("PageSize"), mine.size());
        for (int i = from; i < to; i++) mine.get(i).IsRead = 1;
        return page;
    }

    /** DelPush: PushID (0 = all of the user's), UserID. */
    private Object delPush(Req q) {
        int userId = q.num("UserID");
        int id = q.num("PushID");
        boolean had = s.pushes.removeIf(p -> p.UserID == userId && (id == 0 || p.PushID == id));
        return had ? ok("删除成功", null) : fail("消息不存在");
    }

    /** GetUserNotRead: UserID, NotReadType, State, Clear. Status is the number of unread messages. */
    private Object notRead(Req q) {
        int n = 0;
        for (Store.Push p : s.pushes) {
            if (p.UserID != q.num("UserID") || p.IsRead != 0) continue;
            n++;
            if (q.num("Clear") == 1) p.IsRead = 1;
        }
        return env(n, n > 0 ? "有" + n + "条未读消息" : "没有未读消息", null);
    }

    /**
     * sendUnicast: device_tokens, UserID, after_open, display_type, Messagetext, ticker, title,
     * others, SendType, BussinessID, PushType, CommunityID. Kept as a message to the user.
     */
    private Object sendUnicast(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) {
            for (Store.User x : s.users.values()) {
                if (!x.DeviceToken.isEmpty() && x.DeviceToken.equals(q.str("device_tokens"))) u = x;
            }
        }
        if (u == null) return fail("推送对象不存在");
        String title = q.str("title").isEmpty() ? q.str("ticker") : q.str("title");
        Store.Push p = push(s, u.UserID, q.num("CommunityID"), q.num("PushType") == 0 ? 1 : q.num("PushType"),
                q.num("SendType"), q.num("BussinessID"), title, q.str("Messagetext"));
        return ok("推送成功", String.valueOf(p.PushID));
    }

    // ---- banners and notices ----

    /** GetCommonBannerList: BannerTypeID, CommunityID. */
    private Object bannerList(Req q) {
        List<Object> out = banners(q.num("BannerTypeID"), q.num("CommunityID"));
        return ok(out.isEmpty() ? "暂无数据" : "成功", out);
    }

    /**
     * GetCommunityNoticeList: PageIndex, PageSize, CommunityID, BusinessID, tn (title filter),
     * type 0 the community's and the platform's, 1 the community's, 2 the platform's.
     */
    private Object noticeList(Req q) {
        int type = q.num("type");
        List<Store.Notice> list = new ArrayList<>();
        if (type != 2) list.addAll(notices(q.num("CommunityID")));
        if (type != 1) list.addAll(notices(0));
        list.sort(Comparator.comparing((Store.Notice n) -> n.AddTime).reversed());
        List<Object> items = new ArrayList<>();
        for (Store.Notice n : list) {
            if (!q.str("tn").trim().isEmpty() && !n.NoticeTitle.contains(q.str("tn").trim())) continue;
            items.add(notice(n));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** GetCommunityNoticeByID: ID. */
    private Object noticeById(Req q) {
        for (Store.Notice n : s.seed.notices) if (n.NoticeID == q.num("ID")) return ok(notice(n));
        return fail("该公告不存在或已删除");
    }

    // ---- feedback ----

    /** AddMessage: UserID, SourceID, MessageType, Message, ContactPerson, ContactPhone, files. */
    private Object addMessage(Req q) {
        if (q.str("Message").trim().isEmpty()) return fail("请输入留言");
        if (q.str("ContactPerson").trim().isEmpty()) return fail("请输入姓名");
        Store.Feedback f = new Store.Feedback();
        f.MessageID = s.nextId("feedback");
        f.UserID = q.num("UserID");
        f.SourceID = q.num("SourceID");
        f.MessageType = q.num("MessageType");
        f.Message = q.str("Message").trim();
        f.ContactPerson = q.str("ContactPerson").trim();
        f.ContactPhone = q.str("ContactPhone").trim();
        f.Files = q.str("files").trim();
        f.AddTime = Store.now();
        s.feedback.add(f);
        return ok("提交成功", String.valueOf(f.MessageID));
    }

    static Map<String, Object> banner(Store.Banner b) {
        return obj("BannerID", b.BannerID, "BannerTitle", b.BannerTitle, "BannerImg", b.BannerImg,
                "UrlPath", b.UrlPath, "ContentType", b.ContentType, "WxAppID", b.WxAppID, "WxPages", b.WxPages,
                "wxProgramID", b.wxProgramID, "WxProgramID", b.wxProgramID, "SaveText", b.SaveText,
                "VideoName", b.VideoName, "CommunityID", b.CommunityID, "BannerTypeID", b.BannerTypeID);
    }

    /** Banners of a type for a community: its own, or the platform's (CommunityID 0) when it has none. */
    List<Object> banners(int type, int communityId) {
        List<Object> own = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Store.Banner b : s.seed.banners) {
            if (b.BannerTypeID != type) continue;
            if (b.CommunityID == communityId && communityId != 0) own.add(banner(b));
            if (b.CommunityID == 0) all.add(banner(b));
        }
        return own.isEmpty() ? all : own;
    }

    /** LoadAdvert_Big: CommunityID. Data is the carousel, DsList the grid tiles (both lists). */
    private Object homeAds(Req q) {
        int cid = q.num("CommunityID");
        Map<String, Object> m = ok(banners(10, cid));
        m.put("DsList", banners(11, cid));
        return m;
    }

    static Map<String, Object> notice(Store.Notice n) {
        return obj("NoticeID", n.NoticeID, "CommunityID", n.CommunityID, "NoticeTitle", n.NoticeTitle,
                "TextSavePath", n.TextSavePath, "AddTime", n.AddTime);
    }

    /** Notices of a community (0 = the platform's), newest first. */
    List<Store.Notice> notices(int communityId) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : s.seed.notices) if (n.CommunityID == communityId) out.add(n);
        out.sort(Comparator.comparing((Store.Notice n) -> n.AddTime).reversed());
        return out;
    }

    /** LoadPropertyNotice: PageIndex, PageSize (0 = all), CommunityID, LoadType. */
    private Object propertyNotices(Req q) {
        List<Object> items = new ArrayList<>();
        for (Store.Notice n : notices(q.num("CommunityID"))) items.add(notice(n));
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /**
     * LoadMessageInfoList: PageIndex, PageSize, UserID, LoadType, MessageType. The home ticker:
     * the user's unread pushed messages (mType 1, opening the message list) and the platform
     * notices (mType 2, mID is the NoticeID the detail screen opens), newest first.
     */
    private Object messageTicker(Req q) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Push p : pushesOf(q.num("UserID"))) {
            if (p.IsRead != 0) continue;
            items.add(obj("mID", p.PushID, "mTitle", p.PushTitle, "mContent", p.PushMsg, "mType", 1,
                    "addTime", p.PushTime));
        }
        for (Store.Notice n : notices(0)) {
            items.add(obj("mID", n.NoticeID, "mTitle", n.NoticeTitle, "mContent", n.TextSavePath, "mType", 2,
                    "addTime", n.AddTime));
        }
        items.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("addTime")).reversed());
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }
}
