/*
 * Shows a single screen whose install button opens an external app-install link, after starting
 * Fabric with Crashlytics and the Twitter kit using the key and secret from string resources.
 * Fabric is set up before the Crashlytics.setString call because Crashlytics calls rely on that
 * initialisation.
 */
package com.sybezo.tvtimes.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.apsalar.sdk.Apsalar;
import com.sybezo.tvtimes.R;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_more);
        TwitterAuthConfig authConfig =  new TwitterAuthConfig(getString(R.string.twitter_key), getString(R.string.twitter_secret));
        Fabric.with(this, new Crashlytics(), new Twitter(authConfig));
        Crashlytics.setString("git_sha", "");
        LinearLayout installButton = (LinearLayout) findViewById(R.id.app_install_button);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.onelink.me/app/YOUR_ONELINK_ID")));
                } catch (ActivityNotFoundException anf) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.onelink.me/app/YOUR_ONELINK_ID")), null));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Apsalar receiver is unregistered each time this screen leaves the foreground.
        Apsalar.unregisterApsalarReceiver();
    }
}
