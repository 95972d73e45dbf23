package testsupport;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cmj.baselibrary.network.RetrofitClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for a test, and waiting on the main looper for its replies.
 */
public final class Api {
    private static ApiServer server;

    /** A fresh server (seed data), with the app pointed at it. */
    public static ApiServer start() {
        if (server != null) server.stop();
        try {
            server = ApiServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        RetrofitClient.resetBaseUrl(server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for that long in real time, so that replies already asked for arrive. */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Lets the main looper's clock run on, for delayed tasks. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
