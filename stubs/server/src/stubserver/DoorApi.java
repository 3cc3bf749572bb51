// A stand-in for the app's backend, for runs and tests: door keys, door-open records, door passes and pass QR images.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Doors. A member's keys are the Bluetooth locks of the units of its approved rooms plus the
 * community's entrances (staff hold every unit of their community). Openings are logged. Passes
 * are one per entrance of each community the user belongs to; a pass QR is a stored PNG served back.
 */
final class DoorApi extends Api {

    static final class OpenRecord {
        int RecordID;
        int optType;
        int UserID;
        int DoorID;
        String cardNumber;
        String AddTime;
    }

    static final class UserPass {
        int UserPassID;
        int UserID;
        int CommunityID;
        String DeviceSN;
        int ISLock;
    }

    static final class QrPass {
        String token;
        String cardno;
        int allowcount;
        String AddTime;
    }

    private final List<OpenRecord> records = new ArrayList<>();
    private final List<UserPass> passes = new ArrayList<>();
    private final List<QrPass> qrPasses = new ArrayList<>();

    DoorApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("LoadDoorDeviceDetail", "service_wyf.ashx", this::keys);
        r.on("SaveDoorOpenRecord", "service_wyf.ashx", this::openRecord);
        r.on("mypassinfo", "point.ashx", this::myPasses);
        r.on("doorqr", "point.ashx", this::doorQr);
    }

    /** LoadDoorDeviceDetail: UserID, CommunityID. */
    private Object keys(Req q) {
        Store.User u = s.user(q.num("UserID"));
        int cid = q.num("CommunityID");
        Store.Community c = s.community(cid);
        if (u == null || c == null) return fail("请先登录并选择小区");
        if (!s.isApprovedMember(u.UserID, cid)) return fail("请先加入该小区");
        boolean staff = s.staffOf(u, cid) != null;
        List<Integer> unitIds = new ArrayList<>();
        if (staff) {
            for (Store.Unit un : s.seed.units) {
                Store.Building b = s.building(un.BuildingID);
                if (b != null && b.CommunityID == cid) unitIds.add(un.UnitID);
            }
        }
        for (Store.Membership m : s.approvedRooms(u.UserID, cid)) {
            Store.Unit un = s.unitOf(s.room(m.RoomID));
            if (un != null && !unitIds.contains(un.UnitID)) unitIds.add(un.UnitID);
        }
        List<Object> myKeys = new ArrayList<>();
        for (int id : unitIds) {
            Store.Unit un = s.unit(id);
            Store.Building b = s.building(un.BuildingID);
            myKeys.add(obj("CommunityName", c.CommunityName, "BuildNo", b.BuildingNo, "UnitTitle", un.UnitTitle,
                    "UnitDoorNo", un.DoorMac, "UnitID", un.UnitID));
        }
        List<Object> doorKeys = new ArrayList<>();
        for (Store.Entrance e : s.seed.entrances) {
            if (e.CommunityID != cid) continue;
            doorKeys.add(obj("CommunityName", c.CommunityName, "EntranceguardName", e.EntranceguardName,
                    "EntranceguardDeviceCode", e.EntranceguardDeviceCode));
        }
        return ok(obj("CommunityLogoUrl", c.LogoUrl, "MyKeys", myKeys, "DoorKeys", doorKeys));
    }

    private boolean knownDevice(String code) {
        for (Store.Unit un : s.seed.units) if (un.DoorMac.equalsIgnoreCase(code)) return true;
        for (Store.Entrance e : s.seed.entrances) if (e.EntranceguardDeviceCode.equalsIgnoreCase(code)) return true;
        return false;
    }

    /**
     * SaveDoorOpenRecord: optType, UserID, DoorID, cardNumber (the lock's MAC). Kept as sent.
     */
    private Object openRecord(Req q) {
        String code = q.str("cardNumber").trim();
        if (!knownDevice(code)) return fail("未知的门禁设备");
        OpenRecord r = new OpenRecord();
        r.RecordID = s.nextId("openRecord");
        r.optType = q.num("optType");
        r.UserID = q.num("UserID");
        r.DoorID = q.num("DoorID");
        r.cardNumber = code;
        r.AddTime = Store.now();
        records.add(r);
        return ok("开门记录已保存", null);
    }

    /** mypassinfo {UserID, PageIndex, PageSize}: a pass per entrance of the user's communities. */
    private Object myPasses(Req q) {
        Store.User u = s.user(q.num("UserID"));
        if (u == null) return failList("用户不存在");
        List<Object> items = new ArrayList<>();
        for (Store.Membership m : CommunityApi.communitiesOf(s, u.UserID)) {
            if (m.UserStatus != 1) continue;
            for (Store.Entrance e : s.seed.entrances) {
                if (e.CommunityID != m.CommunityID) continue;
                UserPass p = null;
                for (UserPass x : passes) {
                    if (x.UserID == u.UserID && x.DeviceSN.equals(e.EntranceguardDeviceCode)) p = x;
                }
                if (p == null) {
                    p = new UserPass();
                    p.UserPassID = s.nextId("userPass");
                    p.UserID = u.UserID;
                    p.CommunityID = e.CommunityID;
                    p.DeviceSN = e.EntranceguardDeviceCode;
                    passes.add(p);
                }
                items.add(obj("UserPassID", p.UserPassID, "CommunityID", p.CommunityID,
                        "CommunityName", s.communityName(p.CommunityID), "DeviceSN", p.DeviceSN, "ISLock", p.ISLock));
            }
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** doorqr {cardno, allowcount}: a pass QR for that card and number of openings, as an image URL. */
    private Object doorQr(Req q) throws IOException {
        String card = q.str("cardno").trim();
        int allow = q.num("allowcount");
        if (card.isEmpty() || allow <= 0) return fail("通行证参数不完整");
        QrPass p = new QrPass();
        p.token = s.hex(12);
        p.cardno = card;
        p.allowcount = allow;
        p.AddTime = Store.now();
        qrPasses.add(p);
        String path = "doorqr/" + p.token + ".png";
        s.files.put(path, new Store.StoredFile(codeImage("PASS:" + card + ":" + allow + ":" + p.token), "image/png"));
        return ok(obj("Url", s.baseUrl + path, "CardNo", card, "AllowCount", allow, "AddTime", p.AddTime));
    }

    /**
     * A 2D code image of the text: a 25×25 grid of its SHA-256 bits with three finder squares,
     * 8 px a module. Only this server reads it back (by the token in its URL); it is not a QR code.
     */
    static byte[] codeImage(String text) throws IOException {
        byte[] bits;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            bits = md.digest(text.getBytes(StandardCharsets.UTF_8));
            bits = concat(bits, md.digest(bits), md.digest(concat(bits, bits)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int n = 25;
        int px = 8;
        BufferedImage img = new BufferedImage((n + 2) * px, (n + 2) * px, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xFFFFFF);
        int k = 0;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean dark;
                int fx = x < 7 ? x : x >= n - 7 ? x - (n - 7) : -1;
                int fy = y < 7 ? y : y >= n - 7 ? y - (n - 7) : -1;
                if (fx >= 0 && fy >= 0 && !(x >= n - 7 && y >= n - 7)) {
                    dark = fx == 0 || fx == 6 || fy == 0 || fy == 6 || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4);
                } else {
                    dark = ((bits[(k / 8) % bits.length] >> (k % 8)) & 1) == 1;
                    k++;
                }
                if (!dark) continue;
                for (int dy = 0; dy < px; dy++) {
                    for (int dx = 0; dx < px; dx++) img.setRGB((x + 1) * px + dx, (y + 1) * px + dy, 0);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        int len = 0;
        for (byte[] p : parts) len += p.length;
        byte[] out = new byte[len];
        int i = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, i, p.length);
            i += p.length;
        }
        return out;
    }
}
