// Stand-in for the app's booking server, written for tests and local runs: job Q, the badge counters of the bottom bar.
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.i;
import static stubserver.Json.o;

import com.google.gson.JsonObject;
import java.util.List;

/** "journal" counts the user's bookings not yet marked "seen" (novelty/reset journal marks them all), "chat" the unread messages. */
final class Badges implements Area {
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.LEGACY, "office/beauty/badges", q -> {
            JsonObject u = q.auth();
            return o("journal", unseen(u).size(), "chat", Chat.unread(st, u));
        });
        s.post(Host.LEGACY, "novelty/reset", q -> {
            JsonObject u = q.auth();
            switch (q.s("controller", "")) {
                case "journal" -> unseen(u).forEach(x -> x.addProperty("seen", true));
                case "chat" -> { }
                default -> throw new Fail("WRONG_PARAMS", "Неверное значение параметра controller");
            }
            return null;
        });
    }

    private List<JsonObject> unseen(JsonObject u) {
        return st.where("bookings", "account", i(u, "id")).stream().filter(x -> !b(x, "seen")).toList();
    }
}
