// Part of the feed stand-in server: the photo galleries (listing, "see more" sections) and their slideshows.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Four sections of galleries (GalleryPhotoItem keys), each gallery a slideshow of several pictures
 * (ShowCaseItems.HeadItem keys) paged SLIDES_PER_PAGE at a time.
 */
final class PhotoFeeds {
    /** The photo listing's keys and the "see more" msids that PhotosFragment names for them. */
    static final String[] SECTIONS = {"TV", "Shows", "Stars", "Behind-the-Scenes"};
    static final String[] MSIDS = {"2371820", "2376497", "2372216", "2376498"};
    static final String[][] TITLES = {
            {"Red carpet at the television awards", "On the set of the new family drama",
                    "Quiz show finalists meet the press", "Morning show anchors on air"},
            {"First look at the detective series", "Dance contest: the semi-final",
                    "Comedy hour's new cast", "Cooking contest's grand finale",
                    "Mystery serial's season two", "Travel show in the mountains"},
            {"Stars at the season launch party", "Leading ladies of prime time",
                    "Actors who turned hosts", "Child stars then and now",
                    "Stars on holiday", "Newcomers to watch"},
            {"Making of the historical epic", "Make-up room of the fantasy serial",
                    "Stunt rehearsals for the action series", "Building the game show stage"},
    };
    static final int SLIDES_PER_PAGE = 3;

    /** tvlistingfeed/msid-2371820: every section's galleries under its key. */
    static Object listing(Request request) {
        if (!MSIDS[0].equals(request.group(1))) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (int s = 0; s < SECTIONS.length; s++) {
            answer.put(SECTIONS[s], galleries(s));
        }
        return answer;
    }

    /** tvnewslistingfeed/tag-glrtp,msid-: one section's galleries, paged by curpg. */
    static Object section(Request request) {
        for (int s = 0; s < MSIDS.length; s++) {
            if (MSIDS[s].equals(request.group(1))) {
                return page(galleries(s), 4, request.intParam("curpg", 1));
            }
        }
        return null;
    }

    /** tvshowfeed.cms?tag=ssl&msid=&curpg=: one page of a gallery's pictures. Other tags: not ours. */
    @SuppressWarnings("unchecked")
    static Object slideshow(Request request) {
        if (!"ssl".equals(request.param("tag"))) {
            return null;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (int s = 0; s < SECTIONS.length; s++) {
            all.addAll(galleries(s));
        }
        for (String language : NewsData.LANGUAGES) { // the home feed's galleries too
            all.addAll((List<Map<String, Object>>) HomeData.photos(language));
        }
        for (Map<String, Object> gallery : all) {
            if (gallery.get("id").equals(request.param("msid"))) {
                return page(pictures(gallery), SLIDES_PER_PAGE, request.intParam("curpg", 1));
            }
        }
        return null;
    }

    static List<Map<String, Object>> galleries(int section) {
        List<Map<String, Object>> galleries = new ArrayList<>();
        for (int i = 0; i < TITLES[section].length; i++) {
            Map<String, Object> gallery = new LinkedHashMap<>();
            gallery.put("id", "6" + section + (10 + i));
            gallery.put("tn", "photo");
            gallery.put("hl", TITLES[section][i]);
            gallery.put("imagecount", String.valueOf(4 + i % 3));
            galleries.add(gallery);
        }
        return galleries;
    }

    static List<Map<String, Object>> pictures(Map<String, Object> gallery) {
        int count = Integer.parseInt((String) gallery.get("imagecount"));
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("id", gallery.get("id") + "0" + n);
            picture.put("hl", gallery.get("hl"));
            picture.put("cap", "Picture " + n + " of " + count + ": " + gallery.get("hl"));
            picture.put("wu", "http://photogallery.media.example/photo/" + gallery.get("id") + ".cms");
            picture.put("ag", "Staff photographer");
            picture.put("dl", String.valueOf(1700000000000L + n * 60000L));
            pictures.add(picture);
        }
        return pictures;
    }

    /** {"items": [the page's items], "pg": {tr, tp, cp, pp}}; the page is kept within 1..pages. */
    static Map<String, Object> page(List<?> all, int perPage, int page) {
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        page = Math.max(1, Math.min(page, pages));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", all.subList(Math.min((page - 1) * perPage, all.size()), Math.min(page * perPage, all.size())));
        answer.put("pg", pg(all.size(), pages, page, perPage));
        return answer;
    }

    /** The paging part of a feed: {tr: items, tp: pages, cp: this page, pp: items a page}. */
    static Map<String, Object> pg(int total, int pages, int page, int perPage) {
        Map<String, Object> pg = new LinkedHashMap<>();
        pg.put("tr", String.valueOf(total));
        pg.put("tp", String.valueOf(pages));
        pg.put("cp", String.valueOf(page));
        pg.put("pp", String.valueOf(perPage));
        return pg;
    }
}
