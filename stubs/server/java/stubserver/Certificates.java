// Stand-in for the app's booking server, written for tests and local runs: job L, gift certificates, their sale and the payment page.
package stubserver;

import static stubserver.Json.d;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.List;

/**
 * A template's price_type is 1 for a list of fixed prices (price_id) and 2 for a free amount
 * within its first price's range (price_value). certificate/prepare keeps a sale (status 1) and
 * answers the URL of the payment page here; paying there issues the certificate (status 2, valid
 * for the template's range), puts the e-mail to the recipient in "mails" and redirects to a URL
 * with "success"; cancelling sets status 3 and redirects to one with "failure".
 */
final class Certificates implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.API, "certificate/catalog", this::catalog);
        s.get(Host.API, "certificate/templates", q -> st.where("certificates", "company", i(company(q, "company"), "id")).stream().map(t -> Views.certificate(st, t)).toList());
        s.get(Host.API, "certificate/template", q -> form(template(q, company(q, "company"), "template_id")));
        s.get(Host.API, "certificate/prepare", this::prepare);
        s.get(Host.API, "certificate/check", q -> o("status_id", String.valueOf(i(sale(q.need("certificate")), "status"))));
        s.get(Host.WEB, "certificate/pay/{id}", this::page);
        s.post(Host.WEB, "certificate/pay/{id}/pay", this::pay);
        s.get(Host.WEB, "certificate/pay/{id}/pay", this::pay);
        s.get(Host.WEB, "certificate/pay/{id}/cancel", q -> {
            JsonObject x = st.need("certificate_sales", q.vi("id"), "Платёж не найден");
            if (i(x, "status") == 1) x.addProperty("status", 3);
            return done(x);
        });
        s.get(Host.WEB, "certificate/pay/{id}/success", q -> html("Оплата прошла", "<p id=\"result\">Сертификат оплачен и отправлен на e-mail получателя.</p>"));
        s.get(Host.WEB, "certificate/pay/{id}/failure", q -> html("Оплата не прошла", "<p id=\"result\">Оплата отменена.</p>"));
    }

    private JsonObject company(Req q, String k) { return st.need("companies", q.i(k), "Компания не найдена"); }

    private JsonObject template(Req q, JsonObject c, String k) {
        JsonObject t = st.get("certificates", q.i(k));
        if (t == null || i(t, "company") != i(c, "id")) throw Fail.notFound("Сертификат не найден");
        return t;
    }

    private JsonObject sale(String code) {
        return st.all("certificate_sales").stream().filter(x -> code.equals(s(x, "code"))).findFirst().orElseThrow(() -> Fail.notFound("Сертификат не найден"));
    }

    /** Templates of the city's companies (all cities for 0), each with its company; "app" names the app asking. */
    private Object catalog(Req q) {
        q.need("app");
        int city = q.i("city_id");
        if (city != 0) st.need("cities", city, "Город не найден");
        JsonObject u = q.user();
        return st.all("certificates").stream().filter(t -> city == 0 || i(st.get("companies", i(t, "company")), "city") == city).map(t -> {
            JsonObject v = Views.certificate(st, t);
            v.addProperty("discount_percent", String.valueOf(i(t, "discount_percent")));
            v.add("company", Views.company(st, st.get("companies", i(t, "company")), u, 0, 0));
            return v;
        }).toList();
    }

    /** A template with its prices and backgrounds, the first background being the default (CertificateTemplateForm). */
    private JsonObject form(JsonObject t) {
        JsonObject cur = Views.currency(st, st.get("companies", i(t, "company"))), v = Views.certificate(st, t);
        List<JsonObject> bgs = Json.objs(Json.a(t, "backgrounds")).stream().map(b -> o("default", "0", "id", String.valueOf(i(b, "id")), "blocked", false,
                "image_url", st.url("", s(b, "image")))).toList();
        bgs.get(0).addProperty("default", "1");
        return o("template_id", i(t, "id"), "price_type", Integer.parseInt(s(t, "price_type")), "price_string", s(v, "price_string"), "used_for", i(t, "used_for"),
                "prices", Json.objs(Json.a(t, "prices")).stream().map(p -> o("id", s(p, "id"), "template_id", String.valueOf(i(t, "id")), "price_type_id", s(p, "price_type_id"),
                        "price_from", d(p, "price_from"), "price_to", d(p, "price_to"), "discount_percent", d(p, "discount_percent"), "discount_type", 1,
                        "price_string", Views.money(d(p, "price_from"), cur))).toList(),
                "date_from_type", 1, "date_from_range_type", 0, "date_from_range", 0, "date_to_range_type", i(t, "date_to_range_type_id"),
                "date_to_range", i(t, "date_to_range"), "text_hidden", 0, "backgrounds", o("default", bgs.get(0), "list", bgs), "currency", cur);
    }

    private Object prepare(Req q) {
        JsonObject c = company(q, "company_id"), t = template(q, c, "company_template_id"), u = q.user();
        if (Json.objs(Json.a(t, "backgrounds")).stream().noneMatch(b -> String.valueOf(i(b, "id")).equals(q.s("background_id"))))
            throw new Fail("WRONG_BACKGROUND", "Выберите фон сертификата");
        List<JsonObject> prices = Json.objs(Json.a(t, "prices"));
        JsonObject price;
        double nominal;
        if (s(t, "price_type").equals("1")) {
            price = prices.stream().filter(p -> s(p, "id").equals(q.s("price_id"))).findFirst().orElseThrow(() -> new Fail("WRONG_PRICE", "Выберите номинал сертификата"));
            nominal = d(price, "price_from");
        } else {
            price = prices.get(0);
            nominal = q.d("price_value");
            if (nominal < d(price, "price_from") || nominal > d(price, "price_to"))
                throw new Fail("WRONG_PRICE", "Номинал должен быть от " + Views.money(d(price, "price_from"), Views.currency(st, c)) + " до " + Views.money(d(price, "price_to"), Views.currency(st, c)));
        }
        String email = q.s("recipient_email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("WRONG_EMAIL", "Неверный формат e-mail");
        JsonObject x = o("id", st.nextId(), "code", st.digits(10), "account", u == null ? 0 : i(u, "id"), "company", i(c, "id"), "template", i(t, "id"),
                "background", q.i("background_id"), "nominal", nominal, "amount", Math.round(nominal * (100 - d(price, "discount_percent"))) / 100.0,
                "email", email, "status", 1, "created", st.now().format(State.STAMP));
        st.add("certificate_sales", x);
        return o("certs_id", s(x, "code"), "sales_id", String.valueOf(i(x, "id")), "url", st.url("", "certificate/pay/" + i(x, "id")));
    }

    private static Reply html(String title, String body) {
        return Reply.html("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }

    private Object page(Req q) {
        JsonObject x = st.get("certificate_sales", q.vi("id"));
        if (x == null) return Reply.missing();
        if (i(x, "status") != 1) return done(x);
        JsonObject c = st.get("companies", i(x, "company"));
        String base = "/certificate/pay/" + i(x, "id");
        return html("Оплата сертификата", "<p>Подарочный сертификат «" + s(c, "name") + "» номиналом " + Views.money(d(x, "nominal"), Views.currency(st, c))
                + " для " + s(x, "email") + ".</p><p>К оплате: <b id=\"amount\">" + Views.money(d(x, "amount"), Views.currency(st, c)) + "</b></p>"
                + "<form action=\"" + base + "/pay\" method=\"post\"><button id=\"pay\" type=\"submit\">Оплатить</button></form><a id=\"cancel\" href=\"" + base + "/cancel\">Отменить</a>");
    }

    /** Issues the certificate and mails it to the recipient. */
    private Object pay(Req q) {
        JsonObject x = st.need("certificate_sales", q.vi("id"), "Платёж не найден");
        if (i(x, "status") == 1) {
            JsonObject t = st.get("certificates", i(x, "template")), c = st.get("companies", i(x, "company"));
            LocalDateTime now = st.now();
            int n = i(t, "date_to_range");
            LocalDateTime to = switch (i(t, "date_to_range_type_id")) {
                case 1 -> now.plusDays(n);
                case 2 -> now.plusWeeks(n);
                case 3 -> now.plusMonths(n);
                case 4 -> now.plusYears(n);
                default -> null;
            };
            x.addProperty("status", 2);
            x.addProperty("paid", now.format(State.STAMP));
            if (to != null) x.addProperty("valid_to", to.toLocalDate().toString());
            st.add("mails", o("to", s(x, "email"), "subject", "Подарочный сертификат «" + s(c, "name") + "»",
                    "text", "Вам подарили сертификат №" + s(x, "code") + " на " + Views.money(d(x, "nominal"), Views.currency(st, c))
                            + (to == null ? "." : ", действует до " + to.toLocalDate() + "."), "date", now.format(State.STAMP)));
        }
        return done(x);
    }

    /** To the page of a finished sale, whose URL the app's payment screen recognises. */
    private Reply done(JsonObject x) {
        return Reply.redirect(st.url("", "certificate/pay/" + i(x, "id") + (i(x, "status") == 2 ? "/success" : "/failure")));
    }
}
