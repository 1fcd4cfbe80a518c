// Stand-in for the app's booking server, written for tests and local runs: the HTTPS listener, routing by host and path, and the envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS listener on 127.0.0.1 for every host the app builds from its base DNS garnetix.test:port
 * (see Req for how the Host header and path pick the service). Routes come from the Area classes.
 */
public final class StubServer {
    static final String DOMAIN = "garnetix.test";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private record Route(String method, Area.Host host, String[] segs, Area.Handler handler) {}

    final State st;
    private final HttpsServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpsServer http, State st) {
        this.http = http;
        this.st = st;
    }

    /** Serves the seed at stubs/server/data.json (or -Dstubserver.data) from the working directory. */
    public static StubServer start(int port, File tlsDir) throws IOException {
        return start(port, tlsDir, new File(System.getProperty("stubserver.data", "stubs/server/data.json")));
    }

    public static StubServer start(int port, File tlsDir, File data) throws IOException {
        try (InputStream in = new FileInputStream(new File(tlsDir, "server.p12"))) {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            // the JDK's own TLS, whatever provider a test environment put first
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, pw);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.setHttpsConfigurator(new HttpsConfigurator(tls));
            StubServer s = new StubServer(http, new State(data));
            for (Area a : areas()) a.register(s);
            http.createContext("/", s::serve);
            http.setExecutor(s.pool);
            http.start();
            s.st.dns = DOMAIN + ":" + s.port();
            return s;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base DNS to give the app: garnetix.test:port. */
    public String dns() { return st.dns; }

    /** The clock dates and free slots are computed from (tests fix it). */
    public void useClock(Clock clock) { st.clock = clock; }

    /** A copy of the stored rows of kind (e.g. "devices"), for tests that check what the app sent. */
    public List<JsonObject> rows(String kind) { synchronized (st) { return Json.objs(Json.a(st.db, kind).deepCopy()); } }

    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: port (default 8443), TLS directory (default target/test-tls), optional data file. */
    public static void main(String[] args) throws Exception {
        File tls = new File(args.length > 1 ? args[1] : "target/test-tls");
        StubServer s = args.length > 2 ? start(Integer.parseInt(args[0]), tls, new File(args[2])) : start(args.length > 0 ? Integer.parseInt(args[0]) : 8443, tls);
        System.out.println(s.dns());
        new CountDownLatch(1).await();
    }

    void get(Area.Host host, String pattern, Area.Handler h) { route("GET", host, pattern, h); }

    void post(Area.Host host, String pattern, Area.Handler h) { route("POST", host, pattern, h); }

    /** A pattern is a path without slashes at its ends; "{name}" takes one segment (Req.var), a last "*" the rest. */
    void route(String method, Area.Host host, String pattern, Area.Handler h) {
        String[] segs = pattern.replaceAll("^/+|/+$", "").split("/");
        for (Route r : routes)
            if (r.method.equals(method) && r.host == host && Arrays.equals(r.segs, segs)) throw new IllegalStateException("route twice: " + method + " " + host + " " + pattern);
        routes.add(new Route(method, host, segs, h));
    }

    /** Every class of this package that implements Area. */
    private static List<Area> areas() throws Exception {
        URL self = StubServer.class.getResource("StubServer.class");
        Stream<String> names = self.getProtocol().equals("jar")
                ? ((JarURLConnection) self.openConnection()).getJarFile().stream().map(ZipEntry::getName).filter(n -> n.startsWith("stubserver/")).map(n -> n.substring(11))
                : Stream.of(new File(self.toURI()).getParentFile().list());
        List<Area> out = new ArrayList<>();
        for (String n : names.filter(n -> n.endsWith(".class") && !n.contains("$")).sorted().toList()) {
            Class<?> c = Class.forName("stubserver." + n.substring(0, n.length() - 6));
            if (Area.class.isAssignableFrom(c) && !c.isInterface()) out.add((Area) c.getDeclaredConstructor().newInstance());
        }
        return out;
    }

    private void serve(HttpExchange ex) {
        try (ex) {
            Object out;
            int status = 200;
            try {
                Req q = new Req(this, ex);
                Route r = find(q);
                if (r == null) throw new Fail(404, "NOT_FOUND", "Метод не найден: " + q.method + " " + q.host + " " + q.path, null);
                synchronized (st) {
                    out = r.handler.handle(q);
                }
                if (!(out instanceof Reply)) out = envelope(null, out);
            } catch (Fail f) {
                status = f.http;
                out = envelope(f, f.data);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = envelope(new Fail(500, "SERVER_ERROR", String.valueOf(e), null), null);
            }
            Reply r = out instanceof Reply x ? x : new Reply(status, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8), null);
            if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
            ex.getResponseBody().write(r.body());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** The app's envelope: error{code,message} (empty when all went well) and data. */
    static JsonObject envelope(Fail f, Object data) {
        JsonObject o = new JsonObject();
        o.add("error", f == null ? new JsonObject() : Json.o("code", f.code, "message", f.getMessage()));
        o.add("data", Json.el(data));
        return o;
    }

    /** The matching route with the most literal segments, so "company/master/{id}" wins over "company/{id}/masters" and both over "*". */
    private Route find(Req q) {
        String[] p = q.path.isEmpty() ? new String[0] : q.path.split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (!r.method.equals(q.method) || r.host != q.host) continue;
            Map<String, String> v = new HashMap<>();
            int score = 0;
            boolean ok = true;
            for (int i = 0; ok && i < r.segs.length; i++) {
                String s = r.segs[i];
                if (s.equals("*")) {
                    v.put("*", String.join("/", Arrays.copyOfRange(p, Math.min(i, p.length), p.length)));
                    break;
                }
                if (i >= p.length) ok = false;
                else if (s.startsWith("{")) v.put(s.substring(1, s.length() - 1), p[i]);
                else if (s.equals(p[i])) score += 2;
                else ok = false;
            }
            boolean wild = r.segs[r.segs.length - 1].equals("*");
            if (!ok || (!wild && r.segs.length != p.length)) continue;
            if (!wild) score++;
            if (score > bestScore) {
                best = r;
                bestVars = v;
                bestScore = score;
            }
        }
        if (best != null) q.vars.putAll(bestVars);
        return best;
    }
}
