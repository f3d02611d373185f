package com.rummytp.poker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities, so that one can be closed from Lua. */
public class NewActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the given class. */
    public static synchronized void finishConfirmAct(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) activity.finish();
        }
    }
}
