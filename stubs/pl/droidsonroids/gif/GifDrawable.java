/*
 * Plain stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is a native Android
 * library that does not load on the test host (Robolectric). The animation is its first frame; it
 * counts as running from start() until its loops would be over, which it does not time: stop() ends it.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/** A GIF resource, shown as its first frame. */
public class GifDrawable extends BitmapDrawable implements Animatable {
    private int loopCount;
    private boolean running;

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    /** How often the animation plays; 0 is for ever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
