/*
 * Builds DefaultView from the application context. It checks that the view inflates exactly one
 * child, a TextView, and that setEmptyBg sets the background from the given drawable, whose
 * resource id the shadow records.
 */
package com.elrotia.klaksontelolet.commons.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elrotia.klaksontelolet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultViewTest {

    @Test
    public void inflatesTheEmptyViewAndSetsTheGivenBackground() {
        DefaultView view = new DefaultView(RuntimeEnvironment.getApplication());
        assertEquals(1, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof TextView);

        view.setEmptyBg(R.drawable.control_bg);
        assertEquals(R.drawable.control_bg, shadowOf(view.getBackground()).getCreatedFromResId());
    }
}
