// Stand-in for the app's booking server, written for tests and local runs: job F, free days and times, holds, their change, confirmation, release and prepayment.
package stubserver;

import static stubserver.Booking.BOOKED;
import static stubserver.Booking.HOLD;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds are made by record/reservation (one record per masters[g] group, placed one after another),
 * moved by record/edit, confirmed by multi_reservation_confirm (error 333 when, the hold having
 * expired, the slot went to someone else) or by paying on record/payment when the company asks a
 * "prepayment" percentage, and released by multi_reservation_cancel.
 */
final class BookingFlow implements Area {
    private static final Pattern RECORD = Pattern.compile("records\\[(\\d+)]");
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.LEGACY, "company/{id}/masters", q -> st.where("masters", "company", i(company(q.vi("id")), "id")).stream().map(m -> Views.worker(st, m, true)).toList());
        s.post(Host.LEGACY, "service/masters_on_services", this::mastersOnServices);
        s.post(Host.LEGACY, "record/multi_gettimeslist", this::multiTimes);
        s.get(Host.LEGACY, "record/getdays", this::days);
        s.get(Host.LEGACY, "v1/record/gettimeslist", this::timeList);
        s.post(Host.API, "record/reservation", this::reserve);
        s.post(Host.API, "record/edit", this::edit);
        s.post(Host.LEGACY, "record/multi_reservation_confirm", this::confirm);
        s.post(Host.LEGACY, "record/multi_reservation_cancel", this::cancel);
        s.get(Host.WEB, "record/payment", this::paymentPage);
        s.post(Host.WEB, "record/payment/pay", this::pay);
        s.get(Host.WEB, "record/payment/success", q -> html("Оплата прошла", "<p id=\"result\">Предоплата внесена, запись подтверждена.</p>"));
        s.get(Host.WEB, "record/payment/failure", q -> html("Оплата не прошла", "<p id=\"result\">" + esc(q.s("reason", "Оплата отменена.")) + "</p>"));
    }

    private JsonObject company(int id) { return st.need("companies", id, "Компания не найдена"); }

    /** Own holds sent as records[i]: the slots they keep are offered again. */
    private Set<Integer> skip(Req q) {
        JsonObject u = q.user();
        return q.ints("records").stream().filter(id -> u != null && st.get("bookings", id) != null && i(st.get("bookings", id), "account") == i(u, "id")).collect(Collectors.toSet());
    }

    /** {service id: {master id: service}} for the company's masters who do each service. */
    private Object mastersOnServices(Req q) {
        JsonObject c = company(q.i("company"));
        int share = Booking.share(st, q, c);
        Map<String, Map<String, JsonObject>> out = new LinkedHashMap<>();
        for (int id : q.ints("id")) {
            JsonObject x = Booking.service(st, c, id);
            int discount = share != 0 && Json.ints(st.get("deals", share), "services").contains(id) ? i(st.get("deals", share), "discount_value") : 0;
            Map<String, JsonObject> ms = new LinkedHashMap<>();
            st.where("masters", "company", i(c, "id")).stream().filter(m -> Json.ints(m, "services").contains(id)).forEach(m -> ms.put(String.valueOf(i(m, "id")), Views.service(x, discount)));
            out.put(String.valueOf(id), ms);
        }
        return out;
    }

    /** Without "date": the days ahead with free starts and their parts of day; with it: that day's start times. */
    private Object multiTimes(Req q) {
        JsonObject c = company(q.i("company"));
        Booking.share(st, q, c);
        List<Booking.Part> parts = Booking.parts(st, q, c);
        Set<Integer> skip = skip(q);
        if (q.s("date") != null) return Booking.rows(Booking.starts(st, c, parts, day(q), skip));
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d : Booking.days(st)) {
            List<LocalDateTime> t = Booking.starts(st, c, parts, d, skip);
            if (!t.isEmpty()) out.add(o("day", d.toString(), "writable", o("morning", t.stream().anyMatch(x -> x.getHour() >= 6 && x.getHour() < 12),
                    "day", t.stream().anyMatch(x -> x.getHour() >= 12 && x.getHour() < 18), "evening", t.stream().anyMatch(x -> x.getHour() >= 18),
                    "night", t.stream().anyMatch(x -> x.getHour() < 6))));
        }
        return out;
    }

    private static LocalDate day(Req q) {
        try {
            return LocalDate.parse(q.need("date").trim());
        } catch (RuntimeException e) {
            throw new Fail("WRONG_PARAMS", "Неверное значение параметра date");
        }
    }

    /** The services of service[i] by "master" (0: anyone of the company who does them all). */
    private List<Booking.Part> single(Req q, JsonObject c, int master) {
        List<JsonObject> xs = q.ints("service").stream().map(id -> Booking.service(st, c, id)).toList();
        if (xs.isEmpty()) throw new Fail("WRONG_PARAMS", "Не выбраны услуги");
        if (master != 0) Booking.master(st, c, master, xs);
        return List.of(new Booking.Part(master, xs));
    }

    private Object days(Req q) {
        JsonObject c = company(q.i("company"));
        Booking.share(st, q, c);
        List<Booking.Part> p = single(q, c, q.i("master"));
        return Booking.days(st).stream().filter(d -> !Booking.starts(st, c, p, d, Set.of()).isEmpty()).map(LocalDate::toString).toList();
    }

    /** Per master (the one asked, else each who does the services and has time that day): its start times. */
    private Object timeList(Req q) {
        JsonObject c = company(q.i("company"));
        Booking.share(st, q, c);
        LocalDate d = day(q);
        List<JsonObject> xs = single(q, c, q.i("master")).get(0).services();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("masters", "company", i(c, "id"))) {
            if (q.i("master") != 0 ? i(m, "id") != q.i("master") : !xs.stream().allMatch(x -> Json.ints(m, "services").contains(i(x, "id")))) continue;
            List<LocalDateTime> t = Booking.starts(st, c, List.of(new Booking.Part(i(m, "id"), xs)), d, Set.of());
            if (!t.isEmpty() || q.i("master") != 0)
                out.add(o("master", o("id", i(m, "id"), "name", s(m, "name"), "image", o("thumb", st.url("", s(m, "image")), "origin", st.url("", s(m, "image")))),
                        "service", Views.service(xs.get(0), 0), "worktime", Booking.rows(t)));
        }
        return out;
    }

    /** Holds one record per group at "date" (or dates[0][w]), the groups one after another; query "record" names a booking being moved. */
    private Object reserve(Req q) {
        JsonObject u = q.auth(), c = company(q.i("company"));
        int share = Booking.share(st, q, c), moved = q.i("record");
        List<Booking.Part> parts = Booking.parts(st, q, c);
        String when = q.s("date");
        for (String[] kv : q.pairs()) if (when == null && kv[0].startsWith("dates[")) when = kv[1];
        if (when == null) throw new Fail("WRONG_PARAMS", "Не указан параметр date");
        LocalDateTime t = Booking.at(when, "date");
        if (moved != 0) Booking.checkRule(st, Booking.own(st, u, moved));
        List<JsonObject> masters = Booking.place(st, c, parts, t, moved == 0 ? Set.of() : Set.of(moved));
        if (masters == null) throw new Fail("606", "Выбранное время уже занято, обновите расписание");
        List<JsonObject> holds = new ArrayList<>();
        for (int n = 0; n < parts.size(); n++) {
            Booking.Part p = parts.get(n);
            JsonObject b = o("id", st.nextId(), "account", i(u, "id"), "company", i(c, "id"), "master", i(masters.get(n), "id"),
                    "services", p.services().stream().map(x -> i(x, "id")).toList(), "start", Booking.stamp(t), "status", HOLD, "seen", true,
                    "share", share == 0 ? null : share, "moves", moved == 0 ? null : moved, "created", Booking.stamp(st.now()));
            Booking.hold(st, b);
            st.add("bookings", b);
            holds.add(b);
            t = t.plusMinutes(p.minutes());
        }
        return reservation(q, c, holds);
    }

    /** Places the holds id[i] one after another from "time", with "master" when sent, and renews them. */
    private Object edit(Req q) {
        JsonObject u = q.auth(), c = company(q.i("company"));
        List<JsonObject> holds = q.ints("id").stream().map(id -> Booking.ownHold(st, u, c, id)).toList();
        if (holds.isEmpty()) throw new Fail("WRONG_PARAMS", "Не указан параметр id");
        LocalDateTime t = Booking.at(q.need("time"), "time");
        Set<Integer> skip = holds.stream().map(b -> i(b, "id")).collect(Collectors.toSet());
        List<Booking.Part> parts = holds.stream().map(b -> new Booking.Part(q.i("master") != 0 ? q.i("master") : i(b, "master"),
                Json.ints(b, "services").stream().map(id -> st.get("services", id)).toList())).toList();
        parts.forEach(p -> Booking.master(st, c, p.master(), p.services()));
        List<JsonObject> masters = Booking.place(st, c, parts, t, skip);
        if (masters == null) throw new Fail("606", "Выбранное время уже занято, обновите расписание");
        for (int n = 0; n < holds.size(); n++) {
            holds.get(n).addProperty("start", Booking.stamp(t));
            holds.get(n).addProperty("master", i(masters.get(n), "id"));
            Booking.hold(st, holds.get(n));
            t = t.plusMinutes(parts.get(n).minutes());
        }
        return reservation(q, c, holds);
    }

    /** ReservationResponse.Data: held ids, conditions, and the payment pages when the company asks prepayment (not for a move). */
    private JsonObject reservation(Req q, JsonObject c, List<JsonObject> holds) {
        int pre = i(c, "prepayment");
        boolean pay = pre > 0 && holds.stream().noneMatch(b -> Json.has(b, "moves"));
        List<Integer> ids = holds.stream().map(b -> i(b, "id")).toList();
        List<JsonObject> conditions = holds.stream().map(b -> Booking.condition(st, b)).filter(x -> x != null).toList();
        StringBuilder query = new StringBuilder();
        for (int n = 0; n < ids.size(); n++) query.append("records%5B").append(n).append("%5D=").append(ids.get(n)).append('&');
        return o("record", ids, "conditions", conditions.isEmpty() ? null : conditions,
                "warning", pay ? holds.stream().map(b -> o("appointmentId", i(b, "id"), "value", "Для записи нужна предоплата " + pre + "% — "
                        + Views.money(prepay(c, b), Views.currency(st, c)))).toList() : null,
                "acquiringV2", pay ? st.url("", "record/payment") : null,
                "acquiring", pay ? st.url("", "record/payment?" + query + "company=" + i(c, "id") + "&token=" + q.s("token")) : null);
    }

    private double prepay(JsonObject c, JsonObject b) { return Math.round(Booking.total(st, b) * i(c, "prepayment")) / 100.0; }

    /** Confirms holds; each must still be free of other records (its own hold may have expired), else 333. */
    private List<JsonObject> book(JsonObject u, JsonObject c, List<Integer> ids) {
        if (ids.isEmpty()) throw new Fail("WRONG_PARAMS", "Не указан параметр records");
        List<JsonObject> holds = ids.stream().map(id -> Booking.ownHold(st, u, c, id)).toList();
        Set<Integer> skip = new HashSet<>(ids);
        for (JsonObject b : holds) if (!Booking.free(st, st.get("masters", i(b, "master")), Booking.start(b), Booking.minutes(st, b), skip)) throw Booking.taken();
        for (JsonObject b : holds) {
            b.addProperty("status", BOOKED);
            b.addProperty("seen", false);
            b.remove("expires");
        }
        return holds;
    }

    private Object confirm(Req q) {
        JsonObject u = q.auth(), c = company(q.i("company"));
        if (i(c, "prepayment") > 0) throw new Fail("PREPAYMENT_REQUIRED", "Для записи в эту компанию нужна предоплата");
        List<Integer> ids = new ArrayList<>();
        for (String[] kv : q.pairs()) {
            Matcher m = RECORD.matcher(kv[0]);
            if (m.matches()) ids.add(Integer.parseInt(m.group(1)));
        }
        List<JsonObject> holds = book(u, c, ids);
        for (JsonObject b : holds) {
            String comment = q.s("records[" + i(b, "id") + "][comment]");
            if (comment != null && !comment.equals("null")) b.addProperty("comment", comment);
        }
        return o("success", true, "message", holds.size() == 1 ? "Вы записаны на " + s(holds.get(0), "start").substring(0, 16) : "Записи подтверждены: " + holds.size());
    }

    private Object cancel(Req q) {
        JsonObject u = q.auth(), c = company(q.i("company"));
        if (q.ints("id").isEmpty()) throw new Fail("WRONG_PARAMS", "Не указан параметр id");
        q.ints("id").stream().map(id -> Booking.ownHold(st, u, c, id)).toList().forEach(b -> st.delete("bookings", b));
        return null;
    }

    /** The prepayment page for records[i] of the token's user: the amount, a pay button and a cancel link. */
    private Object paymentPage(Req q) {
        try {
            JsonObject u = q.auth(), c = company(q.i("company"));
            List<JsonObject> holds = q.ints("records").stream().map(id -> Booking.ownHold(st, u, c, id)).toList();
            if (holds.isEmpty()) throw new Fail("WRONG_PARAMS", "Не указан параметр records");
            double sum = holds.stream().mapToDouble(b -> prepay(c, b)).sum();
            String fields = holds.stream().map(b -> "<input type=\"hidden\" name=\"records[]\" value=\"" + i(b, "id") + "\">").collect(Collectors.joining());
            return html("Предоплата", "<p>" + esc(s(c, "name")) + "</p><ul>" + holds.stream().map(b -> "<li>" + s(b, "start").substring(0, 16) + " — "
                    + esc(Booking.services(st, b).stream().map(x -> s(x, "name")).collect(Collectors.joining(", "))) + "</li>").collect(Collectors.joining())
                    + "</ul><p>К оплате: <b id=\"amount\">" + Views.money(sum, Views.currency(st, c)) + "</b></p><form method=\"post\" action=\"" + st.url("", "record/payment/pay")
                    + "\">" + fields + "<input type=\"hidden\" name=\"company\" value=\"" + i(c, "id") + "\"><input type=\"hidden\" name=\"token\" value=\"" + esc(q.s("token"))
                    + "\"><button id=\"pay\" type=\"submit\">Оплатить</button></form><p><a id=\"cancel\" href=\"" + st.url("", "record/payment/failure") + "\">Отмена</a></p>");
        } catch (Fail f) {
            return html("Ошибка", "<p id=\"result\">" + esc(f.getMessage()) + "</p>");
        }
    }

    /** Takes the prepayment and confirms the holds, then sends the browser to the success page (or to the failure page with the reason). */
    private Object pay(Req q) {
        try {
            JsonObject u = q.auth(), c = company(q.i("company"));
            for (JsonObject b : book(u, c, q.ints("records"))) b.addProperty("paid", prepay(c, b));
            return Reply.redirect(st.url("", "record/payment/success"));
        } catch (Fail f) {
            return Reply.redirect(st.url("", "record/payment/failure?reason=" + java.net.URLEncoder.encode(f.getMessage(), java.nio.charset.StandardCharsets.UTF_8)));
        }
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static Reply html(String title, String body) {
        return Reply.html("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }
}
