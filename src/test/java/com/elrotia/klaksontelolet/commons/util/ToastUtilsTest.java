/*
 * Checks ToastUtils: a short toast centred vertically, a second toast within two seconds dropped
 * rather than queued, and a string resource shown as its text. The static time of the last toast
 * is cleared before each test, or a toast from an earlier test could fall inside the two-second
 * window.
 */
package com.elrotia.klaksontelolet.commons.util;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.Toast;

import com.elrotia.klaksontelolet.MainScreenTestBase;
import com.elrotia.klaksontelolet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Before
    public void noToastInTheLastTwoSeconds() {
        MainScreenTestBase.forgetLastTapAndToast();
    }

    @Test
    public void aShortCentredToastAndASecondWithinTwoSecondsIsDropped() {
        ToastUtils.showShort("first");
        Toast shown = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER_VERTICAL, shown.getGravity());
        assertEquals(Toast.LENGTH_SHORT, shown.getDuration());

        ToastUtils.showShort("second");
        // shownToastCount counts every toast shown in this test, so a count of 1 means the second
        // call showed nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStringResourceShowsItsText() {
        ToastUtils.showShort(R.string.str_toast_limit_8);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_toast_limit_8),
                ShadowToast.getTextOfLatestToast());
    }
}
