/*
 * Renders one showcase headline item into a recycled or newly inflated layout. bindView fills the
 * headline, caption, byline, date and image from a ShowCaseItems.HeadItem and wires three touch
 * handlers. Tapping the image flips the static AppFlags.enabled flag, which toggleVisibility reads
 * to hide or show the headline, byline row and description together. Because the flag is static,
 * every showcase view shares it, and each new bind applies its current value. Tapping the
 * description switches it between three lines over a blur overlay and full length over the
 * background image.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ShowCaseItems;
import com.sybezo.tvtimes.util.AppFlags;
import com.sybezo.tvtimes.util.AppUtils;

public class ShowCaseItemView extends BaseTvView implements
        View.OnClickListener
{

    /**
     * Fields are package-visible so the generated ShowCaseItemView$$ViewBinder in the same package
     * can assign and clear them.
     */
    @BindView(R.id.progress_bar)
    ProgressBar          progressBar;
    @BindView(R.id.headline)
    TextView             headline;
    @BindView(R.id.tv_byline)
    TextView             tvByline;
    @BindView(R.id.separator)
    View                 separator;
    @BindView(R.id.tv_dateline)
    TextView             tvDate;
    @BindView(R.id.ll_byline)
    LinearLayout         llByLine;
    @BindView(R.id.image)
    ImageView            image;
    @BindView(R.id.backgroundOnUp)
    ImageView            backgroundImage;
    @BindView(R.id.description)
    TextView             description;
    @BindView(R.id.blur_effect)
    ImageView            blurrEffect;
    @BindView(R.id.ll_caption)
    FrameLayout          llDescription;

    /**
     * Line limit for the collapsed description; the description tap handler compares against it to
     * decide which way to switch.
     */
    private final int    collapsedMaxLines;

    public ShowCaseItemView(Context context) {
        super(context);
        this.collapsedMaxLines = 3;
    }

    @Override
    public View bindView(View view, ViewGroup viewGroup, BusinessObject businessObject) {
        // If view not available for recycle then inflate the new View
        if (null == view) {
            view = super.inflate(R.layout.view_showcase_item, viewGroup);
        }
        // Bind views with ButterKnife
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException for any other BusinessObject type.
        final ShowCaseItems.HeadItem item = (ShowCaseItems.HeadItem) businessObject;

        // Returning true consumes every touch on the background image, so those touches are not
        // handled further.
        backgroundImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        // Tapping the image shows or hides the text overlays
        image.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {
                AppFlags.enabled = !AppFlags.enabled;
                toggleVisibility();
            }
        });

        // INVISIBLE rather than GONE keeps the progress bar's layout space.
        this.progressBar.setVisibility(View.INVISIBLE);
        this.llDescription.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getHeadLine())) {
            this.headline.setText(item.getHeadLine());
        }
        else {
            this.headline.setText("");
        }
        if (!TextUtils.isEmpty(item.getMediaCaption())) {
            this.description.setVisibility(View.VISIBLE);
            // Html.fromHtml would turn each <br> into a line break; replacing them with spaces
            // keeps the caption as one flowing paragraph.
            this.description.setText(Html.fromHtml(item.getMediaCaption().replaceAll("<br>", " ")));
        }
        else {
            this.description.setVisibility(View.INVISIBLE);
        }

        // The separator is shown only when both values are non-null; for example, agency set with
        // dateline null gives the agency text, an empty date and a hidden separator.
        if (item.getDateLine() == null || item.getAgency() == null) {
                this.separator.setVisibility(View.INVISIBLE);

        }
        else {
            this.separator.setVisibility(View.VISIBLE);
        }
        if (item.getAgency() != null) {
            this.tvByline.setText(item.getAgency());
        }
        else {
            this.tvByline.setText("");
        }

        if (item.getDateLine() != null) {
            this.tvDate.setText(AppUtils.formatEpochMillis(item.getDateLine()));
        }
        else {
            this.tvDate.setText("");
        }

        String imageUrl;
        // Without an image URL, the photo address is built from the item id, so id 123 replaces
        // the <photoid> token to give ...photoid=123.
        String std = "http://photos.example/photo.cms?photoid=<photoid>";
        if (TextUtils.isEmpty(item.getImageUrl())) {
            imageUrl = std.replace("<photoid>", item.getId());
        }
        else {
            imageUrl = item.getImageUrl();
        }
        ImageLoader.getInstance().displayImage(imageUrl, this.image, AppUtils.placeholder3x4Options);
        // Every bind resets the description to the collapsed state, so an expansion does not carry
        // over to a recycled view.
        this.description.setMaxLines(collapsedMaxLines);
        this.backgroundImage.setVisibility(View.INVISIBLE);
        this.blurrEffect.setVisibility(View.VISIBLE);
        this.description.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trace: after bind the limit is 3, which differs from Integer.MAX_VALUE, so the
                // first tap expands. On the next tap the limit is MAX_VALUE, so the first test
                // fails, and the second test (MAX_VALUE differs from 3) collapses it again.
                if (TextViewCompat.getMaxLines(description) != Integer.MAX_VALUE) {
                    llDescription.animate();

                    description.setMaxLines(Integer.MAX_VALUE);
                    // Expanded state: transparent caption background, background image shown and
                    // blur hidden; collapsing reverses the last two.
                    llDescription.setBackgroundResource(android.R.color.transparent);
                    backgroundImage.setVisibility(View.VISIBLE);
                    blurrEffect.setVisibility(View.INVISIBLE);

                }
                else if (TextViewCompat.getMaxLines(description) != collapsedMaxLines) {
                    llDescription.animate();
                    description.setMaxLines(collapsedMaxLines);

                    blurrEffect.setVisibility(View.VISIBLE);
                    backgroundImage.setVisibility(View.INVISIBLE);

                }
            }
        });
        // Runs last, so when the shared flag is false it makes the description VISIBLE even after
        // an empty caption hid it above. When the flag is true it hides the text overlays
        // regardless of content.
        toggleVisibility();
        return view;
    }

    /**
     * Reads the static flag rather than per-view state, so views bound before another view's image
     * was tapped keep their old visibility until they are bound again.
     */
    private void toggleVisibility() {
        if (AppFlags.enabled) {
            llByLine.setVisibility(View.INVISIBLE);
            description.setVisibility(View.INVISIBLE);
            headline.setVisibility(View.INVISIBLE);
        }
        else {
            llByLine.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            headline.setVisibility(View.VISIBLE);
        }
    }
}
