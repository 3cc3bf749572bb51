// A stand-in for the app's backend, for runs and tests: accounts, SMS codes, login, profile, WeChat binding, app version.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Accounts and sessions: SMS codes, registration, login, password, profile, WeChat and the app record. */
final class AccountApi extends Api {
    /** A sent code stays valid this long. */
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    /** WeChat logins that have no phone yet: unionId → the token wxBindPhone must bring back. */
    private final Map<String, String> pendingWx = new HashMap<>();

    AccountApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("AppHost", "appset.ashx", q -> ok(s.baseUrl, null));
        r.on("v001", "services.ashx", this::getCode);
        r.on("Regv20", "services.ashx", this::regv20);
        r.on("002", "services.ashx", this::register002);
        r.on("Loginv20", "services.ashx", this::loginv20);
        r.on("003", "services.ashx", this::resetPassword);
        r.on("UpdatePswv20", "services.ashx", this::updatePassword);
        r.on("CancelAccount", "services.ashx", this::cancelAccount);
        r.on("GetMyInfov20", "services.ashx", this::getMyInfov20);
        r.on("GetMyInfo", "services.ashx", this::getMyInfo);
        r.on("UpdateMyInfov20", "services.ashx", this::updateMyInfov20);
        r.on("UpMyHeadIcon", "services.ashx", this::upMyHeadIcon);
        r.on("GetUnionId", "service_wx.ashx", q -> fail("无效的微信授权码"));
        r.on("WxLogin_appv20", "service_wx.ashx", this::wxLogin);
        r.on("wxBindPhone", "wxserver.ashx", this::wxBindPhone);
        r.on("BindWx", "wxserver.ashx", this::bindWx);
        r.on("UpUserWxInfo", "services.ashx", this::upUserWxInfo);
        r.on("LoadUserWxInfo", "services.ashx", this::loadUserWxInfo);
        r.on("GetAppversion", "service_zpa.ashx", this::getAppVersion);
        r.on("UploadFile", "service_zpa.ashx", this::uploadFile);
    }

    // ---- SMS codes ----

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** v001: phone, SourceType (community), CodeType 1 register, 2 reset password, 4 bind WeChat. */
    private Object getCode(Req q) {
        String phone = q.str("phone").trim();
        int type = q.num("CodeType");
        if (!isMobile(phone)) return fail("手机号码格式不正确");
        Store.User u = s.userByPhone(phone);
        if (type == 1 && u != null && !"1".equals(u.utype)) return fail("该手机号已注册，请直接登录");
        if (type == 2 && u == null) return fail("该手机号未注册");
        Store.SmsCode c = new Store.SmsCode();
        c.phone = phone;
        c.code = s.digits(6);
        c.type = type;
        c.time = System.currentTimeMillis();
        s.smsCodes.put(phone, c);
        s.lastSent.put(phone, c.code);
        // No SMS is sent: the code only goes to standard output and to lastSent, where a real SMS
        // service would text it to the phone.
        System.out.println("[stand-in server] SMS code for " + phone + ": " + c.code);
        return ok("验证码已发送", null);
    }

    /** Null when the code is right (and then used up), else the refusal to send. */
    private Map<String, Object> checkCode(String phone, String vcode) {
        Store.SmsCode c = s.smsCodes.get(phone);
        if (c == null || vcode == null || !c.code.equals(vcode.trim())) return fail("验证码错误");
        if (System.currentTimeMillis() - c.time > CODE_LIFE_MS) return fail("验证码已过期，请重新获取");
        s.smsCodes.remove(phone);
        return null;
    }

    // ---- registration ----

    private Store.User newUser(String phone, String psw) {
        Store.User u = new Store.User();
        u.UserID = s.nextId("user");
        u.Phone = phone;
        u.LoginPsw = psw;
        u.UserName = "用户" + phone.substring(phone.length() - 4);
        for (Store.Staff st : s.seed.staff) if (st.Phone.equals(phone)) u.UserName = st.StaffName;
        u.RegTime = Store.now();
        u.yqcode = newInviteCode();
        s.users.put(u.UserID, u);
        if (s.seed.registrationPoints > 0) s.addPoints(u, s.seed.registrationPoints, null, "注册赠送云豆");
        return u;
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(chars.charAt(s.rnd.nextInt(chars.length())));
            String code = sb.toString();
            boolean used = false;
            for (Store.User u : s.users.values()) used |= code.equals(u.yqcode);
            if (!used) return code;
        }
    }

    /** Regv20: vcode, msgtype, Phone, LoginPsw. A plain account with no community. */
    private Object regv20(Req q) {
        String phone = q.str("Phone").trim();
        if (!isMobile(phone)) return failList("手机号码格式不正确");
        if (q.str("LoginPsw").isEmpty()) return failList("请输入密码");
        Store.User old = s.userByPhone(phone);
        if (old != null && !"1".equals(old.utype)) return failList("该手机号已注册，请直接登录");
        Map<String, Object> bad = checkCode(phone, q.str("vcode"));
        if (bad != null) return failList((String) bad.get("SuccessStr"));
        Store.User u = old != null ? old : newUser(phone, q.str("LoginPsw"));
        u.LoginPsw = q.str("LoginPsw");
        u.utype = "0";
        List<Object> data = new ArrayList<>();
        data.add(obj("UserID", u.UserID, "Avatarimage", u.Avatarimage, "UserName", u.UserName, "Sex", u.Sex,
                "Phone", u.Phone, "LoginNo", u.Phone, "UserDesc", u.UserDesc));
        return ok("注册成功", data);
    }

    /**
     * 002: register as a resident (with building, unit, door number, maybe an inviter's code) or
     * as staff. A resident's place is kept as an application: approved at once when the door
     * number names a room whose owner's phone is the one registering, otherwise pending until the
     * inviter approves it (UpCheckUserInvite) or the user joins with the room's code.
     */
    private Object register002(Req q) {
        String phone = q.str("Phone").trim();
        if (q.str("UserName").trim().isEmpty()) return failList("姓名不能为空");
        if (!isMobile(phone)) return failList("手机号码格式不正确");
        if (q.str("LoginPsw").isEmpty()) return failList("密码不能为空");
        Store.User old = s.userByPhone(phone);
        if (old != null && !"1".equals(old.utype)) return failList("该手机号已注册，请直接登录");
        Map<String, Object> bad = checkCode(phone, q.str("vcode"));
        if (bad != null) return failList((String) bad.get("SuccessStr"));
        int inviter = 0;
        String yq = q.str("yqcode").trim();
        if (!yq.isEmpty()) {
            Store.User up = null;
            for (Store.User x : s.users.values()) if (yq.equalsIgnoreCase(x.yqcode)) up = x;
            if (up == null) return failList("邀请码错误");
            inviter = up.UserID;
        }
        Store.User u = old != null ? old : newUser(phone, q.str("LoginPsw"));
        u.LoginPsw = q.str("LoginPsw");
        u.utype = "0";
        u.UserName = q.str("UserName").trim();
        u.Sex = q.num("Sex");
        u.Workunit = q.str("Workunit");
        u.JobPosition = q.str("JobPosition");
        u.IdentityNo = q.str("IdentityNo");
        u.CarNo = q.str("CarNo");
        u.DeviceToken = q.str("DeviceToken");
        u.DeviceType = q.num("DeviceType");
        u.UpUserID = inviter;
        int communityId = q.num("CommunityID");
        if (q.num("IsStaff") == 0 && s.community(communityId) != null) {
            Store.Membership m = CommunityApi.newMembership(s, u.UserID, communityId);
            m.BuildingID = q.num("BuildingID");
            Store.Building b = s.building(m.BuildingID);
            m.BuildingNo = b != null ? b.BuildingNo : q.str("BuildingNo");
            m.BuildingUnit = q.str("BuildingUnit");
            m.Doorplate = q.str("Doorplate").replaceFirst("^-", "");
            m.OwnerRelationship = q.num("OwnerRelationship");
            m.CarNo = u.CarNo;
            m.IdentityNo = u.IdentityNo;
            Store.Room room = CommunityApi.findRoom(s, m.BuildingID, m.BuildingUnit, m.Doorplate);
            if (room != null && s.communityOf(room) == communityId) {
                m.RoomID = room.RoomID;
                m.OwnerID = room.OwnerID;
                if (phone.equals(room.OwnerPhone)) CommunityApi.approve(s, m);
            }
        }
        if (inviter > 0) InviteApi.invite(s, inviter, u.UserID);
        List<Object> data = new ArrayList<>();
        data.add(userModel(s, u));
        return ok("注册成功", data);
    }

    // ---- login ----

    private Store.User checkLogin(String phone, String psw, List<Object> why) {
        Store.User u = s.userByPhone(phone.trim());
        if (u == null) {
            why.add("该手机号未注册");
            return null;
        }
        if (u.LoginPsw.isEmpty() || !u.LoginPsw.equals(psw)) {
            why.add("密码错误");
            return null;
        }
        return u;
    }

    private void startSession(Store.User u, Req q) {
        u.token = s.hex(16);
        u.LoginCount++;
        u.LastLoginTime = Store.now();
        if (q.has("DeviceToken")) u.DeviceToken = q.str("DeviceToken");
        if (q.has("DeviceType")) u.DeviceType = q.num("DeviceType");
    }

    /** Loginv20: PhoneNo, LoginPsw, DeviceToken, DeviceType. Data as Activity_BindMobileNO.Login reads it. */
    private Object loginv20(Req q) {
        List<Object> why = new ArrayList<>();
        Store.User u = checkLogin(q.str("PhoneNo"), q.str("LoginPsw"), why);
        if (u == null) return fail((String) why.get(0));
        startSession(u, q);
        return ok("登录成功", loginData(u));
    }

    /** The Data of a login answer: the user, its token, and every community with the staff identity there. */
    Map<String, Object> loginData(Store.User u) {
        List<Object> comms = new ArrayList<>();
        for (Store.Membership m : CommunityApi.communitiesOf(s, u.UserID)) {
            Store.Staff st = s.staffOf(u, m.CommunityID);
            comms.add(obj("CommunityID", m.CommunityID, "CommunityName", s.communityName(m.CommunityID),
                    "UserStatus", m.UserStatus, "StaffInfo", st == null ? obj() : staffInfo(st)));
        }
        return obj("UserStatus", 1, "UserID", u.UserID, "token", u.token, "Avatarimage", u.Avatarimage,
                "UserName", u.UserName, "Sex", u.Sex, "Phone", u.Phone, "LoginNo", u.Phone,
                "LoginCount", u.LoginCount, "DeviceToken", u.DeviceToken, "wx_img", u.wx_img,
                "wx_name", u.wx_name, "openid", u.openid, "unionId", u.unionId,
                "RoomCount", String.valueOf(s.approvedRooms(u.UserID, 0).size()), "utype", u.utype,
                "ObjCommunityInfo", comms);
    }

    static Map<String, Object> staffInfo(Store.Staff st) {
        return obj("StaffID", st.StaffID, "StaffName", st.StaffName, "UserPhone", st.Phone,
                "IdentityID", st.IdentityID, "IdentityTypes", st.IdentityTypes);
    }

    /** A user as the app's UserModel reads it; CommunityID is its first community (approved first). */
    static Map<String, Object> userModel(Store s, Store.User u) {
        List<Store.Membership> comms = CommunityApi.communitiesOf(s, u.UserID);
        Store.Membership first = comms.isEmpty() ? null : comms.get(0);
        int cid = first == null ? 0 : first.CommunityID;
        Store.Staff st = s.staffOf(u, cid);
        List<Object> staffList = new ArrayList<>();
        for (Store.Membership m : comms) {
            Store.Staff x = s.staffOf(u, m.CommunityID);
            if (x != null) {
                staffList.add(obj("StaffRelationID", x.StaffID, "UserID", u.UserID, "IdentityID", x.IdentityID,
                        "IdentityTypes", x.IdentityTypes, "CommunityID", x.CommunityID, "SourceType", 0,
                        "SourceID", 0, "IsLeave", 0, "LoginCount", u.LoginCount, "LastLoginTime", u.LastLoginTime,
                        "LastLoginIP", "127.0.0.1", "EditTime", u.RegTime, "EditUserID", 0));
            }
        }
        Map<String, Object> m = obj("UserID", u.UserID, "Avatarimage", u.Avatarimage, "UserName", u.UserName,
                "Sex", u.Sex, "RoomCount", String.valueOf(s.approvedRooms(u.UserID, 0).size()), "Phone", u.Phone,
                "LoginNo", u.Phone, "LoginPsw", "", "OtherPhone", u.OtherPhone, "IdentityNo", u.IdentityNo,
                "UserStatus", 1, "IsCommunity", first != null && first.UserStatus == 1 ? 1 : 0,
                "Address", u.Address, "BuildingNo", first == null ? "" : first.BuildingNo,
                "BuildingID", first == null ? 0 : first.BuildingID, "Doorplate", first == null ? "" : first.Doorplate,
                "DoorplateID", first == null ? 0 : first.RoomID, "IsStaff", st == null ? 0 : 1, "IsLeave", 0,
                "CommunityID", cid, "IdentityID", st == null ? 0 : Req.toInt(st.IdentityID),
                "Birthday", u.Birthday, "Education", u.Education, "CarNo", u.CarNo, "Workunit", u.Workunit,
                "JobPosition", u.JobPosition, "OwnerRelationship", first == null ? 0 : first.OwnerRelationship,
                "BuildingUnit", first == null ? "" : first.BuildingUnit, "LoginCount", u.LoginCount,
                "LastLoginTime", u.LastLoginTime, "LastLoginIP", "127.0.0.1",
                "IdentityTypes", st == null ? "" : st.IdentityTypes, "wx_name", u.wx_name, "wx_img", u.wx_img,
                "unionId", u.unionId, "openid", u.openid, "invite_number", String.valueOf(InviteApi.count(s, u.UserID)),
                "money", money(AgentApi.balance(s, u)), "score", String.valueOf(u.points), "token", u.token,
                "utype", u.utype, "FreeState", 0, "yqcode", u.yqcode, "QrPath", inviteQr(s, u),
                "visitorCID", 0, "DeviceToken", u.DeviceToken, "DeviceType", u.DeviceType, "RegTime", u.RegTime,
                "CommunityName", s.communityName(cid), "UserDesc", u.UserDesc, "communityLy", null,
                "StaffList", staffList);
        return m;
    }

    /** The QR code of the user's invite code, a PNG this server serves at the returned path. */
    static String inviteQr(Store s, Store.User u) {
        String path = "UploadFiles/qr/" + u.yqcode + ".png";
        if (s.files.containsKey(path)) return path;
        try {
            BitMatrix m = new QRCodeWriter().encode(u.yqcode, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            s.files.put(path, new Store.StoredFile(out.toByteArray(), "image/png"));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        return path;
    }

    // ---- passwords and the account ----

    /** 003: PhoneNo, LoginPsw, vcode. Success is read from SuccessStr "密码修改成功". */
    private Object resetPassword(Req q) {
        String phone = q.str("PhoneNo").trim();
        Store.User u = s.userByPhone(phone);
        if (u == null) return failList("该手机号未注册");
        if (q.str("LoginPsw").isEmpty()) return failList("密码不能为空");
        Map<String, Object> bad = checkCode(phone, q.str("vcode"));
        if (bad != null) return failList((String) bad.get("SuccessStr"));
        u.LoginPsw = q.str("LoginPsw");
        u.token = "";
        return env(1, "密码修改成功", new ArrayList<>());
    }

    /** UpdatePswv20: UserID, OldPsw, LoginPsw, token. The session ends; the app logs in again. */
    private Object updatePassword(Req q) {
        Store.User u = s.authed(q.num("UserID"), q.str("token"));
        if (u == null) return failList("登录已失效，请重新登录");
        if (!u.LoginPsw.equals(q.str("OldPsw"))) return failList("原密码错误");
        if (q.str("LoginPsw").isEmpty()) return failList("新密码不能为空");
        u.LoginPsw = q.str("LoginPsw");
        u.token = "";
        return env(1, "密码修改成功", new ArrayList<>());
    }

    /** CancelAccount: UserID, token. The account and everything tied to it go. */
    private Object cancelAccount(Req q) {
        Store.User u = s.authed(q.num("UserID"), q.str("token"));
        if (u == null) return fail("登录已失效，请重新登录");
        s.users.remove(u.UserID);
        s.memberships.removeIf(m -> m.UserID == u.UserID);
        return ok("账号已注销", null);
    }

    // ---- profile ----

    /** GetMyInfov20: UserID, token. A wrong token is how the app learns its session ended. */
    private Object getMyInfov20(Req q) {
        Store.User u = s.authed(q.num("UserID"), q.str("token"));
        if (u == null) return fail("登录已失效，请重新登录");
        String img = u.Avatarimage.isEmpty() || u.Avatarimage.startsWith("http") ? u.Avatarimage : s.baseUrl + u.Avatarimage;
        return ok(obj("UserID", u.UserID, "UserName", u.UserName, "UserImg", img,
                "RoomCount", s.approvedRooms(u.UserID, 0).size(),
                "CommunityCount", CommunityApi.communitiesOf(s, u.UserID).size()));
    }

    private Object getMyInfo(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("用户不存在");
        return ok(userModel(s, u));
    }

    private String applyProfile(Store.User u, Req q) {
        String phone = q.str("Phone").trim();
        if (q.has("Phone") && !phone.equals(u.Phone)) {
            if (!isMobile(phone)) return "手机号码格式不正确";
            if (s.userByPhone(phone) != null) return "该手机号已被其他账号使用";
            u.Phone = phone;
        }
        if (q.has("UserName")) {
            if (q.str("UserName").trim().isEmpty()) return "姓名不能为空";
            u.UserName = q.str("UserName").trim();
        }
        if (q.has("Sex")) u.Sex = q.num("Sex");
        if (q.has("Birthday")) u.Birthday = q.str("Birthday");
        if (q.has("Education")) u.Education = q.str("Education");
        if (q.has("JobPosition")) u.JobPosition = q.str("JobPosition");
        if (q.has("Workunit")) u.Workunit = q.str("Workunit");
        return null;
    }

    /** UpdateMyInfov20: UserID, UserName, Phone, Sex, Birthday, Education, JobPosition, Workunit, token. */
    private Object updateMyInfov20(Req q) {
        Store.User u = s.authed(q.num("UserID"), q.str("token"));
        if (u == null) return fail("登录已失效，请重新登录");
        String bad = applyProfile(u, q);
        return bad != null ? fail(bad) : ok("修改成功", null);
    }

    /** UpMyHeadIcon: UserID, Avatarimage (a path UploadFile returned). */
    private Object upMyHeadIcon(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("用户不存在");
        String path = q.str("Avatarimage").trim();
        if (path.isEmpty()) return fail("请先上传头像");
        u.Avatarimage = path;
        return ok("修改成功", null);
    }

    // ---- WeChat ----

    /**
     * WxLogin_appv20: unionId, openid, headimgurl, nickname. A unionId bound to an account logs it
     * in (Status 1, the Loginv20 Data). An unknown one answers Status 2 with a token that
     * wxBindPhone must bring back with the phone to bind.
     */
    private Object wxLogin(Req q) {
        String union = q.str("unionId").trim();
        if (union.isEmpty()) return fail("微信授权信息不完整");
        for (Store.User u : s.users.values()) {
            if (union.equals(u.unionId)) {
                startSession(u, q);
                if (!q.str("headimgurl").isEmpty()) u.wx_img = q.str("headimgurl");
                if (!q.str("nickname").isEmpty()) u.wx_name = q.str("nickname");
                return ok("登录成功", loginData(u));
            }
        }
        String token = s.hex(16);
        pendingWx.put(union, token);
        pendingWxInfo.put(union, new String[]{q.str("openid"), q.str("headimgurl"), q.str("nickname")});
        return env(2, "请绑定手机号", obj("UserID", 0, "token", token, "unionId", union));
    }

    private final Map<String, String[]> pendingWxInfo = new HashMap<>();

    /**
     * wxBindPhone: unionId, phone, psw, token (from WxLogin_appv20), code (SMS, CodeType 4),
     * BindType. Binds the WeChat account to the phone's account, making it when the phone is new;
     * an existing account must give its own password, since the app logs in with it next.
     */
    private Object wxBindPhone(Req q) {
        String union = q.str("unionId").trim();
        String phone = q.str("phone").trim();
        String want = pendingWx.get(union);
        if (want == null || !want.equals(q.str("token"))) return fail("登录信息已失效，请重新授权");
        if (!isMobile(phone)) return fail("手机号码格式不正确");
        if (q.str("psw").isEmpty()) return fail("请输入密码");
        Store.User u = s.userByPhone(phone);
        if (u != null && !u.LoginPsw.isEmpty() && !u.LoginPsw.equals(q.str("psw"))) return fail("密码错误");
        if (u != null && !u.unionId.isEmpty() && !u.unionId.equals(union)) return fail("该手机号已绑定其他微信");
        Map<String, Object> bad = checkCode(phone, q.str("code"));
        if (bad != null) return bad;
        if (u == null) u = newUser(phone, q.str("psw"));
        u.LoginPsw = q.str("psw");
        u.utype = "0";
        u.unionId = union;
        String[] info = pendingWxInfo.remove(union);
        if (info != null) {
            u.openid = info[0];
            u.wx_img = info[1];
            u.wx_name = info[2];
        }
        pendingWx.remove(union);
        return ok("绑定成功", null);
    }

    /** BindWx: UserID, unionId, wximg, wxname, BindType, token. */
    private Object bindWx(Req q) {
        Store.User u = s.authed(Req.toInt(q.str("UserID")), q.str("token"));
        if (u == null) return fail("登录已失效，请重新登录");
        String union = q.str("unionId").trim();
        if (union.isEmpty()) return fail("微信授权信息不完整");
        for (Store.User x : s.users.values()) {
            if (x != u && union.equals(x.unionId)) return fail("该微信已绑定其他账号");
        }
        u.unionId = union;
        u.wx_img = q.str("wximg");
        u.wx_name = q.str("wxname");
        return ok("绑定成功", null);
    }

    /** UpUserWxInfo: UserID, openid, wx_img, wx_name — the WeChat account withdrawals go to. */
    private Object upUserWxInfo(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return fail("用户不存在");
        if (q.str("openid").trim().isEmpty()) return fail("微信授权信息不完整");
        u.cashOpenid = q.str("openid").trim();
        u.cashWxImg = q.str("wx_img");
        u.cashWxName = q.str("wx_name");
        return ok("绑定成功", null);
    }

    /** LoadUserWxInfo: UserID. Status 0 = not bound; Data is an object either way. */
    private Object loadUserWxInfo(Req q) {
        Store.User u = s.user(q.num("UserID"));
        int id = u == null ? q.num("UserID") : u.UserID;
        if (u == null || u.cashOpenid.isEmpty()) {
            return env(0, "未绑定微信", obj("UserID", id, "wxImg", "", "wxNickname", ""));
        }
        return ok(obj("UserID", id, "wxImg", u.cashWxImg, "wxNickname", u.cashWxName));
    }

    // ---- app record and uploads ----

    /** GetAppversion: platform. DownLoad_Url is a file this server serves. */
    private Object getAppVersion(Req q) {
        Store.AppVersion v = s.seed.appVersion;
        if (v == null) return fail("暂无版本信息");
        return ok(obj("VersionID", v.VersionID, "VersionValue", v.VersionValue, "ApkName", v.ApkName,
                "DownLoad_Url", s.baseUrl + v.DownLoad_Url, "UpdateContext", v.UpdateContext,
                "EditTime", v.EditTime, "EditUserID", v.EditUserID));
    }

    /**
     * UploadFile (query: action, filedirtype 0 image / 1 audio; part "uploaded_file"). The bytes
     * are kept and served back on GET at the returned relative FilePath.
     */
    private Object uploadFile(Req q) {
        if (q.fileBytes == null || q.fileBytes.length == 0) return failList("没有收到文件");
        String name = q.fileName == null || q.fileName.isEmpty() ? "file" : q.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase(java.util.Locale.ROOT) : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = "";
        String dir = q.num("filedirtype") == 1 ? "audio" : q.num("filedirtype") == 0 ? "images" : "files";
        String path = "UploadFiles/" + dir + "/" + Store.today().replace("-", "") + "/" + s.hex(8) + ext;
        String type = q.fileType == null || q.fileType.isEmpty() || q.fileType.startsWith("multipart")
                ? guessType(ext) : q.fileType;
        s.files.put(path, new Store.StoredFile(q.fileBytes, type));
        List<Object> data = new ArrayList<>();
        data.add(obj("FilePath", path, "FileName", name));
        return ok("上传成功", data);
    }

    static String guessType(String ext) {
        switch (ext) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".mp3":
                return "audio/mpeg";
            case ".amr":
                return "audio/amr";
            case ".aac":
                return "audio/aac";
            case ".mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }
}
