/*
 * Binds reminder rows that can be deleted in place. Each row shows a programme's image, title,
 * channel and start time, and opens the programme screen when tapped. The alarm icon is swapped
 * for a delete icon; tapping it reveals a delete/cancel strip and disables the row tap. Delete
 * asks ReminderManager to remove the reminder and, on success, hides the strip and reports the
 * item to the listener given at construction. Cancel only hides the strip, and because holders are
 * recycled, every bind resets the strip and the click state.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.library.basemodels.BusinessObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.ProgrammeActivity;
import com.sybezo.tvtimes.manager.ReminderManager;
import com.sybezo.tvtimes.model.ProgrammeItem;
import com.sybezo.tvtimes.util.AppUtils;

public final class ProgrammeDeleteAdapter extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Told only after a successful removal; taking the row out of the list is up to this listener.
     */
    private final OnProgrammeDeleteListener listener;

    public interface OnProgrammeDeleteListener {
        void onItemDelete(ProgrammeItem programmeItem);
    }

    /**
     * Caches the views of cardview_programme_with_delete so that a bind does no view lookups.
     */
    private final class ProgrammeDeleteViewHolder extends RecyclerView.ViewHolder {
        final TextView cancelText;
        final TextView channelText;
        final LinearLayout deleteLayout;
        final TextView deleteText;
        final ImageView alarmIcon;
        final LinearLayout programmeLayout;
        final ImageView thumbnail;
        final TextView timeText;
        final TextView titleText;

        public ProgrammeDeleteViewHolder(View view) {
            super(view);
            this.programmeLayout = (LinearLayout) view.findViewById(R.id.programme_layout);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            this.alarmIcon = (ImageView) view.findViewById(R.id.iv_alarm);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.timeText = (TextView) view.findViewById(R.id.item_type_or_date);
            this.channelText = (TextView) view.findViewById(R.id.item_channel);
            this.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
            this.deleteText = (TextView) view.findViewById(R.id.tv_delete);
            this.cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        }
    }

    public ProgrammeDeleteAdapter(Context c, OnProgrammeDeleteListener onProgrammeDeleteListener) {
        super(c);
        this.context = c;
        this.listener = onProgrammeDeleteListener;
    }

    @Override // com.melmenix.library.helpers.MultiListInterfaces.OnRecycleViewHolderListner
    public final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = inflate(R.layout.cardview_programme_with_delete, parent);
        bindView(root, parent, null);
        return new ProgrammeDeleteViewHolder(root);
    }

    @Override // com.melmenix.library.helpers.MultiListInterfaces.OnRecycleViewHolderListner
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean payload) {
        final ProgrammeDeleteViewHolder viewHolder = (ProgrammeDeleteViewHolder) holder;
        final ProgrammeItem programmeItem = (ProgrammeItem) item;
        ImageLoader.getInstance().displayImage(programmeItem.getImagefilepath(), viewHolder.thumbnail, AppUtils.rgbPlaceholder4x3Options);
        // The alarm slot of the shared layout shows a delete drawable here and acts as the trigger
        // for the delete strip.
        viewHolder.alarmIcon.setImageResource(R.drawable.ic_delete);
        // Reset on every bind, because a recycled holder may still have its strip open from an
        // earlier item.
        viewHolder.deleteLayout.setVisibility(View.GONE);
        viewHolder.programmeLayout.setClickable(true);
        viewHolder.titleText.setText(programmeItem.getProgrammename());
        viewHolder.channelText.setText(programmeItem.getChanneldisplayname());
        viewHolder.timeText.setText(AppUtils.formatDayAndTime(programmeItem.getStarttime()));
        // Listeners are recreated on each bind and capture the current item, so a recycled holder
        // acts on the programme it now shows.
        viewHolder.programmeLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Intent intent = new Intent(context, ProgrammeActivity.class);
                // The programme screen receives the id under "KEY_PROGRAMME_ID".
                intent.putExtra("KEY_PROGRAMME_ID", programmeItem.getProgramid());
                context.startActivity(intent);
            }
        });
        viewHolder.alarmIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Turning off the row tap while the strip is open keeps a tap near delete or
                // cancel from opening the programme screen.
                viewHolder.programmeLayout.setClickable(false);
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The removal reports back through a callback. On failure nothing is changed, so
                // the strip stays open and the listener is not told.
                ReminderManager.getInstance().removeReminder(context, programmeItem, new ReminderManager.ResultCallback() {
                    @Override
                    public final void onSuccess(BusinessObject businessObject) {
                        viewHolder.deleteLayout.setVisibility(View.GONE);
                        viewHolder.programmeLayout.setClickable(true);
                        listener.onItemDelete(programmeItem);
                    }

                    @Override
                    public final void onFailure() {
                    }
                });
            }
        });
        viewHolder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel restores the same state a fresh bind sets up.
                viewHolder.deleteLayout.setVisibility(View.GONE);
                viewHolder.programmeLayout.setClickable(true);
            }
        });
    }
}
