/*
 * Drives the user-centre screens against a fresh ApiServer with user 10001 signed in before each
 * test. Each test opens a screen by its route or by a tap on the main screen's mine tab, and
 * follows each newly started activity with nextScreen. It then waits with Api.waitFor until list
 * rows or text from the server appear, and checks both the views and the server's tables. Results
 * of screens started for a result are handed back explicitly, by returnTo or a direct
 * receiveResult, in the order the screens close. The collections helper is also used by
 * CollectionRulesTest to seed and open the collection screen.
 */
package cmj.app_mine.user;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.evvovo.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import cmj.app_mine.MineTests;
import cmj.app_mine.R;
import cmj.app_mine.dialog.QRCodeDialog;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.PushUtil;
import cmj.baselibrary.util.SPUtils;
import testsupport.Api;

import static cmj.app_mine.MineTests.click;
import static cmj.app_mine.MineTests.clickRow;
import static cmj.app_mine.MineTests.nextScreen;
import static cmj.app_mine.MineTests.rows;
import static cmj.app_mine.MineTests.text;
import static cmj.app_mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of the user centre. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
        MineTests.signIn(server, "10001");
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.mRecyclerView);
    }

    /** Hands the screen's result to the screen that started it. */
    private static void returnTo(Activity caller, Activity screen) {
        // receiveResult finds the caller's request code by the intent the caller started, so the
        // started screen's own intent is the key. The code and data passed with it are the ones
        // the screen set as its result.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String nextName() {
        // Only the class name of the next started screen is compared, for screens whose classes
        // this test does not import.
        return nextScreen().getClass().getName();
    }

    @Test
    public void identityIsEditedWithAnAgencyFoundBySearch() {
        Activity message = MineTests.open("pmsm://mine/usermessage");
        click(message, R.id.mUserIdentityLayout);
        Activity edit = nextScreen();
        type(edit, R.id.mIdentityName, "张明");
        click(edit, R.id.mIdentityAgencyTip);
        Activity select = nextScreen();
        Api.waitFor(() -> rows(list(select)) == 2);
        // A tap on row 18 of the index list comes before the search; the search then narrows the
        // agency list from two rows to one.
        clickRow(select.findViewById(R.id.mIndexRecyclerView), 18);
        type(select, R.id.mSearchET, "人社");
        click(select, R.id.mSearchTV);
        Api.waitFor(() -> rows(list(select)) == 1);
        clickRow(list(select), 0);
        // The picked agency reaches the edit screen only once the select screen's result is handed
        // back.
        returnTo(edit, select);
        assertEquals("市人社局", text(edit, R.id.mIdentityAgency));
        type(edit, R.id.mIdentityDepartment, "信息科");
        click(edit, R.id.mSure);
        Api.waitFor(edit::isFinishing);
        returnTo(message, edit);
        // After the edit screen's result reaches the message screen, the signed-in user data
        // carries the agency id 2 of the picked agency, and the department is saved on the server.
        assertEquals(2, BaseApplication.getInstance().getUserData().getAgencyid());
        assertEquals("信息科", MineTests.user(server, "10001").getString("department"));
        click(message, R.id.mUserIdentityLayout);
        Activity identity = nextScreen();
        assertEquals("市人社局", text(identity, R.id.mIdentityAgency));
    }

    @Test
    public void myQuestionsToGovernmentAreListed() {
        MainActivity main = MineTests.mainOnMineTab().get();
        clickRow(MineTests.mineList(main), 1);
        Activity ask = nextScreen();
        Api.waitFor(() -> rows(list(ask)) == 2);
        assertEquals("小区门口路灯不亮", ((android.widget.TextView) MineTests.row(list(ask), 0).findViewById(R.id.mTitle)).getText().toString());
    }

    /** Each row shows its own count; the lists behind them are read. */
    @Test
    public void messageNoticeOpensSystemMessagesCommentsAndLikes() {
        MainActivity main = MineTests.mainOnMineTab().get();
        // The notice screen is opened only after the mine tab's message badge shows, that is,
        // after the unread counts have come from the server.
        Api.waitFor(() -> MineTests.shown(main, R.id.mMineMessageNum));
        click(main, R.id.mMineMessage);
        Activity notice = nextScreen();
        assertEquals("2", text(notice, R.id.mSystemNoticeNum));
        assertEquals("1", text(notice, R.id.mCommentNoticeNum));
        assertEquals("1", text(notice, R.id.mSupportNoticeNum));
        click(notice, R.id.mCommentLayout);
        Activity comments = nextScreen();
        Api.waitFor(() -> rows(list(comments)) == 1);
        clickRow(list(comments), 0);
        // A tapped comment opens the details screen of the news module.
        assertEquals("cmj.app_news.ui.news.NewsDeatailsActivity", nextName());
        click(notice, R.id.mSupportLayout);
        Activity likes = nextScreen();
        Api.waitFor(() -> rows(list(likes)) == 1);
        click(notice, R.id.mSystemLayout);
        Activity system = nextScreen();
        Api.waitFor(() -> rows(list(system)) == 2);
        // Opening the lists marks their items read: 2 system messages, 1 comment and 1 like give
        // the 4 rows of the reads table.
        assertEquals(4, server.table("mine", "reads").size());
    }

    @Test
    public void collectionsAreListedAndDeletedBySelectionOrAll() {
        Activity collect = collections(server);
        Api.waitFor(() -> rows(list(collect)) == 3);
        ((ViewGroup) collect.findViewById(R.id.mTopHeadView)).getChildAt(2).performClick();
        // The third child of the top head view switches the list into edit mode, which shows the
        // bottom bar with the delete buttons.
        assertTrue(MineTests.shown(collect, R.id.mBottomLayout));
        clickRow(list(collect), 0);
        assertEquals("删除(1)", text(collect, R.id.mClearOther));
        click(collect, R.id.mClearOther);
        Api.waitFor(() -> rows(list(collect)) == 2);
        // Deleting the one selected row removes it from both the list and the server table, taking
        // the count from 3 to 2.
        assertEquals(2, server.table("news", "collects").size());
        click(collect, R.id.mClearAll);
        Api.waitFor(() -> rows(list(collect)) == 0);
        assertTrue(server.table("news", "collects").isEmpty());
    }

    /** The news tab's collections of 10001, opened from the mine tab. */
    static Activity collections(ApiServer server) {
        // Three collections of 10001, with news ids 1 to 3, are added before the main screen
        // opens, so the collection list's first load returns three rows.
        for (int i = 1; i <= 3; i++) {
            JSONObject row = new JSONObject();
            row.put("userid", "10001");
            row.put("newsid", String.valueOf(i));
            row.put("connecttype", 0);
            row.put("conntitle", "收藏" + i);
            row.put("addtime", "2024-05-0" + i + " 10:00:00");
            server.table("news", "collects").add(row);
        }
        MainActivity main = MineTests.mainOnMineTab().get();
        click(main, R.id.mMineCollect);
        return nextScreen();
    }

    /** Push off with its channel blocked still offers to turn it on; pages of 20 load one after another. */
    @Test
    public void pushHistoryListsPushesAndTurnsPushOn() {
        PushUtil.setPushSwitch(false);
        // The 40 pushes added here fill two pages of 20.
        for (int i = 0; i < 40; i++)
            server.table("mine", "pushes").add(new JSONObject().fluentPut("title", "推送" + i).fluentPut("connid", "1").fluentPut("connecttype", 0).fluentPut("addtime", "2024-05-01 08:00:00"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.deleteNotificationChannel(PushUtil.CHANNEL_ID);
        Activity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        PushHistoryFragment fragment = new PushHistoryFragment();
        ((android.support.v7.app.AppCompatActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.mRecyclerView);
        // The button sits in the adapter's empty view, so it is reached before any page has
        // loaded.
        android.view.View push = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getEmptyView().findViewById(R.id.mPush);
        PushUtil.initUMeng(host, "pmsm");
        push.performClick();
        assertTrue(PushUtil.getPushSwitch());
        Api.waitFor(() -> rows(list) == 20);
        // Each scroll to the last row loads the next page: 20 to 40, then 40 to 42. The table
        // therefore holds two pushes beyond the 40 added here.
        for (int rows : new int[]{40, 42}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Api.waitFor(() -> rows(list) == rows);
        }
        clickRow(list, 0);
        assertEquals("cmj.app_news.ui.news.NewsDeatailsActivity", nextName());
    }

    @Test
    public void settingsPickFontAndVoiceSwitchPushSendFeedbackAndShowTheQrCode() {
        MainActivity main = MineTests.mainOnMineTab().get();
        // Row 4 of the mine list opens the settings screen, whose font starts at 中.
        clickRow(MineTests.mineList(main), 4);
        Activity set = nextScreen();
        assertEquals("中", text(set, R.id.mSystemFontMsg));
        // Item 3 sets the font to 大, stored as news font size 18; item 5 of the voice dialog
        // stores xiaomei under voicekey.
        pick(set, R.id.mSystemFontLayout, 3);
        assertEquals("大", text(set, R.id.mSystemFontMsg));
        assertEquals(18, BaseApplication.getInstance().getNewsFontSize());
        pick(set, R.id.mSystemVoiceLayout, 5);
        assertEquals("xiaomei", SPUtils.getInstance().getString("voicekey"));
        click(set, R.id.mSystemPushLayout);
        assertFalse(PushUtil.getPushSwitch());
        // on again while notifications are blocked: the app sends the user to the settings (request 240)
        NotificationManager notifications = (NotificationManager) set.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications blocked, turning push on goes through a confirmation dialog tagged
        // SystemSetActivity, whose Sure button starts the system settings for a result.
        shadowOf(notifications).setNotificationsEnabled(false);
        click(set, R.id.mSystemPushLayout);
        ((DialogFragment) set.getFragmentManager().findFragmentByTag("SystemSetActivity")).getView().findViewById(R.id.mSure).performClick();
        android.content.Intent settings = shadowOf(set).getNextStartedActivityForResult().intent;
        shadowOf(notifications).setNotificationsEnabled(true);
        // The result carries code 0 and no data, yet push turns on, so the switch follows the
        // notifications being enabled again rather than the result.
        shadowOf(set).receiveResult(settings, 0, null);
        assertTrue(PushUtil.getPushSwitch());
        click(set, R.id.mShareQRImg);
        // The QR code dialog is found under the tag of the activity's local class name, as the
        // pick dialogs are.
        assertTrue(set.getFragmentManager().findFragmentByTag(set.getLocalClassName()) instanceof QRCodeDialog);
        click(set, R.id.mSystemFeedbackLayout);
        Activity feedback = nextScreen();
        type(feedback, R.id.mContent, "希望增加夜间模式字号");
        click(feedback, R.id.mSubmit);
        Api.waitFor(feedback::isFinishing);
        // Submitting finishes the feedback screen once the server has stored the text as the first
        // feedback row.
        assertEquals("希望增加夜间模式字号", server.table("mine", "feedbacks").getJSONObject(0).getString("content"));
    }

    /** Picks the item (from 1) in the settings' pick dialog and confirms it. */
    private static void pick(Activity set, int row, int item) {
        click(set, row);
        // The pick dialogs are tagged with the settings activity's local class name.
        // RadioGroup.check takes a view id, so item numbers from 1 work only as long as the
        // dialog's buttons carry those ids.
        DialogFragment dialog = (DialogFragment) set.getFragmentManager().findFragmentByTag(set.getLocalClassName());
        ((RadioGroup) dialog.getView().findViewById(R.id.mPickItems)).check(item);
        dialog.getView().findViewById(R.id.mPickSure).performClick();
        // Idling the main looper runs what the confirm click posted, so the caller's assertions
        // see the new value.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The own page, a sex change, and a logout after a name change that clears the mine tab. */
    @Test
    public void ownPageEditsTheProfileAndLogsOut() {
        ActivityController<MainActivity> main = MineTests.mainOnMineTab();
        // The own page opens from the header only after the mine tab shows the user name.
        Api.waitFor(() -> MineTests.shown(main.get(), R.id.mMineUserName));
        click(main.get(), R.id.mUserHeader);
        Activity dynamic = nextScreen();
        RecyclerView activities = dynamic.getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> rows(activities) == 1);
        // the server's name shows once the screen's own profile request is answered
        BaseApplication.getInstance().getUserData().setLocke("");
        click(dynamic, R.id.mUserIB);
        Activity message = nextScreen();
        Api.waitFor(() -> text(message, R.id.mUserName).length() > 0);
        // The phone number is shown masked, with its middle four digits hidden.
        assertEquals("138****0001", text(message, R.id.mUserTel));
        click(message, R.id.mUserSex);
        ((DialogFragment) message.getFragmentManager().findFragmentByTag("UserMessageActivity")).getView().findViewById(R.id.mFemale).performClick();
        Api.waitFor(() -> "女".equals(text(message, R.id.mUserSex)));
        // Choosing female shows 女 and stores sex 0 on the server.
        assertEquals(0, MineTests.user(server, "10001").getIntValue("sex"));

        // a name editor's reply (its route is not in the app), then logout: the exit code still reaches the mine tab
        ((UserMessageActivity) message).onActivityResult(0xff, UserMessageActivity.NAME_RESULT_CODE,
                new android.content.Intent().putExtra(UserMessageActivity.NAME_RESULT_VALUE, "小明"));
        // Logout sets USER_EXIT as the message screen's result. Handed to the own page, it
        // finishes that page; handed on to the main screen, it leaves the app logged out with the
        // mine tab showing its login entry.
        click(message, R.id.mUserExit);
        assertEquals(UserDynamicActivity.USER_EXIT, shadowOf(message).getResultCode());
        returnTo(dynamic, message);
        assertTrue(dynamic.isFinishing());
        returnTo(main.get(), dynamic);
        assertFalse(BaseApplication.getInstance().isLogin());
        assertTrue(MineTests.shown(main.get(), R.id.mMineLogin));
        // A pause and resume refreshes the mine tab, after which the message badge is hidden for
        // the logged-out user.
        main.pause().resume();
        Api.waitFor(() -> !MineTests.shown(main.get(), R.id.mMineMessageNum));

        // a changed profile is reported to the caller by the toolbar's back too
        MineTests.signIn(server, "10001");
        UserDynamicActivity own = (UserDynamicActivity) MineTests.open("pmsm://mine/userdynamic");
        // Once USER_CHANGE has come back to the own page, its toolbar back button also sets
        // USER_CHANGE as the page's result.
        own.onActivityResult(0xff, UserDynamicActivity.USER_CHANGE, null);
        click(own, R.id.mBackIB);
        assertEquals(UserDynamicActivity.USER_CHANGE, shadowOf(own).getResultCode());
    }

    @Test
    public void ordersOpenTheGoldOrders() {
        Activity order = MineTests.open("pmsm://mine/order");
        click(order, R.id.mMallLayout);
        // The mall entry starts no screen at all; only the gold entry opens the gold order list.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(order, R.id.mGlodLayout);
        Activity gold = nextScreen();
        assertTrue(gold instanceof MineGoldOrderListActivity);
        Api.waitFor(() -> rows(list(gold)) == 1);
        assertEquals("保温杯", ((android.widget.TextView) MineTests.row(list(gold), 0).findViewById(R.id.mTitle)).getText().toString());
    }
}
