// Stand-in for the app's backend (tests only): one JSON object, used for answers and for stored records.
package backend;

import java.util.LinkedHashMap;

public class Obj extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public static Obj of(Object... keysAndValues) {
        Obj o = new Obj();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** The usual answer head: retcode (a String, int ... as the caller checks it) and message. */
    public static Obj reply(Object retcode, String message) {
        return of("retcode", retcode, "message", message);
    }

    public Obj with(String key, Object value) {
        put(key, value);
        return this;
    }

    public String s(String key) {
        Object v = get(key);
        return v == null ? null : String.valueOf(v);
    }

    public int i(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
