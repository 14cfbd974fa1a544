// Stand-in for an anchored popup dialog library (minified name): a plain dialog that shows the content view.
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class a_2 {
    public final Dialog b;
    public View e;
    public final FrameLayout g;
    public AnimatorSet j;
    public List<Animator> l;

    public a_2(Context context) {
        g = new FrameLayout(context);
        b = new Dialog(context);
        b.setContentView(g);
    }

    public a_2 a(View anchor) {
        return this;
    }

    public a_2 a(int backgroundColor) {
        g.setBackgroundColor(backgroundColor);
        return this;
    }

    public a_2 a(boolean flag) {
        return this;
    }
}
