/*
 * Starts activities from the most recent activity that is not finishing, or from the application
 * context when there is none, and can finish every tracked activity. Both rely on the list kept by
 * BaseApplication, read from its end as the most recent entry.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.common.BaseApplication;

/**
 * Starts activities from the top open activity (or the application), and closes them all.
 */
public class ActivityUtil {

    /**
     * Walks from the end, so with [A, B, C] where C is finishing, B is returned; an empty list, or
     * one where every activity is finishing, gives the application.
     */
    private static Context top() {
        List<Activity> activities = BaseApplication.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return BaseApplication.getInstance();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Context context = top();
        Intent intent = new Intent(context, clz);
        if (extras != null) intent.putExtras(extras);
        // An application context has no task of its own, so NEW_TASK is needed to start an
        // activity from it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Bundle extras, int requestCode, Class<? extends Activity> clz) {
        // Uses the given activity rather than top(), because the result is delivered back to that
        // activity.
        Intent intent = new Intent(activity, clz);
        if (extras != null) intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finishAllActivities() {
        // Iterates over a copy so the loop is not affected if the live list changes while
        // activities finish.
        for (Activity activity : new ArrayList<>(BaseApplication.getInstance().getActivities())) {
            activity.finish();
        }
    }
}
