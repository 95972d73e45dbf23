/*
 * Robolectric tests of the two web screens: the e-paper tab inside MainActivity and a WebActivity
 * opened through a UIRouter link. Each test checks which URL the web view loads, the title, the
 * `uid=` login cookie, and that the share button and a long-press on an image open their dialogs.
 * The WebActivity test also checks that the cookie is written again in the result callback and
 * that back press finishes the screen. setUp signs in a seeded user so that the screens see a
 * logged-in member and the cookie assertions can expect `uid=`.
 */
package com.evvovo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvovo.R;
import com.evvovo.Screens;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.dialog.QRCodeDialog;
import cmj.baselibrary.dialog.ShareDialog;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-paper tab and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * The URL the e-paper tab must load. Its host is the one the cookie lookups ask for, and a
     * second page is built by appending to it.
     */
    private static final String EPAPER = "http://newspaper.example/newdzb/";

    @Before
    public void setUp() {
        // Api.start stops any earlier server and points the Retrofit base URL at a new one, so
        // every test begins from the seed data.
        ApiServer server = Api.start();
        // The first seeded user row goes through a JSON round trip into GetMemberMessageResult and
        // becomes the application's user data.
        BaseApplication.getInstance().setUserData(JSON.parseObject(server.table("users", "users").getJSONObject(0).toJSONString(), GetMemberMessageResult.class));
    }

    /**
     * Gives the cookie string for a host or URL, or null when none is set. The startsWith checks
     * below therefore fail with an exception, not a false, if the cookie was never written.
     */
    private static String cookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Test
    public void ePaperTabLoadsWithTheLoginCookieGoesBackAndShares() {
        MainActivity main = MainActivityTest.main();
        MainActivityTest.tab(main, 1);
        View page = main.getSupportFragmentManager().findFragmentByTag("WebFragment").getView();
        WebView web = page.findViewById(R.id.mWebView);
        // Advances the main looper's clock 500 ms so that the delayed load task runs before the
        // loaded URL is read.
        Api.idleFor(500);
        assertEquals(EPAPER, shadowOf(web).getLastLoadedUrl());
        assertEquals("读报", ((TextView) page.findViewById(R.id.mTitle)).getText().toString());
        assertTrue(cookie("newspaper.example").startsWith("uid="));

        View back = page.findViewById(R.id.mBackIB);
        // On the first page the back button is hidden. The shadow web view only records loadUrl,
        // so onPageFinished is called by hand to make the fragment react to a second page.
        assertEquals(View.INVISIBLE, back.getVisibility());
        web.loadUrl(EPAPER + "page2.html");
        shadowOf(web).getWebViewClient().onPageFinished(web, EPAPER + "page2.html");
        assertEquals(View.VISIBLE, back.getVisibility());
        // With the shadow reporting history, one click must produce exactly one goBack call.
        shadowOf(web).setCanGoBack(true);
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        page.findViewById(R.id.mShareIB).performClick();
        MainActivityTest.idle();
        // The share dialog lives in the activity's framework fragment manager, not the support
        // one, under the fragment's class name as tag.
        assertTrue(main.getFragmentManager().findFragmentByTag(WebFragment.class.getName()) instanceof ShareDialog);
    }

    @Test
    public void webScreenShowsItsUrlTitleHeadAndShareAndResyncsTheCookieAfterLogin() {
        Bundle bundle = new Bundle();
        String url = "http://news.example/service.html";
        // The screen reads its settings as JSON under "message". With these values the assertions
        // below expect the toolbar hidden and the share button shown.
        bundle.putString("message", JSON.toJSONString(new WebMessage(url, "城市服务", false, true)));
        assertTrue(UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "pmsm://app/ZXWebViewVC", bundle));
        Intent intent = Screens.nextIntent();
        // closed within the load delay: its released web view is not loaded
        Robolectric.buildActivity(WebActivity.class, intent).setup().pause().stop().destroy();
        // Runs past the load delay so the destroyed first screen's delayed task runs now, before
        // the second screen's web view exists.
        Api.idleFor(500);
        WebActivity screen = (WebActivity) Screens.open(intent);
        WebView web = screen.findViewById(R.id.mWebView);
        Api.idleFor(500);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("城市服务", ((TextView) screen.findViewById(R.id.mTitle)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mShareIB).getVisibility());
        assertTrue(cookie("news.example").startsWith("uid="));

        screen.findViewById(R.id.mShareIB).performClick();
        MainActivityTest.idle();
        assertTrue(screen.getFragmentManager().findFragmentByTag(screen.getLocalClassName()) instanceof ShareDialog);

        // The hit test reports an image under /Files/, so the long-press handler should show the
        // QR dialog tagged "QRDialog".
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "/Files/qr.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        MainActivityTest.idle();
        assertTrue(screen.getFragmentManager().findFragmentByTag("QRDialog") instanceof QRCodeDialog);

        // Clears every cookie so that only the result callback can have written the `uid=` cookie
        // checked two lines later.
        CookieManager.getInstance().removeAllCookies(null);
        assertNull(cookie("news.example"));
        screen.onActivityResult(1, 4096, null);
        assertTrue(cookie("news.example").startsWith("uid="));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
