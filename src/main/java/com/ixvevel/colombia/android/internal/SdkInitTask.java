/*
 * Runs the SDK's setup steps in sequence: records the user agent in the session, enables WebView
 * cookies, opens the ColombiaAdsPref preference store, loads the Google ads adapter and
 * initializes the app cache. A Throwable from any step skips the rest and is only logged.
 */
package com.ixvevel.colombia.android.internal;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import com.ixvevel.colombia.android.adapters.AdAdapterBase;
import com.ixvevel.colombia.android.commons.cache.AppInitializer;
import com.ixvevel.colombia.android.internal.util.CookieInitializer;

final class SdkInitTask
    implements Runnable
{

    SdkInitTask()
    {
    }

    public final void run()
    {
        try
        {
            ColombiaSession.getInstance().userAgent = SdkContext.getUserAgent();
            // Created before CookieManager is used, as older Android WebView cookie handling
            // requires.
            CookieSyncManager.createInstance(SdkContext.context);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieInitializer.initialize();
            PreferenceStore.init(SdkContext.getAppContext(), "ColombiaAdsPref");
            // The adapter is resolved from its fully qualified class name.
            AdAdapterBase.getInstance("com.ixvevel.colombia.android.adapters.GoogleAdsAdapter");
            AppInitializer.initialize(SdkContext.context);
        }
        catch(Throwable throwable)
        {
            Log.logInternalWithThrowable("[Colombia]-aos:3.1.20", "", throwable);
        }
    }
}
