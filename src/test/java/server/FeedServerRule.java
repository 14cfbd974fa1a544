package server;

import org.junit.rules.ExternalResource;

/**
 * Runs the feed stand-in for one test and points the JVM's HTTP and HTTPS proxies at it:
 * {@code @Rule public FeedServerRule feeds = new FeedServerRule();}
 */
public class FeedServerRule extends ExternalResource {
    private FeedServer server;

    @Override
    protected void before() throws Throwable {
        server = FeedServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
    }

    /** This test's own answer for the paths that the pattern matches (see FeedServer.add). */
    public void answerFirst(String pathPattern, Endpoint endpoint) {
        server.addFirst(pathPattern, endpoint);
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop();
    }
}
