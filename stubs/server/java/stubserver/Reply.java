// Stand-in for the app's booking server, written for tests and local runs: a raw reply (pages, files, redirects) sent without the envelope.
package stubserver;

import java.nio.charset.StandardCharsets;

record Reply(int status, String type, byte[] body, String location) {
    static Reply html(String body) { return new Reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null); }
    static Reply bytes(String type, byte[] body) { return new Reply(200, type, body, null); }
    static Reply redirect(String url) { return new Reply(302, "text/plain", new byte[0], url); }
    static Reply missing() { return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null); }
}
