// Stand-in for the app's booking server, written for tests and local runs: job H6, the web pages the More and Profile screens open.
package stubserver;

import static stubserver.Json.i;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.stream.Collectors;

final class Profile implements Area {
    private static final Map<String, String> DOCS = Map.of("privacypolicy", "Политика конфиденциальности", "useragreement", "Пользовательское соглашение");
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.WEB, "view/profile", this::profile);
        s.get(Host.WEB, "{lang}/db/promo", q -> page("Акции", "<h1>Акции</h1><ul>" + st.all("deals").stream().filter(d -> Views.active(st, d))
                .map(d -> "<li>" + s(d, "name") + " — " + s(st.get("companies", i(d, "company")), "name") + "</li>").collect(Collectors.joining()) + "</ul>"));
        s.get(Host.WEB, "{lang}/link/{doc}", q -> DOCS.containsKey(q.var("doc")) ? page(DOCS.get(q.var("doc")), "<h1>" + DOCS.get(q.var("doc"))
                + "</h1><p>Текст документа для стенда.</p>") : Reply.missing());
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }

    /** The account of "token" with its linked social sign-ins. */
    private Reply profile(Req q) {
        JsonObject u = q.user();
        if (u == null) return page("Профиль", "<p id=\"error\">Войдите в приложение, чтобы открыть профиль.</p>");
        return page("Профиль", "<h1 id=\"name\">" + s(u, "name") + "</h1><p id=\"number\">+" + s(u, "number") + "</p><p id=\"email\">"
                + (s(u, "email") == null ? "" : s(u, "email")) + "</p><h2>Связанные аккаунты</h2><ul id=\"social\">"
                + Json.strs(u, "social").stream().map(x -> "<li>" + x.replaceAll(":.*", "") + "</li>").collect(Collectors.joining()) + "</ul>");
    }
}
