// A stand-in for the app's backend, for runs and tests: points (云豆) balance, log and gifts, on the encrypted /api/Point.ashx.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Points: a new account gets the seed's welcome points; bills paid with points, shop purchases
 * (a share back) and gifts move them. The requests arrive AES-encrypted on /api/Point.ashx; the
 * frame has already opened them into fields.
 */
final class PointApi extends Api {

    PointApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("GetRemainPointS", "point.ashx", this::remain);
        r.on("GetUserPointLogList", "point.ashx", this::logList);
        r.on("GetUserInfoByPhone", "point.ashx", this::userByPhone);
        r.on("SendPoint", "point.ashx", this::send);
    }

    /** GetRemainPointS {UserID}: Data is the balance as an integer text. */
    private Object remain(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return env(0, "用户不存在", "0");
        return ok("成功", String.valueOf(u.points));
    }

    /** GetUserPointLogList {UserID, PageIndex, PageSize}: newest first; times as "yyyy-MM-ddTHH:mm:ss". */
    private Object logList(Req q) {
        int userId = q.num("UserID");
        if (s.user(userId) == null) return failList("用户不存在");
        List<Store.PointLog> mine = new ArrayList<>();
        for (Store.PointLog l : s.pointLogs) if (l.UserID == userId) mine.add(l);
        mine.sort(Comparator.comparing((Store.PointLog l) -> l.UserPointLogID).reversed());
        List<Object> items = new ArrayList<>();
        for (Store.PointLog l : mine) {
            items.add(obj("UserPointLogID", l.UserPointLogID, "UserID", l.UserID, "GoldenID", 0,
                    "InOrCome", l.InOrCome, "Points", l.Points, "FromUserID", l.FromUserID,
                    "FromUserName", l.FromUserName, "PointsPercent", "", "LastUpdateTime", l.AddTime.replace(' ', 'T'),
                    "AddTime", l.AddTime.replace(' ', 'T'), "PointsLog", (l.InOrCome == 1 ? "+" : "-") + l.Points + " " + l.PointsLog));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** GetUserInfoByPhone {Phone}. */
    private Object userByPhone(Req q) {
        Store.User u = s.userByPhone(q.str("Phone").trim());
        if (u == null) return fail("未查询到该用户");
        return ok(obj("UserID", u.UserID, "Phone", u.Phone, "UserName", u.UserName));
    }

    /** SendPoint {UserID (giver), UserFormUserID (receiver), Point}. Status 3: not enough points. */
    private Object send(Req q) {
        Store.User from = s.user(q.num("UserID"));
        Store.User to = s.user(q.num("UserFormUserID"));
        int points = q.num("Point");
        if (from == null) return env(0, "用户不存在", "0");
        if (to == null) return env(0, "受赠用户不存在", String.valueOf(from.points));
        if (from == to) return env(0, "不能赠送给自己", String.valueOf(from.points));
        if (points <= 0) return env(0, "请输入赠送数量", String.valueOf(from.points));
        if (points > from.points) return env(3, "云豆余额不足", String.valueOf(from.points));
        s.addPoints(from, -points, to, "赠送给" + to.UserName);
        s.addPoints(to, points, from, "来自" + from.UserName + "的赠送");
        return ok("赠送成功", String.valueOf(from.points));
    }
}
