// Part of the feed stand-in server: the specials (list pages per language, and each special's page).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The list msids of res/values/arrays.xml are 54LLL (LLL the language, as in NewsData); a special's id is its
 * list msid and two digits. A special's page features stories of the same language's news listings. Home's specials
 * (HomeData) open as the list's specials of their language and place, under their own id and title.
 */
final class SpecialFeeds {
    static final String[] TITLES = {
            "Awards season on TV",
            "The big reality show week",
            "Festival films on the small screen",
            "Cricket nights",
            "Holiday shows for children",
    };
    static final int PER_PAGE = 3;

    /** tvspeciallistfeed.cms?msid=&curpg=: {"items": one page of specials, "pg": {"isnext": "1"/"0", ...}} (NewsItems). */
    static Object list(Request request) {
        String msid = request.param("msid", "");
        if (language(msid) < 0) {
            return null;
        }
        List<Map<String, Object>> specials = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            specials.add(special(msid + (20 + i)));
        }
        int page = Math.max(1, request.intParam("curpg", 1));
        int from = Math.min((page - 1) * PER_PAGE, specials.size());
        int to = Math.min(page * PER_PAGE, specials.size());
        Map<String, Object> pg = new LinkedHashMap<>();
        pg.put("tr", String.valueOf(specials.size()));
        pg.put("tp", String.valueOf((specials.size() + PER_PAGE - 1) / PER_PAGE));
        pg.put("cp", String.valueOf(page));
        pg.put("isnext", to < specials.size() ? "1" : "0");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", specials.subList(from, to));
        answer.put("pg", pg);
        return answer;
    }

    /** tvspecialsfeed/<id>.cms: {"items": {"Special", "Featured", "Articles", "cnt"}} (SpecialDetailModel); also Home's specials. */
    @SuppressWarnings("unchecked")
    static Object detail(Request request) {
        String id = request.group(1);
        Map<String, Object> special = id.length() == 7 && language(id.substring(0, 5)) >= 0 ? special(id) : null;
        int language = special != null ? language(id.substring(0, 5)) : -1;
        int topic = special != null ? Integer.parseInt(id.substring(5)) - 20 : 0;
        for (int l = 0; special == null && l < NewsData.LANGUAGES.length; l++) {
            List<Map<String, Object>> home = (List<Map<String, Object>>) HomeData.specials(NewsData.LANGUAGES[l]);
            for (int i = 0; i < home.size(); i++) {
                if (home.get(i).get("id").equals(id)) {
                    special = special("5400" + (l + 1) + (20 + i));
                    special.put("id", id);
                    special.put("hl", home.get(i).get("title"));
                    special.put("syn", "The best of " + HomeData.SPECIALS[i].toLowerCase() + ", in one place.");
                    language = l;
                    topic = i;
                }
            }
        }
        if (special == null) {
            return null;
        }
        List<Map<String, Object>> featured = new ArrayList<>();
        List<Map<String, Object>> articles = new ArrayList<>();
        for (int section = 1; section <= 2; section++) {
            List<Map<String, Object>> stories = NewsData.stories("5" + section + "00" + (language + 1));
            featured.add(stories.get(topic % stories.size()));
            articles.add(stories.get((topic + 3) % stories.size()));
        }
        Map<String, Object> cnt = new LinkedHashMap<>();
        cnt.put("acnt", String.valueOf(featured.size() + articles.size()));
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("cnt", cnt);
        items.put("Special", special);
        items.put("Featured", featured);
        items.put("Articles", articles);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        return answer;
    }

    /** The special of an id (NewsItem keys), or null. */
    static Map<String, Object> special(String id) {
        int topic = Integer.parseInt(id.substring(5)) - 20;
        if (topic < 0 || topic >= TITLES.length) {
            return null;
        }
        Map<String, Object> special = new LinkedHashMap<>();
        special.put("id", id);
        special.put("tn", "special");
        special.put("hl", TITLES[topic]);
        special.put("syn", "The best of " + TITLES[topic].toLowerCase() + ", in one place.");
        special.put("imageid", id);
        return special;
    }

    /** The language index of a list msid, or -1. */
    private static int language(String msid) {
        int number = msid.length() == 5 && msid.startsWith("54") ? Integer.parseInt(msid) : 0;
        int language = number % 1000 - 1;
        return number > 0 && language >= 0 && language < NewsData.LANGUAGES.length ? language : -1;
    }
}
