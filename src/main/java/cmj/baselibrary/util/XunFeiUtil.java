package cmj.baselibrary.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the XunFei speech synthesis SDK, which cannot be had here: it makes no sound, but
 * "reads" the text at 5 characters a second and reports what the SDK would: -1 error, 0 paused,
 * 1 next part, 2 started, 3 done.
 */
public class XunFeiUtil {
    public static final int ERROR = -1, PAUSE = 0, START = 2, DONE = 3;
    private static final long MS_PER_CHAR = 200;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable done = this::onDone;
    private final String text;
    private VoicePlayListener listener;
    /** Reading time left; the full text's when not started. */
    private long remaining;
    private long startedAt = -1;
    private boolean pausedByLifecycle;

    public interface VoicePlayListener {
        void onVoicePlay(int code);
    }

    public XunFeiUtil(Activity activity, String text, String voiceKey) {
        this.text = text == null ? "" : text;
        remaining = this.text.length() * MS_PER_CHAR;
        LogUtil.e("speech stand-in, voice " + voiceKey);
    }

    public void setVoicePlayListener(VoicePlayListener listener) {
        this.listener = listener;
    }

    /** Starts or resumes reading (play), or pauses it. */
    public void controlSpeech(boolean play) {
        if (play) {
            if (startedAt >= 0) return;
            if (text.trim().isEmpty()) {
                report(ERROR);
                return;
            }
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(done, remaining);
            report(START);
        } else if (startedAt >= 0) {
            pause();
            report(PAUSE);
        }
    }

    private void pause() {
        handler.removeCallbacks(done);
        remaining -= SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
    }

    private void onDone() {
        startedAt = -1;
        remaining = text.length() * MS_PER_CHAR;
        report(DONE);
    }

    private void report(int code) {
        if (listener != null) listener.onVoicePlay(code);
    }

    public void onPause() {
        if (startedAt >= 0) {
            pausedByLifecycle = true;
            controlSpeech(false);
        }
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            controlSpeech(true);
        }
    }

    /** Stops reading without a report, when the screen is left. */
    public void onBack() {
        if (startedAt >= 0) pause();
        pausedByLifecycle = false;
    }

    public void onDestroy() {
        onBack();
    }
}
