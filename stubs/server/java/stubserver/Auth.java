// Stand-in for the app's booking server, written for tests and local runs: job B, accounts and sign-in (auth host and the number check page).
package stubserver;

import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Set;

/**
 * The number check page stands in for the SMS step: it shows the code it "sent" and, once that code
 * is entered, requests a URL carrying key_token (which the app's WebView picks up). Keys are tied to
 * number and purpose. A social access_token stands for the provider's user, as no provider is reachable.
 */
final class Auth implements Area {
    private static final Set<String> TYPES = Set.of("registration", "recovery", "social-link");
    private static final Set<String> SOCIAL = Set.of("google", "facebook", "yandex_id", "vk", "vk_id");
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.AUTH, "check/registration", this::checkRegistration);
        s.post(Host.AUTH, "user/login", this::login);
        s.post(Host.AUTH, "user/create", this::create);
        s.post(Host.AUTH, "check/key", q -> {
            key(q, number(q), q.need("type"));
            return o("check", 1);
        });
        s.post(Host.AUTH, "user/recovery", this::recovery);
        s.get(Host.AUTH, "social/{name}", this::social);
        s.post(Host.AUTH, "social/activation", this::activation);
        s.post(Host.AUTH, "user/device", this::device);
        s.post(Host.AUTH, "user/logout", q -> {
            st.tokens.remove(q.s("token", ""));
            return null;
        });
        s.get(Host.AUTH, "user/session", q -> Views.user(st, q.auth(), q.s("token")));
        s.get(Host.AUTH, "user/deactivate", q -> {
            JsonObject u = q.auth();
            st.delete("accounts", u);
            st.dropTokens(u);
            return null;
        });
        s.post(Host.AUTH, "user/save", this::save);
        s.get(Host.WEB, "owner/view/check/number", q -> checkPage(q, null));
        s.get(Host.WEB, "owner/view/check/code", this::codePage);
        s.get(Host.WEB, "owner/view/check/done", q -> page("Номер подтверждён", "<p>Номер подтверждён.</p>"));
    }

    /** The number's digits, when they make a full number of a served country. */
    private String number(Req q) {
        String n = q.need("number").replaceAll("\\D", "");
        if (st.countryOf(n) == null) throw new Fail("WRONG_NUMBER", "Неверный номер телефона");
        return n;
    }

    private static JsonObject registration(int registered) {
        return o("registration", registered, "push", false, "mobile_id", false, "change_password", false);
    }

    private Object checkRegistration(Req q) {
        if (st.account(number(q)) == null) throw new Fail(200, "22", "Номер не зарегистрирован", registration(0));
        return registration(1);
    }

    private Object login(Req q) {
        JsonObject u = st.account(number(q));
        if (u == null) throw new Fail("22", "Номер не зарегистрирован");
        if (!q.s("password", "").equals(s(u, "password"))) throw new Fail("WRONG_PASSWORD", "Неверный номер или пароль");
        return Views.user(st, u, st.issueToken(u));
    }

    /** The key_token issued for this number and purpose. */
    private String key(Req q, String number, String type) {
        String k = q.need("key_token");
        String[] v = st.keys.get(k);
        if (v == null || !v[0].equals(number) || !v[1].equals(type)) throw new Fail("WRONG_KEY", "Код подтверждения недействителен");
        return k;
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw new Fail("WRONG_PASSWORD", "Пароль должен содержать не менее 6 символов");
        return p;
    }

    private static String email(String e) {
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("WRONG_EMAIL", "Неверный формат e-mail");
        return e;
    }

    private static String name(String n) {
        if (n == null || n.isBlank()) throw new Fail("WRONG_NAME", "Укажите имя");
        return n.trim();
    }

    private JsonObject newAccount(String number, String name) {
        JsonObject u = o("id", st.nextId(), "number", number, "name", name, "city", 0, "favorites", List.of(), "social", List.of());
        st.add("accounts", u);
        return u;
    }

    private Object create(Req q) {
        String n = number(q), k = key(q, n, "registration");
        if (st.account(n) != null) throw new Fail("NUMBER_EXISTS", "Номер уже зарегистрирован");
        String name = name(q.s("name")), password = password(q.s("password")), email = q.s("email", "");
        if (!email.isEmpty()) email(email);
        JsonObject u = newAccount(n, name);
        u.addProperty("password", password);
        if (!email.isEmpty()) u.addProperty("email", email);
        st.keys.remove(k);
        return Views.user(st, u, st.issueToken(u));
    }

    /** A new password ends every other session. */
    private Object recovery(Req q) {
        String n = number(q), k = key(q, n, "recovery");
        JsonObject u = st.account(n);
        if (u == null) throw new Fail("22", "Номер не зарегистрирован");
        u.addProperty("password", password(q.s("password")));
        st.keys.remove(k);
        st.dropTokens(u);
        return Views.user(st, u, st.issueToken(u));
    }

    /** A linked account signs in; otherwise data.id is 0 and data.code waits for the phone binding. */
    private Object social(Req q) {
        String net = q.var("name");
        if (!SOCIAL.contains(net)) throw new Fail("WRONG_SOCIAL", "Вход через " + net + " недоступен");
        String identity = net + ":" + q.need("access_token");
        for (JsonObject u : st.all("accounts"))
            if (Json.strs(u, "social").contains(identity)) return Views.user(st, u, st.issueToken(u));
        String code = st.secret(8);
        st.socialCodes.put(code, identity);
        return o("id", 0, "name", "", "number", "", "token", "", "code", code);
    }

    /** Binds the waiting social sign-in to the number's account, made here when the number is new. */
    private Object activation(Req q) {
        String n = number(q), k = key(q, n, "social-link"), identity = st.socialCodes.remove(q.need("code"));
        if (identity == null) throw new Fail("WRONG_CODE", "Вход через соцсеть устарел, повторите его");
        JsonObject u = st.account(n) != null ? st.account(n) : newAccount(n, "");
        Json.a(u, "social").add(identity);
        st.keys.remove(k);
        return Views.user(st, u, st.issueToken(u));
    }

    /** One registration per device (uuid, else push token), tied to the signed-in account if any. */
    private Object device(Req q) {
        String push = q.need("device_token"), uuid = q.s("uuid", "");
        JsonObject u = st.tokens.get(q.s("user_token", ""));
        Json.a(st.db, "devices").asList().removeIf(d -> uuid.isEmpty() ? push.equals(s(d.getAsJsonObject(), "device_token")) : uuid.equals(s(d.getAsJsonObject(), "uuid")));
        st.add("devices", o("account", u == null ? 0 : Json.i(u, "id"), "device_token", push, "uuid", uuid,
                "source", q.s("source"), "app", q.s("app"), "version", q.s("version")));
        return null;
    }

    /** Saves what is sent: name and e-mail, an uploaded file as avatar, or a password with its repeat. */
    private Object save(Req q) {
        JsonObject u = q.auth();
        if (q.s("password") != null) {
            if (!q.s("password").equals(q.s("password_repeat"))) throw new Fail("PASSWORD_MISMATCH", "Пароли не совпадают");
            u.addProperty("password", password(q.s("password")));
        }
        if (q.s("name") != null) u.addProperty("name", name(q.s("name")));
        if (q.s("email") != null) {
            String e = q.s("email").trim();
            if (e.isEmpty()) u.remove("email");
            else if (!e.equals(s(u, "email"))) {
                u.addProperty("email", email(e));
                u.addProperty("email_confirmed", 0);
            }
        }
        if (q.s("icon") != null) {
            if (!st.files.containsKey(q.i("icon"))) throw new Fail("FILE_NOT_FOUND", "Файл не найден");
            u.addProperty("icon", q.i("icon"));
        }
        return Views.user(st, u, q.s("token"));
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }

    /** Sends a new code for the number and purpose and asks for it (error: the message of a wrong code). */
    private Reply checkPage(Req q, String error) {
        String type = q.s("type", ""), n = q.s("number", "").replaceAll("\\D", "");
        if (!TYPES.contains(type) || st.countryOf(n) == null) return page("Ошибка", "<p id=\"error\">Неверный номер телефона</p>");
        if (type.equals("registration") && st.account(n) != null) return page("Ошибка", "<p id=\"error\">Номер уже зарегистрирован</p>");
        if (type.equals("recovery") && st.account(n) == null) return page("Ошибка", "<p id=\"error\">Номер не зарегистрирован</p>");
        String code = st.digits(4);
        st.smsCodes.put(n + "/" + type, code);
        return page("Подтверждение номера", (error == null ? "" : "<p id=\"error\">" + error + "</p>")
                + "<p>Мы отправили SMS с кодом на номер +" + n + ".</p><p>SMS (стенд): <b id=\"sms\">" + code + "</b></p>"
                + "<form action=\"/owner/view/check/code/\" method=\"get\"><input type=\"hidden\" name=\"number\" value=\"" + n + "\">"
                + "<input type=\"hidden\" name=\"type\" value=\"" + type + "\"><input name=\"code\" inputmode=\"numeric\" autofocus>"
                + "<button type=\"submit\">Подтвердить</button></form>");
    }

    /** A right code issues the key_token and loads the URL that carries it. */
    private Reply codePage(Req q) {
        String type = q.s("type", ""), n = q.s("number", "").replaceAll("\\D", "");
        String sent = st.smsCodes.get(n + "/" + type);
        if (sent == null || !sent.equals(q.s("code", "").trim())) return checkPage(q, "Неверный код, мы отправили новый");
        st.smsCodes.remove(n + "/" + type);
        String key = st.secret(16), url = st.url("", "owner/view/check/done/?key_token=" + key);
        st.keys.put(key, new String[] {n, type});
        return page("Номер подтверждён", "<p>Номер подтверждён.</p><a id=\"key\" href=\"" + url + "\">Продолжить</a><script>location.replace(\"" + url + "\")</script>");
    }
}
