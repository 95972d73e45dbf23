/*
 * Runs the mine tab of MainActivity against the server that setUp starts, using the MineTests
 * helpers. One test signs in up front and walks the tab's rows. The other two sign in through the
 * login screen and through the third-party bind screen, then check the tab after a pause and
 * resume.
 */
package cmj.app_mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.user.AskGovermentActivity;
import cmj.app_mine.user.BindingPhoneActivity;
import cmj.app_mine.user.LoginActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserCollectActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.dialog.CallPhoneDialog;
import testsupport.Api;

import static cmj.app_mine.MineTests.clickRow;
import static cmj.app_mine.MineTests.shown;
import static cmj.app_mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and signing in from it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    private static String next() {
        // Takes the next started intent, so each call consumes one; returns null when nothing
        // further was started.
        Intent intent = Screens.nextIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserTheBadgeAndOpensEachRow() {
        // User 10001 is put into the application before the tab is built, so the tab starts signed
        // in.
        MineTests.signIn(server, "10001");
        MainActivity main = MineTests.mainOnMineTab().get();
        // The unread badge is polled for rather than read at once, since its count arrives
        // asynchronously.
        Api.waitFor(() -> shown(main, R.id.mMineMessageNum));
        assertEquals("张明", text(main, R.id.mMineUserName));
        assertFalse(shown(main, R.id.mMineLogin));
        // 2 system messages, 1 comment and 1 like unread
        assertEquals("4", text(main, R.id.mMineMessageNum));

        MineTests.click(main, R.id.mMineCollect);
        // Signed in, the collect row opens UserCollectActivity; signed out, it opens
        // LoginActivity, as the next test shows.
        assertEquals(UserCollectActivity.class.getName(), next());
        RecyclerView rows = MineTests.mineList(main);
        // Rows 2 and 3 start no screen, so next() is skipped for them; their effects, the 清除完成
        // toast and a CallPhoneDialog, are checked after the loop.
        String[] opens = {MineGoldOrderListActivity.class.getName(), AskGovermentActivity.class.getName(), null, null, SystemSetActivity.class.getName()};
        for (int row = 0; row < 5; row++) {
            clickRow(rows, row);
            if (opens[row] != null) assertEquals(opens[row], next());
        }
        assertEquals("清除完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog); // the contact number

        MineTests.click(main, R.id.mDayNight);
        assertTrue(BaseApplication.getInstance().isNightMode());
    }

    /** A login shows in the mine tab. */
    @Test
    public void loginFromTheMineTabShowsTheUser() {
        ActivityController<MainActivity> main = MineTests.mainOnMineTab();
        // With nobody signed in, the collect row leads to the login screen.
        MineTests.click(main.get(), R.id.mMineCollect);
        Activity login = MineTests.nextScreen();
        assertTrue(login instanceof LoginActivity);
        MineTests.type(login, R.id.mLoginPhone, "13800000002");
        MineTests.type(login, R.id.mLoginPassword, "654321");
        MineTests.click(login, R.id.mLoginGo);
        Api.waitFor(login::isFinishing);
        assertEquals(4096, shadowOf(login).getResultCode());
        // Pausing and resuming makes the tab show the new user; the badge count is then polled
        // for.
        main.pause().resume();
        assertEquals("李华", text(main.get(), R.id.mMineUserName));
        assertFalse(shown(main.get(), R.id.mMineLogin));
        Api.waitFor(() -> "2".equals(text(main.get(), R.id.mMineMessageNum)));
    }

    /** An unknown third-party account binds a phone first; then it signs in at once. */
    @Test
    public void thirdPartyLoginBindsAPhoneThenSignsIn() {
        ActivityController<MainActivity> main = MineTests.mainOnMineTab();
        // The wechat button with an unknown account leads to the bind screen first.
        MineTests.click(main.get(), R.id.mMineLoginWechat);
        Activity bind = MineTests.nextScreen();
        assertTrue(bind instanceof BindingPhoneActivity);
        MineTests.type(bind, R.id.mPhone, "13800000002");
        MineTests.click(bind, R.id.mSendSms);
        // The code is read from the server's smscodes table once it is there, then typed in.
        Api.waitFor(() -> MineTests.smsCode(server, "13800000002") != null);
        MineTests.type(bind, R.id.mSmsCode, MineTests.smsCode(server, "13800000002"));
        MineTests.click(bind, R.id.mBind);
        Api.waitFor(bind::isFinishing);
        assertEquals(BindingPhoneActivity.BIND_RESULT_CODE, shadowOf(bind).getResultCode());
        main.pause().resume();
        assertEquals("李华", text(main.get(), R.id.mMineUserName));

        // After sign-out, the same wechat button signs in directly on the tab, as user 10002.
        BaseApplication.getInstance().removeUserData();
        main.pause().resume();
        assertTrue(shown(main.get(), R.id.mMineLogin));
        MineTests.click(main.get(), R.id.mMineLoginWechat);
        Api.waitFor(() -> shown(main.get(), R.id.mMineUserName));
        assertEquals("10002", BaseApplication.getInstance().getUserId_2());
    }
}
