// Part of the feed stand-in server: https requests, through the proxy's CONNECT tunnel, answered with a test certificate.
package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The JVM's https proxy setting (https.proxyHost/https.proxyPort) brings each https request here as a
 * CONNECT; the tunnel is joined to an https server that answers as FeedServer does. Its certificate
 * (server/feeds.p12, for the app's https host sso.example) is the JVM's trust store from the first
 * start on, made with: keytool -genkeypair -alias feeds -keyalg RSA -keysize 2048 -dname CN=sso.example
 * -ext SAN=dns:sso.example -validity 36500 -storetype PKCS12 -keystore feeds.p12 -storepass feeds-stand-in
 */
final class TlsTunnel {
    private static final String PASSWORD = "feeds-stand-in";
    private final HttpsServer https;
    private final ServerSocket proxy;

    TlsTunnel(HttpHandler handler) throws IOException {
        try {
            String keys = new File(TlsTunnel.class.getResource("feeds.p12").toURI()).getPath();
            System.setProperty("javax.net.ssl.trustStore", keys);
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = TlsTunnel.class.getResourceAsStream("feeds.p12")) {
                store.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException | java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        https.createContext("/", handler);
        https.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(this::accept, "feeds-tls-tunnel");
        accepting.setDaemon(true);
        accepting.start();
    }

    int port() {
        return proxy.getLocalPort();
    }

    void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        https.stop(0);
    }

    /** Each CONNECT: read its head, answer 200, then copy bytes both ways to the https server. */
    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                StringBuilder head = new StringBuilder();
                while (!head.toString().endsWith("\r\n\r\n")) {
                    int c = in.read();
                    if (c < 0) {
                        throw new IOException("tunnel closed");
                    }
                    head.append((char) c);
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                copy(in, server.getOutputStream());
                copy(server.getInputStream(), client.getOutputStream());
            } catch (IOException ignored) {
            }
        }
    }

    private static void copy(final InputStream in, final OutputStream out) {
        Thread copying = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
                out.close();
            } catch (IOException ignored) {
            }
        }, "feeds-tls-copy");
        copying.setDaemon(true);
        copying.start();
    }
}
