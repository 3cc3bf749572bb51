// A stand-in for the app's backend, for runs and tests: one parsed request (path, fields, uploaded file).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** One request as the handlers see it: the normalised path and every field by name. */
final class Req {
    final String method;
    /** Lower-case path with repeated slashes folded, e.g. "/api/services.ashx". */
    final String path;
    final Map<String, String> fields = new LinkedHashMap<>();
    /** The uploaded file of a multipart request, or null. */
    byte[] fileBytes;
    String fileName;
    String fileType;

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** The file part of the path, e.g. "services.ashx". */
    String file() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    /** The field as sent, or "" when it was not sent. */
    String str(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** The field as an int; "" or text that is not a number gives 0, "12.0" gives 12. */
    int num(String name) {
        return toInt(fields.get(name));
    }

    double dbl(String name) {
        String v = fields.get(name);
        if (v == null) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String v) {
        if (v == null) return 0;
        v = v.trim();
        if (v.isEmpty()) return 0;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
