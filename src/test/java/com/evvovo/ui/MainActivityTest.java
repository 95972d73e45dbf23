/*
 * Drives MainActivity against the ApiServer and covers four things. These are tab switching and
 * its restoration, the full-screen ad and version dialogs fetched at start, when a version is
 * offered, and the double back press. The helpers build a resumed main screen, run the main
 * looper's pending tasks, click a tab by bar position and find an added platform dialog by type.
 */
package com.evvovo.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvovo.R;
import com.evvovo.Screens;
import com.evvovo.ui.dialog.ScreenAdDialog;
import com.evvovo.ui.dialog.VersionDialog;
import com.luojilab.component.componentlib.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.util.SPUtils;
import cmj.bottomviewbar.BottomNavigationBar;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, full-screen ad and version dialogs, back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fragment tags of the five tabs in bar order, so TAGS[i] is the fragment behind bar child i.
     */
    static final String[] TAGS = {"NewsService", "WebFragment", "GovernmentService", "SquareService", "MineService"};
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper without moving its clock, so tasks
        // posted with a delay stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        return main;
    }

    static void tab(MainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNavigationBar)).getChildAt(position).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(MainActivity main, Class<T> type) {
        for (android.app.Fragment fragment : main.getFragmentManager().getFragments()) {
            // Only added fragments count, so a dismissed dialog gives null. The unchecked cast is
            // guarded by isInstance.
            if (type.isInstance(fragment) && fragment.isAdded()) return (T) fragment;
        }
        return null;
    }

    @Test
    public void fiveTabsSwitchByHidingAndShowingAndTheTabIsRestored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        List<String> labels = new ArrayList<>();
        BottomNavigationBar bar = main.findViewById(R.id.bottomNavigationBar);
        // Each bar child's first visible text is its label.
        for (int i = 0; i < bar.getChildCount(); i++) labels.add(Screens.texts(bar.getChildAt(i)).get(0));
        assertEquals(Arrays.asList("新闻", "读报", "集团云", "广场", "我"), labels);
        // Tabs switch by hiding, not removing: after tab i is clicked, tabs 0 to i-1 still exist
        // and are hidden. Waiting for text shows the tab has loaded its content.
        for (int i = 0; i < TAGS.length; i++) {
            tab(main, i);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            assertTrue(TAGS[i], shown.isAdded() && !shown.isHidden());
            Api.waitFor(() -> !Screens.texts(shown.getView()).isEmpty());
            for (int j = 0; j < i; j++)
                assertTrue(TAGS[j], main.getSupportFragmentManager().findFragmentByTag(TAGS[j]).isHidden());
        }
        // The news fragment is kept before the click back to it, so the check proves the same
        // instance is shown again.
        Fragment news = main.getSupportFragmentManager().findFragmentByTag(TAGS[0]);
        tab(main, 0);
        assertTrue(news.isVisible());
        tab(main, 4);
        controller.recreate();
        idle();
        // After recreation the fragments are looked up in the new activity: tab 4 is restored as
        // shown and tab 0 as hidden.
        main = controller.get();
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(TAGS[4]).isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(TAGS[0]).isHidden());

        // a tab whose component is not registered has no fragment: the shown tab stays
        Router.getInstance().removeService(TAGS[3]);
        // The removal happens before this main screen is built, so tab 3 never gets a fragment,
        // and the check is that tab 0 is still not hidden.
        MainActivity bare = main();
        tab(bare, 3);
        assertFalse(bare.getSupportFragmentManager().findFragmentByTag(TAGS[0]).isHidden());
    }

    @Test
    public void fullScreenAdAndVersionDialogsComeFromTheServer() {
        MainActivity main = main();
        // The two dialogs come from separate startup requests, so they are waited for together.
        Api.waitFor(() -> dialog(main, ScreenAdDialog.class) != null && dialog(main, VersionDialog.class) != null);
        VersionDialog version = dialog(main, VersionDialog.class);
        // The version dialog shows the description of the row with the highest version. Pressing
        // never stores that version under versioncode and closes the dialog.
        assertEquals(newest().getString("bewrite"), ((TextView) version.getView().findViewById(R.id.mContent)).getText().toString());
        version.getView().findViewById(R.id.mNever).performClick();
        idle();
        assertEquals(newest().getString("versions"), SPUtils.getInstance().getString("versioncode"));
        assertNull(dialog(main, VersionDialog.class));

        // Tapping the ad image closes the dialog and starts WebActivity with the ad's URL, with
        // the header shown.
        dialog(main, ScreenAdDialog.class).getView().findViewById(R.id.mImageView).performClick();
        idle();
        assertNull(dialog(main, ScreenAdDialog.class));
        Intent web = Screens.nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebMessage message = com.alibaba.fastjson.JSON.parseObject(web.getStringExtra("message"), WebMessage.class);
        assertEquals("http://news.example/service.html", message.getUrl());
        assertTrue(message.isShowHead());
    }

    /**
     * Returns the row with the largest integer versions value, keeping the earlier row on ties, or
     * null for an empty table. versions may be stored as a string, which getIntValue parses.
     */
    private JSONObject newest() {
        JSONObject newest = null;
        for (Object o : server.table("shell", "versions")) {
            if (newest == null || ((JSONObject) o).getIntValue("versions") > newest.getIntValue("versions")) newest = (JSONObject) o;
        }
        return newest;
    }

    @Test
    public void versionDialogOnlyForANewerVersionNotDeclined() {
        // With every version above 202 removed, the first screen gets no version dialog. The ad
        // dialog is waited for as the sign that the startup replies have arrived, since an absence
        // cannot be waited for.
        server.table("shell", "versions").removeIf(v -> ((JSONObject) v).getIntValue("versions") > 202);
        MainActivity same = main();
        Api.waitFor(() -> dialog(same, ScreenAdDialog.class) != null);

        server.table("shell", "versions").add(new JSONObject().fluentPut("versions", "203").fluentPut("bewrite", "2.0.3"));
        // Version 203 is offered but already declined by storing it under versioncode, so the
        // second screen gets no dialog either.
        SPUtils.getInstance().put("versioncode", "203");
        MainActivity declined = main();
        Api.waitFor(() -> dialog(declined, ScreenAdDialog.class) != null);

        // Adding 204, newer than the declined 203, brings the dialog back. The two earlier screens
        // are checked only after this later wait, so any late reply to them would have shown up by
        // then.
        server.table("shell", "versions").add(new JSONObject().fluentPut("versions", "204").fluentPut("bewrite", "2.0.4"));
        MainActivity newer = main();
        Api.waitFor(() -> dialog(newer, VersionDialog.class) != null);
        assertNull(dialog(same, VersionDialog.class));
        assertNull(dialog(declined, VersionDialog.class));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Both presses happen without advancing the clock, so the second falls within the
        // two-second window and finishes the activity.
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
