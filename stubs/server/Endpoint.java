// Part of the feed stand-in server (see FeedServer).
package server;

/** One feed of the stand-in server (see Routes). */
public interface Endpoint {
    /** The answer: an object that Gson writes as the JSON body (or a ready JSON String); null hands on to the next matching endpoint, else 404. */
    Object answer(Request request);
}
