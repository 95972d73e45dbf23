/*
 * Listens to the device sensor through OrientationEventListener and requests landscape or portrait
 * to match how the device is held. enable and disable start and stop the listening. toggleScreen
 * flips the requested orientation based on the current configuration.
 */
package cmj.app_news.play;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Turns the video page with the device: landscape when it is held sideways, portrait when upright;
 * toggleScreen turns it by hand.
 */
public class OrientationHelper {
    private final Activity activity;
    private final OrientationEventListener listener;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
        this.listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                // Only the bands within 30 degrees of the sideways and upright axes count; angles
                // between them change nothing, so a tilted device does not flip back and forth.
                // For example, 95 is sideways, 45 is neither, and 340 is upright.
                boolean sideways = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean upright = degrees < 30 || degrees > 330;
                if (sideways && isPortrait() || upright && !isPortrait()) toggleScreen();
            }
        };
    }

    public void enable() {
        listener.enable();
    }

    public void disable() {
        listener.disable();
    }

    public boolean isPortrait() {
        // Any orientation that is not landscape, including undefined, counts as portrait.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void toggleScreen() {
        activity.setRequestedOrientation(isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
