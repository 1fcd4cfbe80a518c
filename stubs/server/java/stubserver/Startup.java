// Stand-in for the app's booking server, written for tests and local runs: job A, startup and settings (DNS probe, phone codes, cities, login types, changelog).
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

final class Startup implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.API, "country/list", q -> o("list", st.all("countries").stream().map(c -> o("code", s(c, "code"), "clear_code", s(c, "clear_code"),
                "name", s(c, "name"), "tag", s(c, "tag"), "iso", s(c, "iso"), "limit", i(c, "limit"), "limit_max", i(c, "limit_max"), "is_used", i(c, "is_used")))));
        s.get(Host.API, "auth/types", this::loginTypes);
        s.get(Host.API, "app/changelog", this::changelog);
        s.get(Host.API, "app/active", q -> active(q, true));
        s.get(Host.API, "app/background", q -> active(q, false));
        s.get(Host.API, "city/change/{id}", this::changeCity);
        s.post(Host.LEGACY, "city/list", q -> cities(q.s("country"), "").toList());
        s.get(Host.LEGACY, "city/search", this::searchCity);
        s.get(Host.LEGACY, "city/check", this::checkCity);
        s.get(Host.WEB, "config.json", this::config);
    }

    private Object loginTypes(Req q) {
        JsonObject c = st.country(q.s("country"));
        return c == null ? o("phone", 1, "email", 0, "social", List.of()) : c.get("login");
    }

    /** Versions newer than "version" when it is sent (the update check), else all; newest first. */
    private Object changelog(Req q) {
        int since = q.i("version"), limit = q.i("limit") > 0 ? q.i("limit") : 20, offset = q.i("offset");
        List<JsonObject> all = st.all("changelog").stream().filter(v -> "android".equals(q.s("platform", "android")) && i(v, "version") > since)
                .sorted(Comparator.comparingInt(v -> -i(v, "version"))).toList();
        return o("list", all.stream().skip(offset).limit(limit).map(v -> o("id", i(v, "id"), "status_id", 1, "platform", "android",
                "min_platform", i(v, "min_platform"), "release_date", s(v, "release_date"), "app_id", 2, "version", i(v, "version"),
                "formatted_version", s(v, "formatted_version"), "description", s(v, "description"), "lang", q.s("lang", "ru"),
                "is_default", true, "critical", b(v, "critical"))), "more", offset + limit < all.size());
    }

    private Object active(Req q, boolean active) {
        JsonObject u = q.auth();
        u.addProperty("active", active);
        u.addProperty("seen", st.now().format(State.STAMP));
        return null;
    }

    /** Remembers the signed-in user's city. */
    private Object changeCity(Req q) {
        JsonObject c = st.need("cities", q.vi("id"), "Город не найден");
        JsonObject u = q.user();
        if (u != null) u.addProperty("city", i(c, "id"));
        return Views.city(c);
    }

    private Stream<JsonObject> cities(String country, String name) {
        String n = name == null ? "" : name.trim().toLowerCase();
        return st.all("cities").stream().filter(c -> s(c, "country").equalsIgnoreCase(String.valueOf(country)) && s(c, "name").toLowerCase().contains(n)).map(Views::city);
    }

    private Object searchCity(Req q) {
        int limit = q.i("limit") > 0 ? q.i("limit") : 20;
        return cities(q.s("country"), q.s("city")).skip(q.i("offset")).limit(limit).toList();
    }

    /** How many companies the named city has; 0 means the service does not work there. */
    private Object checkCity(Req q) {
        String name = q.need("city").replaceAll("\\(.*", "").trim();
        return o("count", st.all("cities").stream().filter(c -> s(c, "country").equalsIgnoreCase(q.s("country", "")) && s(c, "name").equalsIgnoreCase(name))
                .mapToLong(c -> st.where("companies", "city", i(c, "id")).size()).sum());
    }

    /** A DNS config file (DNSConfig) naming this server for every country. */
    private Object config(Req q) {
        String url = st.url("", "config.json");
        return Reply.bytes("application/json; charset=utf-8", new Gson().toJson(o("version", 1, "default_in", st.dns, "default_out", st.dns,
                "dns_configs", st.all("countries").stream().map(c -> o("country", s(c, "iso").toLowerCase(), "default_dns", st.dns,
                        "list", List.of(o("dns", st.dns, "priority", 1)))), "global_configs", List.of(o("url", url, "priority", 1))))
                .getBytes(StandardCharsets.UTF_8));
    }
}
