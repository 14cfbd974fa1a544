/*
 * Shows HTML as styled text in which every link opens in the app's WebViewActivity, optionally
 * logging an analytics event for each tap. setText parses the HTML and swaps each URLSpan for a
 * ClickableSpan over the same range. It then installs LinkMovementMethod so that taps reach those
 * spans.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.WebViewActivity;
import com.sybezo.tvtimes.util.AppUtils;

public class HTMLTextView extends AppCompatTextView {

    /**
     * Event name logged on each link tap; null or empty skips tracking. It is read at click time,
     * so it can be set before or after setText.
     */
    String analyticsEventName;

    public HTMLTextView(Context context) {
        super(context);
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTMLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads, rather than overrides, the CharSequence setText, so only calls with a String
     * argument get the link handling.
     */
    public void setText(String text) {

        CharSequence spanny = Html.fromHtml(text);

        final SpannableStringBuilder builder = new SpannableStringBuilder(spanny);

        URLSpan[] currentSpans = builder.getSpans(0, spanny.length(), URLSpan.class);
        for (final URLSpan span : currentSpans) {
            // Start, end and flags are read before the URLSpan is removed, because a removed span
            // no longer reports its range.
            final int spanStart = builder.getSpanStart(span);
            final int spanEnd = builder.getSpanEnd(span);
            final int spanFlags = builder.getSpanFlags(span);
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View view) {
                    // The anchor text is cut from the builder at click time. For example, a link
                    // on "News" at offsets 0 to 4 yields "News", used both as the analytics label
                    // and as the page title extra.
                    String anchorText = builder.toString().substring(spanStart, spanEnd);

                    if (!TextUtils.isEmpty(analyticsEventName)) {
                        AppUtils.trackEvent(analyticsEventName, getResources().getString(R.string.event_action_click), anchorText, "");
                    }

                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("URL", span.getURL());
                    intent.putExtra("KEY_TITLE", anchorText);
                    getContext().startActivity(intent);
                }
            };

            builder.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
            builder.removeSpan(span);
        }
        super.setText(builder);
        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered to their
        // onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAnalyticsEventName(String analyticsEventName) {
        this.analyticsEventName = analyticsEventName;
    }
}
