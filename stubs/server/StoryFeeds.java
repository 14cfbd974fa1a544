// Part of the feed stand-in server: a news story's own page (full text, listicle, updates, photo story), by story id.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A story id is its listing msid and two digits (NewsData). Every story's text holds a picture and a link, the
 * first story of each listing also a video, the second a tweet; the third story has no text yet. The fourth embeds a
 * YouTube video and leads with a video and two pictures (vdo, image) above its text.
 */
final class StoryFeeds {
    static final String[] PARTS = {"Who is in it", "When to watch", "What the critics say"};

    /** tvshowfeed.cms?tag=news&msid=: {"it": [the story]} (StoryFeedItems). Other tags: not ours. */
    static Object story(Request request) {
        Map<String, Object> story = listed(request.param("msid", ""));
        if (!"news".equals(request.param("tag")) || story == null) {
            return null;
        }
        return one("it", Collections.singletonList(detail(story)));
    }

    /** listshowfeed/<id>.cms and updatesfeed/<id>.cms: {"detail": the story, "items": its parts} (Listicles). */
    static Object listicle(Request request) {
        Map<String, Object> story = listed(request.group(1));
        if (story == null) {
            return null;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < PARTS.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", story.get("id") + "0" + i);
            item.put("hl", (i + 1) + ". " + PARTS[i]);
            item.put("Story", "<p>" + PARTS[i] + ": " + story.get("syn") + "</p>");
            item.put("dl", story.get("dl"));
            item.put("tn", story.get("tn"));
            items.add(item);
        }
        Map<String, Object> answer = one("detail", detail(story));
        answer.put("items", items);
        return answer;
    }

    /** tvshowfeed.cms?tag=pssl&msid=: {"detail": the story with its pictures} (ShowCaseItems). */
    static Object photoStory(Request request) {
        Map<String, Object> story = listed(request.param("msid", ""));
        if (!"pssl".equals(request.param("tag")) || story == null) {
            return null;
        }
        Map<String, Object> detail = detail(story);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 0; i < PARTS.length; i++) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("id", story.get("id") + "0" + i);
            picture.put("hl", PARTS[i]);
            picture.put("cap", PARTS[i] + ": " + story.get("syn"));
            picture.put("dl", story.get("dl"));
            pictures.add(picture);
        }
        detail.put("cap", story.get("syn"));
        detail.put("items", pictures);
        return one("detail", detail);
    }

    /** The listing entry of a story id (also a programme's story so far, "6" and its id: ProgrammeFeeds), or null. */
    static Map<String, Object> listed(String id) {
        List<Map<String, Object>> stories = id.length() == 7 ? NewsData.stories(id.substring(0, 5)) : null;
        if (stories != null) {
            for (Map<String, Object> story : stories) {
                if (story.get("id").equals(id)) {
                    return story;
                }
            }
        }
        Map<String, Object> airing = id.startsWith("6") ? ProgrammeData.airing(id.substring(1)) : null;
        if (airing == null) {
            return null;
        }
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("id", id);
        story.put("tn", "news");
        story.put("hl", ProgrammeData.show(airing) + ": the story so far");
        story.put("syn", ProgrammeData.synopsis(airing));
        story.put("dl", "Today");
        story.put("sec", airing.get("genrename"));
        story.put("wu", "http://news.example/articleshow/" + id + ".cms");
        return story;
    }

    /** The story's page (StoryFeedItem keys). */
    static Map<String, Object> detail(Map<String, Object> story) {
        String id = (String) story.get("id");
        int index = id.length() == 7 ? Integer.parseInt(id.substring(5)) - 10 : -1;
        String text = "";
        if (index != 2) {
            text = "<p>" + story.get("syn") + " The new episodes start next week.</p>"
                    + "<img src=\"http://portal.example/thumb.cms?photoid=" + id + "\" />"
                    + "<p>Read the <a href=\"" + story.get("wu") + "\">whole story</a> on the web.</p>";
            if (index == 0) {
                text += "<video type=\"kaltura\" id=\"k" + id + "\" src=\"http://tvfeeds.example/videos/" + id + ".mp4\"></video>";
            }
            if (index == 1) {
                text += "<twitter id=\"90" + id + "\"></twitter>";
            }
            if (index == 3) {
                text += "<iframe src=\"https://www.youtube.com/embed/yt" + id + "\"></iframe>";
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", id);
        detail.put("hl", story.get("hl"));
        detail.put("Story", text);
        detail.put("ag", "TV Desk");
        detail.put("dl", story.get("dl"));
        detail.put("wu", story.get("wu"));
        detail.put("sec", story.get("sec"));
        detail.put("tn", story.get("tn"));
        if (index == 3) {
            detail.put("vdo", Collections.singletonList(media(id + "90", "The final in a minute")));
            detail.put("image", Arrays.asList(media(id + "91", "The judges"), media(id + "92", "The winners")));
        }
        return detail;
    }

    /** A lead video or picture (StoryFeedImageItems keys). */
    private static Map<String, Object> media(String id, String caption) {
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("id", id);
        media.put("cap", caption);
        return media;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, value);
        return answer;
    }
}
