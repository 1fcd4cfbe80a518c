// Stand-in for the app's booking server, written for tests and local runs: job E, the company page, its services and masters.
package stubserver;

import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Company implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.LEGACY, "v1/company/info", q -> Views.companyInfo(st, st.need("companies", q.i("company_id"), "Компания не найдена"), q.user()));
        s.get(Host.API, "company/services/{id}", this::services);
        s.post(Host.LEGACY, "v1/service/info", this::serviceInfo);
        s.get(Host.LEGACY, "company/master/{id}", q -> Views.worker(st, st.need("masters", q.vi("id"), "Мастер не найден"), true));
    }

    /** Services grouped by category ({list: {id: category}, currency}); share keeps the deal's services at its discount, master those the master does. */
    private Object services(Req q) {
        JsonObject c = st.need("companies", q.vi("id"), "Компания не найдена");
        int id = i(c, "id"), discount = 0;
        List<JsonObject> list = st.where("services", "company", id);
        if (q.i("share") != 0) {
            JsonObject d = st.need("deals", q.i("share"), "Акция не найдена");
            if (i(d, "company") != id || !Views.active(st, d)) throw new Fail("DEAL_INACTIVE", "Акция недоступна");
            list = list.stream().filter(x -> Json.ints(d, "services").contains(i(x, "id"))).toList();
            discount = i(d, "discount_value");
        }
        if (q.i("master") != 0) {
            JsonObject m = st.need("masters", q.i("master"), "Мастер не найден");
            if (i(m, "company") != id) throw Fail.notFound("Мастер не найден");
            list = list.stream().filter(x -> Json.ints(m, "services").contains(i(x, "id"))).toList();
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject x : list) {
            JsonObject k = st.get("categories", i(x, "category"));
            groups.computeIfAbsent(String.valueOf(i(k, "id")), key -> o("id", i(k, "id"), "name", s(k, "name"), "image", st.url("", s(k, "image")), "services", new JsonArray()))
                    .getAsJsonArray("services").add(Views.service(x, discount));
        }
        return o("list", groups, "currency", Views.currency(st, c));
    }

    /** A service of the company with the masters who do it. */
    private Object serviceInfo(Req q) {
        JsonObject x = st.need("services", q.i("id"), "Услуга не найдена");
        if (i(x, "company") != q.i("company")) throw Fail.notFound("Услуга не найдена");
        return o("id", i(x, "id"), "name", s(x, "name"), "cost", Json.d(x, "cost"), "time", i(x, "time"), "floating", Json.b(x, "floating"),
                "description", s(x, "description"), "gallery", List.of(),
                "masters", st.where("masters", "company", i(x, "company")).stream().filter(m -> Json.ints(m, "services").contains(i(x, "id"))).map(m -> {
                    JsonObject w = Views.worker(st, m, false);
                    w.add("service", Views.service(x, 0));
                    return w;
                }).toList());
    }
}
