/*
 * Tests CheckUriIfExists against a JDK HttpServer started once on loopback. The server answers 200
 * for three known paths and 404 for any other path, always with an empty body. The tests check
 * that exists follows that status, and that escapeUri quotes spaces once, keeps fragments and the
 * query out of the path, and encodes non-ASCII characters as UTF-8.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class CheckUriIfExistsTest {

    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so parallel runs do not clash; the real port is
        // read back for base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Set<String> paths = Set.of("/doc.html", "/my file.html", "/gr\u00fc\u00dfe.html");
        server.createContext("/", exchange -> {
            // getRequestURI().getPath() decodes percent escapes, so a request for
            // "/my%20file.html" matches "/my file.html".
            int status = paths.contains(exchange.getRequestURI().getPath()) ? 200 : 404;
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void existsOnlyWhenHeadAnswers200() {
        assertTrue(CheckUriIfExists.exists(base + "/doc.html"));
        assertTrue(CheckUriIfExists.exists(base + "/my file.html"));
        assertFalse(CheckUriIfExists.exists(base + "/missing.html"));
    }

    @Test
    void escapeUriQuotesIllegalCharactersOnce() {
        assertEquals("http://example.test/my%20file.html", CheckUriIfExists.escapeUri("http://example.test/my file.html"));
        // An input that is already escaped keeps its %20 and is not quoted again to %2520.
        assertEquals("http://example.test/my%20file.html", CheckUriIfExists.escapeUri("http://example.test/my%20file.html"));
        assertEquals("https://example.test/my%20file.html", CheckUriIfExists.escapeUri("https://example.test/my file.html"));
        // only the leading scheme is taken off and put back, not an address in the query
        assertEquals("http://example.test/go%20to?u=http://other.test/",
                CheckUriIfExists.escapeUri("http://example.test/go to?u=http://other.test/"));
    }

    @Test
    void fragmentStaysOutOfThePath() {
        assertEquals("http://example.test/my%20file.html#top", CheckUriIfExists.escapeUri("http://example.test/my file.html#top"));
        // The fragment is not sent as part of the path, so the request still matches "/my
        // file.html" and gets 200.
        assertTrue(CheckUriIfExists.exists(base + "/my file.html#top"));
    }

    @Test
    void nonAsciiCharactersAreQuotedAsUtf8() {
        // This passes only if ü and ß are sent as UTF-8 percent escapes, because getPath decodes
        // them as UTF-8 before the lookup.
        assertTrue(CheckUriIfExists.exists(base + "/gr\u00fc\u00dfe.html"));
    }
}
