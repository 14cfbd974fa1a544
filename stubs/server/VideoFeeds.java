// Part of the feed stand-in server: the videos (latest and most popular listings, one video, the video files).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each language of res/values/arrays.xml (videos_language_msid 55001 English, 55002 Hindi) has the same
 * videos (GalleryVideoItem keys), newest first: those with a "pu" play from a file that this server
 * serves, the others are YouTube videos ("yt", no "pu").
 */
final class VideoFeeds {
    static final String[] LANGUAGES = {"English", "Hindi"};
    static final String[] TOPICS = {
            "Trailer: the detective series returns",
            "Interview with the quiz show host",
            "Highlights of the dance contest final",
            "Behind the scenes of the historical epic",
            "Red carpet moments from the awards",
            "Cooking contest: the winning dish",
    };
    static final int[] VIEWS = {1200, 5400, 800, 9100, 3000, 2500};

    /** tvnewslistingfeed/tag-vdo (latest) or tag-mvdo (most viewed first), msid-: paged by curpg. */
    static Object listing(Request request) {
        List<Map<String, Object>> videos = videos(request.group(2));
        if (videos == null) {
            return null;
        }
        if ("mvdo".equals(request.group(1))) {
            videos.sort(Comparator.comparing(video -> -Integer.parseInt((String) video.get("vw"))));
        }
        return PhotoFeeds.page(videos, 4, request.intParam("curpg", 1));
    }

    /** tvshowfeed.cms?tag=vdo&msid=: the one video. Other tags: not ours. */
    @SuppressWarnings("unchecked")
    static Object video(Request request) {
        if (!"vdo".equals(request.param("tag"))) {
            return null;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (int language = 0; language < LANGUAGES.length; language++) {
            all.addAll(videos(String.valueOf(55001 + language)));
        }
        for (String language : NewsData.LANGUAGES) { // the home feed's videos too, played from a file
            for (Map<String, Object> video : ((Map<String, List<Map<String, Object>>>) HomeData.videos(language)).get("video")) {
                video.put("pu", "http://tvfeeds.example/videos/" + video.get("id") + ".mp4");
                all.add(video);
            }
        }
        for (Map<String, Object> video : all) {
            if (video.get("id").equals(request.param("msid"))) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("items", new Map[]{video});
                return answer;
            }
        }
        return null;
    }

    /** /videos/<id>.mp4: a stand-in for the video file. */
    static Object file(Request request) {
        return "video " + request.group(1);
    }

    static List<Map<String, Object>> videos(String msid) {
        int language = msid.matches("5500\\d") ? Integer.parseInt(msid) - 55001 : -1;
        if (language < 0 || language >= LANGUAGES.length) {
            return null;
        }
        List<Map<String, Object>> videos = new ArrayList<>();
        for (int i = 0; i < TOPICS.length; i++) {
            String id = msid + "0" + (i + 1);
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("id", id);
            video.put("tn", "video");
            video.put("hl", LANGUAGES[language] + " video: " + TOPICS[i]);
            video.put("imageid", id);
            video.put("du", "0" + (2 + i) + ":30");
            video.put("vw", String.valueOf(VIEWS[i]));
            video.put("dl", String.valueOf(1700000000000L - i * 3600000L));
            if (i % 2 == 0) {
                video.put("yt", "yt" + id);
            } else {
                video.put("pu", "http://tvfeeds.example/videos/" + id + ".mp4");
            }
            videos.add(video);
        }
        return videos;
    }
}
