package com.sybezo.tvtimes;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.h;
import com.google.android.gms.internal.ds;
import com.google.android.gms.tagmanager.d_2;
import com.google.android.gms.tagmanager.db;
import com.google.android.gms.tagmanager.dc;
import com.google.android.gms.tagmanager.dc$1;
import com.ixvevel.colombia.android.service.Colombia;
import com.library.managers.FeedManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.sybezo.tvtimes.manager.AnalyticsHelper;
import com.sybezo.tvtimes.manager.AnalyticsHelper.NotificationFactorySetup;
import com.sybezo.tvtimes.manager.AnalyticsHelper.NotPushReceivedPredicate;
import com.sybezo.tvtimes.helper.ContainerHolder;
import com.sybezo.tvtimes.helper.DeepLinkAction;
import com.sybezo.tvtimes.helper.PrefixedDeepLinkAction;
import com.sybezo.tvtimes.util.AppUtils;
import com.urbanairship.b_2;
import com.urbanairship.push.iam.c_2;
import com.urbanairship.push.j;
import com.urbanairship.q;

import java.util.concurrent.TimeUnit;

/**
 * Holds the process-wide application object and its context, for code that has no Context of its
 * own.
 */
public class TVApplication extends MultiDexApplication {
    private static TVApplication instance = null;

    private static Context appContext;

    public TVApplication() {
        // Set here as well, so getInstance() is non-null from construction, while getAppContext()
        // stays null until onCreate runs.
        instance = this;
    }

    /**
     * Returns null before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static TVApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        // Must come after appContext is assigned, because TypefaceOverrider reads getAppContext().
        // Views asking for the monospace or serif family then get these asset fonts.
        TypefaceOverrider.overrideTypeface("MONOSPACE", "fonts/OpenSans-Regular.ttf");
        TypefaceOverrider.overrideTypeface("SERIF", "fonts/OpenSans-Bold.ttf");

        // The feed cache that every screen's requests go through.
        FeedManager.getInstance().initDBHelper(this);
        initGTM();
        initImageLoader();

        // Push notifications and ads start only once, and only after the privacy policy was accepted.
        AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
        // initialized becomes true only after the last step; if the policy is not accepted, or any
        // step throws, it stays false.
        if (!analyticsHelper.initialized) {
            Context applicationContext = instance.getApplicationContext();
            // A missing preference counts as not accepted.
            if (AppUtils.getBooleanPreference(applicationContext, "PRIVACY_POLICY_ACCEPTED", false)) {
                b_2.a_2 optionsBuilder = new b_2.a_2();
                optionsBuilder.c = applicationContext.getString(R.string.UA_DEV_KEY);
                optionsBuilder.d = applicationContext.getString(R.string.UA_DEV_SECRET_KEY);
                optionsBuilder.a = applicationContext.getString(R.string.UA_PROD_KEY);
                optionsBuilder.b = applicationContext.getString(R.string.UA_PROD_SECRET_KEY);
                optionsBuilder.h_3 = applicationContext.getString(R.string.UA_GCM_SENDER_KEY);
                optionsBuilder.k = true;
                optionsBuilder.p = 6;
                optionsBuilder.o = 3;
                optionsBuilder.t = R.drawable.ic_notification;
                optionsBuilder.u = ContextCompat.getColor(applicationContext, R.color.colorPrimary);
                b_2 options = optionsBuilder.a();
                q.a(instance, options, new NotificationFactorySetup(analyticsHelper));
                q.a().k.d.b("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true);
                j.f();
                c_2 inAppManager = q.a().o;
                inAppManager.e = true;
                inAppManager.d = true;
                DeepLinkAction deepLinkAction = new DeepLinkAction();
                PrefixedDeepLinkAction externalUrlAction = new PrefixedDeepLinkAction();
                com.urbanairship.actions.d_2 actionRegistry = q.a().f;
                actionRegistry.a("deep_link_action").b = deepLinkAction;
                actionRegistry.a("open_external_url_action").b = externalUrlAction;
                com.urbanairship.actions.d_2.a_2 deepLinkEntry = actionRegistry.a("deep_link_action");
                // One NotPushReceivedPredicate instance serves both entries; the chained assignment sets
                // the deep_link_action entry first.
                actionRegistry.a("open_external_url_action").c = deepLinkEntry.c = new NotPushReceivedPredicate(analyticsHelper);
                AnalyticsHelper.init(applicationContext);
                // colombia_id must hold a decimal integer, otherwise Integer.valueOf throws and
                // initialized is never set.
                Colombia.initialize(applicationContext,
                        Integer.valueOf(applicationContext.getString(R.string.colombia_id)));
                AppUtils.completeStartup(applicationContext);
                analyticsHelper.initialized = true;
            }
        }
    }

    /**
     * Requests the container named by gtm_container_id and stores the result in
     * ContainerHolder.container once the callback fires.
     */
    void initGTM() {
        // Triggering Google Tag Manager
        d_2 tagManager = d_2.a(instance.getApplicationContext());
        d_2.a();
        String containerId = instance.getResources().getString(R.string.gtm_container_id);
        dc pendingResult = tagManager.a.a(tagManager.b, tagManager, containerId, tagManager.f);
        pendingResult.l.a(pendingResult.new b_2((byte) 0));
        pendingResult.n.a(pendingResult.new c_2((byte) 0));
        ds.c_2 savedResource = pendingResult.l.a(pendingResult.h);
        if (savedResource != null) {
            pendingResult.m = new db(pendingResult.j, pendingResult.b,
                    new com.google.android.gms.tagmanager.a_2(pendingResult.i, pendingResult.j.c,
                            pendingResult.k, savedResource), pendingResult.a);
        }
        pendingResult.o = new dc$1(pendingResult);
        if (pendingResult.f()) {
            pendingResult.n.a(0L, "");
        } else {
            pendingResult.l.b();
        }
        pendingResult.a(new h() {
            @Override
            public void a(com.google.android.gms.common.api.g result) {
                // Until this callback runs, nothing in this method assigns
                // ContainerHolder.container.
                ContainerHolder.container = (com.google.android.gms.tagmanager.b_2) result;
            }
        }, TimeUnit.SECONDS);
    }

    /**
     * Configure Universal Image Loader
     */
    public final void initImageLoader() {
        // Default display options
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new SimpleBitmapDisplayer());
        DisplayImageOptions defaultOptions = optionsBuilder.build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        // Because the generator is set here, build() skips its fallback generator and the disk
        // cache is built with this generator.
        config.diskCacheFileNameGenerator(fileNameGenerator);
        // 50 MB disk cache
        config.diskCacheSize(52428800);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(defaultOptions);

        ImageLoader imageLoader = ImageLoader.getInstance();

        // build() fills in defaults for everything the configuration left unset: both task
        // executors (3 threads at priority 3, LIFO) and the disk cache of 52428800 bytes
        // (50 × 1024 × 1024) with no file count limit.
        // The memory cache gets an eighth of the app's memory class, using the large heap when it
        // is enabled. Example: memory class 64 gives 64 × 1048576 / 8 = 8388608 bytes (8 MB), and
        // a large class of 256 gives 32 MB. Because multiple sizes are denied above, the memory
        // cache is always wrapped. defaultOptions is set above, so no fallback options are made.

        // Inititalize ImageLoader with configuration.
        imageLoader.init(config.build());
    }
}
