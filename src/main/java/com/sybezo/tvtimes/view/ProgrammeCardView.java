/*
 * Builds one tappable card for a programme in a listing and opens a popup when the card is tapped.
 * getNewView creates a CardView whose width is the programme's pixel width and whose height comes
 * from a fixed resource. It styles the card from dimension and colour resources and places a
 * single-line TextView inside. Each click builds a new ProgrammeCardView2 for the same programme,
 * stores it in popup, and shows its created view through com.c.a.a_2.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ProgrammeItem;

public final class ProgrammeCardView extends BaseTvView {
    private final ProgrammeItem programme;
    private CardView cardView;
    /**
     * Replaced on every click, so it holds the most recent popup content, or null before the first
     * click.
     */
    private ProgrammeCardView2 popup;

    public ProgrammeCardView(Context context, ProgrammeItem programme) {
        super(context);
        this.context = context;
        this.programme = programme;
    }


    /**
     * Builds a new card on each call and stores it in cardView, and the click listener reads that
     * field. The card width comes from the programme, so a getWidthInPixels of 300 gives a card
     * 300 px wide; the height resource is cast to int, which drops any fraction.
     */
    public final View getNewView() {
        cardView = new CardView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(programme.getWidthInPixels(),
                (int) context.getResources().getDimension(R.dimen.tv_listing_cardview_height));

        cardView.setLayoutParams(layoutParams);

        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_transparent_black));
        cardView.setCardElevation(context.getResources().getDimension(R.dimen.tv_listing_cardview_elevation));
        int padding = (int) context.getResources().getDimension(R.dimen.tv_listing_cardview_padding);
        cardView.setContentPadding(padding, padding, padding, padding);
        // Compat padding makes CardView reserve room for its shadow on all platform versions.
        cardView.setUseCompatPadding(true);
        cardView.setRadius((int) context.getResources().getDimension(R.dimen.tv_listing_cardview_corner_radius));

        TextView cardText = new TextView(context);
        cardText.setGravity(17);
        cardText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        cardText.setTextSize(24.0f);
        cardText.setText("...");
        cardText.setSingleLine(true);
        cardView.addView(cardText);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built for each tap, and it replaces the previous one held in the
                // field.
                popup = new ProgrammeCardView2(context, programme, true);
                com.c.a.a_2 popupBuilder = new com.c.a.a_2(context);
                popupBuilder.e = popup.createView();
                com.c.a.a_2 popupWindow = popupBuilder.a(cardView)
                        .a(ContextCompat.getColor(context, R.color.white))
                        .a(false);
                popupWindow.b.setCancelable(true);
                // Show the popup content and run its animations, if any
                if (popupWindow.b != null) {
                    if (popupWindow.e == null) {
                        // Throws when no content view has been set; here e was assigned from
                        // createView just above.
                        throw new RuntimeException("\u60a8\u662f\u5426\u672a\u8c03\u7528setLayout()\u6216\u8005setLayoutResourceId()\u65b9\u6cd5\u6765\u8bbe\u7f6e\u8981\u663e\u793a\u7684\u5185\u5bb9\u5462\uff1f");
                    }
                    // Earlier children are removed first, so only this popup's view is added.
                    if (popupWindow.g.getChildCount() > 0) {
                        popupWindow.g.removeAllViews();
                    }
                    popupWindow.g.addView(popupWindow.e);
                    popupWindow.b.show();
                    if (popupWindow.j != null && popupWindow.l != null && popupWindow.l.size() > 0) {
                        popupWindow.j.playTogether(popupWindow.l);
                        popupWindow.j.start();
                    }
                }
            }
        });
        return cardView;
    }
}
