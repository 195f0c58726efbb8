package com.example.administrator.benzhanzidonghua;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live activities, one per class: screens add themselves in onCreate and remove themselves in
 * onDestroy, and ProblemService looks them up by class.
 */
public class ActivityCollector {
    private static final Map<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static synchronized void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.values().remove(activity);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T getActivity(Class<T> cls) {
        return (T) activities.get(cls);
    }
}
