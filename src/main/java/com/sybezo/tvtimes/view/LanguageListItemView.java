/*
 * Supplies the row view and binding logic for a language selection list, one radio-button row per
 * language. onCreateHolder inflates the row layout and wraps it in a CustomViewHolder whose fields
 * ButterKnife fills. onBindViewHolder reflects the item's checked state and forwards taps to the
 * LanguageSelectListener given at construction. A tap does not change the checked state here; it
 * only reports the language name.
 */
package com.sybezo.tvtimes.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.model.ChannelLanguageListItems;

public final class LanguageListItemView extends BaseTvView implements MultiListInterfaces.OnRecycleViewHolderListner {
    private final Context context;
    /**
     * Receives the language name of each tapped row, including taps on the row that is already
     * checked.
     */
    private final LanguageSelectListener listener;

    public interface LanguageSelectListener {
        void onLanguageSelected(String languageStr);
    }

    public LanguageListItemView(final Context context, LanguageSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(final ViewGroup parent, final int viewType) {
        final View view = super.inflate(R.layout.language_list_item_row, parent);
        super.bindView(view, parent, null);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object object, final boolean isLastItem) {
        final CustomViewHolder lnVolder = (CustomViewHolder) holder;
        // The object is cast to LanguageNameItem, so this view must only be registered for lists
        // of that type.
        final ChannelLanguageListItems.LanguageNameItem languageItem = (ChannelLanguageListItems.LanguageNameItem) object;
        // Both branches set the radio button and the text colour, so a recycled row never keeps
        // the previous item's checked look.
        if (languageItem.isChecked()) {
            lnVolder.languageImage.setChecked(true);
            lnVolder.languageName.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        } else {
            lnVolder.languageImage.setChecked(false);
            lnVolder.languageName.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
        }
        lnVolder.languageName.setText(languageItem.getLanguagename());
        // The listener captures this bind's item. Setting it again on each bind keeps a recycled
        // row pointing at the language it now shows.
        lnVolder.languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLanguageSelected(languageItem.getLanguagename());
            }

        });
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView
        LinearLayout languageLayout;
        @BindView
        TextView languageName;
        @BindView
        RadioButton languageImage;

        public CustomViewHolder(View v) {
            super(v);
            // Fills the annotated fields from the row view. onBindViewHolder reads them, so this
            // must run before any bind.
            ButterKnife.bind(this, v);
        }
    }
}
