package com.sybezo.tvtimes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.FeedServerRule;

/**
 * The start command (README): does the host's part. It starts the feed stand-in, Robolectric builds the
 * application, then this starts the launcher, or the activity named by the first argument (e.g.
 * MainActivity), prints the texts of the visible views and writes target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The feed stand-in (stubs/server), with the JVM's HTTP proxy pointing at it. */
    @Rule
    public FeedServerRule feeds = new FeedServerRule();

    public static void main(String[] args) {
        // as surefire's argLine: Robolectric uses the android-all jar that Maven resolved
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("start.activity", args[0]);
        }
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            String className = name.contains(".") ? name : app.getPackageName() + ".activity." + name;
            intent = new Intent().setComponent(new ComponentName(app, className));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The host's permission dialog: a pending request is answered "deny", as a user would who
        // doesn't share the location.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            System.out.println("== permission asked, denied: " + java.util.Arrays.toString(asked.requestedPermissions));
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName());
        for (String text : visibleTexts(root)) {
            System.out.println(text);
        }
        try {
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            File png = new File("target", "screen-" + type.getSimpleName() + ".png");
            OutputStream out = new FileOutputStream(png);
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("== screen: " + png.getPath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("== no screen picture: " + e);
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        if (!root.isShown()) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
