// Stand-in for the app's booking server, written for tests and local runs: an error answered in the app's envelope.
package stubserver;

final class Fail extends RuntimeException {
    final int http;
    final String code;
    final Object data;

    Fail(int http, String code, String message, Object data) {
        super(message);
        this.http = http;
        this.code = code;
        this.data = data;
    }

    /** A refused request answered with HTTP 200 and error{code,message}, as the app checks isError first. */
    Fail(String code, String message) { this(200, code, message, null); }

    static Fail auth() { return new Fail(401, "USER_NOT_AUTHORIZED", "Пользователь не авторизован", null); }
    static Fail notFound(String message) { return new Fail("NOT_FOUND", message); }
}
