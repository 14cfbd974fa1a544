// Part of the feed stand-in server: the search feed (tvseachfeed.cms), which looks for the word in the other areas' data.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * tvseachfeed.cms?autocompleteword=: the items whose title or name holds the word (any case), by type: stories
 * (NewsData), galleries (PhotoFeeds) and videos (VideoFeeds) as [{"pick": [a page], "pg": {...}}] under toi-news,
 * toi-photos and toi-videos, the programmes (ProgrammeData) and channels (ListingsData) as autocomplete docs under
 * whatson.pick. With tag=news|photos|videos only that type, paged by curpg. A type with no match is left out.
 */
final class SearchFeeds {
    static final int PAGE = 5;

    static Object search(Request request) {
        String word = request.param("autocompleteword", "").toLowerCase(Locale.ENGLISH);
        String tag = request.param("tag");
        int page = request.intParam("curpg", 1);
        List<Map<String, Object>> stories = new ArrayList<>();
        for (int section = 1; section <= NewsData.SECTIONS.length; section++) {
            for (int language = 1; language <= NewsData.LANGUAGES.length; language++) {
                stories.addAll(NewsData.stories(String.format(Locale.ENGLISH, "5%d%03d", section, language)));
            }
        }
        List<Map<String, Object>> galleries = new ArrayList<>();
        for (int section = 0; section < PhotoFeeds.SECTIONS.length; section++) {
            galleries.addAll(PhotoFeeds.galleries(section));
        }
        List<Map<String, Object>> videos = new ArrayList<>();
        for (int language = 0; language < VideoFeeds.LANGUAGES.length; language++) {
            videos.addAll(VideoFeeds.videos(String.valueOf(55001 + language)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        put(answer, "news", tag, page, word, stories);
        put(answer, "photos", tag, page, word, galleries);
        put(answer, "videos", tag, page, word, videos);
        if (tag == null) {
            List<Map<String, Object>> docs = new ArrayList<>();
            for (Map<String, Object> programme : ProgrammeData.shows()) {
                String name = ProgrammeData.show(programme);
                if (name.toLowerCase(Locale.ENGLISH).contains(word)) {
                    docs.add(Watchlists.doc((String) programme.get("programmeid"), name, "Programme", ProgrammeData.subgenre(programme)));
                }
            }
            for (String[] channel : ListingsData.CHANNELS) {
                if (channel[2].toLowerCase(Locale.ENGLISH).contains(word)) {
                    docs.add(Watchlists.doc(channel[0], channel[2], "Channel", channel[3]));
                }
            }
            if (!docs.isEmpty()) {
                answer.put("whatson", Collections.singletonMap("pick", docs));
            }
        }
        return answer;
    }

    private static void put(Map<String, Object> answer, String type, String tag, int page, String word, List<Map<String, Object>> items) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (((String) item.get("hl")).toLowerCase(Locale.ENGLISH).contains(word)) {
                found.add(item);
            }
        }
        if (found.isEmpty() || tag != null && !tag.equals(type)) {
            return;
        }
        Map<String, Object> paged = PhotoFeeds.page(found, PAGE, page);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("pick", paged.get("items"));
        entry.put("pg", paged.get("pg"));
        answer.put("toi-" + type, Collections.singletonList(entry));
    }

    private SearchFeeds() {
    }
}
