// Part of the feed stand-in server: the news listing feeds (tvnewslistingfeed, tag alrt/alrtdf) as NewsItems.
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** {"items": [stories of the msid's page], "pg": {...}}; curpg picks the page (from 1). Unknown msid: 404. */
class NewsListingFeed implements Endpoint {
    static final int PER_PAGE = 5;

    @Override
    public Object answer(Request request) {
        List<Map<String, Object>> stories = NewsData.stories(request.group(1));
        if (stories == null) {
            return null;
        }
        int pages = (stories.size() + PER_PAGE - 1) / PER_PAGE;
        int page = Math.max(1, Math.min(request.intParam("curpg", 1), pages));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", AdSlots.between(request.group(1), stories.subList((page - 1) * PER_PAGE, Math.min(page * PER_PAGE, stories.size()))));
        answer.put("pg", PhotoFeeds.pg(stories.size(), pages, page, PER_PAGE));
        return answer;
    }
}
