// Stand-in for the app's booking server, written for tests and local runs: short helpers to build and read Gson trees.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class Json {
    private Json() {}

    /** An object from key/value pairs; null values are left out, as the app's deserializers read absent keys safely. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), el(x)));
            return o;
        }
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            it.forEach(x -> a.add(el(x)));
            return a;
        }
        if (v instanceof Stream<?> st) return el(st.toList());
        if (v instanceof Object[] arr) return el(List.of(arr));
        throw new IllegalArgumentException("not JSON: " + v.getClass());
    }

    static boolean has(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull(); }
    static String s(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsString() : null; }
    static int i(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsInt() : 0; }
    static double d(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsDouble() : 0; }
    static boolean b(JsonObject o, String k) { return has(o, k) && o.get(k).getAsBoolean(); }
    static JsonObject obj(JsonObject o, String k) { return has(o, k) ? o.getAsJsonObject(k) : null; }

    /** The array under k, added empty when missing, so callers may change it in place. */
    static JsonArray a(JsonObject o, String k) {
        if (!has(o, k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        if (has(o, k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsInt()));
        return l;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (has(o, k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static void remove(JsonArray a, int v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsInt() == v) a.remove(i);
    }
}
