// Part of the feed stand-in server: a channel's about page (tvphotovideofeed.cms?channelid=): its news, photos and videos.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** AboutDataItem: {"articles": [NewsItem], "photos": [GalleryPhotoItem], "videos": [GalleryVideoItem]}; no channelid: next endpoint. */
class ChannelAboutFeed implements Endpoint {
    static final String[] ARTICLES = {"%s unveils its new season", "Behind the scenes at %s"};
    static final String[] PHOTOS = {"%s: on the set", "%s: stars of the season"};
    static final String[] VIDEOS = {"%s: season trailer", "%s: best moments"};

    @Override
    public Object answer(Request request) {
        String[] channel = ListingsData.channel(request.param("channelid", ""));
        if (channel == null) {
            return null;
        }
        Map<String, Object> about = new LinkedHashMap<>();
        about.put("articles", items(channel, ARTICLES, "1"));
        about.put("photos", items(channel, PHOTOS, "2"));
        about.put("videos", items(channel, VIDEOS, "3"));
        return about;
    }

    private static List<Map<String, Object>> items(String[] channel, String[] titles, String kind) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", channel[0] + kind + i);
            item.put("tn", "news");
            item.put("hl", String.format(titles[i], channel[2]));
            items.add(item);
        }
        return items;
    }
}
