// Stand-in for the app's booking server, written for tests and local runs: one area of endpoints, found and registered at start.
package stubserver;

/**
 * Every non-abstract class of this package that implements Area (with a no-argument constructor) is
 * created at start and registers its routes, e.g. {@code s.post(Host.LEGACY, "home/info", this::home)}.
 */
interface Area {
    void register(StubServer s);

    /** Which service a request is for, from its Host header and path (see StubServer.host). */
    enum Host { API, WEB, LEGACY, AUTH, CHAT, FILE }

    /**
     * Returns the response data (JsonElement, String, Number, Boolean, Map, List or null), wrapped in
     * the app's envelope, or a Reply sent as it is; throws Fail for an error the app should see.
     */
    interface Handler {
        Object handle(Req q) throws Exception;
    }
}
