// Stand-in for the app's booking server, written for tests and local runs: jobs H1 and I, the account's balance, bonuses, discounts and their operations.
package stubserver;

import static stubserver.Json.d;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account keeps per-company "balance", "bonuses" (with cashback %) and "discounts" (%), and
 * "operations" of kind balance or bonus (value signed, newest first; bonus ones carry the purchase
 * sum and cashback they were earned on).
 */
final class Wallet implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.API, "user/info", q -> {
            JsonObject u = q.auth();
            return o("user", Views.user(st, u, q.s("token")), "balance", totals(u, "balance"), "bonus", totals(u, "bonuses"));
        });
        s.get(Host.API, "user/balance", q -> o("list", entries(q.auth(), "balance").stream().map(x -> {
            JsonObject c = st.get("companies", i(x, "company"));
            return o("id", String.valueOf(i(c, "id")), "image", st.url("", s(c, "image")), "name", s(c, "name"), "balance", d(x, "value"), "currency", Views.currency(st, c));
        }).toList()));
        s.get(Host.API, "user/bonuses", q -> o("list", entries(q.auth(), "bonuses").stream().map(x -> {
            JsonObject c = st.get("companies", i(x, "company"));
            List<String> gallery = Json.strs(c, "gallery");
            return o("id", String.valueOf(i(c, "id")), "name", s(c, "name"), "bonus", o("balance", d(x, "value"), "cashback", i(x, "cashback")),
                    "currency", Views.currency(st, c), "background", o("image", gallery.isEmpty() ? null : st.url("", gallery.get(0))), "image", st.url("", s(c, "image")));
        }).toList()));
        s.get(Host.API, "user/discount", q -> o("list", entries(q.auth(), "discounts").stream().map(x -> {
            JsonObject c = st.get("companies", i(x, "company"));
            return o("id", i(c, "id"), "name", s(c, "name"), "discount", i(x, "value"), "image", st.url("", s(c, "image")));
        }).toList()));
        s.get(Host.API, "user/balance_operations", q -> operations(q, "balance"));
        s.get(Host.API, "user/bonus_operations", q -> operations(q, "bonus"));
    }

    /** Entries of companies that still exist. */
    private List<JsonObject> entries(JsonObject u, String kind) {
        return Json.objs(Json.a(u, kind)).stream().filter(x -> st.get("companies", i(x, "company")) != null).toList();
    }

    /** Sums per currency, as the More screen shows them. */
    private List<JsonObject> totals(JsonObject u, String kind) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject x : entries(u, kind)) sums.merge(s(st.get("companies", i(x, "company")), "currency"), d(x, "value"), Double::sum);
        return sums.entrySet().stream().map(e -> o("value", e.getValue(), "iso", e.getKey())).toList();
    }

    /** Operations of one company ("company_id"; all when empty), newest first, paged. */
    private Object operations(Req q, String kind) {
        JsonObject u = q.auth();
        int company = q.s("company_id", "").isEmpty() ? 0 : i(st.need("companies", q.i("company_id"), "Компания не найдена"), "id");
        List<JsonObject> all = Json.objs(Json.a(u, "operations")).stream().filter(x -> kind.equals(s(x, "kind")) && (company == 0 || i(x, "company") == company))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed()).toList();
        return o("list", Views.page(all, q, 20).stream().map(x -> o("id", i(x, "id"), "insert", s(x, "date"), "type", d(x, "value") >= 0 ? "debt" : "credit",
                "sum", Math.abs(d(x, "value")), "operation_name", s(x, "comment"), "operation_sum", x.get("operation_sum"), "cashback", i(x, "cashback"))).toList());
    }
}
