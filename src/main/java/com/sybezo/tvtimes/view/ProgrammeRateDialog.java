/*
 * Shows a title-less dialog with a star rating bar, a text label, and skip and submit buttons,
 * starting from a rating given as text. Moving the bar rewrites the label as a half-step value.
 * Submit passes that label text to the caller's listener and closes the dialog. Skip closes it
 * without calling the listener. All setup happens in the constructor, and the view fields must be
 * bound before any of it touches them.
 */
package com.sybezo.tvtimes.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybezo.tvtimes.R;

public class ProgrammeRateDialog extends Dialog {

    @BindView(R.id.tv_ratingText)
    TextView tv_ratingText;
    @BindView(R.id.btn_submit)
    TextView submitRatingButton;
    @BindView(R.id.btn_cancel)
    TextView skipButton;
    @BindView(R.id.ratingBarRateMovie)
    RatingBar ratingBarRateMovie;

    /**
     * Called directly by the submit click, so it has to be non-null if submit can be pressed.
     */
    private final RatingSubmitListener listener;
    /**
     * Must parse as a float. For example, "3.5" sets the bar to 3.5 and the label to "3.5". Text
     * that is not a number makes the constructor throw NumberFormatException.
     */
    private final String initialRating;

    public ProgrammeRateDialog(Context context, RatingSubmitListener listener, String initialRating) {
        super(context);
        this.listener = listener;
        this.initialRating = initialRating;
        // The title feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_programme_rate);
        // Binding must follow setContentView because the views are looked up in the content just
        // set. Until then the four view fields are null.
        ButterKnife.bind(this);
        ratingBarRateMovie.setRating(Float.parseFloat(this.initialRating));
        tv_ratingText.setText(this.initialRating);
        ratingBarRateMovie.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Anything under half a star snaps the bar back to zero and shows "0.0".
                if (rating < 0.5){
                    ratingBarRateMovie.setRating(Float.valueOf("0.0"));
                    tv_ratingText.setText("0.0");
                } else if(rating > 0 && rating<=0.5){
                    tv_ratingText.setText("0.5");
                } else if(rating > 0.5 && rating<= 1){
                    tv_ratingText.setText("1");
                } else if(rating > 1 && rating<= 1.5){
                    tv_ratingText.setText("1.5");
                } else if(rating > 1.5 && rating<= 2){
                    tv_ratingText.setText("2");
                } else if(rating > 2 && rating<= 2.5){
                    tv_ratingText.setText("2.5");
                } else if(rating > 2.5 && rating<= 3){
                    tv_ratingText.setText("3");
                } else if(rating > 3 && rating<= 3.5){
                    tv_ratingText.setText("3.5");
                } else if(rating > 3.5 && rating<= 4){
                    tv_ratingText.setText("4");
                } else if(rating > 4 && rating<= 4.5){
                    tv_ratingText.setText("4.5");
                } else if(rating > 4.5){
                    tv_ratingText.setText("5");
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        submitRatingButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The listener gets the label text, such as "2.5" or "0.0", not the bar's float
                // value.
                listener.onSubmit(tv_ratingText.getText().toString());
                dismiss();
            }
        });
    }

    public interface RatingSubmitListener {
        void onSubmit(String ratingValue);
    }
}
