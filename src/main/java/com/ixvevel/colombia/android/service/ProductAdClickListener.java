package com.ixvevel.colombia.android.service;

import android.view.View;

/**
 * Click listener that passes the product ad view's native ad to {@link AdInteractionHandler}
 */
final class ProductAdClickListener implements View.OnClickListener {

    final ColombiaNativeProductAdView productAdView;

    ProductAdClickListener(final ColombiaNativeProductAdView vpav) {
        this.productAdView = vpav;
    }

    @Override
    public final void onClick(final View view) {
        // No time check here, so each click reaches the handler, even rapid repeats.
        AdInteractionHandler.getInstance().handleClick(productAdView.nativeAd);
    }
}
