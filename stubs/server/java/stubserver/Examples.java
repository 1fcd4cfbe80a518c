// Stand-in for the app's booking server, written for tests and local runs: job O, masters' work examples and the user's favourite ones.
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;

/** The account's "example_favorites" holds the examples it favoured; each example counts its favourites. */
final class Examples implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.LEGACY, "examples/list", this::list);
        s.post(Host.LEGACY, "examples/favorite", q -> {
            JsonArray fav = Json.a(q.auth(), "example_favorites");
            JsonObject e = st.need("examples", q.i("id"), "Пример работы не найден");
            boolean add = !Json.contains(fav, i(e, "id"));
            if (add) fav.add(i(e, "id"));
            else Json.remove(fav, i(e, "id"));
            e.addProperty("favorite_count", Math.max(0, i(e, "favorite_count") + (add ? 1 : -1)));
            return null;
        });
    }

    /** Examples of "company_id", else of the city (every city for 0); favorites=1 keeps the user's favourites. Newest first, paged. */
    private Object list(Req q) {
        int company = q.i("company_id"), city = q.i("city_id");
        JsonObject u = q.i("favorites") == 1 ? q.auth() : q.user();
        if (company != 0) st.need("companies", company, "Компания не найдена");
        else if (city != 0) st.need("cities", city, "Город не найден");
        List<JsonObject> all = st.all("examples").stream().filter(e -> (company != 0 ? i(e, "company") == company : city == 0 || i(st.get("companies", i(e, "company")), "city") == city)
                && (q.i("favorites") != 1 || Json.contains(Json.a(u, "example_favorites"), i(e, "id")))).sorted(Comparator.comparingInt(e -> -i(e, "id"))).toList();
        return o("list", Views.page(all, q, 20).stream().map(e -> {
            JsonObject c = st.get("companies", i(e, "company")), m = st.get("masters", i(e, "master"));
            return o("id", i(e, "id"), "favorite_count", i(e, "favorite_count"), "master_id", i(m, "id"), "master_name", s(m, "name"),
                    "master_image", st.url("", s(m, "image")), "company_id", i(c, "id"), "company", s(c, "name"), "is_master", b(c, "is_freelancer"),
                    "infav", u != null && Json.contains(Json.a(u, "example_favorites"), i(e, "id")), "gallery_image", st.url("", s(e, "image")),
                    "address", s(c, "street") + ", " + s(c, "house"));
        }).toList(), "count", all.size());
    }
}
