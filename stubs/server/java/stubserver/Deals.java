// Stand-in for the app's booking server, written for tests and local runs: job N, the running deals of a city or a company.
package stubserver;

import static stubserver.Json.i;
import static stubserver.Json.o;

import com.google.gson.JsonObject;
import java.util.List;

final class Deals implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.API, "shares/list", this::list);
        s.get(Host.API, "shares/view/{id}", q -> {
            JsonObject d = st.need("deals", q.vi("id"), "Акция не найдена");
            if (!Views.active(st, d)) throw new Fail("DEAL_INACTIVE", "Акция завершена");
            d.addProperty("view", i(d, "view") + 1);
            JsonObject v = Views.deal(st, d);
            v.add("company", Views.company(st, st.get("companies", i(d, "company")), q.user(), 0, 0));
            return v;
        });
    }

    /** Running deals of "companyId", else of the city ("city"; every city for 0), paged. */
    private Object list(Req q) {
        int company = q.i("companyId"), city = q.i("city");
        if (company != 0) st.need("companies", company, "Компания не найдена");
        else if (city != 0) st.need("cities", city, "Город не найден");
        List<JsonObject> all = st.all("deals").stream().filter(d -> Views.active(st, d) && (company != 0 ? i(d, "company") == company
                : city == 0 || i(st.get("companies", i(d, "company")), "city") == city)).toList();
        List<JsonObject> page = Views.page(all, q, 20);
        return o("list", page.stream().map(d -> Views.deal(st, d)).toList(), "total", all.size(), "more", q.i("offset") + page.size() < all.size());
    }
}
