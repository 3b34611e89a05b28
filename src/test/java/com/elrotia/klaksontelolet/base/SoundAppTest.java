/*
 * Checks what the application class has done by the time Robolectric hands it to a test. It is a
 * SoundApp and the one its companion stores, SharedPreferencesUtils has built its holder, xUtils
 * is bound to it, and a Flurry session is active.
 */
package com.elrotia.klaksontelolet.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrotia.klaksontelolet.commons.util.SharedPreferencesUtils;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundAppTest {

    @Test
    public void theAppStoresItselfAndStartsPreferencesXUtilsAndFlurry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SoundApp);
        assertSame(app, SoundApp.Companion.getMdContext());

        // The holder is read by reflection because SharedPreferencesUtils exposes no getter for
        // it.
        Field instance = SharedPreferencesUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        assertNotNull(instance.get(null));
        assertTrue(x.app() instanceof SoundApp);
        assertTrue(FlurryAgent.isSessionActive());
    }
}
