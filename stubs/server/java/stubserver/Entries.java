// Stand-in for the app's booking server, written for tests and local runs: job G, the user's bookings, their cancel, move, hiding and rules.
package stubserver;

import static stubserver.Booking.BOOKED;
import static stubserver.Booking.CANCELLED;
import static stubserver.Booking.HOLD;
import static stubserver.Json.b;
import static stubserver.Json.has;
import static stubserver.Json.i;
import static stubserver.Json.o;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Upcoming: confirmed records not yet over, soonest first. Past: records over or cancelled and not
 * hidden, latest first. Holds are never listed.
 */
final class Entries implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.API, "user/bookings", this::list);
        s.get(Host.LEGACY, "user/record", q -> Booking.entry(st, Booking.own(st, q.auth(), q.i("id")), q.user()));
        s.get(Host.API, "booking/remove", this::remove);
        s.get(Host.API, "booking/hide", this::hide);
        s.get(Host.LEGACY, "user/archive_clear", q -> {
            past(q.auth()).forEach(x -> x.addProperty("hidden", true));
            return null;
        });
        s.get(Host.API, "records/rules", q -> {
            JsonObject c = Booking.condition(st, Booking.own(st, q.auth(), q.i("id")));
            return o("conditions", c == null ? null : List.of(c));
        });
        s.get(Host.LEGACY, "record/update", this::move);
    }

    private boolean over(JsonObject x) { return i(x, "status") == CANCELLED || !Booking.end(st, x).isAfter(st.now()); }

    private List<JsonObject> past(JsonObject u) {
        return st.where("bookings", "account", i(u, "id")).stream().filter(x -> i(x, "status") != HOLD && over(x) && !b(x, "hidden")).toList();
    }

    private Object list(Req q) {
        JsonObject u = q.auth();
        boolean past = q.i("past") == 1;
        List<JsonObject> all = past ? past(u).stream().sorted(Comparator.comparing(Booking::start).reversed()).toList()
                : st.where("bookings", "account", i(u, "id")).stream().filter(x -> i(x, "status") == BOOKED && !over(x)).sorted(Comparator.comparing(Booking::start)).toList();
        List<JsonObject> page = Views.page(all, q, 20);
        return o("list", page.stream().map(x -> Booking.entry(st, x, u)).toList(), "more", Math.max(q.i("offset"), 0) + page.size() < all.size());
    }

    /** Cancels an upcoming booking (a group place gives its seats back). */
    private Object remove(Req q) {
        JsonObject x = Booking.own(st, q.auth(), q.i("id"));
        Booking.checkRule(st, x);
        x.addProperty("status", CANCELLED);
        x.addProperty("cancelled", Booking.stamp(st.now()));
        return null;
    }

    private Object hide(Req q) {
        JsonObject x = Booking.own(st, q.auth(), q.i("id"));
        if (i(x, "status") == HOLD || !over(x)) throw new Fail("WRONG_PARAMS", "Скрыть можно только прошедшую или отменённую запись");
        x.addProperty("hidden", true);
        return o("success", true, "message", "Запись скрыта");
    }

    /** Moves booking record_id to date/time with master_id, giving up the hold reservation_id made for it; the id stays. */
    private Object move(Req q) {
        JsonObject u = q.auth(), x = Booking.own(st, u, q.i("record_id"));
        if (has(x, "group")) throw new Fail("WRONG_PARAMS", "Групповую запись нельзя перенести");
        Booking.checkRule(st, x);
        JsonObject hold = q.i("reservation_id") == 0 || q.i("reservation_id") == q.i("record_id") ? null : Booking.ownHold(st, u, null, q.i("reservation_id"));
        LocalDateTime t = Booking.at(q.need("date") + " " + q.need("time"), "date");
        JsonObject c = st.get("companies", i(x, "company")), m = Booking.master(st, c, q.i("master_id") != 0 ? q.i("master_id") : i(x, "master"),
                Json.ints(x, "services").stream().map(id -> st.get("services", id)).toList());
        if (!Booking.free(st, m, t, Booking.minutes(st, x), hold == null ? Set.of(i(x, "id")) : Set.of(i(x, "id"), i(hold, "id")))) throw Booking.taken();
        x.addProperty("start", Booking.stamp(t));
        x.addProperty("master", i(m, "id"));
        x.addProperty("seen", false);
        if (hold != null) st.delete("bookings", hold);
        return Booking.entry(st, x, u);
    }
}
