// Stand-in for the app's booking server, written for tests and local runs: job M, group classes, their sessions, seats and places.
package stubserver;

import static stubserver.Booking.BOOKED;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A session is a weekly slot of a group class on one date, for Booking.DAYS days ahead; its id is
 * "<class>-<yyyyMMddHHmm>". Seats taken are the class's "seats_taken" (other clients) plus the
 * places of confirmed group records of that session.
 */
final class Groups implements Area {
    private static final DateTimeFormatter ID = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final Pattern BOOKINGS = Pattern.compile("bookings\\[([^\\]]+)]");
    private State st;

    record Session(JsonObject g, LocalDateTime t) {
        String id() { return i(g, "id") + "-" + t.format(ID); }
    }

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.API, "groupbooking/service_list", this::serviceList);
        s.get(Host.API, "groupbooking/service_item", q -> Views.group(st, group(company(q.i("company")), q.i("service"))));
        s.get(Host.API, "groupbooking/booking_list", this::bookingList);
        s.get(Host.API, "groupbooking/place_list", q -> {
            JsonObject c = company(q.i("company"));
            return o("bookings", q.list("booking").stream().map(id -> booking(session(c, id))).toList());
        });
        s.post(Host.API, "groupbooking/confirm", this::confirm);
    }

    private JsonObject company(int id) { return st.need("companies", id, "Компания не найдена"); }

    private JsonObject group(JsonObject c, int id) {
        JsonObject g = st.need("groups", id, "Услуга не найдена");
        if (i(g, "company") != i(c, "id")) throw Fail.notFound("Услуга не найдена");
        return g;
    }

    /** Upcoming sessions of the company's classes (one class when service is sent). */
    private List<Session> sessions(JsonObject c, int service) {
        List<Session> out = new ArrayList<>();
        for (JsonObject g : st.where("groups", "company", i(c, "id")))
            if (service == 0 || i(g, "id") == service)
                Booking.days(st).forEach(d -> Booking.sessions(g, d).stream().filter(t -> t.isAfter(st.now())).forEach(t -> out.add(new Session(g, t))));
        out.sort((a, b) -> a.t().compareTo(b.t()));
        return out;
    }

    private Session session(JsonObject c, String id) {
        Matcher m = Pattern.compile("(\\d+)-(\\d{12})").matcher(id);
        Session x = m.matches() ? sessions(c, Integer.parseInt(m.group(1))).stream().filter(v -> v.id().equals(id)).findFirst().orElse(null) : null;
        if (x == null) throw Fail.notFound("Сеанс не найден");
        return x;
    }

    /** Month, date, day_number[] (1-7) and day_part (1 morning, 2 afternoon, 3 evening); date only when withDate. */
    private static boolean matches(Session x, Req q, boolean withDate) {
        String month = q.s("month", ""), date = q.s("date", ""), part = x.t().getHour() < 12 ? "1" : x.t().getHour() < 18 ? "2" : "3";
        List<Integer> days = q.ints("day_number");
        List<String> parts = q.list("day_part");
        return x.t().toString().startsWith(month) && (!withDate || x.t().toLocalDate().toString().startsWith(date))
                && (days.isEmpty() || days.contains(x.t().getDayOfWeek().getValue())) && (parts.isEmpty() || parts.contains(part));
    }

    private static List<JsonObject> months(List<Session> all) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Session x : all) {
            String name = x.t().getMonth().getDisplayName(TextStyle.FULL_STANDALONE, Locale.forLanguageTag("ru"));
            out.putIfAbsent(x.t().toString().substring(0, 7), o("date", x.t().toString().substring(0, 7), "name", name.substring(0, 1).toUpperCase() + name.substring(1)));
        }
        return new ArrayList<>(out.values());
    }

    private static List<String> dates(List<Session> all, Req q) {
        return all.stream().filter(x -> matches(x, q, false)).map(x -> x.t().toLocalDate().toString()).distinct().toList();
    }

    private Object serviceList(Req q) {
        JsonObject c = company(q.i("company"));
        List<Session> all = sessions(c, 0);
        List<JsonObject> gs = st.where("groups", "company", i(c, "id")).stream().filter(g -> all.stream().anyMatch(x -> x.g() == g && matches(x, q, true))).toList();
        List<JsonObject> page = Views.page(gs, q, 20);
        return o("services", o("total", String.valueOf(gs.size()), "list", page.stream().map(g -> Views.group(st, g)).toList(),
                "more", Math.max(q.i("offset"), 0) + page.size() < gs.size(), "currency", Views.currency(st, c)), "dates", dates(all, q), "months", months(all));
    }

    private Object bookingList(Req q) {
        JsonObject c = company(q.i("company"));
        int service = q.i("service");
        if (service != 0) group(c, service);
        List<Session> all = sessions(c, service);
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        all.stream().filter(x -> matches(x, q, true)).forEach(x -> Json.a(out.computeIfAbsent(i(x.g(), "id"), k -> o("id", k, "name", s(x.g(), "name"))), "bookings").add(booking(x)));
        return o("months", months(all), "dates", dates(all, q), "services", out.values(), "currency", Views.currency(st, c));
    }

    private int taken(Session x) {
        return i(x.g(), "seats_taken") + st.where("bookings", "group", i(x.g(), "id")).stream()
                .filter(b -> i(b, "status") == BOOKED && Booking.start(b).equals(x.t())).mapToInt(b -> i(b, "places")).sum();
    }

    private JsonObject booking(Session x) {
        JsonObject g = x.g();
        return o("id", x.id(), "name", s(g, "name"), "image", st.url("", s(g, "image")), "cost", String.valueOf(i(g, "cost")), "cost_floating", false,
                "duration", String.valueOf(i(g, "duration")), "time", Booking.stamp(x.t()), "time_to", Booking.stamp(x.t().plusMinutes(i(g, "duration"))),
                "worker_username", s(st.get("masters", i(g, "master")), "name"), "client_count", taken(x), "max_count", String.valueOf(i(g, "max_count")), "limit_count", 0);
    }

    /** bookings[<session>]=<places>: every session must have the places free, else 333 and nothing is booked. */
    private Object confirm(Req q) {
        JsonObject u = q.auth(), c = company(q.i("company"));
        Map<Session, Integer> want = new LinkedHashMap<>();
        for (String[] kv : q.pairs()) {
            Matcher m = BOOKINGS.matcher(kv[0]);
            if (!m.matches()) continue;
            Session x = session(c, m.group(1));
            int n = (int) q.d(kv[0]), left = i(x.g(), "max_count") - taken(x);
            if (n < 1) throw new Fail("WRONG_PARAMS", "Неверное значение параметра " + kv[0]);
            if (n > left) throw new Fail("333", left <= 0 ? "На сеанс «" + s(x.g(), "name") + "» мест больше нет" : "На сеанс «" + s(x.g(), "name") + "» осталось мест: " + left);
            want.put(x, n);
        }
        if (want.isEmpty()) throw new Fail("WRONG_PARAMS", "Не указан параметр bookings");
        want.forEach((x, n) -> st.add("bookings", o("id", st.nextId(), "account", i(u, "id"), "company", i(c, "id"), "master", i(x.g(), "master"), "group", i(x.g(), "id"),
                "places", n, "start", Booking.stamp(x.t()), "status", BOOKED, "seen", false, "created", Booking.stamp(st.now()))));
        return o("success", "true", "message", want.size() == 1 ? "Вы записаны на занятие" : "Вы записаны на занятия: " + want.size());
    }
}
