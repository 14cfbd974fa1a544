// Stands in for ButterKnife's DebouncingOnClickListener (minified name): of quick repeated clicks, one per frame reaches a().
package butterknife.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private boolean enabled = true;
    private final Runnable enableAgain = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(enableAgain);
            a();
        }
    }

    public abstract void a();
}
