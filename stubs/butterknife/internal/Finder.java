// Stands in for ButterKnife's internal Finder, under the names the ViewBinder-style binders call.
package butterknife.internal;

import android.view.View;

import butterknife.a.b_2;

public class Finder extends b_2 {
    public View findRequiredView(Object source, int id, String desc) {
        return (View) a(source, id, desc);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T castView(View view) {
        return (T) view;
    }
}
