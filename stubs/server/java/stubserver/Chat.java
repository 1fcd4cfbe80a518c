// Stand-in for the app's booking server, written for tests and local runs: job J, chat dialogs with salons, messages, read marks and unread counts.
package stubserver;

import static stubserver.Json.b;
import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A dialog belongs to one account and one company per concept; its messages come "from" the
 * "user" or the "company" (whose staff speaks as the chat user with the company's id). "read"
 * marks a message read by its recipient; removed messages leave every list. A dialog the user
 * exited is hidden until the user writes to that company again.
 */
final class Chat implements Area {
    private static final Set<String> CONCEPTS = Set.of("support", "personal", "group", "garnetix");
    private static final int PAGE = 30;
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.CHAT, "dialogs/list", this::list);
        s.post(Host.CHAT, "dialogs/unreaded", q -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            dialogs(q.auth()).forEach(d -> { if (unread(d) > 0) counts.put(String.valueOf(i(d, "id")), unread(d)); });
            return o("count", counts.values().stream().mapToInt(Integer::intValue).sum(), "list", counts);
        });
        s.get(Host.CHAT, "dialog/get", this::get);
        s.post(Host.CHAT, "dialog/create", this::create);
        s.post(Host.CHAT, "dialog/message", q -> {
            JsonObject d = dialog(q);
            return message(d, add(q, d));
        });
        s.get(Host.CHAT, "dialog/messages", q -> {
            JsonObject d = dialog(q);
            return o("list", older(d, q.i("last")), "total", live(d).size());
        });
        s.post(Host.CHAT, "dialog/read", this::read);
        s.get(Host.CHAT, "dialog/writing", q -> {
            dialog(q).addProperty("writing", st.now().format(State.STAMP));
            return null;
        });
        s.get(Host.CHAT, "dialog/notify", q -> {
            JsonObject d = dialog(q);
            d.addProperty("notify", !notify(d));
            return o("is_notify", notify(d));
        });
        s.get(Host.CHAT, "dialog/favorite", q -> {
            JsonObject d = dialog(q);
            d.addProperty("favorite", !b(d, "favorite"));
            return o("value", b(d, "favorite"));
        });
        s.get(Host.CHAT, "dialog/exit", q -> {
            JsonObject d = dialog(q);
            if (q.i("company") != 0 && q.i("company") != i(d, "company")) throw new Fail("DIALOG_NOT_FOUND", "Диалог не найден");
            d.addProperty("exited", true);
            d.addProperty("favorite", false);
            return null;
        });
        s.get(Host.CHAT, "message/get", q -> {
            JsonObject[] dm = find(q);
            return message(dm[0], dm[1]);
        });
        s.get(Host.CHAT, "message/remove", q -> {
            JsonObject[] dm = find(q);
            if (b(dm[1], "removed")) throw Fail.notFound("Сообщение не найдено");
            if (!"user".equals(s(dm[1], "from"))) throw new Fail("ACCESS_DENIED", "Можно удалить только своё сообщение");
            dm[1].addProperty("removed", true);
            return message(dm[0], dm[1]);
        });
        s.get(Host.CHAT, "message/readers", q -> {
            JsonObject[] dm = find(q);
            boolean mine = "user".equals(s(dm[1], "from"));
            List<JsonObject> list = b(dm[1], "read") ? List.of(o("date", Views.epoch(st, s(dm[1], Json.has(dm[1], "read_date") ? "read_date" : "date")),
                    "user", mine ? staff(dm[0]) : client(dm[0]))) : List.of();
            return o("title", list.size(), "list", list);
        });
    }

    /** The user's dialogs that were not exited. */
    private List<JsonObject> dialogs(JsonObject u) {
        return st.where("dialogs", "account", i(u, "id")).stream().filter(d -> !b(d, "exited")).toList();
    }

    /** The user's dialog named by "dialog", or DIALOG_NOT_FOUND. */
    private JsonObject dialog(Req q) {
        JsonObject u = q.auth();
        return dialogs(u).stream().filter(d -> i(d, "id") == q.i("dialog")).findFirst().orElseThrow(() -> new Fail("DIALOG_NOT_FOUND", "Диалог не найден"));
    }

    /** [dialog, message] for the message "id" in one of the user's dialogs. */
    private JsonObject[] find(Req q) {
        for (JsonObject d : dialogs(q.auth()))
            for (JsonObject m : Json.objs(Json.a(d, "messages"))) if (i(m, "id") == q.i("id")) return new JsonObject[] {d, m};
        throw Fail.notFound("Сообщение не найдено");
    }

    private static List<JsonObject> live(JsonObject d) {
        return Json.objs(Json.a(d, "messages")).stream().filter(m -> !b(m, "removed")).sorted(Comparator.comparingInt(m -> i(m, "id"))).toList();
    }

    static int unread(JsonObject d) {
        return (int) live(d).stream().filter(m -> "company".equals(s(m, "from")) && !b(m, "read")).count();
    }

    /** Unread messages of the account over all its dialogs (the chat badge). */
    static int unread(State st, JsonObject u) {
        return st.where("dialogs", "account", i(u, "id")).stream().filter(d -> !b(d, "exited")).mapToInt(Chat::unread).sum();
    }

    private static boolean notify(JsonObject d) { return !Json.has(d, "notify") || b(d, "notify"); }

    private long updated(JsonObject d) {
        List<JsonObject> l = live(d);
        return Views.epoch(st, l.isEmpty() ? created(d) : s(l.get(l.size() - 1), "date"));
    }

    private String created(JsonObject d) {
        return Json.has(d, "created") ? s(d, "created") : s(Json.objs(Json.a(d, "messages")).get(0), "date");
    }

    /** Up to 30 messages before the message "last" (the newest when 0), newest first. */
    private List<JsonObject> older(JsonObject d, int last) {
        List<JsonObject> l = live(d).stream().filter(m -> last <= 0 || i(m, "id") < last).toList();
        List<JsonObject> out = new ArrayList<>(l.subList(Math.max(0, l.size() - PAGE), l.size()).stream().map(m -> message(d, m)).toList());
        Collections.reverse(out);
        return out;
    }

    private JsonObject client(JsonObject d) {
        JsonObject a = st.get("accounts", i(d, "account")), v = Views.user(st, a, null);
        return o("id", i(a, "id"), "name", s(v, "name"), "icon", Json.has(v, "icon") ? s(v.getAsJsonObject("icon"), "link") : null, "number", s(a, "number"),
                "online", b(a, "active"), "lastvisit", s(a, "seen"), "role", "user", "status", "active", "type", "client");
    }

    private JsonObject staff(JsonObject d) {
        JsonObject c = st.get("companies", i(d, "company"));
        return o("id", i(c, "id"), "name", s(c, "name"), "icon", st.url("", s(c, "image")), "online", false, "role", "admin", "status", "active", "type", "staff");
    }

    /** A Message; files are ServerImage pairs of the uploads. */
    private JsonObject message(JsonObject d, JsonObject m) {
        JsonObject from = "user".equals(s(m, "from")) ? client(d) : staff(d);
        boolean removed = b(m, "removed"), read = b(m, "read");
        return o("id", i(m, "id"), "user_id", i(from, "id"), "user_name", s(from, "name"), "user_icon", s(from, "icon"),
                "status", removed ? "removed" : "active", "text", removed ? "" : s(m, "text"), "read", read, "emoji", 0,
                "out", "user".equals(s(m, "from")) ? 1 : 0, "seen", read ? 1 : 0, "date", Views.epoch(st, s(m, "date")),
                "joining", Json.ints(m, "files").stream().filter(id -> !removed).map(id -> st.files.get(id)).filter(f -> f != null).map(Views::file).toList());
    }

    private JsonObject view(JsonObject d, JsonObject u) {
        JsonObject c = st.get("companies", i(d, "company"));
        List<JsonObject> l = live(d);
        return o("id", i(d, "id"), "name", s(c, "name"), "icon", st.url("", s(c, "image")), "online", 0, "badge", unread(d),
                "msg", l.isEmpty() ? null : message(d, l.get(l.size() - 1)), "company", Views.company(st, c, u, 0, 0),
                "is_favorite", b(d, "favorite"), "notify", notify(d), "role", "user", "concept", s(d, "concept"),
                "date", updated(d), "users_count", 2, "created", Views.epoch(st, created(d)));
    }

    /** The dialog with what was asked: users=1 its members, messages=1 the newest page, msg=1 the last message. */
    private JsonObject full(Req q, JsonObject d, JsonObject u, JsonObject msg) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        users.put(String.valueOf(i(u, "id")), client(d));
        users.put(String.valueOf(i(d, "company")), staff(d));
        List<JsonObject> l = live(d);
        return o("dialog", view(d, u), "users", msg != null || q.i("users") == 1 ? o("list", users, "total", 2, "more", false) : null,
                "messages", msg != null || q.i("messages") == 1 ? o("list", older(d, 0), "total", l.size(), "more", l.size() > PAGE) : null,
                "msg", msg != null ? msg : q.i("msg") == 1 && !l.isEmpty() ? message(d, l.get(l.size() - 1)) : null);
    }

    private Object list(Req q) {
        JsonObject u = q.auth();
        long time = (long) q.d("time");
        Comparator<JsonObject> newest = Comparator.comparingLong(d -> -updated(d));
        List<JsonObject> all = dialogs(u).stream().sorted(newest).toList();
        List<JsonObject> rest = all.stream().filter(d -> !b(d, "favorite") && (time == 0 || updated(d) < time)).toList();
        return o("favorites", time != 0 ? List.of() : all.stream().filter(d -> b(d, "favorite")).map(d -> view(d, u)).toList(),
                "list", rest.stream().limit(20).map(d -> view(d, u)).toList(), "more", rest.size() > 20);
    }

    /** By "dialog", else the user's dialog with "company" in "concept". */
    private Object get(Req q) {
        JsonObject u = q.auth();
        if (q.i("dialog") != 0) return full(q, dialog(q), u, null);
        JsonObject c = st.need("companies", q.i("company"), "Компания не найдена");
        JsonObject d = dialogs(u).stream().filter(x -> i(x, "company") == i(c, "id") && s(x, "concept").equals(q.s("concept", "support"))).findFirst()
                .orElseThrow(() -> new Fail("DIALOG_NOT_FOUND", "Диалог не найден"));
        return full(q, d, u, null);
    }

    /** The first message to a company opens its dialog (or the one the user exited) and is answered with it. */
    private Object create(Req q) {
        JsonObject u = q.auth(), c = st.need("companies", q.i("company"), "Компания не найдена");
        String concept = q.s("concept", "support");
        if (!CONCEPTS.contains(concept)) throw new Fail("WRONG_PARAMS", "Неверное значение параметра concept");
        JsonObject d = st.where("dialogs", "account", i(u, "id")).stream().filter(x -> i(x, "company") == i(c, "id") && concept.equals(s(x, "concept"))).findFirst().orElse(null);
        boolean fresh = d == null;
        if (fresh) d = o("id", st.nextId(), "account", i(u, "id"), "company", i(c, "id"), "concept", concept, "created", st.now().format(State.STAMP), "messages", List.of());
        JsonObject m = add(q, d);
        if (fresh) st.add("dialogs", d);
        d.remove("exited");
        return full(q, d, u, message(d, m));
    }

    /** Appends the user's message (text and/or uploaded files[i]). */
    private JsonObject add(Req q, JsonObject d) {
        String text = q.s("text", "").trim();
        List<Integer> files = Views.uploads(st, q);
        if (text.isEmpty() && files.isEmpty()) throw new Fail("EMPTY_MESSAGE", "Введите сообщение");
        JsonObject m = o("id", st.nextId(), "from", "user", "text", text, "date", st.now().format(State.STAMP), "read", false, "files", files);
        Json.a(d, "messages").add(m);
        return m;
    }

    /** Marks the listed incoming messages read; the user's own are left as they are. */
    private Object read(Req q) {
        JsonObject d = dialog(q);
        for (int id : q.ints("msg")) {
            JsonObject m = live(d).stream().filter(x -> i(x, "id") == id).findFirst().orElseThrow(() -> Fail.notFound("Сообщение не найдено"));
            if ("company".equals(s(m, "from")) && !b(m, "read")) {
                m.addProperty("read", true);
                m.addProperty("read_date", st.now().format(State.STAMP));
            }
        }
        return null;
    }
}
