// A stand-in for the app's backend, for runs and tests: devices to inspect, their checklists, the day's inspection tasks and the records.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Inspection. Each seed device names the staff phone that walks it and at what times of day; the
 * day's tasks are made for that person when asked for. A record (AddProtalList) marks the tasks it
 * names done and is kept for the history screens.
 */
final class InspectApi extends Api {

    static final class Task {
        int DevicePatrolID;
        int DeviceID;
        int PatrolUserID;
        String day;
        String time;
        int IsPatrol;
        String AddTime;
    }

    static final class Record {
        int DevicePatrolID;
        int DeviceID;
        int PatrolUserID;
        int PatrolResult;
        int IsProtect;
        String PatrolDesc;
        String LngLog;
        List<String> files;
        List<String> fileNames;
        String StartPatrolTime;
        String PatrolTime;
        String TaskMark;
    }

    private final List<Task> tasks = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();

    InspectApi(Store s) {
        super(s);
    }

    @Override
    void register(Router r) {
        r.on("MyProtalTask", "service_wyf.ashx", this::myTasks);
        r.on("DeviceProtalUser", "service_wyf.ashx", this::deviceTasks);
        r.on("SelDeviceDetail", "service_wyf.ashx", this::device);
        r.on("ProtalRulesList", "service_wyf.ashx", this::rules);
        r.on("AddProtalList", "service_wyf.ashx", this::addRecord);
        r.on("MyProtalList", "service_wyf.ashx", this::history);
        r.on("LoadDevicePatrol", "services.ashx", this::deviceHistory);
        r.on("GetProtalByID", "service_wyf.ashx", this::recordDetail);
    }

    private Store.Device device(int id) {
        for (Store.Device d : s.seed.devices) if (d.DeviceID == id) return d;
        return null;
    }

    private Store.Device deviceByNo(String no) {
        for (Store.Device d : s.seed.devices) if (d.DeviceNo.equalsIgnoreCase(no.trim())) return d;
        return null;
    }

    /** The devices this user walks. */
    private List<Store.Device> devicesOf(int userId) {
        Store.User u = s.user(userId);
        List<Store.Device> out = new ArrayList<>();
        if (u == null) return out;
        for (Store.Device d : s.seed.devices) {
            if (u.Phone.equals(d.PatrolPhone) && s.hasIdentity(u, d.CommunityID, "2")) out.add(d);
        }
        return out;
    }

    /** Today's tasks of a device for its walker, made on first ask. */
    private List<Task> today(Store.Device d, int userId) {
        String day = Store.today();
        List<Task> out = new ArrayList<>();
        for (String time : d.Times) {
            Task t = null;
            for (Task x : tasks) if (x.DeviceID == d.DeviceID && x.day.equals(day) && x.time.equals(time)) t = x;
            if (t == null) {
                t = new Task();
                t.DevicePatrolID = s.nextId("patrolTask");
                t.DeviceID = d.DeviceID;
                t.PatrolUserID = userId;
                t.day = day;
                t.time = time;
                t.AddTime = day + " 00:00:00";
                tasks.add(t);
            }
            out.add(t);
        }
        return out;
    }

    /** MyProtalTask: PatrolUserID. One row per device with the number of today's tasks not yet done. */
    private Object myTasks(Req q) {
        int userId = q.num("PatrolUserID");
        List<Object> out = new ArrayList<>();
        for (Store.Device d : devicesOf(userId)) {
            int open = 0;
            for (Task t : today(d, userId)) if (t.IsPatrol == 0) open++;
            out.add(obj("TaskMark", d.TaskMark, "DeviceID", String.valueOf(d.DeviceID), "DeviceNo", d.DeviceNo,
                    "ProtalTaskCount", String.valueOf(open), "InstallAddress", d.InstallAddress, "DeviceTitle", d.DeviceTitle));
        }
        return ok(out.isEmpty() ? "暂无巡检任务" : "成功", out);
    }

    /** DeviceProtalUser: PatrolUserID, DeviceID, DeviceNo (either names the device). Today's tasks. */
    private Object deviceTasks(Req q) {
        Store.Device d = q.num("DeviceID") > 0 ? device(q.num("DeviceID")) : deviceByNo(q.str("DeviceNo"));
        if (d == null) return failList("设备不存在");
        int userId = q.num("PatrolUserID");
        if (!devicesOf(userId).contains(d)) return failList("您没有该设备的巡检任务");
        List<Object> out = new ArrayList<>();
        for (Task t : today(d, userId)) {
            String start = t.day + " " + t.time + ":00";
            out.add(obj("DevicePatrolID", t.DevicePatrolID, "DeviceID", d.DeviceID, "DeviceNo", d.DeviceNo,
                    "AddTime", t.AddTime, "StartPatrolTime", start, "StartPatrolTimeStr", start.substring(0, 16),
                    "PatrolAssignMark", d.TaskMark, "IsPatrol", t.IsPatrol, "InstallAddress", d.InstallAddress,
                    "DeviceTitle", d.DeviceTitle));
        }
        return ok(out);
    }

    /** SelDeviceDetail: DeviceNo. */
    private Object device(Req q) {
        Store.Device d = deviceByNo(q.str("DeviceNo"));
        if (d == null) return failList("请扫描正确的二维码");
        List<Object> out = new ArrayList<>();
        out.add(obj("DeviceID", String.valueOf(d.DeviceID), "DeviceTitle", d.DeviceTitle, "DeviceNo", d.DeviceNo,
                "Stste", d.Stste, "InstallAddress", d.InstallAddress, "CommunityID", d.CommunityID));
        return ok(out);
    }

    /** ProtalRulesList: CommunityID, DeviceID. The device's checklist. */
    private Object rules(Req q) {
        Store.Device d = device(q.num("DeviceID"));
        if (d == null) return failList("设备不存在");
        return ok(new ArrayList<Object>(d.Rules));
    }

    /**
     * AddProtalList: DeviceID, DeviceNo, PatrolResult (0 normal, 1 abnormal), PatrolDesc,
     * PatrolUserID, LngLog, IsProtect, PatrolFiles, PatrolFileNames (JSON arrays), DevicePatrolIDS
     * (the tasks done, ids in any separated form).
     */
    private Object addRecord(Req q) {
        Store.Device d = q.num("DeviceID") > 0 ? device(q.num("DeviceID")) : deviceByNo(q.str("DeviceNo"));
        if (d == null) return fail("设备不存在");
        Store.User u = s.user(q.num("PatrolUserID"));
        if (u == null || !s.hasIdentity(u, d.CommunityID, "2")) return fail("您没有设备巡检权限");
        if (q.str("LngLog").trim().isEmpty()) return fail("未获取到位置信息");
        List<Task> done = new ArrayList<>();
        for (String id : q.str("DevicePatrolIDS").split("[^0-9]+")) {
            if (id.isEmpty()) continue;
            for (Task t : tasks) if (t.DevicePatrolID == Integer.parseInt(id) && t.DeviceID == d.DeviceID) done.add(t);
        }
        Record r = new Record();
        r.DevicePatrolID = s.nextId("patrolRecord");
        r.DeviceID = d.DeviceID;
        r.PatrolUserID = u.UserID;
        r.PatrolResult = q.num("PatrolResult");
        r.IsProtect = q.num("IsProtect");
        r.PatrolDesc = q.str("PatrolDesc");
        r.LngLog = q.str("LngLog").trim();
        r.files = Store.splitFiles(q.str("PatrolFiles"));
        r.fileNames = Store.splitFiles(q.str("PatrolFileNames"));
        r.PatrolTime = Store.now();
        r.StartPatrolTime = done.isEmpty() ? r.PatrolTime : done.get(0).day + " " + done.get(0).time + ":00";
        r.TaskMark = d.TaskMark;
        for (Task t : done) t.IsPatrol = 1;
        records.add(r);
        if (r.PatrolResult == 1) {
            NoticeApi.pushStaff(s, d.CommunityID, "13", 8, r.DevicePatrolID, "设备巡检异常",
                    d.DeviceTitle + "（" + d.DeviceNo + "）：" + r.PatrolDesc);
        }
        return ok("巡检记录已提交", String.valueOf(r.DevicePatrolID));
    }

    private Map<String, Object> recordItem(Record r) {
        Store.Device d = device(r.DeviceID);
        Store.User u = s.user(r.PatrolUserID);
        List<Object> files = new ArrayList<>();
        for (int i = 0; i < r.files.size(); i++) {
            files.add(obj("FileSavePath", r.files.get(i), "OriginalFileName",
                    i < r.fileNames.size() ? r.fileNames.get(i) : r.files.get(i).replaceAll(".*/", "")));
        }
        return obj("DevicePatrolID", r.DevicePatrolID, "DeviceID", r.DeviceID, "DeviceTitle", d.DeviceTitle,
                "DeviceNo", d.DeviceNo, "InstallAddress", d.InstallAddress, "PatrolResult", r.PatrolResult,
                "IsProtect", r.IsProtect, "PatrolDesc", r.PatrolDesc, "PatrolTime", r.PatrolTime,
                "StartPatrolTime", r.StartPatrolTime, "AddTime", r.PatrolTime, "PatrolAssignMark", r.TaskMark,
                "PatrolUserName", u == null ? "" : u.UserName, "UserName", u == null ? "" : u.UserName,
                "IsProcess", 0, "ProcessResult", "", "ProcessUser", "", "ProcessTime", "", "LngLog", r.LngLog,
                "FilesList", files);
    }

    /** MyProtalList: PageIndex, PageSize, UserID (0 = anyone), DeviceID, DeviceNo, StartTime, EndTime. */
    private Object history(Req q) {
        String from = q.str("StartTime").trim();
        String to = q.str("EndTime").trim();
        List<Object> items = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            Store.Device d = device(r.DeviceID);
            if (q.num("UserID") > 0 && r.PatrolUserID != q.num("UserID")) continue;
            if (q.num("DeviceID") > 0 && r.DeviceID != q.num("DeviceID")) continue;
            if (!q.str("DeviceNo").trim().isEmpty() && !d.DeviceNo.equalsIgnoreCase(q.str("DeviceNo").trim())) continue;
            String day = r.PatrolTime.substring(0, 10);
            if (from.length() >= 10 && day.compareTo(from.substring(0, 10)) < 0) continue;
            if (to.length() >= 10 && day.compareTo(to.substring(0, 10)) > 0) continue;
            items.add(recordItem(r));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** LoadDevicePatrol: PageIndex, PageSize, DeviceID. One device's records. */
    private Object deviceHistory(Req q) {
        List<Object> items = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).DeviceID == q.num("DeviceID")) items.add(recordItem(records.get(i)));
        }
        return page(items, q.num("PageIndex"), q.num("PageSize"));
    }

    /** GetProtalByID: DevicePatrolID. */
    private Object recordDetail(Req q) {
        for (Record r : records) if (r.DevicePatrolID == q.num("DevicePatrolID")) return ok(recordItem(r));
        return fail("巡检记录不存在");
    }
}
