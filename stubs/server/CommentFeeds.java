// Part of the feed stand-in server: the comments on stories (count, list, validate, post, up/down-vote, flag), kept per server.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every story starts with two comments; posted comments, replies, votes and flags are stored and seen by later
 * requests. A comment's rootid and parentid are its own id (what the app sends back to reply to or rate it); a
 * reply is listed under the comment it answers. Validation and posting answer plain words: success, fail,
 * abusive, duplicate.
 */
final class CommentFeeds {
    static final int PER_PAGE = 20;
    static final String[] ABUSIVE = {"idiot", "stupid"};

    private static final class Comment {
        String id, thread, text, from, email, location;
        long time;
        int up, down, flags;
    }

    private final Map<String, List<Comment>> stories = new LinkedHashMap<>();
    private int lastId = 1000;

    /** showcomments.cms?tag=cc&msid=: {"cc": count, "id": msid} (CommentCountModel). */
    Object count(Request request) {
        String msid = request.param("msid", "");
        List<Comment> comments = comments(msid);
        if (comments == null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cc", String.valueOf(comments.size()));
        answer.put("id", msid);
        return answer;
    }

    /** tvshowcomments.cms?tag=ct&msid=&curpg=: {"it": one page of comments, "pg": {...}} (CommentItems). */
    Object list(Request request) {
        List<Comment> comments = comments(request.param("msid", ""));
        if (comments == null) {
            return null;
        }
        int pages = Math.max(1, (comments.size() + PER_PAGE - 1) / PER_PAGE);
        int page = Math.max(1, request.intParam("curpg", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(page * PER_PAGE, comments.size()); i++) {
            Comment comment = comments.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rootid", comment.id);
            item.put("parentid", comment.id);
            item.put("ct", comment.text);
            item.put("frm", comment.from);
            item.put("loc", comment.location);
            item.put("dl", String.valueOf(comment.time));
            item.put("ag", String.valueOf(comment.up));
            item.put("disag", String.valueOf(comment.down));
            items.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("it", items);
        answer.put("pg", PhotoFeeds.pg(comments.size(), pages, page, PER_PAGE));
        return answer;
    }

    /** validatecomment.cms (form msid, message, fromaddress, ...): success, or why not. */
    Object validate(Request request) {
        List<Comment> comments = comments(request.param("msid", ""));
        String message = request.param("message", "").trim();
        if (comments == null || message.isEmpty()) {
            return "fail: no story or no comment";
        }
        for (String word : ABUSIVE) {
            if (message.toLowerCase().contains(word)) {
                return "abusive";
            }
        }
        for (Comment comment : comments) {
            if (comment.text.equals(message) && comment.email.equals(request.param("fromaddress", ""))) {
                return "duplicate";
            }
        }
        return "success";
    }

    /** postcomment.cms (form msid, message, fromname, fromaddress, location, parentid, rootid): stores it. */
    Object post(Request request) {
        List<Comment> comments = comments(request.param("msid", ""));
        String message = request.param("message", "").trim();
        if (comments == null || message.isEmpty()) {
            return "fail: no story or no comment";
        }
        Comment comment = new Comment();
        comment.id = String.valueOf(++lastId);
        comment.thread = comment.id;
        comment.text = message;
        comment.from = request.param("fromname", "Reader");
        comment.email = request.param("fromaddress", "");
        comment.location = request.param("location", "");
        comment.time = System.currentTimeMillis();
        int at = 0;
        String parent = request.param("parentid");
        for (int i = 0; parent != null && i < comments.size(); i++) {
            if (comments.get(i).id.equals(parent)) {
                comment.thread = comments.get(i).thread;
            }
            if (comments.get(i).thread.equals(comment.thread) && !comment.thread.equals(comment.id)) {
                at = i + 1;
            }
        }
        comments.add(at, comment);
        return "success";
    }

    /** ratecomment_new.cms?typeid=100 (up), 101 (down), 103 (flag, ofreason)&opinionid=: counts it. */
    Object rate(Request request) {
        String id = request.param("opinionid", "");
        for (List<Comment> comments : stories.values()) {
            for (Comment comment : comments) {
                if (comment.id.equals(id)) {
                    String type = request.param("typeid", "");
                    comment.up += type.equals("100") ? 1 : 0;
                    comment.down += type.equals("101") ? 1 : 0;
                    comment.flags += type.equals("103") ? 1 : 0;
                    return "success";
                }
            }
        }
        return null;
    }

    /** A story's comments, newest thread first (seeded on first use), or null for an unknown story. */
    private List<Comment> comments(String msid) {
        if (!stories.containsKey(msid)) {
            if (StoryFeeds.listed(msid) == null) {
                return null;
            }
            List<Comment> comments = new ArrayList<>();
            comments.add(seed("Asha", "Pune", "Cannot wait for the new season!", 2));
            comments.add(seed("Ravi", "Chennai", "The last episode was the best so far.", 5));
            stories.put(msid, comments);
        }
        return stories.get(msid);
    }

    private Comment seed(String from, String location, String text, int hoursAgo) {
        Comment comment = new Comment();
        comment.id = String.valueOf(++lastId);
        comment.thread = comment.id;
        comment.text = text;
        comment.from = from;
        comment.email = from.toLowerCase() + "@mail.example";
        comment.location = location;
        comment.time = System.currentTimeMillis() - hoursAgo * 3600000L;
        comment.up = 3;
        return comment;
    }
}
