// Stands in for the showcase overlay under its readable names; the e.a.a.a overlay does the work.
package tutorial.overlay.ui.widget;

import android.app.Activity;
import android.view.View;

import e.a.a.a.e_2;

public class TutorialOverlay {

    public static class Builder extends e_2.a_2 {
        public Builder(Activity activity) {
            super(activity);
        }

        public Builder setTarget(View target) {
            a(target);
            return this;
        }

        public Builder setTitleText(String title) {
            c(title);
            return this;
        }

        public Builder setDismissText(String dismissText) {
            a((CharSequence) dismissText);
            return this;
        }

        public Builder setContentText(String contentText) {
            b(contentText);
            return this;
        }

        public Builder setShowcaseId(String showcaseId) {
            a(showcaseId);
            return this;
        }

        public e_2 show() {
            return b();
        }
    }
}
