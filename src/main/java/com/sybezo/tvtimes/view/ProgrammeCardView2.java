/*
 * Builds a programme card in code: a CardView holding a RelativeLayout with the title at the top,
 * the time range at bottom left and a reminder icon at bottom right. Sizes and colours depend on
 * whether the card appears in a listing or in the tip dialog. Tapping the card body opens
 * ProgrammeActivity with the programme id. Tapping the icon logs the toggle, asks ReminderManager
 * to toggle the reminder and refreshes the icon on success. createView must run before
 * updateReminderIcon, since it creates the icon field.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.basemodels.BusinessObject;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

/**
 * Creates the card that shows programme title and has reminder button
 */

final class ProgrammeCardView2 {

    final ProgrammeItem programme;
    final Context context;
    /**
     * Chooses the tip dialog size and the white, flat style instead of the listing style.
     */
    private final boolean isDialog;
    private RelativeLayout container;
    private ImageView reminderIcon;

    public ProgrammeCardView2(Context context, ProgrammeItem programme, boolean isDialog) {
        this.context = context;
        this.programme = programme;
        this.isDialog = isDialog;
    }

    /**
     * Each call builds a fresh view tree and replaces the icon field, so updateReminderIcon then
     * refreshes only the most recent card's icon.
     */
    public final View createView() {
        CardView cardView = new CardView(context);

        TextView titleTv = new TextView(context);
        TextView timeTv = new TextView(context);
        reminderIcon = new ImageView(context);

        int width, height;

        if (!isDialog) {
            // In the listing, the width comes from the programme item and the height from a fixed
            // dimension.
            width = programme.getWidthInPixels();
            height = context.getResources().getDimensionPixelSize(R.dimen.tv_listing_cardview_height);

            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_transparent_black));
            cardView.setCardElevation(context.getResources().getDimension(R.dimen.tv_listing_cardview_elevation));
            cardView.setRadius((int) context.getResources().getDimension(R.dimen.tv_listing_cardview_corner_radius));

            titleTv.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        } else {
            // The dialog variant uses the tip dialog size, no elevation and no corner radius
            width = context.getResources().getDimensionPixelSize(R.dimen.tv_listing_cardview_programme_tip_dialog_width);
            height = context.getResources().getDimensionPixelSize(R.dimen.tv_listing_cardview_programme_tip_dialog_height);

            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            cardView.setCardElevation(0);
            cardView.setRadius(0);

            titleTv.setTextColor(ContextCompat.getColor(context, R.color.black));
            reminderIcon.setColorFilter(ContextCompat.getColor(context, R.color.black));
        }

        RelativeLayout.LayoutParams cardParam = new RelativeLayout.LayoutParams(width, height);
        cardView.setLayoutParams(cardParam);
        int padding = (int) context.getResources().getDimension(R.dimen.tv_listing_cardview_padding);
        cardView.setContentPadding(padding, padding, padding, padding);
        // Adds shadow padding on newer platform versions to match older ones, so card sizes agree
        // across versions.
        cardView.setUseCompatPadding(true);

        /* Add programme title, time and reminder icon in RL */
        container = new RelativeLayout(context);

        /* Title */
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleTv.setLayoutParams(titleParams);
        titleTv.setMaxLines(2);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        // The one-argument setTextSize takes the value in sp.
        titleTv.setTextSize(14);
        titleTv.setText(programme.getProgrammename());

        /* Time */
        RelativeLayout.LayoutParams timeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        timeParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        timeTv.setLayoutParams(timeParam);
        timeTv.setSingleLine(true);
        timeTv.setTextSize(12);
        timeTv.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
        timeTv.setText(programme.getFormattedStartTime() + " - " + programme.getFormattedEndTime());

        /* Reminder Icon */
        RelativeLayout.LayoutParams reminderIconParam = new RelativeLayout.LayoutParams(60, 60);
        reminderIconParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        reminderIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        reminderIcon.setLayoutParams(reminderIconParam);
        updateReminderIcon();

        container.addView(titleTv);
        container.addView(timeTv);
        container.addView(reminderIcon);

        cardView.addView(container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent TvProgrammeActivity = new Intent(context, ProgrammeActivity.class);
                TvProgrammeActivity.putExtra("KEY_PROGRAMME_ID", programme.getProgramid());
                context.startActivity(TvProgrammeActivity);
            }
        });

        reminderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tracking receives the reminder flag as it was before the toggle runs.
                AppUtils.trackAlertToggle(context, programme.getIsreminder(),
                        programme.getProgrammename(), context.getResources().getString(R.string.lbl_tv_listing));
                ReminderManager.getInstance().toggleReminder(
                        context,
                        programme,
                        new ReminderManager.ResultCallback() {
                            @Override
                            public void onSuccess(BusinessObject result) {
                                // Redraws from the programme's current reminder flag; on failure
                                // the icon is left as is and a toast is shown.
                                updateReminderIcon();
                            }

                            @Override
                            public void onFailure() {
                                AppUtils.showToast(context, context.getResources().getString(R.string.toast_error_something_went_wrong));
                            }
                        }
                );
            }
        });

        return cardView;
    }


    /**
     * A flag of exactly "1" shows the reminder-on icon and any other value shows the off icon; a
     * null flag throws.
     */
    final void updateReminderIcon() {
        if (programme.getIsreminder().equals("1")) {
            reminderIcon.setImageResource(R.drawable.ic_reminder_on);
        } else {
            reminderIcon.setImageResource(R.drawable.ic_reminder_off);
        }
    }


}
