// Part of the feed stand-in server: the search feed (tvseachfeed.cms), which looks for the word in the other areas' data.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * tvseachfeed.cms?autocompleteword=: the items whose title holds the word (any case), by type: stories, galleries
 * and videos as {"pick": [a page], "pg": {...}} under toi-news, toi-photos and toi-videos, and the programmes and
 * channels as autocomplete docs under whatson.pick. With tag=news|photos|videos only that type, paged by curpg.
 * A type with no match is left out.
 */
final class SearchFeeds {
    static final int PAGE = 5;

    static Object search(Request request) {
        String word = request.param("autocompleteword", "").toLowerCase(Locale.ENGLISH);
        String tag = request.param("tag");
        int page = request.intParam("curpg", 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        put(answer, "news", tag, page, matching(stories(), word));
        if (tag == null) {
            List<Map<String, Object>> docs = new ArrayList<>();
            if (!docs.isEmpty()) {
                answer.put("whatson", Collections.singletonMap("pick", docs));
            }
        }
        return answer;
    }

    /** Every story of NewsData: each section (1 to 3) of each language. */
    private static List<Map<String, Object>> stories() {
        List<Map<String, Object>> stories = new ArrayList<>();
        for (int section = 1; section <= NewsData.SECTIONS.length; section++) {
            for (int language = 1; language <= NewsData.LANGUAGES.length; language++) {
                stories.addAll(NewsData.stories(String.format(Locale.ENGLISH, "5%d%03d", section, language)));
            }
        }
        return stories;
    }

    private static List<Map<String, Object>> matching(List<Map<String, Object>> items, String word) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (((String) item.get("hl")).toLowerCase(Locale.ENGLISH).contains(word)) {
                found.add(item);
            }
        }
        return found;
    }

    private static void put(Map<String, Object> answer, String type, String tag, int page, List<Map<String, Object>> found) {
        if (found.isEmpty() || tag != null && !tag.equals(type)) {
            return;
        }
        Map<String, Object> pg = new LinkedHashMap<>();
        pg.put("tr", String.valueOf(found.size()));
        pg.put("tp", String.valueOf((found.size() + PAGE - 1) / PAGE));
        pg.put("cp", String.valueOf(page));
        pg.put("pp", String.valueOf(PAGE));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("pick", found.subList(Math.min((page - 1) * PAGE, found.size()), Math.min(page * PAGE, found.size())));
        entry.put("pg", pg);
        answer.put("toi-" + type, Collections.singletonList(entry));
    }

    private SearchFeeds() {
    }
}
