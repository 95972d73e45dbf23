/*
 * Drives the government tab and the info and institution screens through Robolectric against the
 * ApiServer that setUp starts before each test. The tests check the screens against that server's
 * tables. Helpers poll with Api.waitFor because loading happens asynchronously. openInfo reaches
 * the detail screen through the link that GovernmentUiRouter registers.
 */
package cmj.app_government;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;
import cmj.app_government.bus.MsgEvent;
import cmj.app_government.bus.RxBus;
import cmj.app_government.ui.dialog.WriteCommentDialog;
import cmj.app_government.ui.info.GovernInfoDetailActivity;
import cmj.app_government.ui.info.InfoCommentListActivity;
import cmj.app_government.ui.ins.InstitutionDetailsActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.dialog.AddGoldDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import cmj.baselibrary.weight.web.TWebView;
import cmj.bottomviewbar.BottomNavigationBar;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The government tab and its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    private void login() {
        // Signs in as the first row of the server's users table through a JSON round trip; without
        // a sign-in, sending a comment opens the login screen instead.
        BaseApplication.getInstance().setUserData(JSON.parseObject(server.table("users", "users").getJSONObject(0).toJSONString(), GetMemberMessageResult.class));
    }

    private static RecyclerView.Adapter<?> adapter(View list) {
        return ((RecyclerView) list).getAdapter();
    }

    private static View row(RecyclerView list, int position) {
        // A holder exists only once its position is laid out, so the list is scrolled there and
        // polled; scrolling near the end is also what makes the lists load their next page.
        list.scrollToPosition(position);
        Api.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private GovernInfoDetailActivity openInfo(int infoid) {
        // The wait for a non-empty title marks the detail as loaded, so callers can read its
        // fields at once.
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "pmsm://government/goverment_info_dal?infoid=" + infoid, null);
        GovernInfoDetailActivity info = (GovernInfoDetailActivity) Screens.next();
        Api.waitFor(() -> text(info, R.id.govern_mNewsTitleTV).length() > 0);
        return info;
    }

    private static <T> T dialog(android.app.Activity activity, Class<T> type) {
        // Searches only the platform FragmentManager and only added fragments, so a dismissed
        // dialog returns null; WriteCommentDialog is found through the support manager by tag
        // instead.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void governmentTabListsInfosPagedAndOpensOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(com.evvovo.R.id.bottomNavigationBar)).getChildAt(2).performClick();
        // Child 2 of the bottom bar is the government tab; its fragment, tagged GovernmentService,
        // has a view only after the click, hence the wait.
        Api.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("GovernmentService").getView() != null);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("GovernmentService").getView().findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> adapter(list).getItemCount() >= 10);
        assertEquals("公交线路调整公告", text(row(list, 0), R.id.govern_info_title));
        assertTrue(text(row(list, 0), R.id.govern_info_source).startsWith("市交通运输局"));
        // Scrolling to position 10 loads the next page; the list grows to 13 positions, and the
        // last, 12, is the row showing 没有更多了.
        row(list, 10);
        Api.waitFor(() -> adapter(list).getItemCount() == 13 && Screens.texts(row(list, 12)).contains("没有更多了"));

        // Row 1 starts the detail with infoid 11 under GOVERN_INFO_DETAIL; Screens.open launches
        // that intent so its title can be checked.
        row(list, 1).performClick();
        Intent intent = Screens.nextIntent();
        assertEquals(11, intent.getIntExtra(GovernInfoDetailActivity.GOVERN_INFO_DETAIL, 0));
        GovernInfoDetailActivity info = (GovernInfoDetailActivity) Screens.open(intent);
        Api.waitFor(() -> text(info, R.id.govern_mNewsTitleTV).equals("地铁三号线试运营"));
    }

    @Test
    public void infoDetailReadsAndCommentsAndLeadsOn() {
        // Info 12 shows 2 comments before this test adds one, so the comment list later holds at
        // least 3.
        GovernInfoDetailActivity info = openInfo(12);
        assertEquals("市交通运输局 2019-05-20 09:00", text(info, R.id.govern_mSourceAndTime));
        assertEquals("进入市交通运输局", text(info, R.id.govern_ins_name));
        assertEquals("2", text(info, R.id.govern_mCommentsNum));

        // Playback reports through toasts; idling for 60_000 lets it reach the end-of-playback
        // toast.
        info.findViewById(R.id.mVoiceIB).performClick();
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        Api.idleFor(60_000);
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());

        // Choosing the large size stores 18 under FONT_SIZE and sets the text zoom of the web
        // view, the first child of govern_webLayout, to 129.
        info.findViewById(R.id.govern_mFontSizeIB).performClick();
        Dialog font = ShadowDialog.getLatestDialog();
        ((RadioButton) font.findViewById(R.id.govern_font_large)).setChecked(true);
        assertEquals(18, SPUtils.getInstance().getInt(BaseConstant.FONT_SIZE));
        TWebView web = (TWebView) ((android.view.ViewGroup) info.findViewById(R.id.govern_webLayout)).getChildAt(0);
        assertEquals(129, web.getSettings().getTextZoom());

        info.findViewById(R.id.govern_mShareBtn).performClick();
        Api.waitFor(() -> dialog(info, ShareDialog.class) != null);

        // The sign-in makes the send reach the server; the comment dialog is the support fragment
        // tagged with the activity's local class name.
        login();
        info.findViewById(R.id.govern_mCommentsLayout).performClick();
        Api.waitFor(() -> info.getSupportFragmentManager().findFragmentByTag(info.getLocalClassName()) instanceof WriteCommentDialog);
        View dialog = info.getSupportFragmentManager().findFragmentByTag(info.getLocalClassName()).getView();
        ((EditText) dialog.findViewById(R.id.govern_comment_input)).setText("希望多开几条线路");
        dialog.findViewById(R.id.govern_comment_send).performClick();
        Api.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Api.waitFor(() -> dialog(info, AddGoldDialog.class) != null);
        // The new comment sits at row 0 of the server's comments table and at row 0 of the comment
        // list.
        assertEquals("希望多开几条线路", server.table("government", "comments").getJSONObject(0).getString("comment"));

        info.findViewById(R.id.govern_mCommentsBtn).performClick();
        InfoCommentListActivity comments = (InfoCommentListActivity) Screens.next();
        RecyclerView list = comments.findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> adapter(list).getItemCount() >= 3);
        assertEquals("希望多开几条线路", text(row(list, 0), R.id.govern_comment_text));
        assertEquals("张明", text(row(list, 0), R.id.govern_comment_user));

        info.findViewById(R.id.govern_rl_institution).performClick();
        // The institution row starts an intent carrying INS_DETAIL_ID 1, the same extra the
        // institution test sets by hand.
        assertEquals(1, Screens.nextIntent().getIntExtra("INS_DETAIL_ID", 0));
    }

    @Test
    public void aCommentIsCheckedBeforeItIsSent() {
        GovernInfoDetailActivity info = openInfo(11);
        // Nobody is signed in, so the three sends exercise the checks that run before the login
        // screen: empty input, a 2-character comment, then one long enough to pass.
        info.findViewById(R.id.govern_mCommentsLayout).performClick();
        Api.waitFor(() -> info.getSupportFragmentManager().findFragmentByTag(info.getLocalClassName()) != null);
        View dialog = info.getSupportFragmentManager().findFragmentByTag(info.getLocalClassName()).getView();
        EditText input = dialog.findViewById(R.id.govern_comment_input);
        dialog.findViewById(R.id.govern_comment_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("好的");
        dialog.findViewById(R.id.govern_comment_send).performClick();
        assertEquals("再多说点什么吧", ShadowToast.getTextOfLatestToast());
        input.setText("期待早日开通");
        dialog.findViewById(R.id.govern_comment_send).performClick();
        // Other screens may have been started earlier, so started intents are skipped until the
        // LoginActivity one; null means none was found.
        Intent login = Screens.nextIntent();
        while (login != null && !login.getComponent().getClassName().endsWith("LoginActivity")) login = Screens.nextIntent();
        assertNotNull(login);
        // With 3 rows still in the table, none of the three sends posted a comment.
        assertEquals(3, server.table("government", "comments").size());
    }

    @Test
    public void institutionListsItsQuestionsPagedAndRefreshes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstitutionDetailsActivity.class).putExtra("INS_DETAIL_ID", 1);
        ActivityController<InstitutionDetailsActivity> screen = Robolectric.buildActivity(InstitutionDetailsActivity.class, intent).setup();
        FragmentActivity ins = screen.get();
        RecyclerView list = ins.findViewById(R.id.g_base_recycler);
        // The first page holds 20 questions, highest number first.
        Api.waitFor(() -> text(ins, R.id.govern_ins_title).equals("市交通运输局") && list.getAdapter().getItemCount() >= 20);
        assertEquals("问题22：公交班次太少", text(row(list, 0), R.id.govern_question_title));
        // Visiting row 19 and then scrolling to 20 loads the next page: 22 positions, with
        // questions 问题22 down to 问题2 at rows 0 to 20 and the end row at 21.
        row(list, 19);
        list.scrollToPosition(20);
        Api.waitFor(() -> list.getAdapter().getItemCount() == 22 && Screens.texts(row(list, 21)).contains("没有更多数据"));
        assertEquals("问题2：站牌缺失", text(row(list, 20), R.id.govern_question_title));

        // After the server's first question is removed, a refresh reloads from page one, so row 0
        // becomes 问题21.
        server.table("government", "questions").remove(0);
        RefreshLayout refresh = ins.findViewById(R.id.mRefreshLayout);
        refresh.autoRefresh();
        Api.waitFor(() -> !refresh.isRefreshing());
        assertEquals("问题21：路灯不亮", text(row(list, 0), R.id.govern_question_title));

        // once the screen is closed, a refresh for its institution no longer reloads its list
        screen.pause().stop().destroy();
        // The handler replaces the question list response and counts each call, so any reload
        // after destroy would raise the count above 0.
        AtomicInteger asked = new AtomicInteger();
        server.on("getGovernInsQuestionList", req -> {
            asked.incrementAndGet();
            return ApiServer.list(new JSONArray());
        });
        // The pause after posting gives any remaining subscriber time to call the server before
        // the count is read.
        RxBus.get().post(new MsgEvent<>(1003, 1, 1));
        Api.pause(300);
        assertEquals(0, asked.get());
    }
}
