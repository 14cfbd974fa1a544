/*
 * Turns an HTML story body into a list of Android views, one per run of plain text or recognised
 * media element, in document order. createViews asks splitFirstTag for the text before the
 * earliest of the given tag names, that tag's segment and the remainder; it renders the first two
 * and recurses on the remainder. splitFirstTag finds segment bounds with earliestMatch,
 * minNonNegative and TagMatch, and getLastElementAttr reads attributes from a segment through
 * jsoup. Clicks on media views start ShowCaseActivity or PlayVideoActivity, some after calling
 * AppUtils.trackEvent.
 */
package com.sybezo.tvtimes.helper;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.TVApplication;
import com.sybezo.tvtimes.activity.PlayVideoActivity;
import com.sybezo.tvtimes.activity.ShowCaseActivity;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.util.AppUtils;
import com.twitter.sdk.android.core.a.m;
import com.twitter.sdk.android.core.l;
import com.twitter.sdk.android.core.s;
import com.twitter.sdk.android.tweetui.v;
import com.twitter.sdk.android.tweetui.x$1;
import com.twitter.sdk.android.tweetui.y;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class HtmlStringParser {
    private static String TAG = "Htmlstringparser";

    /**
     * tags are bare element names such as "img", without "<"; screen and section are used only in
     * the event labels, as screen/label/section. Returns null for a null or empty body. Otherwise
     * it returns a list, which is empty when the body is only a tag that no branch handles.
     */
    public static ArrayList<View> createViews(Context context, String screen, String section, String body, String... tags) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<View> views = new ArrayList<>();
        ArrayList<String> tagList = splitFirstTag(body, tags);
        String tag = tagList.get(1);
        // splitFirstTag puts null in slot 1 when none of the tags occurs, so the whole body
        // becomes a single text view.
        if (TextUtils.isEmpty(tag)) {
            views.add(createTextView(inflater, tagList.get(0)));
        } else {
            if (!TextUtils.isEmpty(tagList.get(0))) {
                views.add(createTextView(inflater, tagList.get(0)));
            }
            // The branch is picked by the first of these substrings the segment contains, tested
            // in this order. A segment that matches none of them adds no view, and its text is
            // dropped.
            if (tag.contains("<img")) {
                View root = inflater.inflate(R.layout.story_html_image_view, null, false);
                ImageView mImageView = (ImageView) root.findViewById(R.id.html_image_view);
                final String photoId = getLastElementAttr(tag,"src");
                ImageLoader.getInstance().displayImage(photoId, mImageView);
                ((ImageView) root.findViewById(R.id.html_image_view)).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_photo),
                                TVApplication.getInstance().getResources().getString(R.string.event_action_photo),
                                TVApplication.getInstance().getResources().getString(R.string.event_category_inline_media),
                                screen + "/" + TVApplication.getInstance().getResources().getString(R.string.event_label_inline_photo)
                                + "/" + section );

                        if (!TextUtils.isEmpty(photoId)) {
                            // The photo id is everything after the first "=", so "...?id=42" gives
                            // "42". With no "=", indexOf is -1 and the whole src is used as the
                            // id.
                            String id = photoId.substring(photoId.indexOf("=")+1, photoId.length());
                            if (!TextUtils.isEmpty(id)) {
                                Intent intent = new Intent(context, ShowCaseActivity.class);
                                ArrayList<ShowCaseItems.HeadItem> list = new ArrayList<>();
                                // HeadItem is an inner class, so it needs an enclosing
                                // ShowCaseItems instance to be created.
                                ShowCaseItems.HeadItem headItem = (new ShowCaseItems()).new HeadItem();
                                headItem.setId(id);
                                list.add(headItem);
                                intent.putExtra("EXTRA_MODEL", list);
                                intent.putExtra("KEY_ISBOOKMARK_VISIBLE", false);
                                context.startActivity(intent);
                            }
                        }

                    }
                });
                views.add(root);
            } else if (tag.contains("<video")) {
                View root = inflater.inflate(R.layout.story_html_video_view, null, false);
                ImageView mImageView = (ImageView) root.findViewById(R.id.html_video_image_view);
                // The type attribute picks the source. Any type other than youtube or kaltura
                // still adds the view, but with no thumbnail and no click handler.
                if (getLastElementAttr(tag, "type").equalsIgnoreCase("youtube")) {
                    ImageLoader.getInstance().displayImage(getLastElementAttr(tag,"thumburl"), mImageView);
                    root.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_video),
                                    TVApplication.getInstance().getResources().getString(R.string.event_action_video),
                                    TVApplication.getInstance().getResources().getString(R.string.event_category_inline_media),
                                    screen + "/" + TVApplication.getInstance().getResources().getString(R.string.event_label_inline_video)
                                    + "/" + section );

                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", "https://www.youtube.com/watch?v="+getLastElementAttr(tag, "id"));
                            intent.putExtra("analyticsText", "Video");
                            context.startActivity(intent);
                        }
                    });
                }
                else if (getLastElementAttr(tag, "type").equalsIgnoreCase("kaltura"))  {
                    // For this type the thumbnail comes from the id attribute, while playback uses
                    // the src URL.
                    final String photoId = getLastElementAttr(tag, "src");
                    final String videoId_image = getLastElementAttr(tag, "id");
                    ImageLoader.getInstance().displayImage("http://cdn.kaltura.com/p/YOUR_PARTNER_ID/thumbnail/entry_id/"+videoId_image+"/width/400/height/300/type/1/quality/100",
                            mImageView);
                    root.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            AppUtils.trackEvent(TVApplication.getInstance().getResources().getString(R.string.event_name_video),
                                    TVApplication.getInstance().getResources().getString(R.string.event_action_video),
                                    TVApplication.getInstance().getResources().getString(R.string.event_category_inline_media),
                                    screen + "/" + TVApplication.getInstance().getResources().getString(R.string.event_label_inline_video)
                                    + "/" + section );

                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", photoId);
                            intent.putExtra("analyticsText", "Video");
                            context.startActivity(intent);
                        }
                    });
                }
                views.add(root);
            } else if (tag.contains("<iframe")) {
                View root = inflater.inflate(R.layout.story_html_image_view, null, false);
                ImageView iv = (ImageView) root.findViewById(R.id.html_image_view);
                String link = getLastElementAttr(tag,"src");
                if (link.contains("www.youtube.com")) {
                    String replaceEmbedYoutube = getLastElementAttr(tag,"src");
                    if (replaceEmbedYoutube.contains("//")) {
                        replaceEmbedYoutube = replaceEmbedYoutube.substring(replaceEmbedYoutube.indexOf("//") + 2);
                    }
                    if (replaceEmbedYoutube.contains("www.youtube.com/embed/")) {
                        // Continuing the example, what is left is "abc123", which gives the
                        // thumbnail img.youtube.com/vi/abc123/0.jpg. A query string in the src
                        // stays attached to the id.
                        replaceEmbedYoutube = replaceEmbedYoutube.replace("www.youtube.com/embed/", "");
                    }
                    ImageLoader.getInstance().displayImage("http://img.youtube.com/vi/"+replaceEmbedYoutube+"/0.jpg", iv);
                    // replaceEmbedYoutube is reassigned above, so the anonymous listener needs
                    // this effectively final copy to capture it.
                    final String finalReplaceEmbedYoutube = replaceEmbedYoutube;
                    root.setOnClickListener(new View.OnClickListener() {
                        // Unlike the image and video branches, iframe clicks call no trackEvent.
                        public final void onClick(View v) {
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", "https://www.youtube.com/watch?v="+ finalReplaceEmbedYoutube);
                            intent.putExtra("analyticsText", "Video");
                            context.startActivity(intent);
                        }
                    });
                }
                else if (getLastElementAttr(tag, "type").equalsIgnoreCase("kaltura"))  {
                    final String photoId = getLastElementAttr(tag, "src");
                    // The iframe branch takes its thumbnail id from embedid, while the video
                    // branch uses id.
                    final String videoId_image = getLastElementAttr(tag, "embedid");
                    ImageLoader.getInstance().displayImage("http://cdn.kaltura.com/p/YOUR_PARTNER_ID/thumbnail/entry_id/"+videoId_image+"/width/400/height/300/type/1/quality/100", iv);
                    root.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("com.sybezo.reader.widget.newsVideoUrl", photoId);
                            intent.putExtra("analyticsText", "Video");
                            context.startActivity(intent);
                        }
                    });
                }
                views.add(root);
            } else if (tag.contains("<twitter")) {
                views.add(createTwitterView(context, inflater, tag));
            } else if (tag.contains("<blockquote")) {
                View root = inflater.inflate(R.layout.story_html_blockquote_view, null, false);
                TextView text = ((TextView) root.findViewById(R.id.html_texview));
                text.setMovementMethod(LinkMovementMethod.getInstance());
                // The whole segment, including any nested markup, is rendered as HTML text with
                // clickable links.
                text.setText(Html.fromHtml(tag));
                views.add(root);
            }
            // The guard is needed because createViews returns null for empty input, and
            // addAll(null) would throw a NullPointerException.
            if (!TextUtils.isEmpty(tagList.get(2))) {
                views.addAll(createViews(context, screen, section, tagList.get(2), tags));
            }
        }
        return views;
    }

    /**
     * Renders an HTML fragment into a story text view, with links made clickable through
     * LinkMovementMethod.
     */
    private static View createTextView(LayoutInflater inflator, String text) {
        View root = inflator.inflate(R.layout.story_html_text_view, null, false);
        TextView tv = ((TextView) root.findViewById(R.id.html_texview));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(Html.fromHtml(text));
        return root;
    }

    // Splits the text into the part before the first found tag, that tag and the rest.
    private static ArrayList<String> splitFirstTag(String full, String... tags) {
        ArrayList<String> list = new ArrayList<>();
        TagMatch[] matches = new TagMatch[tags.length];
        for (int i = 0; i < tags.length; i++) {
            // Matching is case-sensitive and by prefix, so a name "b" would also match
            // "<blockquote". indexOf returns -1 when a tag is absent.
            matches[i] = newTagMatch(full.indexOf(new StringBuilder("<").append(tags[i]).toString()), new StringBuilder("</").append(tags[i]).append(">").toString());
        }
        // A start of -1 means no tag occurred.
        TagMatch match = earliestMatch(matches);
        if (match.start >= 0) {
            int end;
            // When the closing tag exists, the segment ends at whichever comes first, "/>" or the
            // closing tag. Otherwise it ends at the first "/>", or at the first ">" if there is no "/>".
            if (full.substring(match.start).contains(match.closingTag)) {
                int closingTagPos = full.substring(match.start).indexOf(match.closingTag);
                end = minNonNegative(full.substring(match.start).indexOf("/>"), closingTagPos);
                // Example: for "Hi <video x></video> end" with tag "video", start is 3 and the
                // substring is "<video x></video> end". That substring has no "/>", and the
                // closing tag is at 10, so end = 10 + 8 + 3 = 21, and the segment is "<video
                // x></video>".
                end = end == closingTagPos ? (end + match.closingTag.length()) + match.start : match.start + (end + 2);
            } else {
                end = full.substring(match.start).indexOf("/>");
                // Example: in "<img src=x>" with no "/>", the segment ends just after the first
                // ">". If there is no ">" either, max(-1, 0) + 1 makes the segment only the "<".
                end = end >= 0 ? (end + match.start) + 2 : match.start + Math.max(full.substring(match.start).indexOf(">"), 0) + 1;
            }
            list.add(full.substring(0, match.start));
            list.add(full.substring(match.start, end));
            list.add(full.substring(end));
        } else {
            list.add(full);
            // Callers take a null tag in slot 1 to mean that no tag was found.
            list.add(null);
            list.add(null);
        }
        return list;
    }

    /**
     * Returns the smallest argument above zero, or -1 if there is none. Zero is skipped too. (16,
     * 40) gives 16, and (-1, 40) gives 40. In splitFirstTag, zero cannot be a real position,
     * because the substring begins with the opening tag.
     */
    private static int minNonNegative(int... ints) {
        int min = -1;
        for (int i : ints) {
            if (i > 0) {
                if (min == -1) {
                    min = i;
                }
                if (min <= i) {
                    i = min;
                }
                min = i;
            }
        }
        return min;
    }

    /**
     * Returns a new TagMatch holding the smallest non-negative start, or -1 and a null closingTag
     * when none is found. The strict ">" means that on a tie, the entry earlier in the array wins.
     */
    private static TagMatch earliestMatch(TagMatch... matches) {
        TagMatch matched = newTagMatch(-1, null);
        for (TagMatch match : matches) {
            if (match.start >= 0) {
                if (matched.start == -1) {
                    matched.start = match.start;
                    matched.closingTag = match.closingTag;
                }
                if (matched.start > match.start) {
                    matched.start = match.start;
                    matched.closingTag = match.closingTag;
                }
            }
        }
        return matched;
    }

    private static TagMatch newTagMatch(int start, String closingTag) {
        return new TagMatch(start, closingTag);
    }

    /**
     * Builds a container from the segment's numeric id attribute. root is returned at once, and
     * the callback below changes twitterlayout's visibility and children whenever it runs.
     */
    private static View createTwitterView(final Context context, LayoutInflater inflater, String text) {
        View root = inflater.inflate(R.layout.twitter_layout, null, false);
        final LinearLayout twitterlayout = (LinearLayout) root.findViewById(R.id.ll_twitter);
        if (getLastElementAttr(text, "id") != null) {
            String id = getLastElementAttr(text, "id");
            // Removes every "/", so "12345/" becomes "12345".
            if (id.contains("/")) {
                id = id.replace("/", "");
            }
            try {
                // jsoup gives "" for a missing attribute. That "", or any non-numeric id, throws
                // NumberFormatException here, and the catch hides the layout.
                long twitter_id = Long.valueOf(id).longValue();
                com.twitter.sdk.android.core.e_2<m> callback = new com.twitter.sdk.android.core.e_2<m>() {

                    @Override
                    public final void a(l<m> result) {
                        // On success the layout is made visible and a y view built from result.a
                        // is added to it. On failure it stays hidden.
                        twitterlayout.setVisibility(View.VISIBLE);
                        y myTv = new y(context, result.a);
                        twitterlayout.addView(myTv);
                    }

                    @Override
                    public final void a(s ex) {
                        twitterlayout.setVisibility(View.GONE);
                    }

                };
                v.e().f.c(twitter_id, new x$1(callback, ((b.a.a.a.c_2) null).b(), callback));
            } catch (Exception exception) {
                twitterlayout.setVisibility(View.GONE);
                // Any exception from parsing or from the call above hides the layout and is handed
                // to com.a.a.a_2.a.
                com.a.a.a_2.a(exception);
            }
        }
        return root;
    }

    /**
     * Jsoup.parse always builds html, head and body, so the list is never empty. The last element
     * in document order is read, so when a segment has nested elements the attribute comes from
     * the last of them, not the outer tag. A missing attribute yields "".
     */
    static String getLastElementAttr(String text, String attr) {
        Document doc = Jsoup.parse(text);
        Elements elements = doc.getAllElements();

        return elements.get(elements.size() - 1).attr(attr);

    }

    /**
     * Holds a tag's first opening position (-1 if absent) and its closing-tag text. Only
     * splitFirstTag and earliestMatch use it.
     */
    private static final class TagMatch {
        String closingTag;
        int start;

        TagMatch(int start, String closingTag) {
            this.start = start;
            this.closingTag = closingTag;
        }
    }
}
