// A stand-in for the app's backend, for runs and tests: cities, communities, buildings, rooms, memberships, staff identity, home menus.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Communities and houses: browsing, joining with a room code, leaving, the user's rooms and staff identity. */
final class CommunityApi extends Api {

    CommunityApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("AndroidLoadCityList", "services.ashx", this::androidCityList);
        r.on("LoadCityList", "services.ashx", q -> ok(cities()));
        r.on("GetCommunityList", "service_wyf.ashx", this::communityList);
        r.on("GetCommunityBuildingList", "service_wyf.ashx", this::buildingList);
        r.on("LoadCommunityListByCityID", "services.ashx", this::communitiesByCity);
        r.on("MyCommunityList", "services.ashx", this::myCommunityList);
        r.on("SignOutCommunity", "services.ashx", this::signOutCommunity);
        r.on("GetCommunityModelByID", "services.ashx", this::communityModelById);
        r.on("GetOwnerInfoByOwnerCode_CommunityID", "services.ashx", this::ownerInfo);
        r.on("ApplyCommunityUserv20", "services.ashx", this::applyCommunityUser);
        r.on("LoadIdentityByUserID_CommunityID", "services.ashx", this::identity);
        r.on("LoadMyRoomList", "services.ashx", this::myRooms);
        r.on("SignOutRoom", "services.ashx", this::signOutRoom);
        r.on("LoadAppIndexIcon", "services.ashx", this::menus);
        r.on("AddCommunity", "services.ashx", this::addCommunity);
        r.on("GetCommunityPropertyModel", "service_wyf.ashx", this::propertyModel);
    }

    // ---- shared with other domains ----

    static Store.Membership newMembership(Store s, int userId, int communityId) {
        Store.Membership m = new Store.Membership();
        m.RoomRelationID = s.nextId("membership");
        m.UserID = userId;
        m.CommunityID = communityId;
        m.AddTime = Store.now();
        s.memberships.add(m);
        return m;
    }

    static void placeInRoom(Store s, Store.Membership m, Store.Room room) {
        Store.Unit unit = s.unitOf(room);
        Store.Building b = s.buildingOf(room);
        m.RoomID = room.RoomID;
        m.OwnerID = room.OwnerID;
        m.BuildingID = b == null ? 0 : b.BuildingID;
        m.BuildingNo = b == null ? "" : b.BuildingNo;
        m.BuildingUnit = unit == null ? "" : unit.UnitTitle;
        m.Doorplate = room.RoomNo;
    }

    /** The room with this building, unit title and door number, or null. */
    static Store.Room findRoom(Store s, int buildingId, String unitTitle, String roomNo) {
        for (Store.Room room : s.seed.rooms) {
            Store.Unit u = s.unitOf(room);
            if (u != null && u.BuildingID == buildingId && u.UnitTitle.equals(unitTitle.trim())
                    && room.RoomNo.equals(roomNo.trim())) return room;
        }
        return null;
    }

    /** Approves a place; a room's property fee for the year becomes due. */
    static void approve(Store s, Store.Membership m) {
        m.UserStatus = 1;
        if (m.RoomID > 0) PayApi.roomFee(s, m);
    }

    /**
     * One entry per community the user belongs to: the best of its places there (normal before
     * pending before rejected, disabled or removed), plus the communities where the user's phone
     * is on the staff roster. Approved communities come first.
     */
    static List<Store.Membership> communitiesOf(Store s, int userId) {
        Map<Integer, Store.Membership> best = new LinkedHashMap<>();
        for (Store.Membership m : s.memberships) {
            if (m.UserID != userId) continue;
            Store.Membership b = best.get(m.CommunityID);
            if (b == null || rank(m.UserStatus) < rank(b.UserStatus)) best.put(m.CommunityID, m);
        }
        Store.User u = s.user(userId);
        if (u != null) {
            for (Store.Staff st : s.seed.staff) {
                if (!st.Phone.equals(u.Phone)) continue;
                Store.Membership b = best.get(st.CommunityID);
                if (b == null || b.UserStatus != 1) {
                    Store.Membership m = new Store.Membership();
                    m.UserID = userId;
                    m.CommunityID = st.CommunityID;
                    m.UserStatus = 1;
                    m.AddTime = u.RegTime;
                    best.put(st.CommunityID, m);
                }
            }
        }
        List<Store.Membership> out = new ArrayList<>();
        for (Store.Membership m : best.values()) if (m.UserStatus == 1) out.add(m);
        for (Store.Membership m : best.values()) if (m.UserStatus != 1) out.add(m);
        return out;
    }

    private static int rank(int status) {
        return status == 1 ? 0 : status == 0 ? 1 : 2;
    }

    // ---- cities and communities ----

    private List<Object> cities() {
        List<Object> out = new ArrayList<>();
        for (Store.City c : s.seed.cities) out.add(city(c));
        return out;
    }

    private static Map<String, Object> city(Store.City c) {
        return obj("CityID", c.CityID, "CityName", c.CityName, "IsHot", c.IsHot, "IsDel", c.IsDel,
                "AddTime", c.AddTime, "LastUpdateTime", c.LastUpdateTime);
    }

    private Object androidCityList(Req q) {
        List<Object> hot = new ArrayList<>();
        for (Store.City c : s.seed.cities) if (c.IsHot == 1) hot.add(city(c));
        return ok(obj("HotCityList", hot, "CityList", cities()));
    }

    private Map<String, Object> communityItem(Store.Community c) {
        return obj("CommunityID", c.CommunityID, "CommunityName", c.CommunityName, "CityID", c.CityID,
                "CommunityAddress", c.CommunityAddress, "LogoUrl", c.LogoUrl, "BuildingID", "", "BuildingTitle", "");
    }

    private Object communityList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Community c : s.seed.communities) if (c.IsDel == 0) out.add(communityItem(c));
        return ok(out);
    }

    private Object buildingList(Req q) {
        Store.Community c = s.community(q.num("CommunityID"));
        if (c == null || c.IsDel != 0) return failList("请先选择小区");
        List<Object> out = new ArrayList<>();
        for (Store.Building b : s.seed.buildings) {
            if (b.CommunityID != c.CommunityID) continue;
            out.add(obj("BuildingID", String.valueOf(b.BuildingID), "BuildingNo", b.BuildingNo,
                    "BuildingTitle", b.BuildingNo, "CommunityID", c.CommunityID, "CommunityName", c.CommunityName));
        }
        return ok(out);
    }

    /** LoadCommunityListByCityID: CityID, CommunityID, UserID. The city's communities the user has not joined. */
    private Object communitiesByCity(Req q) {
        int userId = q.num("UserID");
        List<Object> out = new ArrayList<>();
        for (Store.Community c : s.seed.communities) {
            if (c.CityID != q.num("CityID") || c.IsDel != 0) continue;
            boolean joined = false;
            for (Store.Membership m : communitiesOf(s, userId)) {
                joined |= m.CommunityID == c.CommunityID && (m.UserStatus == 0 || m.UserStatus == 1);
            }
            if (!joined) out.add(communityItem(c));
        }
        return ok(out.isEmpty() ? "该城市暂无可加入的社区" : "成功", out);
    }

    /** MyCommunityList: UserID. Doorplate is the room number. */
    private Object myCommunityList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Membership m : communitiesOf(s, q.num("UserID"))) {
            Store.Community c = s.community(m.CommunityID);
            out.add(obj("CommunityID", m.CommunityID, "CommunityName", c == null ? "" : c.CommunityName,
                    "UserStatus", m.UserStatus, "IsDel", c == null ? 1 : c.IsDel, "BuildindNo", m.BuildingNo,
                    "BuildingUnit", m.BuildingUnit, "Doorplate", doorNumber(m.Doorplate)));
        }
        return ok(out);
    }

    /** The door number as digits only ("0" when it has none): the app reads it with Integer.valueOf. */
    static String doorNumber(String doorplate) {
        String d = doorplate == null ? "" : doorplate.replaceAll("[^0-9]", "");
        return d.isEmpty() ? "0" : d.replaceFirst("^0+(?=\\d)", "");
    }

    /** SignOutCommunity: UserID, CCommunityID. Every place of the user there is given up. */
    private Object signOutCommunity(Req q) {
        int userId = q.num("UserID");
        int cid = q.num("CCommunityID");
        boolean had = s.memberships.removeIf(m -> m.UserID == userId && m.CommunityID == cid);
        if (!had) return failList("您不在该社区");
        return env(1, "已退出" + s.communityName(cid), new ArrayList<>());
    }

    /** GetCommunityModelByID: UserID, CCommunityID. The user's place there, with the room's owner. */
    private Object communityModelById(Req q) {
        int userId = q.num("UserID");
        int cid = q.num("CCommunityID");
        Store.Membership m = null;
        for (Store.Membership x : communitiesOf(s, userId)) if (x.CommunityID == cid) m = x;
        if (m == null) return fail("您不在该社区");
        Store.Room room = s.room(m.RoomID);
        Store.User u = s.user(userId);
        return ok(obj("UserID", userId, "CommunityID", cid, "BuildingNo", m.BuildingNo, "BuildingUnit", m.BuildingUnit,
                "Doorplate", m.Doorplate, "BuildingID", m.BuildingID, "DoorplateID", m.RoomID,
                "OwnerRelationship", m.OwnerRelationship, "OwnerName", room == null ? "" : room.OwnerName,
                "OwnerPhone", room == null ? "" : room.OwnerPhone, "CarNo", m.CarNo,
                "IsStaff", s.staffOf(u, cid) == null ? 0 : 1, "IsLeave", 0, "OwnerID", m.OwnerID,
                "UserStatus", m.UserStatus, "IdentityNo", m.IdentityNo));
    }

    /** GetOwnerInfoByOwnerCode_CommunityID: OwnerCode, CCommunityID. The code names one room anywhere. */
    private Object ownerInfo(Req q) {
        String code = q.str("OwnerCode").trim();
        for (Store.Room room : s.seed.rooms) {
            if (!room.OwnerCode.equalsIgnoreCase(code)) continue;
            Store.Unit unit = s.unitOf(room);
            Store.Building b = s.buildingOf(room);
            int cid = s.communityOf(room);
            return ok(obj("CommunityID", cid, "CommunityName", s.communityName(cid), "buildId", b.BuildingID,
                    "Building", b.BuildingNo, "UnitID", unit.UnitID, "Unit", unit.UnitTitle, "RoomID", room.RoomID,
                    "Room", room.RoomNo, "OwnerID", room.OwnerID, "OwnerName", room.OwnerName,
                    "OwnerPhone", room.OwnerPhone));
        }
        return fail("该识别码未查询到房间信息，请确认识别码是否正确");
    }

    /**
     * ApplyCommunityUserv20: UserID, CCommunityID, OwnerRelationship, CarNo, BuildingNo,
     * BuildingUnit, Doorplate, BuildingID, IdentityNo, Owner, UserName, OtherPhone, Birthday,
     * Education, Workunit, JobPosition, Sex, UnitID, DoorplateID. DoorplateID is the room; an
     * Owner matching the room's owner (learnt from its identification code) is approved at once.
     */
    private Object applyCommunityUser(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("请先登录");
        int cid = q.num("CCommunityID");
        Store.Community c = s.community(cid);
        if (c == null || c.IsDel != 0) return fail("社区不存在");
        Store.Room room = s.room(q.num("DoorplateID"));
        if (room == null) room = findRoom(s, q.num("BuildingID"), q.str("BuildingUnit"), q.str("Doorplate").replaceFirst("^-", ""));
        if (room != null && s.communityOf(room) != cid) return fail("房间不属于该社区");
        if (q.num("OwnerRelationship") < 1 || q.num("OwnerRelationship") > 5) return fail("请选择与业主关系");
        Store.Membership m = null;
        for (Store.Membership x : s.membershipsOf(u.UserID)) {
            if (x.CommunityID != cid) continue;
            if (room != null && x.RoomID == room.RoomID) {
                if (x.UserStatus == 1) return fail("您已加入该房屋");
                if (x.UserStatus == 0) return fail("您的申请正在审核中");
                m = x;
            } else if (x.RoomID == 0 && x.UserStatus != 1 && m == null) {
                m = x;
            }
        }
        if (m == null) m = newMembership(s, u.UserID, cid);
        m.UserStatus = 0;
        m.OwnerRelationship = q.num("OwnerRelationship");
        m.CarNo = q.str("CarNo");
        m.IdentityNo = q.str("IdentityNo");
        if (room != null) {
            placeInRoom(s, m, room);
        } else {
            m.BuildingID = q.num("BuildingID");
            m.BuildingNo = q.str("BuildingNo");
            m.BuildingUnit = q.str("BuildingUnit");
            m.Doorplate = q.str("Doorplate").replaceFirst("^-", "");
        }
        if (!q.str("UserName").trim().isEmpty()) u.UserName = q.str("UserName").trim();
        if (!q.str("OtherPhone").trim().isEmpty()) u.OtherPhone = q.str("OtherPhone").trim();
        if (q.num("Sex") > 0) u.Sex = q.num("Sex");
        if (q.has("Birthday")) u.Birthday = q.str("Birthday");
        if (q.has("Education")) u.Education = q.str("Education");
        if (q.has("Workunit")) u.Workunit = q.str("Workunit");
        if (q.has("JobPosition")) u.JobPosition = q.str("JobPosition");
        if (!m.IdentityNo.isEmpty()) u.IdentityNo = m.IdentityNo;
        if (room != null && q.num("Owner") == room.OwnerID) {
            approve(s, m);
            return ok("已加入" + c.CommunityName + " " + m.BuildingNo + m.BuildingUnit + m.Doorplate, null);
        }
        return ok("申请已提交，请等待物业审核", null);
    }

    /** LoadIdentityByUserID_CommunityID: UserID, CCommunityID. Status 1 with the staff record, else 0. */
    private Object identity(Req q) {
        Store.Staff st = s.staffOf(s.user(q.num("UserID")), q.num("CCommunityID"));
        if (st == null) return fail("非本社区工作人员");
        return ok(obj("IdentityTypes", st.IdentityTypes, "UserPhone", st.Phone, "IdentityID", st.IdentityID,
                "StaffID", st.StaffID, "StaffName", st.StaffName));
    }

    /** LoadMyRoomList: UserID. The approved rooms. */
    private Object myRooms(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store.Membership m : s.approvedRooms(q.num("UserID"), 0)) {
            Store.Room room = s.room(m.RoomID);
            Store.Unit unit = s.unitOf(room);
            Store.Building b = s.buildingOf(room);
            out.add(obj("RoomNo", room.RoomNo, "RoomRelationID", m.RoomRelationID, "RoomID", room.RoomID,
                    "UnitTitle", unit.UnitTitle, "CommunityName", s.communityName(m.CommunityID),
                    "BuildingTitle", b.BuildingNo, "CommunityID", m.CommunityID));
        }
        return ok(out);
    }

    /** SignOutRoom: UserID, RoomID. */
    private Object signOutRoom(Req q) {
        int userId = q.num("UserID");
        int roomId = q.num("RoomID");
        boolean had = s.memberships.removeIf(m -> m.UserID == userId && m.RoomID == roomId && roomId > 0);
        return had ? ok("已退出该房屋", null) : fail("您未加入该房屋");
    }

    /** LoadAppIndexIcon: CommunityID. The community's home tiles, or the platform's when it has none. */
    private Object menus(Req q) {
        int cid = q.num("CommunityID");
        List<Object> out = new ArrayList<>();
        for (Store.Menu m : s.seed.menus) if (m.CommunityID == cid && cid != 0) out.add(menu(m));
        if (out.isEmpty()) for (Store.Menu m : s.seed.menus) if (m.CommunityID == 0) out.add(menu(m));
        return ok(out);
    }

    private static Map<String, Object> menu(Store.Menu m) {
        return obj("id", m.id, "name", m.name, "icon", m.icon);
    }

    /**
     * AddCommunity: an operator applies to open a community. It is kept under review (not listed);
     * the Code, when it is a user's invite code, makes that user the community's operator.
     */
    private Object addCommunity(Req q) {
        String name = q.str("CommunityName").trim();
        if (name.isEmpty()) return failList("请输入小区名称");
        boolean cityKnown = false;
        for (Store.City c : s.seed.cities) cityKnown |= c.CityID == q.num("CityID");
        if (!cityKnown) return failList("请选择城市");
        for (Store.Community c : s.seed.communities) {
            if (c.CityID == q.num("CityID") && c.CommunityName.equals(name)) return failList("该小区已存在或正在审核");
        }
        double sum = q.dbl("PropertyRatio") + q.dbl("OperatorsRatio") + q.dbl("PlatformRatio") + q.dbl("UserRatio");
        if (Math.abs(sum - 100) > 0.001) return failList("分成比例之和必须为100");
        Store.Community c = new Store.Community();
        c.CommunityID = s.nextId("community");
        c.CityID = q.num("CityID");
        c.CommunityName = name;
        c.CommunityAddress = q.str("CommunityAddress");
        c.LogoUrl = q.str("LogoUrl");
        c.PropertyName = q.str("PropertyName");
        c.NoticePhone = q.str("NoticePhone");
        c.RepairPhone = q.str("RepairPhone");
        c.OperatorsRatio = q.dbl("OperatorsRatio");
        c.IsDel = 1;
        c.AddTime = Store.now();
        c.Application = new LinkedHashMap<>(q.fields);
        c.Application.remove("psw");
        for (Store.User u : s.users.values()) {
            if (!q.str("Code").isEmpty() && q.str("Code").equalsIgnoreCase(u.yqcode)) c.AgentPhone = u.Phone;
        }
        s.seed.communities.add(c);
        return env(1, "申请已提交，请等待平台审核", new ArrayList<>());
    }

    /** GetCommunityPropertyModel: CommunityID. */
    private Object propertyModel(Req q) {
        Store.Community c = s.community(q.num("CommunityID"));
        if (c == null) return failList("社区不存在");
        List<Object> out = new ArrayList<>();
        out.add(obj("PropertyID", String.valueOf(c.PropertyID), "PropertyName", c.PropertyName,
                "CommunityID", String.valueOf(c.CommunityID), "NoticePhone", c.NoticePhone, "Phone", c.RepairPhone));
        return ok(out);
    }
}
