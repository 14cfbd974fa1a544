/*
 * Lays out a content ad inside a FrameLayout whose child views the host app inflates and registers
 * through setters, then renders it either as a mediated Google NativeContentAd or as a house item.
 * setItem stores the item and, when its third-party ad is a NativeContentAd, builds and binds a
 * NativeContentAdView once, using the constructor arguments kept from this view's own constructor.
 * commit must come after setItem and the setters: it either hands the registered views to that
 * mediation view and moves all children into it, or shows the colombia badge and wires
 * registration and clicks for the house ad. commit does its work at most once.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.internal.util.StringUtil;

public class ColombiaNativeContentAdView extends FrameLayout {

    /**
     * Item to render; stays null until setItem gets a non-null value, and commit dereferences it,
     * so setItem must come first.
     */
    Item nativeAd;
    private View headlineView;
    private View imageView;
    private View bodyView;
    private View ctaView;
    private View advertiserView;
    private View logoView;
    private View attributionTextView;
    private ImageView colombiaView;
    /**
     * Set at the start of commit so later calls do nothing, even when neither of commit's branches
     * applies.
     */
    private boolean commitFlag;
    /**
     * Mediation NativeContentAdView, created at most once by fillThirdPartyView and reused by
     * later setItem calls; stays null while only house items have been set.
     */
    private ViewGroup mediatorView;
    /**
     * Constructor arguments kept only so fillThirdPartyView can build the mediation view the same
     * way; context and attrs are cleared after it runs.
     */
    private Context context;
    private AttributeSet attrs;
    private int defStyleAttr;
    private int defStyleRes;

    public ColombiaNativeContentAdView(Context context) {
        super(context);
        this.context = context;
    }

    public ColombiaNativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
    }

    public ColombiaNativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
    }

    @TargetApi(21)
    public ColombiaNativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    /**
     * The setters only record references and nothing reads them until commit, so views must be set
     * before commit to take part.
     */
    public final void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public final void setImageView(View imageView) {
        this.imageView = imageView;
    }

    public final void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public final void setCallToActionView(View ctaView) {
        this.ctaView = ctaView;
    }

    public final void setLogoView(View logoView) {
        this.logoView = logoView;
    }

    public final void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public final void setAttributionTextView(View attributionTextView) {
        this.attributionTextView = attributionTextView;
    }

    public final void setColombiaView(ImageView colombiaView) {
        this.colombiaView = colombiaView;
    }

    public final View getHeadlineView() {
        return this.headlineView;
    }

    public final View getBodyView() {
        return this.bodyView;
    }

    public final View getCallToActionView() {
        return this.ctaView;
    }

    public final View getAdvertiserView() {
        return this.advertiserView;
    }

    public final View getImageView() {
        return this.imageView;
    }

    public final View getLogoView() {
        return this.logoView;
    }

    public final View getAttributionTextView() {
        return this.attributionTextView;
    }

    public final View getColombiaView() {
        return this.colombiaView;
    }

    /**
     * A null item is ignored and leaves any earlier item in place; a non-null one replaces it and
     * may bind the mediation view right away.
     */
    public final void setItem(Item nativeAd) {
        if(nativeAd != null) {
            this.nativeAd = nativeAd;
            this.fillThirdPartyView();
        }

    }

    // Wraps a mediated third-party content ad in its own ad view.
    private void fillThirdPartyView() {
        // Only a NativeContentAd is mediated here; any other third-party type skips this block,
        // and if mediatorView was never created, commit then does nothing for the item because
        // neither of its branches matches.
        if(this.nativeAd.thirdPartyAd() != null && this.nativeAd.thirdPartyAd() instanceof NativeContentAd) {
            if(this.mediatorView == null) {
                // Chooses the constructor from what this view was built with: no attrs uses the
                // context alone, attrs with defStyleAttr 0 passes attrs, and a positive
                // defStyleAttr passes it as well.
                if(this.context != null && this.attrs == null) {
                    this.mediatorView = new NativeContentAdView(this.context);
                } else if(this.context != null && this.defStyleAttr == 0) {
                    this.mediatorView = new NativeContentAdView(this.context, this.attrs);
                } else if(this.context != null && this.defStyleAttr > 0) {
                    this.mediatorView = new NativeContentAdView(this.context, this.attrs, this.defStyleAttr);
                } else if(this.context != null && this.defStyleAttr > 0 && this.defStyleRes > 0) {
                    this.mediatorView = new NativeContentAdView(this.context, this.attrs, this.defStyleAttr, this.defStyleRes);
                } else {
                    this.mediatorView = new NativeContentAdView(this.context);
                }
            }

            // Dropped after the first build; since mediatorView is never reset, later calls reuse
            // it and do not need them.
            this.attrs = null;
            this.context = null;
            ((NativeContentAdView)this.mediatorView).setNativeAd((NativeContentAd)this.nativeAd.thirdPartyAd());
        }

    }

    /**
     * Synchronized and guarded by commitFlag, so concurrent or repeated calls run the body once;
     * call it after setItem and the view setters.
     */
    public final synchronized void commit() {
        if(!this.commitFlag) {
            this.commitFlag = true;
            // Mediated path: registers six asset views with the NativeContentAdView; the
            // attribution and colombia views are not passed to it.
            if(this.nativeAd.thirdPartyAd() != null && this.mediatorView != null) {
                ((NativeContentAdView)this.mediatorView).setAdvertiserView(this.getAdvertiserView());
                ((NativeContentAdView)this.mediatorView).setLogoView(this.getLogoView());
                ((NativeContentAdView)this.mediatorView).setBodyView(this.getBodyView());
                ((NativeContentAdView)this.mediatorView).setImageView(this.getImageView());
                ((NativeContentAdView)this.mediatorView).setHeadlineView(this.getHeadlineView());
                ((NativeContentAdView)this.mediatorView).setCallToActionView(this.getCallToActionView());

                // Move every child into the mediator view.
                while(this.getChildCount() > 0) {
                    // Each child is detached before it is added because Android refuses to add a
                    // view that still has a parent; taking index 0 each time keeps the original
                    // order.
                    View child = this.getChildAt(0);
                    this.removeViewAt(0);
                    this.mediatorView.addView(child);
                    this.mediatorView.setVisibility(View.VISIBLE);
                }

                // The container is already empty here, so the mediation view ends up as its only
                // child, wrapping the moved children.
                this.removeAllViews();
                this.addView(this.mediatorView);
                this.bringChildToFront(this.mediatorView);
                this.setVisibility(View.VISIBLE);
                // The colombia badge, if it was one of the moved children, is hidden for mediated
                // ads.
                if(this.getColombiaView() != null) {
                    this.getColombiaView().setVisibility(View.GONE);
                }
            } else if(this.nativeAd.thirdPartyAd() == null) {
                // House-ad path: shows the colombia badge drawable.
                if(this.getColombiaView() != null) {
                    this.getColombiaView().setBackgroundResource(R.drawable.colombia);
                    this.getColombiaView().setVisibility(View.VISIBLE);
                }

                // An empty CTA text hides the call-to-action view instead of leaving it empty.
                if(StringUtil.isEmpty(this.nativeAd.getCtaText()) && this.getCallToActionView() != null) {
                    this.getCallToActionView().setVisibility(View.GONE);
                }

                // Assumes the item is a NativeItem; the cast throws otherwise.
                AdActionHandler.getInstance().registerView(((NativeItem)this.nativeAd).getItemResponse(), this);
                // When returnItemUrl is true no click listener is attached here; otherwise the
                // whole view and the call-to-action view share one ContentAdClickListener.
                if(!this.nativeAd.returnItemUrl()) {
                    ContentAdClickListener clickListener = new ContentAdClickListener(this);
                    this.setOnClickListener(clickListener);
                    if(this.getCallToActionView() != null) {
                        this.getCallToActionView().setOnClickListener(clickListener);
                    }
                }
            }
        }

    }
}
