/*
 * Keeps the app's open activities on one process-wide stack so they can be finished one at a time,
 * all together, or together with the process. Screens are pushed with addActivity and taken off by
 * finishActivity or finishAllActivity. exitApp empties the stack before it kills the process, so
 * every tracked screen gets its finish() call first.
 */
package com.elrotia.klaksontelolet.commons.stackmanager;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of open activities; AppStackManager forwards every call here.
 */
public class AppStackManagerProxy {
    private static volatile AppStackManagerProxy instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppStackManagerProxy() {
    }

    public static AppStackManagerProxy getInstance() {
        // This is double-checked locking. The volatile field lets the unlocked check see only a
        // fully built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (AppStackManagerProxy.class) {
                if (instance == null) {
                    instance = new AppStackManagerProxy();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes and finishes the activity when it is on the stack.
     */
    public void finishActivity(Activity activity) {
        // remove returns false for an activity that is not on the stack, so an untracked activity
        // is not finished here. Only the first occurrence of a duplicate entry is removed.
        if (activity != null && activityStack.remove(activity)) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // pop takes the most recently added screen first, so screens finish in reverse order
            // of opening.
            activityStack.pop().finish();
        }
    }

    /**
     * Finishes every activity, then ends the process.
     */
    public void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
