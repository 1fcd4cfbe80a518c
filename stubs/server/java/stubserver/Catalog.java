// Stand-in for the app's booking server, written for tests and local runs: job D, catalog list, filters, map points and favourites.
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.d;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Catalog implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.LEGACY, "v2/company/list", this::list);
        s.post(Host.LEGACY, "v2/city/data", this::filters);
        s.post(Host.API, "catalog/map", this::map);
        s.post(Host.API, "catalog/by_id", this::byId);
        s.get(Host.LEGACY, "user/bind", q -> favourite(q, true));
        s.get(Host.LEGACY, "user/unbind", q -> favourite(q, false));
        s.get(Host.LEGACY, "user/undbind", q -> favourite(q, false));
    }

    /** The filter both the list and the map send: categories, district, metro, type, query words, vip_tariff, awards. */
    private boolean matches(JsonObject c, Req q) {
        List<Integer> cats = q.ints("categories");
        List<String> districts = q.list("district"), metros = q.list("metro");
        String type = q.s("type", "all"), text = (s(c, "name") + " " + String.join(" ", Views.categoryNames(st, c)) + " "
                + st.where("services", "company", i(c, "id")).stream().map(x -> s(x, "name")).collect(Collectors.joining(" "))).toLowerCase();
        return (cats.isEmpty() || Json.ints(c, "categories").stream().anyMatch(cats::contains))
                && (districts.isEmpty() || districts.contains(s(c, "district"))) && (metros.isEmpty() || metros.contains(s(c, "metro")))
                && (type.equals("all") || type.equals("master") == b(c, "is_freelancer"))
                && (q.i("vip_tariff") != 1 || b(c, "vip_tariff")) && (q.i("awards") != 1 || Json.has(c, "award"))
                && q.list("query").stream().flatMap(w -> List.of(w.toLowerCase().trim().split("\\s+")).stream()).allMatch(text::contains);
    }

    /** Companies of the city (all for city 0) matching the filter, sorted by sort (distance, rating or popular); limit 0 = no limit. */
    private Object list(Req q) {
        int city = q.i("city_id"), limit = q.i("limit"), offset = q.i("offset");
        if (city != 0) st.need("cities", city, "Город не найден");
        double lat = q.d("lat"), lng = q.d("lng");
        String sort = q.s("sort", "distance").equals("distance") && lat == 0 && lng == 0 ? "rating" : q.s("sort", "distance");
        Comparator<JsonObject> by = switch (sort) {
            case "distance" -> Comparator.comparingInt(c -> Views.distance(c, lat, lng));
            case "popular" -> Comparator.comparingInt(c -> -i(c, "popularity"));
            case "rating" -> Comparator.comparingDouble(c -> -st.rating(i(c, "id")));
            default -> throw new Fail("WRONG_PARAMS", "Неверное значение параметра sort");
        };
        List<JsonObject> found = st.all("companies").stream().filter(c -> (city == 0 || i(c, "city") == city) && matches(c, q)).sorted(by).toList();
        JsonObject u = q.user();
        return o("vip", found.stream().filter(c -> b(c, "vip_tariff")).map(c -> Views.company(st, c, u, lat, lng)).toList(),
                "catalog", found.stream().skip(offset).limit(limit > 0 ? limit : Long.MAX_VALUE).map(c -> Views.company(st, c, u, lat, lng)).toList(),
                "count", found.size(),
                "awards_banner", found.stream().anyMatch(c -> Json.has(c, "award")) ? Views.awardsBanner(st) : null);
    }

    /** Districts and metro of the city, and the categories its companies have, as {id: title}. */
    private Object filters(Req q) {
        int city = q.i("city_id");
        JsonObject c = city == 0 ? null : st.need("cities", city, "Город не найден");
        Map<String, String> cats = new LinkedHashMap<>();
        st.all("categories").stream().filter(k -> st.all("companies").stream().anyMatch(x -> (city == 0 || i(x, "city") == city) && Json.ints(x, "categories").contains(i(k, "id"))))
                .forEach(k -> cats.put(String.valueOf(i(k, "id")), s(k, "name")));
        return o("districts", c == null ? Map.of() : c.get("districts"), "metro", c == null ? Map.of() : c.get("metro"), "categories", cats);
    }

    /** Companies inside the bounds; below zoom 10 they are grouped into one point per city. */
    private Object map(Req q) {
        double la1 = Math.min(q.d("lat_1"), q.d("lat_2")), la2 = Math.max(q.d("lat_1"), q.d("lat_2"));
        double lo1 = Math.min(q.d("lng_1"), q.d("lng_2")), lo2 = Math.max(q.d("lng_1"), q.d("lng_2"));
        List<JsonObject> found = st.all("companies").stream().filter(c -> d(c, "lat") >= la1 && d(c, "lat") <= la2 && d(c, "lng") >= lo1 && d(c, "lng") <= lo2 && matches(c, q)).toList();
        List<JsonObject> points = q.d("zoom") >= 10
                ? found.stream().map(c -> o("id", i(c, "id"), "lat", d(c, "lat"), "lng", d(c, "lng"), "vip", b(c, "vip_tariff"), "type", "company")).toList()
                : found.stream().collect(Collectors.groupingBy(c -> i(c, "city"), LinkedHashMap::new, Collectors.toList())).entrySet().stream().map(e -> {
                    JsonObject city = st.get("cities", e.getKey());
                    return o("id", e.getKey(), "lat", d(city, "lat"), "lng", d(city, "lng"), "vip", e.getValue().stream().anyMatch(c -> b(c, "vip_tariff")), "type", "city");
                }).toList();
        return o("count", found.size(), "items", points);
    }

    /** The named companies in the order sent; unknown ids are left out. */
    private Object byId(Req q) {
        List<JsonObject> found = q.ints("companies").stream().map(id -> st.get("companies", id)).filter(c -> c != null).toList();
        int limit = q.i("limit");
        JsonObject u = q.user();
        return o("count", found.size(), "list", found.stream().skip(q.i("offset")).limit(limit > 0 ? limit : Long.MAX_VALUE)
                .map(c -> Views.company(st, c, u, q.d("lat"), q.d("lng"))).toList());
    }

    private Object favourite(Req q, boolean add) {
        JsonObject u = q.auth();
        int id = i(st.need("companies", q.i("company"), "Компания не найдена"), "id");
        Json.remove(Json.a(u, "favorites"), id);
        if (add) Json.a(u, "favorites").add(id);
        return null;
    }
}
