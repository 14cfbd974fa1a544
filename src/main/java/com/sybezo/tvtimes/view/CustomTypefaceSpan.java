/*
 * A span that sets a given Typeface on the paint for both measuring and drawing. It fakes bold or
 * italic when the old paint style had that style and the new typeface lacks it.
 */
package com.sybezo.tvtimes.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * This class presents a span to apply a given type face object to a TextView
 *
 */

@SuppressLint("ParcelCreator")
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface tf) {
        super("");
        typeface = tf;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint p, Typeface tf) {
        int oldStyle;
        Typeface old = p.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // fake holds the style bits of the old typeface that the new one lacks: an old BOLD|ITALIC
        // with a BOLD typeface leaves ITALIC, so only a skew of -0.25 is applied.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            p.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            p.setTextSkewX(-0.25f);
        }

        p.setTypeface(tf);
    }

}
