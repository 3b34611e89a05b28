/*
 * Global tap debounce shared by every caller.
 */
package com.elrotia.klaksontelolet.commons.util;

/**
 * 按钮工具类
 */
public class BtnUtils {

    private static long newClickTime = 0;

    /**
     * Is valid click boolean.
     *
     * @return the boolean
     */
    public static boolean isValidClick() {
        boolean valid = false;
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - newClickTime;
        // Taps accepted at 1000 ms: a tap at 1400 is rejected (400) and one at 1600 accepted
        // (600); rejected taps leave the timestamp unchanged.
        if (diffTime > 500) {
            valid = true;
            newClickTime = currentTime;
        }
        return valid;
    }
}
