// Stands in for the showcase overlay (minified name): dims the screen, rings the target, shows a title, a text and a dismiss button.
package e.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class e_2 extends FrameLayout {
    private static final int RECTANGLE = 1;
    private static final int NO_SHAPE = 2;

    private final Activity activity;
    private final LinearLayout box;
    private final TextView title;
    private final TextView content;
    private final TextView dismiss;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int shape;
    private String singleUseId;
    private d_2 listener;

    e_2(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(0xCC000000);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        ring.setColor(Color.WHITE);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        title = addText(22);
        content = addText(16);
        dismiss = addText(18);
        dismiss.setTextColor(Color.YELLOW);
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
            }
        });
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView addText(float size) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(size);
        text.setPadding(0, 12, 0, 12);
        box.addView(text);
        return text;
    }

    /** Hides the overlay and tells the listener. */
    public void b() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // The overlay is removed at once, without the fade-out that the showcase library plays
            // by default.
            parent.removeView(this);
            if (listener != null) {
                listener.a();
            }
        }
    }

    /** Rings the target with a rectangle instead of a circle. */
    public static void c(e_2 view) {
        view.shape = RECTANGLE;
    }

    private void show() {
        if (singleUseId != null) {
            SharedPreferences prefs = activity.getSharedPreferences("showcase_overlay", Context.MODE_PRIVATE);
            if (prefs.getBoolean(singleUseId, false)) {
                return;
            }
            prefs.edit().putBoolean(singleUseId, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (target != null) {
            // The texts go to the half of the screen that the target leaves free.
            int[] at = new int[2];
            target.getLocationInWindow(at);
            boolean targetLow = at[1] + target.getHeight() / 2 > decor.getHeight() / 2;
            ((LayoutParams) box.getLayoutParams()).gravity = targetLow ? Gravity.TOP : Gravity.BOTTOM;
        }
        // The overlay is added at once and fully visible, while the showcase library fades it in
        // by default.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is only an outline drawn over the dimmed background, so the target itself stays
        // dimmed; the showcase library instead clears the dim layer inside its shape so that the
        // target shows through.
        if (target == null || shape == NO_SHAPE) {
            return;
        }
        int[] at = new int[2];
        int[] own = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(own);
        float left = at[0] - own[0];
        float top = at[1] - own[1];
        float w = target.getWidth();
        float h = target.getHeight();
        if (shape == RECTANGLE) {
            canvas.drawRect(left, top, left + w, top + h, ring);
        } else {
            canvas.drawCircle(left + w / 2, top + h / 2, Math.max(w, h) / 2, ring);
        }
    }

    /** Builds and shows an overlay. */
    public static class a_2 {
        public final e_2 a;
        /** The ring's shape when not 0: 1 rectangle, 2 none. */
        public int b;

        public a_2(Activity activity) {
            a = new e_2(activity);
        }

        public a_2 a(View target) {
            a.target = target;
            return this;
        }

        public a_2 a() {
            e_2.c(a);
            return this;
        }

        public a_2 c(String title) {
            a.title.setText(title);
            return this;
        }

        public a_2 a(CharSequence dismissText) {
            a.dismiss.setText(dismissText);
            return this;
        }

        public a_2 b(String contentText) {
            a.content.setText(contentText);
            return this;
        }

        public a_2 a(d_2 listener) {
            a.listener = listener;
            return this;
        }

        /** Shows the overlay only the first time for this id. */
        public a_2 a(String singleUseId) {
            a.singleUseId = singleUseId;
            return this;
        }

        public e_2 b() {
            if (b != 0) {
                a.shape = b;
            }
            a.show();
            return a;
        }
    }
}
