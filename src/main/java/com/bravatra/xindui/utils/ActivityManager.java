/*
 * Process-wide registry of open activities. addActivity records one, finishActivity removes and
 * finishes one, and finishAllActivity finishes every recorded one and empties the list. Activities
 * stay referenced here until one of the finish methods removes them.
 */
package com.bravatra.xindui.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的 Activity
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked: adding the same activity twice keeps two entries, and each
        // remove takes out one.
        mActivities.add(activity);
    }

    /**
     * Removes the activity and finishes it unless it is already finishing or destroyed.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        mActivities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Looping over a copy keeps the iteration valid even if finishing leads back into this
        // list.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
