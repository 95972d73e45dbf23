/*
 * Drives the news tab's column lists through Robolectric against the local API server that setUp
 * starts before each test. It checks paging, pull-to-refresh, the banner and notice flipper, ad
 * rows, row taps, the not-interested popup, inline video and the single-column link. Each test
 * reaches a list through the News helpers (tab, then page by index, then list). It waits on the
 * server's asynchronous answers with Api.waitFor and asserts on adapter data read back by
 * newsTitles from NewsTabTest.
 */
package cmj.app_news;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evvovo.R;
import com.evvovo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.play.AssistPlayer;
import cmj.app_news.ui.news.NewsDeatailsActivity;
import cmj.app_news.ui.news.NewsFragment;
import cmj.app_news.ui.news.NewsListActivity;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import testsupport.Api;

import static cmj.app_news.NewsTabTest.newsTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A column's news list: pages, refresh, banner, notices, ads, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    /**
     * Kept so a test can read server-side tables, such as the news deleted table, after a UI
     * action.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    /**
     * Pulls to refresh on the RefreshLayout that wraps the list, then blocks until it stops
     * refreshing, so later assertions see the reloaded first page. The cast assumes the list's
     * direct parent is that RefreshLayout; any other parent throws ClassCastException.
     */
    static void refresh(RecyclerView list) {
        RefreshLayout refresh = (RefreshLayout) list.getParent();
        refresh.autoRefresh();
        Api.waitFor(() -> !refresh.isRefreshing());
    }

    /** A common column with its banner, the ads in its rows, load-more to the end and refresh. */
    @Test
    public void aColumnPagesRefreshesAndShowsItsBannerAndAds() {
        RecyclerView list = News.list(News.page(News.tab(), 2));
        View banner = list.findViewById(R.id.mBanner);
        // The banner is only checked for text once it turns visible, because it fills in from an
        // asynchronous answer.
        Api.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(banner).contains("城市中心广场改造完工"));
        // The ad flipper is looked for in row 1 and waited for, since that view only appears after
        // its own answer arrives.
        Api.waitFor(() -> News.row(list, 1).findViewById(R.id.mAdViewFlipper) != null);

        // The first page holds 10 titles.
        assertEquals(10, newsTitles(list).size());
        // The returned row is discarded; the call is made for its effect on the last adapter
        // position, after which the list must grow from 10 to 14 titles, i.e. a second page of 4.
        News.row(list, list.getAdapter().getItemCount() - 1);
        Api.waitFor(() -> newsTitles(list).size() == 14);
        // Refresh drops back to the first page's 10, so it replaces the paged data rather than
        // appending to it.
        refresh(list);
        assertEquals(10, newsTitles(list).size());
    }

    /** The virtual first column's notices, which a refresh does not double. */
    @Test
    public void theVirtualColumnShowsItsNoticesOnce() {
        RecyclerView list = News.list(News.page(News.tab(), 0));
        ViewFlipper notices = list.findViewById(R.id.mNoticeLayout);
        // Two notices are expected; seeing the same count after refresh shows the refresh does not
        // add a second copy to the flipper.
        Api.waitFor(() -> notices.getChildCount() == 2);
        refresh(list);
        assertEquals(2, notices.getChildCount());
        assertEquals("端午假期出行提示", ((TextView) notices.getChildAt(0).findViewById(R.id.mTitle)).getText().toString());
    }

    @Test
    public void aTappedRowOpensItsNewsAndTurnsGrey() {
        RecyclerView list = News.list(News.page(News.tab(), 0));
        // Screens.next returns the activity that this tap started, which must carry newsid "1".
        News.row(list, 1).performClick();
        Activity details = Screens.next();
        assertTrue(details instanceof NewsDeatailsActivity);
        assertEquals("1", details.getIntent().getStringExtra("newsid"));
        // The title's text colour must now be #6e6e6e, the grey a read row turns.
        assertEquals(Color.parseColor("#6e6e6e"), ((TextView) News.row(list, 1).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void notInterestedTakesTheNewsOutOfTheRecommendations() {
        RecyclerView list = News.list(News.page(News.tab(), 1));
        assertEquals("城市中心广场改造完工", newsTitles(list).get(0));
        News.row(list, 1).findViewById(R.id.mDelet).performClick();
        // The latest popup window recorded by the application shadow is taken as the one the
        // delete icon opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.mDeletDone).performClick();
        assertFalse(popup.isShowing());
        // The news leaves the local list at once, before the server has recorded anything.
        assertFalse(newsTitles(list).contains("城市中心广场改造完工"));
        // After the server stores one deleted entry, a refresh must still leave the news out, so
        // the exclusion also holds for server-loaded data.
        Api.waitFor(() -> server.table("news", "deleted").size() == 1);
        refresh(list);
        assertFalse(newsTitles(list).contains("城市中心广场改造完工"));
    }

    @Test
    public void aVideoRowPlaysItsVideoInTheRow() {
        RecyclerView list = News.list(News.page(News.tab(), 2));
        List<GetNewsListResult> data = ((NewsListAdapter) list.getAdapter()).getData();
        // Adapter position p is read as data index p - 1, so the scan starts at 1. If no item has
        // linktype 5, get throws once the index passes the end.
        int position = 1;
        while (data.get(position - 1).linktype != 5) position++;
        View row = News.row(list, position);
        row.findViewById(R.id.mPlayImage).performClick();
        assertTrue(AssistPlayer.get().isPlaying());
        assertEquals("http://video.example/v1.mp4", AssistPlayer.get().getDataSource().getData());
        // A single child in the row's layoutContainer is taken as the player being attached inside
        // the row itself.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.layoutContainer)).getChildCount());
    }

    @Test
    public void theNewsListLinkShowsOneColumn() {
        // The route passes id 1 and a column name. The name must show in the top bar, and the list
        // must hold more than two items before its first title is checked.
        Activity activity = News.open("pmsm://news/newslist?id=1&name=本地", null);
        assertTrue(activity instanceof NewsListActivity);
        assertTrue(Screens.texts(activity.findViewById(R.id.mTopHeadView)).contains("本地"));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertNotNull(list);
        Api.waitFor(() -> list.getAdapter().getItemCount() > 2);
        assertEquals("城市中心广场改造完工", newsTitles(list).get(0));
    }
}
