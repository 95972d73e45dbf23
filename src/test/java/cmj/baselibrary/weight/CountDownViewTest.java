package cmj.baselibrary.weight;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {
    private int finished;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEverySecondRestartsOnStartAndStopsWithoutFinish() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        view.setOnTickListener(new CountDownView.OnTickListener() {
            @Override
            public String getText(long millisUntilFinish) {
                return String.valueOf((millisUntilFinish + 999) / 1000);
            }

            @Override
            public void finish() {
                finished++;
            }
        });
        view.start(5000);
        assertEquals("5", view.getText().toString());
        idle(2100);
        assertEquals("3", view.getText().toString());
        view.start(5000);
        idle(4000);
        assertEquals(0, finished);
        idle(1100);
        assertEquals(1, finished);
        assertEquals("0", view.getText().toString());

        view.start(5000);
        idle(1000);
        view.stop();
        idle(10_000);
        assertEquals(1, finished);
        assertEquals("4", view.getText().toString());
    }
}
