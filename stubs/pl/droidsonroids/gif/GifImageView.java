/*
 * Plain stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is a native Android
 * library that does not load on the test host (Robolectric). A GIF resource is shown as a still
 * GifDrawable; any other resource as the ImageView shows it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** An ImageView that takes GIF resources. */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        if (isGif(getResources(), resId)) setImageDrawable(new GifDrawable(getResources(), resId));
        else super.setImageResource(resId);
    }

    private static boolean isGif(Resources resources, int resId) {
        try (InputStream in = resources.openRawResource(resId)) {
            byte[] head = new byte[4];
            return in.read(head) == 4 && new String(head, "US-ASCII").equals("GIF8");
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }
}
