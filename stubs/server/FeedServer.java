// Stand-in for the app's feed servers: a local HTTP server that answers the feed URLs from its own data.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reached through the JVM's proxy setting (http.proxyHost/http.proxyPort), so each request line holds
 * the absolute URL: host and path are read from it (https comes through TlsTunnel). Routes.register adds the endpoints, keyed by a
 * pattern that the whole path must match; an endpoint that answers null hands the request on to the next
 * match (so areas can share a path, e.g. by a query parameter). Unknown paths get 404.
 */
public class FeedServer {

    private final HttpServer http;
    private final TlsTunnel tls;
    private final Map<Pattern, Endpoint> endpoints = new LinkedHashMap<>();

    private FeedServer() throws IOException {
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        tls = new TlsTunnel(this::handle);
    }

    /** Starts a fresh server, with fresh endpoint state, on a free loopback port. */
    public static FeedServer start() throws IOException {
        return new FeedServer();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The https proxy port (see TlsTunnel). */
    public int tlsPort() {
        return tls.port();
    }

    public void stop() {
        http.stop(0);
        tls.stop();
    }

    /** Adds an endpoint for the paths that the regular expression matches as a whole. */
    public void add(String pathPattern, Endpoint endpoint) {
        endpoints.put(Pattern.compile(pathPattern), endpoint);
    }

    /** Adds an endpoint ahead of all others: a test's own answer for those paths. */
    public void addFirst(String pathPattern, Endpoint endpoint) {
        Map<Pattern, Endpoint> others = new LinkedHashMap<>(endpoints);
        endpoints.clear();
        add(pathPattern, endpoint);
        endpoints.putAll(others);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String body = "{}";
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            for (Map.Entry<Pattern, Endpoint> entry : endpoints.entrySet()) {
                Matcher matcher = entry.getKey().matcher(uri.getPath());
                if (matcher.matches()) {
                    Object answer = entry.getValue().answer(new Request(exchange, host, matcher));
                    if (answer != null) {
                        status = 200;
                        body = answer instanceof String ? (String) answer : new Gson().toJson(answer);
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
