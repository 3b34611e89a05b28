/*
 * Application subclass that stores itself in a static context and then, on creation, sets up
 * shared preferences, the xUtils HTTP layer and Flurry analytics in that order. Companion exposes
 * the stored context to code that has none of its own, such as ToastUtils.
 */
package com.elrotia.klaksontelolet.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;
import com.elrotia.klaksontelolet.commons.util.SharedPreferencesUtils;

import org.xutils.x;

public final class SoundApp extends MultiDexApplication {

    /**
     * The constant Companion.
     */
    public static final Companion Companion = new Companion();
    public static Context mdContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so anything they trigger can already read the context.
        mdContext = this;
        // One try covers all three steps: an exception in an earlier step skips the later ones and
        // is discarded.
        try {
            initConfigs();
            initHttps();
            initFlurry();
        } catch (Exception ignored) {
        }
    }


    private void initConfigs() {
        SharedPreferencesUtils.createInstance(this);
    }

    /**
     * Init flurry.
     */
    private void initFlurry() {
        try {
            new FlurryAgent.Builder()
                    .withLogEnabled(false)
                    .build(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception ignored) {
        }
    }


    /**
     * Init https.
     */
    private void initHttps() {
        x.Ext.init(this);
        x.Ext.setDebug(false);
    }

    /**
     * The type Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Gets m d context.
         *
         * @return the m d context
         */
        public final Context getMdContext() {
            return mdContext;
        }
    }
}
