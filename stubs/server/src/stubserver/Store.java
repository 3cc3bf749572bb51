// A stand-in for the app's backend, for runs and tests: the in-memory store shared by every domain.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows: the seed catalogue of community.json and all that requests have
 * made since. One instance per server; every handler runs while holding this object's lock.
 */
final class Store {

    // ---- seed catalogue (community.json) ----

    static final class City {
        int CityID;
        String CityName;
        int IsHot;
        int IsDel;
        String AddTime = "2026-01-01 00:00:00";
        String LastUpdateTime = "2026-01-01 00:00:00";
    }

    static final class Community {
        int CommunityID;
        int CityID;
        String CommunityName;
        String CommunityAddress = "";
        String LogoUrl = "";
        int PropertyID;
        String PropertyName = "";
        String NoticePhone = "";
        String RepairPhone = "";
        /** Monthly property fee per square metre, used for the bill made when a room is joined. */
        double PropertyFeePerSqm;
        /** Phone of the operator (agent) who earns a share of the bills paid in this community. */
        String AgentPhone = "";
        double OperatorsRatio;
        double DecorationDeposit;
        double DecorationFee;
        /** 0 listed; 1 an application (AddCommunity) still under review, not listed. */
        int IsDel;
        String AddTime = "2026-01-01 00:00:00";
        /** Everything else AddCommunity sent, kept as received. */
        Map<String, String> Application;
    }

    static final class Building {
        int BuildingID;
        int CommunityID;
        String BuildingNo;
    }

    static final class Unit {
        int UnitID;
        int BuildingID;
        String UnitTitle;
        /** MAC address of the unit door's Bluetooth lock. */
        String DoorMac = "";
    }

    static final class Room {
        int RoomID;
        int UnitID;
        String RoomNo;
        double Area;
        int OwnerID;
        String OwnerName;
        String OwnerPhone;
        /** The owner/room identification code a resident types to join the room. */
        String OwnerCode;
    }

    static final class Entrance {
        int EntranceID;
        int CommunityID;
        String EntranceguardName;
        String EntranceguardDeviceCode;
    }

    static final class Menu {
        int CommunityID;
        int id;
        String name;
        String icon;
    }

    static final class Notice {
        int NoticeID;
        /** 0 for a platform notice. */
        int CommunityID;
        String NoticeTitle;
        String TextSavePath;
        String AddTime;
    }

    static final class Banner {
        int BannerID;
        /** 10 home carousel, 11 home grid; others as the screens ask (1, 12, 21, 30). */
        int BannerTypeID;
        /** 0 for every community. */
        int CommunityID;
        String BannerTitle = "";
        String BannerImg = "";
        String UrlPath = "";
        int ContentType;
        String WxAppID = "";
        String WxPages = "";
        String wxProgramID = "";
        String SaveText = "";
        String VideoName = "";
    }

    static final class AppVersion {
        int VersionID;
        String VersionValue;
        String ApkName;
        String DownLoad_Url;
        String UpdateContext;
        String EditTime;
        int EditUserID;
        /** Text whose UTF-8 bytes are served at DownLoad_Url. */
        String Payload;
    }

    /** A fixed document the property offers for download (the repair form): Payload's UTF-8 bytes at Path. */
    static final class SeedFile {
        String Path;
        String Type;
        String Payload;
    }

    static final class Staff {
        int StaffID;
        String Phone;
        int CommunityID;
        String StaffName;
        String IdentityID;
        String IdentityTypes;
    }

    static final class MaterialType {
        int MaterialTypeID;
        int CommunityID;
        String MaterialTypeTitle;
    }

    static final class Material {
        int MaterialID;
        int MaterialTypeID;
        String MaterialTitle;
    }

    static final class Standard {
        int StandardID;
        int MaterialID;
        String StandardTitle;
        double Price;
    }

    /** A car pass kind of a community with its monthly price. */
    static final class CarPassType {
        int CommunityID;
        int PassTypeID;
        String PassTypeName;
        String Position;
        double MonthlyPrice;
    }

    /** The notes shown before an application: 1 repair, 2 decoration, 4 charging pile, 5 car pass. */
    static final class Description {
        int DescriptionID;
        int CommunityID;
        int DescriptionType;
        String DescriptionTextPath;
    }

    /** A device or point that staff inspect, with its checklist and who walks it when. */
    static final class Device {
        int DeviceID;
        int CommunityID;
        String DeviceNo;
        String DeviceTitle;
        String InstallAddress;
        String Stste;
        String PatrolPhone;
        String TaskMark;
        List<String> Times = new ArrayList<>();
        List<String> Rules = new ArrayList<>();
    }

    static final class ShopLabel {
        int ShopLableID;
        int LableID;
        String LableName;
        String ImgPath;
    }

    static final class Shop {
        int ShopID;
        int CommunityID;
        String ShopNo;
        String ShopName;
        String Address;
        String Longitude;
        String Latitude;
        String PerCapita;
        int Discount;
        int CloudCoin;
        int IsTj;
        String DirectorName;
        String DirectorPhone;
        int OperatorsID;
        String OperatorsName;
        String ShopTakePoint;
        String UserTakePoint;
        String PreferentialText;
        String ShopText;
        List<String> ImgList = new ArrayList<>();
        List<ShopLabel> Labels = new ArrayList<>();
    }

    static final class Service {
        int ConvenienceServiceID;
        int CommunityID;
        String ConvenienceServiceTitle;
        String UserName;
        String UserPhone;
        String ConvenienceServiceImg;
        String TextSavePath;
        int Sort;
    }

    /** A prepaid card of the card system, found by its holder's phone. Status 0 usable. */
    static final class Card {
        String Number;
        String Name;
        String Sex;
        String Telephone;
        double CashBalance;
        double SubsidyBalance;
        int Status;
    }

    /** A help article (the /apis/ help pages). */
    static final class Help {
        int id;
        int cid;
        String title;
        String content;
    }

    /** The shape of community.json. */
    static final class Seed {
        List<City> cities = new ArrayList<>();
        List<Community> communities = new ArrayList<>();
        List<Building> buildings = new ArrayList<>();
        List<Unit> units = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<Entrance> entrances = new ArrayList<>();
        List<Menu> menus = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        AppVersion appVersion;
        List<Staff> staff = new ArrayList<>();
        List<MaterialType> materialTypes = new ArrayList<>();
        List<Material> materials = new ArrayList<>();
        List<Standard> standards = new ArrayList<>();
        List<CarPassType> carPassTypes = new ArrayList<>();
        List<Description> descriptions = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Help> helps = new ArrayList<>();
        List<SeedFile> files = new ArrayList<>();
        int registrationPoints;
    }

    // ---- state made by requests ----

    static final class User {
        int UserID;
        String Phone;
        String LoginPsw = "";
        String token = "";
        String UserName = "";
        int Sex;
        String Avatarimage = "";
        String Birthday = "";
        String Education = "";
        String Workunit = "";
        String JobPosition = "";
        String OtherPhone = "";
        String IdentityNo = "";
        String Address = "";
        String CarNo = "";
        String UserDesc = "";
        String DeviceToken = "";
        int DeviceType;
        int LoginCount;
        String LastLoginTime = "";
        String RegTime;
        /** WeChat account bound for login (BindWx / wxBindPhone). */
        String unionId = "";
        String openid = "";
        String wx_img = "";
        String wx_name = "";
        /** WeChat account bound for withdrawals (UpUserWxInfo). */
        String cashOpenid = "";
        String cashWxImg = "";
        String cashWxName = "";
        String yqcode;
        int UpUserID;
        /** "0" registered user, "1" visitor. */
        String utype = "0";
        int points;
    }

    static final class SmsCode {
        String phone;
        String code;
        int type;
        long time;
    }

    /** A user's place in a community: one room (or none, for staff), with its review state. */
    static final class Membership {
        int RoomRelationID;
        int UserID;
        int CommunityID;
        int RoomID;
        int BuildingID;
        String BuildingNo = "";
        String BuildingUnit = "";
        String Doorplate = "";
        int OwnerID;
        int OwnerRelationship;
        /** 0 pending, 1 normal, 2 rejected, 3 disabled, 4 removed. */
        int UserStatus;
        String CarNo = "";
        String IdentityNo = "";
        String AddTime;
    }

    static final class Bill {
        int PaymentID;
        String PaymentNo;
        int CommunityID;
        int UserID;
        int RoomID;
        int PaymentProjectID;
        String PaymentProjectName;
        /** 1 property fee, 2 repair, 3 car pass, 4 decoration. */
        int ProjectType;
        /** The repair, pass or decoration the bill is for (0 for a room fee). */
        int ProjectID;
        double PaymentPrice;
        String CutOffTime = "1900-01-01 00:00:00";
        int IsPay;
        /** 0 unpaid, 1 paid online, 2 paid offline (cash at the door). */
        int PaymentState;
        /** 0 card, 1 WeChat, 2 Alipay, 3 offline (AddCommunityPayment sends -1 for "online, not yet paid"). */
        int PaymentMode;
        /** How it was paid: "微信", "云豆抵扣", "现金" ... */
        String PayMethod = "";
        /** Who paid. */
        String PayerName = "";
        String PaymentTime = "";
        String AddTime;
        String EditTime;
        int EditUserID;
        String CarNo = "";
        String Detail = "";
        String Precautions = "";
        int OrderID;
    }

    /** A message pushed to one user: 1 to a resident, 2 to staff (PushType), by business kind. */
    static final class Push {
        int PushID;
        int UserID;
        int CommunityID;
        int PushType;
        int BusinessType;
        int BusinessID;
        int SourceType;
        String PushTitle;
        String PushMsg;
        String PushTime;
        int IsRead;
        String DeviceToken = "";
    }

    /** A suggestion or complaint left with AddMessage. */
    static final class Feedback {
        int MessageID;
        int UserID;
        int SourceID;
        int MessageType;
        String Message;
        String ContactPerson;
        String ContactPhone;
        String Files;
        String AddTime;
    }

    static final class RepairFile {
        int FileID;
        String FileSavePath;
        String OriginalFileName;
        String AddTime;
    }

    static final class Assist {
        int AssistRepairID;
        int AssistUserID;
        int IsAccept;
        String AddTime;
    }

    static final class MaterialUse {
        int MaintenanceMaterialID;
        int MaterialTypeID;
        String MaterialTypeTitle;
        int MaterialID;
        String MaterialTitle;
        int StandardID;
        String StandardTitle;
        int ConsumeNum;
        double Price;
        int MaintenanceUserID;
    }

    static final class Assess {
        int AssessID;
        int SourceID;
        int SourceType;
        int UserID;
        int Starrating;
        String AssessText;
        String VoiceSavePath;
        String AddTime;
    }

    /** A repair request: 0 waiting for a taker, 1 taken and waiting for a worker, 2 assigned, 3 done. */
    static final class Repair {
        int UserRepairID;
        String WorkOrderNo;
        int CommunityID;
        int UserID;
        int IsPublic;
        String ContactPerson = "";
        String ContactNumber = "";
        String MaintenanceAddress = "";
        String RepairDesc = "";
        String TimeToDoor = "";
        String RepairExplanation = "";
        int IsMaintenanceOrder;
        String VoiceSavePath = "";
        String VideoSavePath = "";
        int IsReceipt;
        int IsCompany;
        String ReceiptTitle = "";
        String ReceiptNo = "";
        int RepairState;
        int IsCancel;
        String AcceptTime = "";
        int AcceptUserID;
        String AssignTime = "";
        int MaintenanceUserID;
        String UserSignSavePath = "";
        String MaintenanceDesc = "";
        double MaintenancePrice;
        String MaintenanceBeforeImg = "";
        String MaintenanceAfterImg = "";
        int PaymentMode;
        int IsPay;
        int IsGratis;
        String CompleteTime = "";
        String AddTime;
        final List<RepairFile> files = new ArrayList<>();
        final List<Assist> assists = new ArrayList<>();
        final List<MaterialUse> materials = new ArrayList<>();
    }

    /** A payment order for bills (Kind "bill") or a shop purchase (Kind "shop"). */
    static final class Order {
        int OrderID;
        String OrderNo;
        String Kind;
        int UserID;
        int CommunityID;
        int ShopID;
        /** 0 card, 1 WeChat, 2 Alipay. */
        int PaymentType;
        final List<Integer> billIds = new ArrayList<>();
        double OrderMoney;
        double DeductMoney;
        double RealMoney;
        int DeductPoints;
        /** 0 unpaid, 1 paid. */
        int PaymentState;
        String PaymentTime = "";
        String TradeNo = "";
        String PaymentName = "";
        String PrepayId = "";
        String AddTime;
    }

    /** One movement of a user's points (云豆): InOrCome 1 in, 2 out. */
    static final class PointLog {
        int UserPointLogID;
        int UserID;
        int InOrCome;
        int Points;
        int FromUserID;
        String FromUserName = "";
        String PointsLog;
        String AddTime;
    }

    /** An invitation: UserID invited ToUserID; IsCheck 0 waiting, 1 approved, 2 rejected. */
    static final class Invite {
        int InviteID;
        int UserID;
        int ToUserID;
        String RegTime;
        int IsCheck;
    }

    /** The operator's profit: InOrOut 1 a share of a paid bill, 2 a withdrawal. */
    static final class ProfitLog {
        String AgentPhone;
        double Amount;
        int InOrOut;
    }

    static final class StoredFile {
        final byte[] bytes;
        final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    final SecureRandom rnd = new SecureRandom();
    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** The last code sent to each phone, kept after it is used (for the tests' lastSmsCode). */
    final Map<String, String> lastSent = new HashMap<>();
    final List<Membership> memberships = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Push> pushes = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Repair> repairs = new ArrayList<>();
    final List<Assess> assessments = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<PointLog> pointLogs = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final List<ProfitLog> profitLogs = new ArrayList<>();
    /** Stored uploads and generated files by relative path ("UploadFiles/..."). */
    final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** The key pay parameters are signed with; made on first use. */
    String payKey;
    /** Set by the server once it is bound. */
    String baseUrl = "";

    Store() {
        InputStream in = StandInServer.class.getResourceAsStream("/stubserver/community.json");
        if (in == null) throw new IllegalStateException("community.json is not on the class path");
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(rd).getAsJsonObject();
            seed = new Gson().fromJson(root, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Community c : seed.communities) bump("community", c.CommunityID);
        for (Building b : seed.buildings) bump("building", b.BuildingID);
        for (Notice n : seed.notices) bump("notice", n.NoticeID);
        if (seed.appVersion != null) {
            files.put(seed.appVersion.DownLoad_Url,
                    new StoredFile(nz(seed.appVersion.Payload).getBytes(StandardCharsets.UTF_8),
                            "application/vnd.android.package-archive"));
        }
        for (SeedFile f : seed.files) files.put(f.Path, new StoredFile(nz(f.Payload).getBytes(StandardCharsets.UTF_8), f.Type));
    }

    // ---- ids, time, random ----

    private void bump(String kind, int used) {
        counters.merge(kind, used, Math::max);
    }

    /** The next id of a kind; ids of every kind start above those the seed uses. */
    int nextId(String kind) {
        return counters.merge(kind, 1, Integer::sum);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    // ---- look-ups ----

    User user(int id) {
        return users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.Phone.equals(phone)) return u;
        return null;
    }

    /** The user whose token this is; null when the id is unknown or the token is not its current one. */
    User authed(int userId, String token) {
        User u = users.get(userId);
        if (u == null || u.token.isEmpty() || !u.token.equals(token)) return null;
        return u;
    }

    Community community(int id) {
        for (Community c : seed.communities) if (c.CommunityID == id) return c;
        return null;
    }

    String communityName(int id) {
        Community c = community(id);
        return c == null ? "" : c.CommunityName;
    }

    Building building(int id) {
        for (Building b : seed.buildings) if (b.BuildingID == id) return b;
        return null;
    }

    Unit unit(int id) {
        for (Unit u : seed.units) if (u.UnitID == id) return u;
        return null;
    }

    Room room(int id) {
        for (Room r : seed.rooms) if (r.RoomID == id) return r;
        return null;
    }

    Unit unitOf(Room r) {
        return r == null ? null : unit(r.UnitID);
    }

    Building buildingOf(Room r) {
        Unit u = unitOf(r);
        return u == null ? null : building(u.BuildingID);
    }

    int communityOf(Room r) {
        Building b = buildingOf(r);
        return b == null ? 0 : b.CommunityID;
    }

    Staff staff(String phone, int communityId) {
        for (Staff st : seed.staff) {
            if (st.Phone.equals(phone) && st.CommunityID == communityId) return st;
        }
        return null;
    }

    Staff staffOf(User u, int communityId) {
        return u == null ? null : staff(u.Phone, communityId);
    }

    List<Membership> membershipsOf(int userId) {
        List<Membership> out = new ArrayList<>();
        for (Membership m : memberships) if (m.UserID == userId) out.add(m);
        return out;
    }

    /** The user's approved rooms in one community (0 = every community). */
    List<Membership> approvedRooms(int userId, int communityId) {
        List<Membership> out = new ArrayList<>();
        for (Membership m : memberships) {
            if (m.UserID == userId && m.UserStatus == 1 && m.RoomID > 0
                    && (communityId == 0 || m.CommunityID == communityId)) out.add(m);
        }
        return out;
    }

    boolean isApprovedMember(int userId, int communityId) {
        for (Membership m : memberships) {
            if (m.UserID == userId && m.CommunityID == communityId && m.UserStatus == 1) return true;
        }
        return staffOf(users.get(userId), communityId) != null;
    }

    Repair repair(int id) {
        for (Repair r : repairs) if (r.UserRepairID == id) return r;
        return null;
    }

    /** Identity codes of the user's staff record in a community contain this code. */
    boolean hasIdentity(User u, int communityId, String code) {
        Staff st = staffOf(u, communityId);
        return st != null && ("," + st.IdentityTypes + ",").contains("," + code + ",");
    }

    /** Files sent as one text: a JSON array of strings, or comma-separated. */
    static List<String> splitFiles(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) return out;
        String t = text.trim();
        if (t.startsWith("[")) {
            try {
                for (com.google.gson.JsonElement e : JsonParser.parseString(t).getAsJsonArray()) {
                    if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) out.add(e.getAsString().trim());
                }
                return out;
            } catch (RuntimeException ignored) {
                t = t.substring(1, t.endsWith("]") ? t.length() - 1 : t.length());
            }
        }
        for (String part : t.split("[,|]")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    /** Moves points in (delta > 0) or out and logs it; the caller has checked the balance. */
    void addPoints(User u, int delta, User from, String text) {
        u.points += delta;
        PointLog l = new PointLog();
        l.UserPointLogID = nextId("pointLog");
        l.UserID = u.UserID;
        l.InOrCome = delta >= 0 ? 1 : 2;
        l.Points = Math.abs(delta);
        l.FromUserID = from == null ? 0 : from.UserID;
        l.FromUserName = from == null ? "" : from.UserName;
        l.PointsLog = text;
        l.AddTime = now();
        pointLogs.add(l);
    }

    Order order(String idOrNo) {
        for (Order o : orders) if (o.OrderNo.equals(idOrNo)) return o;
        int id = Req.toInt(idOrNo);
        for (Order o : orders) if (o.OrderID == id && id > 0) return o;
        return null;
    }

    Bill bill(int id) {
        for (Bill b : bills) if (b.PaymentID == id) return b;
        return null;
    }
}
