package cmj.baselibrary.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.UUID;

/**
 * Stand-in for the UMeng push SDK, which cannot be had here: it keeps the user's push switch and a
 * stable device token on the device and creates the notification channel that pushes would use;
 * no push arrives.
 */
public class PushUtil {
    public static final String CHANNEL_ID = "pmsm";
    private static final String KEY_SWITCH = "push_switch";
    private static final String KEY_TOKEN = "device_token";

    public static void initUMeng(Context context, String channel) {
        LogUtil.e("push stand-in, channel " + channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** This device's token, made once and kept; sent as sn by visitors. */
    public static String getDeviceTokenForSN() {
        SPUtils sp = SPUtils.getInstance();
        String token = sp.getString(KEY_TOKEN);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.put(KEY_TOKEN, token);
        }
        return token;
    }

    /** The user's push switch, on until turned off. */
    public static boolean getPushSwitch() {
        return SPUtils.getInstance().getInt(KEY_SWITCH) != 0;
    }

    public static void setPushSwitch(boolean on) {
        SPUtils.getInstance().put(KEY_SWITCH, on ? 1 : 0);
    }

    public static void startPush(Context context) {
        LogUtil.e("push stand-in: start");
    }

    public static void closePush(Context context) {
        LogUtil.e("push stand-in: close");
    }

    /** Whether the notification channel exists and is not blocked (always true before Android O). */
    public static boolean checkNotificationsChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
