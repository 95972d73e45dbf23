/*
 * Draws itself as a half-transparent black circle with centred white text and drives a
 * CountDownTimer that ticks once a second. The timer field holds the single running countdown.
 * start() cancels it before making another, and onFinish clears it, so a stop() after the end does
 * nothing.
 */
package cmj.baselibrary.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 倒计时: shows the listener's text for the time left, once a second, and calls its finish() at
 * the end. start() starts over; stop() ends it without finish().
 */
public class CountDownView extends AppCompatTextView {
    private OnTickListener listener;
    private CountDownTimer timer;

    public interface OnTickListener {
        String getText(long millisUntilFinish);

        void finish();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#80000000"));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setOnTickListener(OnTickListener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        stop();
        // Shows the full time at once, before the timer delivers its first tick.
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The timer is cleared before finish() runs, so a finish() that calls start() or
                // stop() finds no timer still held.
                timer = null;
                show(0);
                if (listener != null) listener.finish();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Without a listener the text is left as it was.
        if (listener != null) setText(listener.getText(millis));
    }
}
