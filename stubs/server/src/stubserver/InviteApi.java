// A stand-in for the app's backend, for runs and tests: invite codes, the invitations they make and their review.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations. Every account has an 8-character invite code (yqcode). Registering (002) with
 * someone's code records an invitation; the inviter then approves it (the newcomer's place in the
 * inviter's community becomes normal) or rejects it.
 */
final class InviteApi extends Api {

    InviteApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("GetUserInfoByYqCode", "services.ashx", this::inviterHouse);
        r.on("GetUserInviteList", "services.ashx", this::invites);
        r.on("UpCheckUserInvite", "services.ashx", this::check);
    }

    /** Records that the inviter brought in the new user and tells the inviter. */
    static void invite(Store s, int inviterId, int newUserId) {
        Store.Invite i = new Store.Invite();
        i.InviteID = s.nextId("invite");
        i.UserID = inviterId;
        i.ToUserID = newUserId;
        i.RegTime = Store.now();
        s.invites.add(i);
        Store.User u = s.user(newUserId);
        NoticeApi.push(s, inviterId, 0, 1, 0, i.InviteID, "邀请注册",
                (u == null ? "" : u.UserName + "（" + u.Phone + "）") + "通过您的邀请码注册，请审核");
    }

    static int count(Store s, int inviterId) {
        int n = 0;
        for (Store.Invite i : s.invites) if (i.UserID == inviterId) n++;
        return n;
    }

    /** GetUserInfoByYqCode: yqcode. The inviter and its house, which the newcomer joins. */
    private Object inviterHouse(Req q) {
        String code = q.str("yqcode").trim();
        Store.User inviter = null;
        for (Store.User u : s.users.values()) if (!code.isEmpty() && code.equalsIgnoreCase(u.yqcode)) inviter = u;
        if (inviter == null) return failList("邀请码错误");
        List<Store.Membership> rooms = s.approvedRooms(inviter.UserID, 0);
        if (rooms.isEmpty()) return failList("邀请人尚未认证房屋");
        Store.Membership m = rooms.get(0);
        List<Object> out = new ArrayList<>();
        out.add(obj("UserID", inviter.UserID, "BuildingID", m.BuildingID, "BuildingNo", m.BuildingNo,
                "CommunityID", m.CommunityID, "CommunityName", s.communityName(m.CommunityID),
                "Doorplate", m.Doorplate, "BuildingUnit", m.BuildingUnit));
        return ok(out);
    }

    /** GetUserInviteList: PageIndex, PageSize, UserID (the inviter). */
    private Object invites(Req q) {
        List<Object> items = new ArrayList<>();
        for (int k = s.invites.size() - 1; k >= 0; k--) {
            Store.Invite i = s.invites.get(k);
            if (i.UserID != q.num("UserID")) continue;
            Store.User u = s.user(i.ToUserID);
            items.add(obj("InviteID", i.InviteID, "UserID", i.UserID, "ToUserID", i.ToUserID, "RegTime", i.RegTime,
                    "IsCheck", i.IsCheck, "UserName", u == null ? "" : u.UserName, "Phone", u == null ? "" : u.Phone));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** UpCheckUserInvite: UserID (inviter), ToUserID, Check (1 approve, 2 reject). */
    private Object check(Req q) {
        Store.Invite inv = null;
        for (Store.Invite i : s.invites) if (i.UserID == q.num("UserID") && i.ToUserID == q.num("ToUserID")) inv = i;
        if (inv == null) return fail("邀请记录不存在");
        int check = q.num("Check");
        if (check != 1 && check != 2) return fail("审核结果不正确");
        if (inv.IsCheck != 0) return fail("该邀请已审核");
        inv.IsCheck = check;
        List<Store.Membership> inviterRooms = s.approvedRooms(inv.UserID, 0);
        for (Store.Membership m : s.membershipsOf(inv.ToUserID)) {
            if (m.UserStatus != 0) continue;
            boolean sameCommunity = false;
            for (Store.Membership r : inviterRooms) {
                if (r.CommunityID != m.CommunityID) continue;
                sameCommunity = true;
                if (m.RoomID == 0) CommunityApi.placeInRoom(s, m, s.room(r.RoomID));
            }
            if (!sameCommunity) continue;
            if (check == 1) CommunityApi.approve(s, m);
            else m.UserStatus = 2;
        }
        NoticeApi.push(s, inv.ToUserID, 0, 1, 0, inv.InviteID, "注册审核",
                check == 1 ? "您的注册申请已通过审核" : "您的注册申请未通过审核");
        return ok(check == 1 ? "已通过" : "已驳回", null);
    }
}
