// Part of the feed stand-in server: the home feed (tvhomefeed.cms) of LanguageRecommendationItems.
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Answers {"languagerecommendation": {...}} for the request's language (lower case). Each area adds its section
 * in Routes with section(key, items of a language), e.g. "nowplaying", "topvideos", "topspecials".
 */
class HomeFeed implements Endpoint {
    private final Map<String, Function<String, Object>> sections = new LinkedHashMap<>();

    void section(String key, Function<String, Object> itemsForLanguage) {
        sections.put(key, itemsForLanguage);
    }

    @Override
    public Object answer(Request request) {
        String language = request.param("language", request.param("languagename", "english")).toLowerCase();
        Map<String, Object> recommendation = new LinkedHashMap<>();
        for (Map.Entry<String, Function<String, Object>> section : sections.entrySet()) {
            Object items = section.getValue().apply(language);
            if (items != null) {
                recommendation.put(section.getKey(), items);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("languagerecommendation", recommendation);
        return answer;
    }
}
