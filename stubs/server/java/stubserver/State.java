// Stand-in for the app's booking server, written for tests and local runs: the one in-memory store, seeded from data.json.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/**
 * Collections of data.json (companies, accounts, reviews...) live in {@link #db} and are changed in
 * place; requests run one at a time under this object's lock. Secrets of the sign-in flows are kept
 * in the maps below.
 */
final class State {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    record Upload(int id, String name, String type, byte[] bytes) {}

    final JsonObject db;
    /** The clock every date and free slot is computed from; tests may replace it. */
    Clock clock = Clock.systemDefaultZone();
    /** The base DNS the app is pointed at, garnetix.test:port. */
    String dns;
    /** token → account */
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** key_token issued by the number check page → {number, type} */
    final Map<String, String[]> keys = new HashMap<>();
    /** number/type → code "sent by SMS" (shown on the check page, as no SMS leaves this machine) */
    final Map<String, String> smsCodes = new HashMap<>();
    /** code handed out by an unlinked social sign-in → provider:identity */
    final Map<String, String> socialCodes = new HashMap<>();
    final Map<Integer, Upload> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100000;

    State(File data) throws IOException {
        db = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
    }

    List<JsonObject> all(String kind) { return Json.objs(Json.a(db, kind)); }

    JsonObject get(String kind, int id) {
        for (JsonObject o : all(kind)) if (Json.i(o, "id") == id) return o;
        return null;
    }

    /** The item, or the error the server gives for an unknown id (e.g. "Компания не найдена"). */
    JsonObject need(String kind, int id, String message) {
        JsonObject o = get(kind, id);
        if (o == null) throw Fail.notFound(message);
        return o;
    }

    List<JsonObject> where(String kind, String field, int value) {
        return all(kind).stream().filter(o -> Json.i(o, field) == value).toList();
    }

    void add(String kind, JsonObject o) { Json.a(db, kind).add(o); }

    void delete(String kind, JsonObject o) { Json.a(db, kind).remove(o); }

    /** A fresh id for anything created at run time (seed ids stay below 100000). */
    int nextId() { return ++seq; }

    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    LocalDateTime now() { return LocalDateTime.now(clock); }

    /** An absolute URL on one of the hosts ("" main, "f1" files...); absolute paths are kept. */
    String url(String sub, String path) {
        if (path == null || path.startsWith("http")) return path;
        return "https://" + (sub.isEmpty() ? "" : sub + ".") + dns + "/" + path;
    }

    JsonObject account(String number) {
        return all("accounts").stream().filter(a -> number.equals(Json.s(a, "number"))).findFirst().orElse(null);
    }

    /** The country whose phone code starts the number and whose full length it has, or null. */
    JsonObject countryOf(String number) {
        return all("countries").stream().filter(c -> number.startsWith(Json.s(c, "clear_code"))
                && number.length() == Json.i(c, "limit_max")).findFirst().orElse(null);
    }

    JsonObject country(String iso) {
        return all("countries").stream().filter(c -> Json.s(c, "iso").equalsIgnoreCase(String.valueOf(iso))).findFirst().orElse(null);
    }

    String issueToken(JsonObject account) {
        String t = secret(20);
        tokens.put(t, account);
        return t;
    }

    void dropTokens(JsonObject account) { tokens.values().removeIf(a -> a == account); }

    /** Average of the company's reviews, one decimal; 0 without reviews. */
    double rating(int company) {
        List<JsonObject> r = where("reviews", "company", company);
        return r.isEmpty() ? 0 : Math.round(r.stream().mapToDouble(o -> Json.d(o, "rating")).average().orElse(0) * 10) / 10.0;
    }
}
