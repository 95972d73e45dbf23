/*
 * Walks the app under Robolectric from SplashActivity to the main screen against the ApiServer and
 * prints each screen's visible texts. It asserts nothing, so it fails only on an exception. It
 * passes privacy consent, the five-second welcome countdown, the guide on a first run, the main
 * screen's dialogs and each tab, in that order. settle runs after each step so that server replies
 * are shown before printing.
 */
package com.evvovo;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evvovo.ui.MainActivity;
import com.evvovo.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.bottomviewbar.BottomNavigationBar;
import testsupport.Api;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in API server, then the app under Robolectric from its launcher
 * (SplashActivity, with the real Application) to the main screen, printing each screen reached and
 * what it shows. Run: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ApiServer server = Api.start();
        System.out.println("API stand-in server: " + server.url());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        PrivacyProtocolDialog privacy = (PrivacyProtocolDialog) splash.getFragmentManager().findFragmentByTag(PrivacyProtocolDialog.class.getName());
        if (privacy != null) {
            show("SplashActivity, privacy dialog", privacy.getView());
            System.out.println("  -> agree");
            privacy.getView().findViewById(cmj.baselibrary.R.id.mSure).performClick();
        }
        settle();
        show("SplashActivity (welcome ad, countdown 5 s)", splash.getWindow().getDecorView());
        // Advancing 5.1 s of looper time runs past the five-second countdown, after which the
        // splash has started its next screen.
        Api.idleFor(5100);

        Activity screen = Screens.next();
        settle();
        // On a first run the splash leads to a screen with a start button instead of the main
        // screen, and tapping that button starts the main screen.
        if (!(screen instanceof MainActivity)) {
            show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            System.out.println("  -> tap start");
            screen.findViewById(R.id.mStart).performClick();
            screen = Screens.next();
            settle();
        }
        MainActivity main = (MainActivity) screen;
        // Dialogs on the main screen, such as the ad and version dialogs, are platform fragments.
        // Each one with a view is printed and dismissed before the tabs are read.
        for (android.app.Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                show("MainActivity, " + fragment.getClass().getSimpleName(), fragment.getView());
                ((DialogFragment) fragment).dismiss();
            }
        }
        BottomNavigationBar bar = main.findViewById(R.id.bottomNavigationBar);
        System.out.println("== MainActivity, tabs: " + Screens.texts(bar));
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            settle();
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A tab's content is the fragment in app_content that is not hidden. If several
                // match, the last one listed is printed.
                if (fragment.getId() == R.id.app_content && !fragment.isHidden()) shown = fragment;
            }
            String title = "tab " + Screens.texts(bar.getChildAt(i)) + (shown == null ? ": (no fragment)" : ": " + shown.getClass().getSimpleName());
            show(title, shown == null ? null : shown.getView());
            View web = shown == null ? null : shown.getView().findViewById(R.id.mWebView);
            // For a tab holding a web view, the URL it loaded is printed as well.
            if (web != null) System.out.println("  [web page " + ((android.webkit.WebView) web).getUrl() + "]");
        }
        server.stop();
    }

    /** Runs the main looper for a while, so that the server's replies arrive and are shown. */
    private static void settle() {
        // Forty rounds of 20 ms of looper time plus a 25 ms real sleep give about 800 ms of app
        // time and at least one second of wall time, so replies made on other threads can be
        // posted and run. An interrupt ends the wait early.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void show(String title, View view) {
        System.out.println("== " + title);
        int count = 0;
        for (String text : Screens.texts(view)) {
            // At most thirty texts are printed per screen, then an ellipsis, and newlines are
            // flattened so each text stays on one line. A null view prints only the title, because
            // Screens.texts skips null.
            if (++count > 30) {
                System.out.println("  …");
                break;
            }
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
