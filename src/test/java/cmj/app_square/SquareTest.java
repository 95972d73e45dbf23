/*
 * Runs the square tab and the screens it leads to against the ApiServer from Api.start, then
 * checks both the screens and the server's tables. squareTab, row, shows, login and dialog are
 * shared helpers. They reach a ready tab, lay out one row of the show list, sign in the first
 * stored user and find an added platform dialog fragment. Tests that like, report or delete sign
 * in before opening the tab. What the app sends is read back from the server's tables, usually
 * after waiting for it to appear.
 */
package cmj.app_square;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.ui.ServerListActivity;
import cmj.app_square.ui.ShowListActivity;
import cmj.app_square.ui.ShowTopicListActivity;
import cmj.app_square.ui.TopicDetailsActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.dialog.CommentItemDialog;
import cmj.baselibrary.dialog.ReportDialog;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import cmj.bottomviewbar.BottomNavigationBar;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The square tab and its screens, from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {
    /**
     * Started in setUp before each test. Tests both change its tables, as the service removal
     * does, and read them to see what the app sent.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    /** MainActivity's tab 3 once its show list is in. */
    static View squareTab() {
        // setupActivity creates, starts and resumes the main screen. Bar child 3 is the tab whose
        // fragment carries the tag SquareService.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(com.evvovo.R.id.bottomNavigationBar)).getChildAt(3).performClick();
        // The fragment's view exists only once the tab click has been handled, so it is waited for
        // before the next line reads it.
        Api.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SquareService").getView() != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("SquareService").getView();
        // The tab counts as ready only when the show adapter holds data, so callers may index rows
        // at once.
        Api.waitFor(() -> shows(tab.findViewById(R.id.mRecyclerView)).getData().size() > 0);
        return tab;
    }

    /**
     * Casts whatever adapter the list has, so a list with another adapter would fail with
     * ClassCastException.
     */
    static ShowAdapter shows(RecyclerView list) {
        return (ShowAdapter) list.getAdapter();
    }

    /** The laid-out row of a data position (after the header). */
    static View row(RecyclerView list, int position) {
        // Adds the header rows to turn a data position into an adapter position: with one header,
        // data position 2 is adapter position 3. Scrolling comes first because the list has view
        // holders only for laid-out positions. Callers call row again after a change instead of
        // keeping the view, since a holder can be rebound.
        int at = position + shows(list).getHeaderLayoutCount();
        list.scrollToPosition(at);
        Api.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Signs in as 10001 (张明). */
    static void login(ApiServer server) {
        // Converts the first row of the users table to GetMemberMessageResult by writing it out as
        // JSON and parsing it back. The likes below are then stored under that user's id, 10001.
        BaseApplication.getInstance().setUserData(JSON.parseObject(server.table("users", "users").getJSONObject(0).toJSONString(), GetMemberMessageResult.class));
    }

    /**
     * Searches the platform fragment manager, where these dialogs live, and returns the first
     * added fragment of the type. A dismissed dialog is no longer added, so null means none is
     * showing.
     */
    static <T> T dialog(Activity activity, Class<T> type) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void squareTabShowsBannerChannelsLiveServicesAndPagedShows() {
        View tab = squareTab();
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        // The banner, channels, live block and service grid fill in separately from the show list,
        // so all four are waited for before any is read.
        Api.waitFor(() -> ((GridView) tab.findViewById(R.id.mServiceGV)).getAdapter() != null
                && tab.findViewById(R.id.mLiveLayout).getVisibility() == View.VISIBLE
                && ((RecyclerView) tab.findViewById(R.id.mChannelRV)).getAdapter() != null
                && tab.findViewById(R.id.mBanner).getVisibility() == View.VISIBLE);
        assertEquals(6, ((RecyclerView) tab.findViewById(R.id.mChannelRV)).getAdapter().getItemCount());
        assertEquals("市民文化节开幕式", ((TextView) tab.findViewById(R.id.mLiveTitleTV)).getText().toString());
        assertEquals("1280人在线", ((TextView) tab.findViewById(R.id.mLivePopleNumTV)).getText().toString());
        GridView services = tab.findViewById(R.id.mServiceGV);
        assertEquals(10, services.getAdapter().getCount());
        // The first page holds ten shows in descending id order: data position 0 is show 12, 1 is
        // 11, 2 is 10 and 3 is 9, which the next test relies on.
        assertEquals(10, shows(list).getData().size());
        assertEquals("12", shows(list).getItem(0).getShowid());

        // Laying out row 9 and then scrolling to the last adapter item loads the next page. The
        // server holds twelve shows, so that page adds the remaining two.
        row(list, 9);
        list.scrollToPosition(shows(list).getItemCount() - 1);
        Api.waitFor(() -> shows(list).getData().size() == 12);

        // After the first service is removed on the server and the tab is refreshed, item 0 of the
        // grid is the service that used to come second, which shows the grid was reloaded.
        server.table("square", "services").remove(0);
        ((RefreshLayout) tab.findViewById(R.id.mRefreshLayout)).autoRefresh();
        Api.waitFor(() -> !((RefreshLayout) tab.findViewById(R.id.mRefreshLayout)).isRefreshing());
        Api.waitFor(() -> services.getAdapter().getItem(0) != null && "违章查询".equals(((cmj.baselibrary.data.result.GetServiceListResult) services.getAdapter().getItem(0)).title));
        // A refresh reloads only the first page, so the twelve paged shows drop back to ten.
        Api.waitFor(() -> shows(list).getData().size() == 10);
    }

    @Test
    public void showsAreLikedDeletedByTheirOwnerReportedAndTheirImagesOpened() {
        // Signing in comes before the tab opens, so the rows are bound for user 10001 and the
        // owner-only delete option differs between rows.
        login(server);
        View tab = squareTab();
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        Activity main = (Activity) tab.getContext();
        // 10 (王芳's, 2 likes) is liked at once, and only once
        row(list, 2).findViewById(R.id.one_zan).performClick();
        // The label is read right after the click, without waiting, so it is updated locally. The
        // server write is waited for separately under the key userid/showid.
        assertEquals("赞 3", ((TextView) row(list, 2).findViewById(R.id.one_zan)).getText().toString());
        Api.waitFor(() -> server.table("square", "likes").contains("10001/10"));
        row(list, 2).findViewById(R.id.one_zan).performClick();
        assertEquals("您已点赞~", ShadowToast.getTextOfLatestToast());

        // 11 is 李华's: reported, not deleted
        row(list, 1).findViewById(R.id.one_xiala).performClick();
        Api.waitFor(() -> dialog(main, CommentItemDialog.class) != null);
        CommentItemDialog menu = dialog(main, CommentItemDialog.class);
        // Show 11 belongs to another user, so its menu hides delete and only report is used.
        assertEquals(View.GONE, menu.getView().findViewById(cmj.baselibrary.R.id.mDel).getVisibility());
        menu.getView().findViewById(cmj.baselibrary.R.id.mReport).performClick();
        Api.waitFor(() -> dialog(main, ReportDialog.class) != null);
        ReportDialog report = dialog(main, ReportDialog.class);
        ((android.widget.RadioButton) report.getView().findViewById(4)).setChecked(true);
        report.getView().findViewById(cmj.baselibrary.R.id.mReportCommit).performClick();
        Api.waitFor(() -> server.table("square", "reports").size() == 1);
        assertEquals("广告骚扰", server.table("square", "reports").getJSONObject(0).getString("reason"));

        // 9 has three images: the second opens the viewer at 1 with all three
        row(list, 3).findViewById(R.id.show_img_1).performClick();
        // Earlier taps may have queued other started intents, so the queue is drained until the
        // image viewer's intent turns up. mPositon is the zero-based index of the tapped image,
        // and mPaths is a JSON array of all three paths.
        Intent viewer = Screens.nextIntent();
        while (viewer != null && !viewer.getComponent().getClassName().endsWith("ScanNewsImageActivity")) viewer = Screens.nextIntent();
        assertNotNull(viewer);
        assertEquals("1", String.valueOf(viewer.getExtras().get("mPositon")));
        assertEquals(3, JSON.parseArray(viewer.getStringExtra("mPaths")).size());

        // 12 is 张明's own: deleted
        row(list, 0).findViewById(R.id.one_xiala).performClick();
        Api.waitFor(() -> dialog(main, CommentItemDialog.class) != null);
        dialog(main, CommentItemDialog.class).getView().findViewById(cmj.baselibrary.R.id.mDel).performClick();
        Api.waitFor(() -> shows(list).getData().size() == 9);
        assertEquals("11", shows(list).getItem(0).getShowid());
        assertEquals(11, server.table("square", "shows").size());
    }

    @Test
    public void showListScreenWithHotTopicsAndLikesAfterTheReply() {
        login(server);
        View tab = squareTab();
        tab.findViewById(R.id.mSquareShow).performClick();
        // The square-show entry starts ShowListActivity. Screens.next builds that started
        // activity, because Robolectric only records the start.
        ShowListActivity screen = (ShowListActivity) Screens.next();
        RecyclerView hot = screen.findViewById(R.id.mHotRecyclerView);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Four hot topics and a first page of ten shows load independently, so both are waited for
        // together.
        Api.waitFor(() -> hot.getAdapter().getItemCount() == 4 && shows(list).getData().size() == 10);
        assertTrue(Screens.texts(hot).contains("#晒晒家乡美#"));

        row(list, 0).findViewById(R.id.one_zan).performClick();
        // Unlike the square tab, this screen leaves the liked flag at 0 right after the click and
        // sets it to 1 only when the reply arrives. The label then reads 1, so this show had no
        // likes before.
        assertEquals(0, shows(list).getItem(0).getIsparised());
        Api.waitFor(() -> shows(list).getItem(0).getIsparised() == 1);
        assertEquals("赞 1", ((TextView) row(list, 0).findViewById(R.id.one_zan)).getText().toString());
    }

    @Test
    public void topicDetailsShowTheTopicAndItsShows() {
        login(server);
        ShowListActivity screen = Robolectric.setupActivity(ShowListActivity.class);
        RecyclerView hot = screen.findViewById(R.id.mHotRecyclerView);
        Api.waitFor(() -> hot.getAdapter().getItemCount() == 4);
        // The adapter can count four topics before any row is laid out, so the first topic's
        // holder is waited for before it is clicked.
        Api.waitFor(() -> hot.findViewHolderForAdapterPosition(0) != null);
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        TopicDetailsActivity topic = (TopicDetailsActivity) Screens.next();
        RecyclerView list = topic.findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> shows(list).getData().size() == 6);
        assertEquals("讨论: 6", ((TextView) topic.findViewById(R.id.mDiscussTV)).getText().toString());
        assertEquals("时间: 2019-05-01", ((TextView) topic.findViewById(R.id.mTimeTV)).getText().toString());
        assertTrue(((TextView) topic.findViewById(R.id.mTextView)).getText().toString().contains("用照片记录家乡的变化"));

        // the liked row itself is redrawn, not the one above it
        row(list, 1).findViewById(R.id.one_zan).performClick();
        assertEquals("赞 3", ((TextView) row(list, 1).findViewById(R.id.one_zan)).getText().toString());
        // The key uses the show id read from data position 1, so the check holds whichever show
        // sits there.
        Api.waitFor(() -> server.table("square", "likes").contains("10001/" + shows(list).getItem(1).getShowid()));
    }

    @Test
    public void allServicesAndAllTopicsScreens() {
        View tab = squareTab();
        GridView services = tab.findViewById(R.id.mServiceGV);
        Api.waitFor(() -> services.getAdapter() != null);
        // Position 9 is the last of the ten cells. The cell is built straight from the adapter
        // instead of taken from the laid-out grid, and clicking it still starts the all-services
        // screen.
        View more = services.getAdapter().getView(9, null, services);
        assertEquals("更多", ((TextView) more.findViewById(R.id.mTextView)).getText().toString());
        more.performClick();
        ServerListActivity all = (ServerListActivity) Screens.next();
        assertEquals(12, ((GridView) all.findViewById(R.id.mGridView)).getAdapter().getCount());

        ShowListActivity screen = Robolectric.setupActivity(ShowListActivity.class);
        screen.findViewById(R.id.mShowTopicMore).performClick();
        ShowTopicListActivity topics = (ShowTopicListActivity) Screens.next();
        RecyclerView grid = topics.findViewById(R.id.mRecyclerView);
        // The five topics load asynchronously, and the fifth row must be laid out before it can be
        // clicked.
        Api.waitFor(() -> grid.getAdapter().getItemCount() == 5 && grid.findViewHolderForAdapterPosition(4) != null);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Only the intent is read here. The chosen topic travels as a serializable extra under
        // KEY_DATA, and its title identifies the fifth topic.
        Intent details = Screens.nextIntent();
        assertEquals(TopicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("读书分享", ((cmj.baselibrary.data.result.GetShowTopicListResult) details.getSerializableExtra(TopicDetailsActivity.KEY_DATA)).getTitle());
    }
}
