// A stand-in for the app's backend, for runs and tests: the answer envelope shared by every domain.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the domain classes. Answers are maps that Gson writes as JSON, in the envelope the app's
 * models read: {"Status":..,"SuccessStr":..,"WorkOrderNo":null,"HostUrl":"","Data":..,"DsList":null}.
 */
abstract class Api {
    final Store s;

    Api(Store s) {
        this.s = s;
    }

    abstract void register(Router r);

    /** A JSON object from name/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> env(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("SuccessStr", msg);
        m.put("WorkOrderNo", null);
        m.put("HostUrl", "");
        m.put("Data", data);
        m.put("DsList", null);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return env(1, msg, data);
    }

    static Map<String, Object> ok(Object data) {
        return env(1, "成功", data);
    }

    /** A refusal whose Data is null (for answers read as one object or not read at all). */
    static Map<String, Object> fail(String msg) {
        return env(0, msg, null);
    }

    /** A refusal whose Data is an empty list (for answers whose Data the screen sizes unchecked). */
    static Map<String, Object> failList(String msg) {
        return env(0, msg, new ArrayList<>());
    }

    /**
     * One page of a list with the paging keys. PageIndex starts at 1; PageSize 0 or less gives
     * the whole list on one page.
     */
    static Map<String, Object> page(List<?> all, int pageIndex, int pageSize) {
        int total = all.size();
        if (pageSize <= 0) {
            pageSize = Math.max(total, 1);
            pageIndex = 1;
        }
        if (pageIndex <= 0) pageIndex = 1;
        int pageCount = (total + pageSize - 1) / pageSize;
        int from = Math.min((pageIndex - 1) * pageSize, total);
        int to = Math.min(from + pageSize, total);
        List<?> slice = from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
        Map<String, Object> m = env(1, "成功", slice);
        m.put("TotalCount", total);
        m.put("PageSize", pageSize);
        m.put("PageCount", pageCount);
        m.put("PageIndex", pageIndex);
        m.put("FirstPage", "1");
        m.put("LastPage", String.valueOf(Math.max(pageCount, 1)));
        m.put("PagePre", String.valueOf(Math.max(pageIndex - 1, 1)));
        m.put("PageNext", String.valueOf(Math.min(pageIndex + 1, Math.max(pageCount, 1))));
        m.put("totalPrice", null);
        return m;
    }

    /** Money as the app shows it: "12.50". */
    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }
}
