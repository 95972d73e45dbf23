/*
 * Runs SplashActivity with and without a deep link and checks each way out of it. These are
 * privacy consent or refusal, the welcome ad and its countdown, the guide on a first run and the
 * main screen after it. Links either open a screen at once or fall back to the splash. consented
 * stores the privacy version so the dialog is skipped, and splash builds and resumes the activity,
 * then idles the looper.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.evvovo.Screens;
import com.luojilab.component.componentlib.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.dialog.PrivacyProtocolDialog;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.SPUtils;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: components, privacy consent, welcome ad and countdown, deep links, guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String NEWS_DETAILS = "cmj.app_news.ui.news.NewsDeatailsActivity";

    @Before
    public void setUp() {
        Api.start();
    }

    private static void consented() {
        // Storing the app's own version code as privacyVersionCode counts as consent; tests that
        // skip this step get the privacy dialog.
        SPUtils.getInstance().put("privacyVersionCode", DeviceUtils.getVersionCode(BaseApplication.getInstance()));
    }

    private static SplashActivity splash(String link) {
        // A null link builds the activity with no intent of its own.
        Intent intent = link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static PrivacyProtocolDialog privacyDialog(SplashActivity splash) {
        return (PrivacyProtocolDialog) splash.getFragmentManager().findFragmentByTag(PrivacyProtocolDialog.class.getName());
    }

    @Test
    public void startShowsTheWelcomeAdCountsDownThenGuideOnFirstRunElseMain() {
        // The four component services are already registered when the application starts, before
        // any screen runs.
        for (String service : new String[]{"NewsService", "MineService", "SquareService", "GovernmentService"})
            assertNotNull(service, Router.getInstance().getService(service));
        consented();
        SplashActivity splash = splash(null);
        // Once the countdown view shows, the ad image has a drawable.
        Api.waitFor(() -> splash.countDownView.getVisibility() == View.VISIBLE);
        assertNotNull(splash.mImageView.getDrawable());
        // The countdown ends between 4 s and 5.1 s: the splash is still open after 4000 ms and is
        // finishing after a further 1100 ms.
        Api.idleFor(4000);
        assertFalse(splash.isFinishing());
        Api.idleFor(1100);
        assertTrue(splash.isFinishing());
        // With no versionCode stored this is a first run, so the guide opens. Once versionCode
        // holds the app version, the same countdown leads to MainActivity.
        assertEquals(GuideActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        SPUtils.getInstance().put("versionCode", DeviceUtils.getVersionCode(splash));
        SplashActivity again = splash(null);
        Api.idleFor(5100);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void tappingTheWelcomeAdOpensItsTarget() {
        consented();
        SplashActivity splash = splash(null);
        Api.waitFor(() -> splash.countDownView.getVisibility() == View.VISIBLE);
        splash.mImageView.performClick();
        // Tapping the ad finishes the splash at once and opens its news target with isFromAd set.
        // The null that follows shows the tap started exactly one screen.
        assertTrue(splash.isFinishing());
        Intent target = Screens.nextIntent();
        assertEquals(NEWS_DETAILS, target.getComponent().getClassName());
        assertEquals("1", target.getStringExtra("newsid"));
        assertTrue(target.getBooleanExtra("isFromAd", false));
        assertNull(Screens.nextIntent());
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        consented();
        // Each row gives a link, the screen it must open, and an extra with its expected value; a
        // null extra name skips that check. Every link must finish the splash during setup.
        String[][] links = {
                {"pmsmnewsdetail://open?id=5", NEWS_DETAILS, "newsid", "5"},
                {"pmsmatlasdetail://open?id=7", "cmj.app_news.ui.news.AltasActivity", "id_2", "7"},
                {"pmsmspecialdetail://open?id=9", "cmj.app_news.ui.news.SpecialTopicActivity", "id_2", "9"},
                {"pmsm://open?type=newsdetail&id=3", NEWS_DETAILS, "newsid", "3"},
                {"pmsm://open?type=showlist&id=0", "cmj.app_square.ui.ShowListActivity", null, null}};
        for (String[] link : links) {
            SplashActivity splash = splash(link[0]);
            assertTrue(link[0], splash.isFinishing());
            Intent target = Screens.nextIntent();
            assertEquals(link[0], link[1], target.getComponent().getClassName());
            if (link[2] != null) assertEquals(link[0], link[3], target.getStringExtra(link[2]));
        }
    }

    @Test
    public void privacyConsentStartsTheSplashAndTheGuideStillShows() {
        SplashActivity splash = splash(null);
        PrivacyProtocolDialog dialog = privacyDialog(splash);
        assertNotNull(dialog);
        // Until consent the countdown view is still null. Agreeing sets it up, and the countdown
        // then reaches the guide.
        assertNull(splash.countDownView);
        dialog.getView().findViewById(cmj.baselibrary.R.id.mSure).performClick();
        assertNotNull(splash.countDownView);
        Api.idleFor(5100);
        assertEquals(GuideActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        SplashActivity again = splash(null);
        // Consent is stored, so a second splash skips the dialog and starts its countdown at once.
        assertNull(privacyDialog(again));
        assertNotNull(again.countDownView);
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        SplashActivity splash = splash(null);
        // Cancelling finishes the splash, and even after the countdown time has passed nothing is
        // started.
        privacyDialog(splash).getView().findViewById(cmj.baselibrary.R.id.mCancle).performClick();
        assertTrue(splash.isFinishing());
        Api.idleFor(5100);
        assertNull(Screens.nextIntent());
    }

    @Test
    public void guideStartButtonOpensMainAndMarksTheGuideSeen() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(com.evvovo.R.id.mStart).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        // Starting from the guide stores the app version as versionCode, the value that makes
        // later starts skip the guide.
        assertEquals(DeviceUtils.getVersionCode(guide), SPUtils.getInstance().getInt("versionCode"));
    }

    @Test
    public void aLinkWithoutIdFallsThroughToTheSplash() {
        consented();
        // A link whose parameter is not named id, or whose id is not a number, opens nothing. The
        // splash stays open, shows the countdown and starts no screen yet.
        SplashActivity splash = splash("pmsmnewsdetail://open?newsid=5");
        assertFalse(splash.isFinishing());
        assertNotNull(splash.countDownView);
        SplashActivity notANumber = splash("pmsm://open?type=newsdetail&id=abc");
        assertFalse(notANumber.isFinishing());
        assertNotNull(notANumber.countDownView);
        assertNull(Screens.nextIntent());
    }
}
