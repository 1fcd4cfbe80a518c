// Stand-in for the app's booking server, written for tests and local runs: the JSON shapes of shared entities, as the app's Gson models read them.
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.d;
import static stubserver.Json.i;
import static stubserver.Json.ints;
import static stubserver.Json.o;
import static stubserver.Json.obj;
import static stubserver.Json.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

final class Views {
    private Views() {}

    static JsonObject currency(State st, JsonObject company) {
        String iso = s(company, "currency");
        JsonObject c = st.db.getAsJsonObject("currencies").getAsJsonObject(iso);
        // "id" is what CompanyDeserializer reads, "iso" what Gson reads elsewhere
        return o("id", iso, "iso", iso, "abbr", s(c, "abbr"), "title", s(c, "title"));
    }

    /** An Image ({thumb, origin}), read both by Gson and by CompanyDeserializer. */
    static JsonObject image(State st, int id, String path) {
        String u = st.url("", path);
        return o("id", id, "thumb", u, "origin", u);
    }

    static JsonObject city(JsonObject c) {
        return o("id", i(c, "id"), "name", s(c, "name"), "lat", d(c, "lat"), "lng", d(c, "lng"));
    }

    static JsonObject user(State st, JsonObject a, String token) {
        String email = s(a, "email");
        int icon = i(a, "icon");
        return o("id", i(a, "id"), "name", s(a, "name") == null ? "" : s(a, "name"), "number", s(a, "number"), "token", token,
                "email", email == null ? null : o("value", email, "confirmed", i(a, "email_confirmed")),
                "icon", o("id", icon, "link", icon == 0 ? "" : st.url("f1", icon + ".jpg")), "fileServer", st.url("f1", ""));
    }

    static List<String> categoryNames(State st, JsonObject c) {
        return ints(c, "categories").stream().map(id -> s(st.get("categories", id), "name")).toList();
    }

    static String award(State st, JsonObject c) {
        JsonObject a = obj(c, "award");
        return a == null ? null : st.url("", s(a, "image"));
    }

    /** Meters between two points, or null when the caller sent no position. */
    static Integer distance(JsonObject c, double lat, double lng) {
        if (lat == 0 && lng == 0) return null;
        double r = Math.PI / 180, dLat = (d(c, "lat") - lat) * r, dLng = (d(c, "lng") - lng) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat * r) * Math.cos(d(c, "lat") * r) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** A company as lists read it (CompanyDeserializer: vip as 1/0, infav and vip_tariff as booleans, no "address"). */
    static JsonObject company(State st, JsonObject c, JsonObject user, double lat, double lng) {
        int id = i(c, "id");
        boolean freelancer = b(c, "is_freelancer");
        return o("id", id, "name", s(c, "name"), "link", st.url("", "profile/" + id), "phones", c.get("phones"),
                "lat", d(c, "lat"), "lng", d(c, "lng"), "image", image(st, id, s(c, "image")),
                "backgrounds", Json.strs(c, "gallery").stream().map(p -> st.url("", p)).toList(), "schedule", c.get("schedule"),
                "rating", st.rating(id), "description", s(c, "description"), "currency", currency(st, c),
                "vip", b(c, "vip_tariff") ? 1 : 0, "vip_tariff", b(c, "vip_tariff"), "award", award(st, c),
                "infav", user != null && Json.contains(Json.a(user, "favorites"), id), "message", true,
                "street", s(c, "street"), "house", s(c, "house"), "categories", categoryNames(st, c),
                "distance", distance(c, lat, lng), "is_freelancer", freelancer,
                "master_id", freelancer ? i(c, "master") : null, "mindate", freelancer ? mindate(st, i(c, "master")) : null);
    }

    /** The short form of the home blocks (CompanyShort). */
    static JsonObject companyShort(State st, JsonObject c) {
        return o("id", i(c, "id"), "image", image(st, i(c, "id"), s(c, "image")), "name", s(c, "name"),
                "categories", categoryNames(st, c), "vip_tariff", b(c, "vip_tariff"), "award", award(st, c));
    }

    /** The first day from today on which the master works, yyyy-MM-dd. */
    static String mindate(State st, int master) {
        JsonArray hours = Json.a(st.need("masters", master, "Мастер не найден"), "hours");
        LocalDate day = st.now().toLocalDate();
        for (int n = 0; n < 7; n++, day = day.plusDays(1)) if (!hours.get(day.getDayOfWeek().getValue() - 1).isJsonNull()) return day.toString();
        return null;
    }

    static JsonObject service(JsonObject s, int discount) {
        double cost = d(s, "cost");
        return o("id", i(s, "id"), "name", s(s, "name"), "time", i(s, "time"), "cost", cost, "floating", b(s, "floating"),
                "discount", discount, "price", discount > 0 ? Math.round(cost * (100 - discount)) / 100.0 : null);
    }

    /** A master; full adds the service list and works, otherwise "services" is their count. */
    static JsonObject worker(State st, JsonObject m, boolean full) {
        List<Integer> ids = ints(m, "services");
        return o("id", i(m, "id"), "name", s(m, "name"), "post", s(m, "post"), "image", st.url("", s(m, "image")),
                "description", s(m, "description"), "online", false,
                "services", full ? ids.stream().map(id -> service(st.get("services", id), 0)).toList() : ids.size(),
                "gallery", full ? st.where("examples", "master", i(m, "id")).stream().map(e -> image(st, i(e, "id"), s(e, "image"))).toList() : null);
    }

    static boolean active(State st, JsonObject deal) {
        return LocalDateTime.parse(s(deal, "time_stop"), State.STAMP).isAfter(st.now());
    }

    static JsonObject deal(State st, JsonObject d) {
        JsonObject c = st.get("companies", i(d, "company"));
        int id = i(d, "id");
        return o("id", id, "name", s(d, "name"), "discount_value", i(d, "discount_value"), "description", s(d, "description"),
                "view", i(d, "view"), "icon", st.url("", s(d, "image")), "gallery", Json.strs(d, "gallery").stream().map(p -> st.url("", p)).toList(),
                "company_id", i(c, "id"), "company_name", s(c, "name"), "company_image", st.url("", s(c, "image")),
                "company_street", s(c, "street"), "company_house", s(c, "house"), "time_stop", s(d, "time_stop"),
                "used_count", i(d, "used_count"), "link", st.url("", "shares/" + id), "count_elements", Json.a(d, "services").size());
    }

    static JsonObject review(State st, JsonObject r, JsonObject user) {
        return o("id", i(r, "id"), "author", s(r, "author"), "rating", d(r, "rating"), "text", s(r, "text"), "date", s(r, "date"),
                "images", Json.strs(r, "images").stream().map(p -> image(st, 0, p)).toList(),
                "my", user != null && i(r, "account") == i(user, "id"), "answer", s(r, "answer"), "answer_date_text", s(r, "answer_date"));
    }

    static String money(double v, JsonObject currency) {
        return String.format("%,.0f", v).replace(',', ' ') + " " + s(currency, "abbr");
    }

    /** A certificate template (CertificateTemplate). */
    static JsonObject certificate(State st, JsonObject t) {
        JsonObject cur = currency(st, st.get("companies", i(t, "company")));
        List<JsonObject> prices = Json.objs(Json.a(t, "prices"));
        double min = prices.stream().mapToDouble(p -> d(p, "price_from")).min().orElse(0);
        return o("id", i(t, "id"), "used_for", i(t, "used_for"), "price_type", s(t, "price_type"), "price_string", "от " + money(min, cur),
                "prices", prices.stream().map(p -> o("id", s(p, "id"), "template_id", String.valueOf(i(t, "id")), "price_type_id", s(p, "price_type_id"),
                        "price_from", d(p, "price_from"), "price_to", d(p, "price_to"), "discount_percent", d(p, "discount_percent"))).toList(),
                "background", st.url("", s(Json.objs(Json.a(t, "backgrounds")).get(0), "image")), "discount_percent", d(t, "discount_percent"),
                "date_to_range_type_id", i(t, "date_to_range_type_id"), "date_to_range", i(t, "date_to_range"), "text_hidden", 0, "currency", cur);
    }

    /** A group class (GroupService); seats taken are those of the seed, booking areas add their own. */
    static JsonObject group(State st, JsonObject g) {
        return o("id", String.valueOf(i(g, "id")), "name", s(g, "name"), "image", st.url("", s(g, "image")), "cost", String.valueOf(i(g, "cost")),
                "cost_floating", false, "duration", i(g, "duration"), "client_count", String.valueOf(i(g, "seats_taken")),
                "max_count", String.valueOf(i(g, "max_count")), "description", s(g, "description"), "tags", g.get("tags"),
                "contraindication", s(g, "contraindication"), "currency", currency(st, st.get("companies", i(g, "company"))),
                "workers", List.of(worker(st, st.get("masters", i(g, "master")), false)), "is_disable", false);
    }

    static JsonObject awardsBanner(State st) {
        JsonObject b = obj(st.db, "awards_banner");
        return o("header_text", s(b, "header_text"), "body_text", s(b, "body_text"), "icon", st.url("", s(b, "icon")), "background", st.url("", s(b, "background")));
    }

    static JsonObject widget(List<?> all, int shown) {
        return o("total", all.size(), "list", all.subList(0, Math.min(shown, all.size())));
    }

    /** A company page (CompanyInfo, read field by field by Gson: "address" here, widgets as {total, list}). */
    static JsonObject companyInfo(State st, JsonObject c, JsonObject user) {
        int id = i(c, "id");
        JsonObject info = company(st, c, user, 0, 0), award = obj(c, "award"), banner = obj(st.db, "awards_banner");
        info.addProperty("address", s(c, "street") + ", " + s(c, "house"));
        info.add("titles", st.db.get("titles"));
        List<String> gallery = Json.strs(c, "gallery");
        info.add("gallery", Json.el(gallery.stream().map(p -> image(st, id * 100 + gallery.indexOf(p), p)).toList()));
        info.add("links", c.get("links"));
        if (award != null) info.add("awards", o("header_text", s(banner, "header_text"), "body_text", s(banner, "body_text"), "years", award.get("years")));
        if (user != null) {
            JsonObject bonus = Json.objs(Json.a(user, "bonuses")).stream().filter(x -> i(x, "company") == id).findFirst().orElse(null);
            double balance = Json.objs(Json.a(user, "balance")).stream().filter(x -> i(x, "company") == id).mapToDouble(x -> d(x, "value")).sum();
            info.add("client_info", o("balance", balance, "bonus", o("balance", bonus == null ? 0 : d(bonus, "value"), "cashback", bonus == null ? 0 : i(bonus, "cashback"))));
        }
        info.add("shares", widget(st.where("deals", "company", id).stream().filter(x -> active(st, x)).map(x -> deal(st, x)).toList(), 5));
        info.add("certificates", Json.el(st.where("certificates", "company", id).stream().map(x -> certificate(st, x)).toList()));
        List<JsonObject> groups = st.where("groups", "company", id);
        if (!groups.isEmpty()) info.add("group_services", widget(groups.stream().map(x -> group(st, x)).toList(), 5));
        info.add("services", widget(st.where("services", "company", id).stream().map(x -> service(x, 0)).toList(), 3));
        info.add("masters", widget(st.where("masters", "company", id).stream().map(x -> worker(st, x, false)).toList(), 10));
        info.add("examples", widget(st.where("examples", "company", id).stream().map(x -> image(st, i(x, "id"), s(x, "image"))).toList(), 10));
        List<JsonObject> reviews = st.where("reviews", "company", id).stream().sorted((a, b) -> s(b, "date").compareTo(s(a, "date"))).toList();
        info.add("reviews", widget(reviews.stream().map(x -> review(st, x, user)).toList(), 3));
        return info;
    }

    /** One page of a list: "offset", then "limit" items (def when the request sends none). */
    static <T> List<T> page(List<T> all, Req q, int def) {
        int limit = q.i("limit") > 0 ? q.i("limit") : def, from = Math.min(Math.max(q.i("offset"), 0), all.size());
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    /** Unix seconds of a yyyy-MM-dd HH:mm:ss stamp in the clock's zone (the chat's dates). */
    static long epoch(State st, String stamp) {
        return LocalDateTime.parse(stamp, State.STAMP).atZone(st.clock.getZone()).toEpochSecond();
    }

    /** An uploaded file as ServerImageDeserializer reads it (the same answer the upload gave). */
    static List<String> file(State.Upload f) {
        String ext = f.name().contains(".") ? f.name().substring(f.name().lastIndexOf('.') + 1).toLowerCase() : "";
        return List.of(f.type().startsWith("image/") ? "image" : "file", Json.el(List.of("", String.valueOf(f.id()), String.valueOf(f.id()), f.name(), "", ext, String.valueOf(f.bytes().length))).toString());
    }

    /** Ids of uploaded files sent as files[i], or the error for one that was never uploaded. */
    static List<Integer> uploads(State st, Req q) {
        List<Integer> ids = q.ints("files");
        for (int id : ids) if (!st.files.containsKey(id)) throw new Fail("FILE_NOT_FOUND", "Файл не найден");
        return ids;
    }
}
