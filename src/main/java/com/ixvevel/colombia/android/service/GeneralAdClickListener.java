package com.ixvevel.colombia.android.service;

import android.view.View;

/**
 * Click listener that passes the general ad view's native ad to {@link AdInteractionHandler}
 */
final class GeneralAdClickListener implements View.OnClickListener {

    final ColombiaNativeGeneralAdView generalAdView;

    GeneralAdClickListener(final ColombiaNativeGeneralAdView vgav) {
        this.generalAdView = vgav;
    }

    @Override
    public final void onClick(final View view) {
        // Every click is forwarded, with no time guard like the one the sponsored listener
        // applies.
        AdInteractionHandler.getInstance().handleClick(generalAdView.nativeAd);
    }
}
