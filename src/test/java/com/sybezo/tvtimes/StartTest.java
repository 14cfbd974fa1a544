/*
 * Checks a cold start without the feed server: the application object is the app's own class with
 * the image loader set up, and the launcher activity shows the "moved" message and an install
 * button. Tapping that button starts a VIEW intent for the new app's link.
 */
package com.sybezo.tvtimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheMoveAndItsInstallButtonOpensTheNewApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TVApplication);
        assertTrue(ImageLoader.getInstance().isInited());

        // The launch intent comes from the manifest, so the test follows whichever activity is
        // declared as launcher rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // visibleTexts skips views that are not shown, so these checks prove the strings are on
        // screen, not merely inflated.
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.contains(app.getString(R.string.app_moved)));
        assertTrue(texts.contains(app.getString(R.string.install)));
        View install = activity.findViewById(R.id.app_install_button);
        assertTrue(install.isShown());

        install.performClick();
        // getNextStartedActivity pops the intent the click recorded; if the click started nothing,
        // it is null and the next line fails with a NullPointerException.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://go.onelink.me/app/YOUR_ONELINK_ID", opened.getDataString());
    }
}
