// Part of the feed stand-in server: the listing service's ChannelLanguageList (the languages its channels are in).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** {"channellanguagelist": {"languages": [{"languagename": ...}]}} */
class ChannelLanguagesFeed implements Endpoint {
    @Override
    public Object answer(Request request) {
        List<Map<String, Object>> languages = new ArrayList<>();
        for (String language : ListingsData.LANGUAGES) {
            languages.add(Collections.<String, Object>singletonMap("languagename", language));
        }
        return Collections.singletonMap("channellanguagelist", Collections.singletonMap("languages", languages));
    }
}
