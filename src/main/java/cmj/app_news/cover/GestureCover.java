/*
 * Lays a blank view over the video and feeds its touches to a GestureDetector. A double tap
 * toggles the shared AssistPlayer between pause and resume.
 */
package cmj.app_news.cover;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cmj.app_news.play.AssistPlayer;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The full-screen cover over the video: a double tap pauses or resumes it.
 */
public class GestureCover extends BaseCover {

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = new View(context);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming; without it the
                // detector never sees a second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The player state is read at tap time, so the toggle follows whatever the single
                // player is doing right now.
                if (AssistPlayer.get().isPlaying()) AssistPlayer.get().pause();
                else AssistPlayer.get().resume();
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return view;
    }
}
