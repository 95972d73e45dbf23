/*
 * Holds the state the whole app shares. onCreate keeps the one instance for getInstance, reloads
 * the signed-in user from stored JSON, applies the stored night mode and starts tracking
 * activities. The user, night mode and font size are read from and written to SPUtils storage, so
 * they survive restarts. The playing flag and the activity list exist only in memory.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.network.RetrofitClient;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.TimeType;

/**
 * 基础应用类: the signed-in user, the settings the screens share and the open activities.
 */
public class BaseApplication extends Application {
    private static final String KEY_USER = "userdata";
    private static final String KEY_NIGHT = "nightmode";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * This is set in onCreate, so getInstance returns null only before the application has been
     * created.
     */
    private static BaseApplication instance;
    /**
     * Activities in order of creation, reordered so that the most recently resumed one is last.
     */
    private final List<Activity> activities = new ArrayList<>();
    private GetMemberMessageResult userData;
    private String startTime;
    private boolean playing;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The time this process started, in the same pattern that getEndTime uses.
        startTime = TimeType.getDate(new Date(), TIME_PATTERN);
        String user = SPUtils.getInstance().getString(KEY_USER);
        // setUserData stores an empty string for a null user, and that is read back here as signed
        // out.
        userData = user.isEmpty() ? null : JSON.parseObject(user, GetMemberMessageResult.class);
        // This runs before any activity is created, so the first screen already uses the stored
        // mode.
        AppCompatDelegate.setDefaultNightMode(isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity is the top one
                if (activities.remove(activity)) activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Open activities, the top one last. */
    public List<Activity> getActivities() {
        return activities;
    }

    public GetMemberMessageResult getUserData() {
        return userData;
    }

    public void setUserData(GetMemberMessageResult userData) {
        this.userData = userData;
        SPUtils.getInstance().put(KEY_USER, userData == null ? "" : JSON.toJSONString(userData));
    }

    public void removeUserData() {
        setUserData(null);
    }

    public boolean isLogin() {
        return userData != null;
    }

    /** The signed-in user's id, null when signed out. */
    public String getUserId_2() {
        // Signed-out users get null here. getUserIdForNeedJudge returns "0" for them instead.
        return isLogin() ? userData.getUserid() : null;
    }

    /** The user's id, or "0" for a visitor, where the server judges by it. */
    public String getUserIdForNeedJudge() {
        return isLogin() ? userData.getUserid() : "0";
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return TimeType.getDate(new Date(), TIME_PATTERN);
    }

    public boolean isNightMode() {
        return SPUtils.getInstance().getInt(KEY_NIGHT) == 1;
    }

    public void setNightMode(boolean night) {
        SPUtils.getInstance().put(KEY_NIGHT, night ? 1 : 0);
    }

    /** The news body's font size: 14, 16, 18 or 20. */
    public int getNewsFontSize() {
        int size = SPUtils.getInstance().getInt(BaseConstant.FONT_SIZE);
        // A stored value of 0 or less, such as an unset one, gives the default of 16.
        return size > 0 ? size : 16;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** The image of the app's share QR code, served by the API server. */
    public String getQRCodeUrl() {
        // This is built from RetrofitClient.BASE_URL, so it follows whichever server the API uses.
        return RetrofitClient.BASE_URL + "/Files/qrcode.png";
    }
}
