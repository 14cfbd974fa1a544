// Stands in for ButterKnife's view finder (minified name): looks a view up in an activity, dialog or view.
package butterknife.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class b_2 {
    public Object a(Object source, int id, String desc) {
        View view;
        if (source instanceof View) {
            view = ((View) source).findViewById(id);
        } else if (source instanceof Activity) {
            view = ((Activity) source).findViewById(id);
        } else {
            view = ((Dialog) source).findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + desc + " was not found.");
        }
        return view;
    }

    public static View a(View view) {
        return view;
    }
}
