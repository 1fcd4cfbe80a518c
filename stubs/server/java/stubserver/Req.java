// Stand-in for the app's booking server, written for tests and local runs: one parsed request (host, path, query, form, multipart, caller).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    record Part(String name, String filename, String type, byte[] bytes) {}

    final StubServer server;
    final State st;
    final HttpExchange ex;
    final Area.Host host;
    final String method;
    /** The path inside the service: no leading "/", no "api/" prefix of the API/AUTH/CHAT hosts, no trailing "/". */
    final String path;
    final Map<String, String> vars = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    /** Name/value pairs in the order sent: form fields first, then the query string. */
    private final List<String[]> params = new ArrayList<>();

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.st = server.st;
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        String h = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        String sub = h.endsWith("." + StubServer.DOMAIN) ? h.substring(0, h.length() - StubServer.DOMAIN.length() - 1) : "";
        String p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean api = p.equals("api") || p.startsWith("api/");
        host = switch (sub) {
            case "" -> api ? Area.Host.API : Area.Host.WEB;
            case "api-beauty" -> Area.Host.LEGACY;
            case "auth" -> Area.Host.AUTH;
            case "chat" -> Area.Host.CHAT;
            case "f1" -> Area.Host.FILE;
            default -> Area.Host.WEB;
        };
        path = api && (host == Area.Host.API || host == Area.Host.AUTH || host == Area.Host.CHAT) ? p.substring(Math.min(4, p.length())) : p;
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (type.startsWith("application/x-www-form-urlencoded")) pairs(new String(body, StandardCharsets.UTF_8));
        pairs(ex.getRequestURI().getRawQuery());
    }

    private void pairs(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            params.add(new String[] {URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8)});
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = find(head, "[;\\s]name=\"([^\"]*)\""), fn = find(head, "filename=\"([^\"]*)\"");
            if (fn != null) files.add(new Part(name, fn, find(head, "(?i)content-type:\\s*(\\S+)"), content));
            else if (name != null) params.add(new String[] {name, new String(content, StandardCharsets.UTF_8)});
            pos = next;
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The first value sent under k, or null. */
    String s(String k) {
        for (String[] p : params) if (p[0].equals(k)) return p[1];
        return null;
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A value the request must carry. */
    String need(String k) {
        String v = s(k);
        if (v == null || v.isBlank()) throw new Fail("WRONG_PARAMS", "Не указан параметр " + k);
        return v;
    }

    int i(String k) { return (int) num(k, s(k)); }
    double d(String k) { return num(k, s(k)); }

    private static double num(String k, String v) {
        if (v == null || v.isBlank() || v.equals("null")) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("WRONG_PARAMS", "Неверное значение параметра " + k);
        }
    }

    /** Values sent as k, k[] or k[n], in the order sent (e.g. categories[], day_number[], files[0]). */
    List<String> list(String k) {
        List<String> l = new ArrayList<>();
        for (String[] p : params) if (p[0].equals(k) || p[0].equals(k + "[]") || p[0].matches(Pattern.quote(k) + "\\[\\d+]")) l.add(p[1]);
        return l;
    }

    List<Integer> ints(String k) { return list(k).stream().filter(v -> !v.isBlank()).map(v -> (int) num(k, v)).toList(); }

    /** Every name/value pair, for nested names such as masters[g][w][s]. */
    List<String[]> pairs() { return params; }

    Part file(String name) { return files.stream().filter(f -> name.equals(f.name())).findFirst().orElse(null); }

    String var(String k) { return vars.get(k); }
    int vi(String k) { return (int) num(k, vars.get(k)); }

    String header(String k) { return ex.getRequestHeaders().getFirst(k); }

    /** The signed-in account named by the token parameter, or null. */
    JsonObject user() {
        String t = s("token");
        return t == null ? null : st.tokens.get(t);
    }

    /** The signed-in account, or the USER_NOT_AUTHORIZED error (HTTP 401). */
    JsonObject auth() {
        JsonObject u = user();
        if (u == null) throw Fail.auth();
        return u;
    }
}
