// Stand-in for a bubble-popup library (minified name): a plain dialog that shows the content view next to its anchor.
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

public class a_2 {
    /** The dialog that shows the popup. */
    public final Dialog b;
    /** The content view; the caller sets it before showing. */
    public View e;
    /** The frame inside the dialog that holds the content. */
    public final ViewGroup g;
    /** Show animations: none here. */
    public AnimatorSet j;
    public List<Animator> l;

    public a_2(Context context) {
        b = new Dialog(context);
        b.requestWindowFeature(Window.FEATURE_NO_TITLE);
        g = new FrameLayout(context);
        b.setContentView(g);
    }

    /** Places the popup just below the anchor. */
    public a_2 a(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = b.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1] + anchor.getHeight();
        b.getWindow().setAttributes(params);
        return this;
    }

    /** The popup's background colour. */
    public a_2 a(int color) {
        g.setBackgroundColor(color);
        return this;
    }

    /** Whether the screen behind the popup is dimmed. */
    public a_2 a(boolean dim) {
        if (!dim) {
            b.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }
}
