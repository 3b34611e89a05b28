/*
 * Singleton that tracks open activities so they can be finished one at a time, all together, or
 * along with the whole process. Each method first checks isBridge and, when it is set, hands the
 * call to AppStackManagerProxy; otherwise it works on a static Stack that is created lazily on the
 * first add.
 */
package com.elrotia.klaksontelolet.commons.stackmanager;

import android.app.Activity;

import com.elrotia.klaksontelolet.commons.util.MyLog;

import java.util.Stack;

/**
 * 页面堆管控类
 */
public class AppStackManager {
    private static Stack<Activity> activityStack;
    private boolean isBridge = false;
    private AppStackManagerProxy mDelegate;
    private static volatile AppStackManager instance;

    private AppStackManager(boolean isBridge) {
        this.isBridge = isBridge;
        mDelegate = AppStackManagerProxy.getInstance();
    }

    /**
     * Always builds the instance with isBridge true, so callers reaching it through here get the
     * forwarding behaviour.
     */
    public static AppStackManager getAppManager() {
        if (instance == null) {
            synchronized (AppStackManager.class) {
                instance = new AppStackManager(true);
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (isBridge) {
            mDelegate.addActivity(activity);
            return;
        }
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }


    /**
     * 移除栈内Activity
     */
    public void finishActivity(Activity activity) {
        if (isBridge) {
            mDelegate.finishActivity(activity);
            return;
        }
        // A null activity, or one that was never added, is ignored and not finished.
        if (activity != null && activityStack != null) {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (isBridge) {
            mDelegate.finishAllActivity();
            return;
        }
        if (activityStack != null) {
            // Finishes every non-null entry in stack order, then empties the stack.
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }


    /**
     * 退出应用程序
     */
    public void appExit() {
        if (isBridge) {
            mDelegate.exitApp();
            return;
        }
        try {
            // Activities are finished before the process is ended; any exception goes to MyLog.
            finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            MyLog.d("error: " + e.getMessage());
        }
    }
}
