/*
 * Logging hook whose d method discards every message it receives.
 */
package com.elrotia.klaksontelolet.commons.util;

@SuppressWarnings("all")
public class MyLog {

    public static void d(String msg) {
    }
}
