// Stand-in for the app's booking server, written for tests and local runs: job C, the home feed built from the city's companies, deals and the user's favourites.
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Home implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.LEGACY, "home/info", this::home);
    }

    /** Blocks of the city (city_id, else the user's city, else every city), listed in "order" only when they have content. */
    private Object home(Req q) {
        JsonObject u = q.user();
        int cityId = q.i("city_id") != 0 || u == null ? q.i("city_id") : i(u, "city");
        JsonObject city = cityId == 0 ? null : st.need("cities", cityId, "Город не найден");
        List<JsonObject> cs = st.all("companies").stream().filter(c -> city == null || i(c, "city") == cityId).toList();
        List<Integer> ids = cs.stream().map(c -> i(c, "id")).toList();
        List<JsonObject> deals = st.all("deals").stream().filter(d -> ids.contains(i(d, "company")) && Views.active(st, d)).toList();
        List<JsonObject> examples = st.all("examples").stream().filter(e -> ids.contains(i(e, "company"))).toList();
        List<String> certificates = cs.stream().filter(c -> !st.where("certificates", "company", i(c, "id")).isEmpty()).map(c -> s(c, "name")).toList();
        JsonObject blocks = o(
                "banners", st.all("banners").stream().filter(b -> city == null || i(b, "city") == cityId).map(b -> o("id", i(b, "id"),
                        "file", st.url("", s(b, "file")), "link", st.url("", s(b, "link")), "position", s(b, "position"), "is_close", false)).toList(),
                "categories", st.all("categories").stream().filter(k -> cs.stream().anyMatch(c -> Json.ints(c, "categories").contains(i(k, "id"))))
                        .map(k -> o("id", i(k, "id"), "name", s(k, "name"), "image", st.url("", s(k, "image")))).toList(),
                "favorites", u == null ? null : cs.stream().filter(c -> Json.contains(Json.a(u, "favorites"), i(c, "id"))).map(c -> Views.companyShort(st, c)).toList(),
                "vip", cs.stream().filter(c -> b(c, "vip_tariff")).map(c -> Views.companyShort(st, c)).toList(),
                "shares", deals.isEmpty() ? null : o("list", deals.stream().limit(5).map(d -> Views.deal(st, d)).toList(), "count", deals.size()),
                "popular", cs.stream().sorted(Comparator.comparingInt(c -> -i(c, "popularity"))).limit(10).map(c -> Views.company(st, c, u, q.d("lat"), q.d("lng"))).toList(),
                "new", cs.stream().sorted(Comparator.comparing((JsonObject c) -> s(c, "created")).reversed()).limit(5).map(c -> Views.companyShort(st, c)).toList(),
                "certificates", certificates.isEmpty() ? null : certificates,
                "examples", examples.isEmpty() ? null : st.url("", s(examples.get(examples.size() - 1), "image")),
                "examples2", examples.isEmpty() ? null : st.url("", s(examples.get(examples.size() - 1), "image")),
                "awards_banner", cs.stream().anyMatch(c -> Json.has(c, "award")) ? Views.awardsBanner(st) : null);
        List<String> order = new ArrayList<>();
        for (String k : List.of("banners", "categories", "favorites", "vip", "shares", "popular", "new", "certificates", "examples", "awards_banner")) {
            String key = k.equals("examples") ? "examples2" : k;
            if (blocks.has(key) && !(blocks.get(key).isJsonArray() && blocks.getAsJsonArray(key).isEmpty())) order.add(k);
        }
        return o("title", city == null ? "Все города" : s(city, "name"), "image", city == null ? "" : st.url("", s(city, "image")), "blocks", blocks, "order", order);
    }
}
