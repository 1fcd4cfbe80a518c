// Stand-in for the app's booking server, written for tests and local runs: records (holds, bookings, group places), free slots and the Entry shape.
package stubserver;

import static stubserver.Json.d;
import static stubserver.Json.has;
import static stubserver.Json.i;
import static stubserver.Json.ints;
import static stubserver.Json.o;
import static stubserver.Json.obj;
import static stubserver.Json.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A record of "bookings" is {id, account, company, master, services[] | group+places, start, status, ...}.
 * Status 0 is a hold that blocks its slot until "expires" (HOLD minutes after it was made or changed),
 * 1 a confirmed booking, 2 a cancelled one. A master is free at a time inside the weekly "hours" of
 * that day, later than now, clear of live records and of the sessions of the master's group classes.
 */
final class Booking {
    static final int HOLD = 0, BOOKED = 1, CANCELLED = 2;
    /** Minutes between start times offered, days ahead offered, minutes a hold lasts. */
    static final int STEP = 30, DAYS = 30, HOLD_MINUTES = 10;
    private static final Pattern MASTERS = Pattern.compile("masters\\[(\\d+)]\\[(\\d+)]\\[(\\d+)]");

    private Booking() {}

    /** One run of services by one master, as masters[g][w][s] sends it; master 0 leaves the choice to the server. */
    record Part(int master, List<JsonObject> services) {
        int minutes() { return services.stream().mapToInt(x -> i(x, "time")).sum(); }
    }

    static Fail taken() { return new Fail("333", "Выбранное время уже занято, выберите другое"); }

    /** The masters[g][w][s] of the request in group order, checked against the company. */
    static List<Part> parts(State st, Req q, JsonObject c) {
        Map<Integer, Part> g = new TreeMap<>();
        for (String[] kv : q.pairs()) {
            Matcher m = MASTERS.matcher(kv[0]);
            if (!m.matches()) continue;
            int w = Integer.parseInt(m.group(2));
            JsonObject x = service(st, c, Integer.parseInt(m.group(3)));
            if (w != 0) master(st, c, w, List.of(x));
            g.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new Part(w, new ArrayList<>())).services().add(x);
        }
        if (g.isEmpty()) throw new Fail("WRONG_PARAMS", "Не выбраны услуги");
        return new ArrayList<>(g.values());
    }

    static JsonObject service(State st, JsonObject c, int id) {
        JsonObject x = st.need("services", id, "Услуга не найдена");
        if (i(x, "company") != i(c, "id")) throw Fail.notFound("Услуга не найдена");
        return x;
    }

    /** The company's master who does all the services, or the error. */
    static JsonObject master(State st, JsonObject c, int id, List<JsonObject> services) {
        JsonObject m = st.need("masters", id, "Мастер не найден");
        if (i(m, "company") != i(c, "id")) throw Fail.notFound("Мастер не найден");
        for (JsonObject x : services)
            if (!ints(m, "services").contains(i(x, "id"))) throw new Fail("WRONG_PARAMS", "Мастер «" + s(m, "name") + "» не оказывает услугу «" + s(x, "name") + "»");
        return m;
    }

    static int share(State st, Req q, JsonObject c) {
        if (q.i("share") == 0) return 0;
        JsonObject d = st.need("deals", q.i("share"), "Акция не найдена");
        if (i(d, "company") != i(c, "id") || !Views.active(st, d)) throw new Fail("DEAL_INACTIVE", "Акция недоступна");
        return i(d, "id");
    }

    /** "yyyy-MM-dd HH:mm", seconds allowed. */
    static LocalDateTime at(String v, String k) {
        try {
            return LocalDateTime.parse(v.trim().replace(' ', 'T').substring(0, 16));
        } catch (RuntimeException e) {
            throw new Fail("WRONG_PARAMS", "Неверное значение параметра " + k);
        }
    }

    static String stamp(LocalDateTime t) { return t.format(State.STAMP); }
    static LocalDateTime start(JsonObject b) { return LocalDateTime.parse(s(b, "start"), State.STAMP); }
    static LocalDateTime end(State st, JsonObject b) { return start(b).plusMinutes(minutes(st, b)); }

    static int minutes(State st, JsonObject b) {
        return has(b, "group") ? i(st.get("groups", i(b, "group")), "duration") : ints(b, "services").stream().mapToInt(id -> i(st.get("services", id), "time")).sum();
    }

    /** A confirmed record, or a hold not yet expired. */
    static boolean live(State st, JsonObject b) {
        return i(b, "status") == BOOKED || i(b, "status") == HOLD && LocalDateTime.parse(s(b, "expires"), State.STAMP).isAfter(st.now());
    }

    static void hold(State st, JsonObject b) { b.addProperty("expires", stamp(st.now().plusMinutes(HOLD_MINUTES))); }

    /** Sessions of a group class on that day (its weekly "slots"). */
    static List<LocalDateTime> sessions(JsonObject g, LocalDate day) {
        return Json.objs(Json.a(g, "slots")).stream().filter(x -> i(x, "day") == day.getDayOfWeek().getValue()).map(x -> day.atTime(LocalTime.parse(s(x, "time")))).toList();
    }

    static boolean free(State st, JsonObject m, LocalDateTime from, int min, Set<Integer> skip) {
        JsonElement h = Json.a(m, "hours").get(from.getDayOfWeek().getValue() - 1);
        LocalDateTime to = from.plusMinutes(min);
        if (h.isJsonNull() || !from.isAfter(st.now())) return false;
        JsonArray w = h.getAsJsonArray();
        if (from.isBefore(from.toLocalDate().atTime(LocalTime.parse(w.get(0).getAsString()))) || to.isAfter(from.toLocalDate().atTime(LocalTime.parse(w.get(1).getAsString())))) return false;
        for (JsonObject b : st.where("bookings", "master", i(m, "id")))
            if (!skip.contains(i(b, "id")) && live(st, b) && start(b).isBefore(to) && end(st, b).isAfter(from)) return false;
        for (JsonObject g : st.where("groups", "master", i(m, "id")))
            for (LocalDateTime t : sessions(g, from.toLocalDate())) if (t.isBefore(to) && t.plusMinutes(i(g, "duration")).isAfter(from)) return false;
        return true;
    }

    /** The masters that take the parts one after another from t (the named one, else the first free who does them all), or null. */
    static List<JsonObject> place(State st, JsonObject c, List<Part> parts, LocalDateTime t, Set<Integer> skip) {
        List<JsonObject> out = new ArrayList<>();
        for (Part p : parts) {
            LocalDateTime from = t;
            JsonObject m = (p.master() != 0 ? List.of(st.get("masters", p.master())) : st.where("masters", "company", i(c, "id")).stream()
                    .filter(x -> p.services().stream().allMatch(y -> ints(x, "services").contains(i(y, "id")))).toList())
                    .stream().filter(x -> free(st, x, from, p.minutes(), skip)).findFirst().orElse(null);
            if (m == null) return null;
            out.add(m);
            t = t.plusMinutes(p.minutes());
        }
        return out;
    }

    /** Start times of the day, every STEP minutes, at which the parts fit. */
    static List<LocalDateTime> starts(State st, JsonObject c, List<Part> parts, LocalDate day, Set<Integer> skip) {
        List<LocalDateTime> out = new ArrayList<>();
        for (LocalDateTime t = day.atStartOfDay(); t.toLocalDate().equals(day); t = t.plusMinutes(STEP)) if (place(st, c, parts, t, skip) != null) out.add(t);
        return out;
    }

    static List<LocalDate> days(State st) {
        return st.now().toLocalDate().datesUntil(st.now().toLocalDate().plusDays(DAYS)).toList();
    }

    /** Times as the app's time grid reads them: one row per hour, "HH:mm" each. */
    static List<List<String>> rows(List<LocalDateTime> starts) {
        Map<Integer, List<String>> rows = new TreeMap<>();
        starts.forEach(t -> rows.computeIfAbsent(t.getHour(), k -> new ArrayList<>()).add(t.toLocalTime().toString()));
        return new ArrayList<>(rows.values());
    }

    /** The user's record, or "not found". */
    static JsonObject own(State st, JsonObject u, int id) {
        JsonObject b = st.get("bookings", id);
        if (b == null || i(b, "account") != i(u, "id")) throw Fail.notFound("Запись не найдена");
        return b;
    }

    static JsonObject ownHold(State st, JsonObject u, JsonObject c, int id) {
        JsonObject b = own(st, u, id);
        if (c != null && i(b, "company") != i(c, "id")) throw Fail.notFound("Запись не найдена");
        if (i(b, "status") != HOLD) throw new Fail("WRONG_PARAMS", "Запись уже подтверждена или отменена");
        return b;
    }

    /** The record's services as the app's Service reads them, cost being the price booked (a group place is one service of the class). */
    static List<JsonObject> services(State st, JsonObject b) {
        JsonObject deal = st.get("deals", i(b, "share"));
        if (!has(b, "group")) return ints(b, "services").stream().map(id -> booked(Views.service(st.get("services", id), deal != null && ints(deal, "services").contains(id) ? i(deal, "discount_value") : 0))).toList();
        JsonObject g = st.get("groups", i(b, "group"));
        return List.of(o("id", i(g, "id"), "name", s(g, "name"), "time", i(g, "duration"), "cost", d(g, "cost") * Math.max(1, i(b, "places"))));
    }

    private static JsonObject booked(JsonObject service) {
        if (has(service, "price")) service.add("cost", service.get("price"));
        return service;
    }

    static double total(State st, JsonObject b) {
        return services(st, b).stream().mapToDouble(x -> d(x, "cost")).sum();
    }

    /** The booking conditions of a record (ReservationResponse.Condition), or null when the company has none. */
    static JsonObject condition(State st, JsonObject b) {
        JsonObject c = st.get("companies", i(b, "company")), k = obj(c, "conditions");
        if (k == null) return null;
        JsonObject cur = Views.currency(st, c);
        List<JsonObject> items = new ArrayList<>(Json.objs(k.getAsJsonArray("items")).stream().map(x -> o("title", s(x, "title"), "description", s(x, "description"))).toList());
        items.add(o("title", "Стоимость", "description", Views.money(total(st, b), cur),
                "positions", services(st, b).stream().map(x -> o("line1", s(x, "name"), "line2", Views.money(d(x, "cost"), cur))).toList()));
        return o("items", items, "description", s(k, "description"), "appointmentId", i(b, "id"));
    }

    /** Cancelling or moving is refused from cancel_hours before the start on. */
    static void checkRule(State st, JsonObject b) {
        if (i(b, "status") != BOOKED || !start(b).isAfter(st.now())) throw new Fail("WRONG_PARAMS", "Запись уже прошла или отменена");
        JsonObject k = obj(st.get("companies", i(b, "company")), "conditions");
        int h = k == null ? 0 : i(k, "cancel_hours");
        if (start(b).minusHours(h).isBefore(st.now())) throw new Fail("RULE_VIOLATION", "Отменить или перенести запись можно не позднее чем за " + h + " ч до начала");
    }

    /** A record as the app's Entry reads it. */
    static JsonObject entry(State st, JsonObject b, JsonObject user) {
        JsonObject c = st.get("companies", i(b, "company")), m = st.get("masters", i(b, "master")), k = obj(c, "conditions"), cur = Views.currency(st, c);
        String image = st.url("", s(m, "image"));
        boolean cancel = k == null || start(b).minusHours(i(k, "cancel_hours")).isAfter(st.now());
        return o("id", i(b, "id"), "type", has(b, "group") ? "group" : "single", "time", s(b, "start"), "time_to", stamp(end(st, b)), "status", i(b, "status"),
                "warning", d(b, "paid") > 0 ? "Внесена предоплата " + Views.money(d(b, "paid"), cur) : null, "rule", k != null,
                "comment", s(b, "comment") == null ? "" : s(b, "comment"), "currency", cur, "company", Views.company(st, c, user, 0, 0), "services", services(st, b),
                "employees", List.of(Views.worker(st, m, false)), "master", o("id", i(m, "id"), "name", s(m, "name"), "image", o("thumb", image, "origin", image)),
                "rules", k == null ? null : Json.objs(k.getAsJsonArray("items")).stream().map(x -> o("icon", st.url("", "img/rule.png"), "value", s(x, "title") + ": " + s(x, "description"))).toList(),
                "confirmation", k == null ? null : s(k, "description") + " Отменить или перенести запись можно не позднее чем за " + i(k, "cancel_hours") + " ч до начала.",
                "showCancel", i(b, "status") == BOOKED && start(b).isAfter(st.now()) && cancel);
    }
}
