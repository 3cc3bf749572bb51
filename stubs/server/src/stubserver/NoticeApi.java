// A stand-in for the app's backend, for runs and tests: banners, property and platform notices, messages.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** What the community and the platform tell residents: banners, notices and the message ticker. */
final class NoticeApi extends Api {

    NoticeApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("LoadAdvert_Big", "wxserver.ashx", this::homeAds);
        r.on("LoadPropertyNotice", "services.ashx", this::propertyNotices);
        r.on("LoadMessageInfoList", "services.ashx", this::messageTicker);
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
     * platform notices (mType 2, mID is the NoticeID the detail screen opens).
     */
    private Object messageTicker(Req q) {
        List<Object> items = new ArrayList<>();
        for (Store.Notice n : notices(0)) {
            items.add(obj("mID", n.NoticeID, "mTitle", n.NoticeTitle, "mContent", n.TextSavePath, "mType", 2,
                    "addTime", n.AddTime));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }
}
