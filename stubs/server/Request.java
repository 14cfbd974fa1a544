// Part of the feed stand-in server (see FeedServer).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/** A request as an endpoint sees it: host, path, the groups of the path pattern, query and form parameters. */
public class Request {
    public final String method;
    public final String host;
    public final String path;
    private final Matcher matcher;
    private final Map<String, String> params = new HashMap<>();

    Request(HttpExchange exchange, String host, Matcher matcher) {
        this.method = exchange.getRequestMethod();
        this.host = host;
        this.path = exchange.getRequestURI().getPath();
        this.matcher = matcher;
        parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(method)) {
            parse(readBody(exchange.getRequestBody()));
        }
    }

    /** Group n of the path pattern that matched. */
    public String group(int n) {
        return matcher.group(n);
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String readBody(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
