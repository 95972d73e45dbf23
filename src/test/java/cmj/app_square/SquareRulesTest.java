/*
 * Checks the rules the square screens rest on. It covers load-more and refresh ending on an empty
 * page, a refused like or delete leaving the row as it was, and each channel's jump url picking
 * the screen to open. Tests change the server's square shows table before or during a screen's
 * life to force those answers. login, row, shows, squareTab and dialog come from SquareTest.
 * settle gives requests whose expected effect is no change a fixed half second to answer.
 */
package cmj.app_square;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evvovo.Screens;
import com.evvovo.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import cmj.app_news.ui.news.NewsListActivity;
import cmj.app_square.ui.ShowListActivity;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import testsupport.Api;

import static cmj.app_square.SquareTest.login;
import static cmj.app_square.SquareTest.row;
import static cmj.app_square.SquareTest.shows;
import static cmj.app_square.SquareTest.squareTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the square screens rest on: paging end, like and delete states, channel jumps. */
@RunWith(RobolectricTestRunner.class)
public class SquareRulesTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    /** Lets the stand-in server answer a request that changes nothing one could wait for. */
    static void settle() {
        // Sets a deadline 500 ms ahead and waits until the clock passes it. The condition ignores
        // app state, so this is purely a timed delay through Api.waitFor.
        long until = System.currentTimeMillis() + 500;
        Api.waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void anEmptyPageEndsTheLoadMoreFooterAndTheRefresh() {
        while (server.table("square", "shows").size() > 10) server.table("square", "shows").remove(10);
        View tab = squareTab();
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        // Row 9, the tenth show, is fetched before the footer position is read.
        row(list, 9);
        // The footer is the adapter's last item, one past the 10 shows.
        int footer = shows(list).getItemCount() - 1;
        list.scrollToPosition(footer);
        Api.waitFor(() -> list.findViewHolderForAdapterPosition(footer) != null
                && Screens.texts(list.findViewHolderForAdapterPosition(footer).itemView).contains("没有更多了"));
        // The data stays at 10, so the empty page added nothing.
        assertEquals(10, shows(list).getData().size());

        ShowListActivity screen = Robolectric.setupActivity(ShowListActivity.class);
        RefreshLayout refresh = screen.findViewById(R.id.mRefreshLayout);
        Api.waitFor(() -> shows(screen.findViewById(R.id.mRecyclerView)).getData().size() == 10);
        // Clearing the table after the first load makes the refresh come back empty, which must
        // empty the list instead of keeping the old rows.
        server.table("square", "shows").clear();
        refresh.autoRefresh();
        Api.waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, shows(screen.findViewById(R.id.mRecyclerView)).getData().size());
    }

    @Test
    public void aLikeOrDeleteTheServerRefusesLeavesTheRow() {
        ShowListActivity screen = Robolectric.setupActivity(ShowListActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> shows(list).getData().size() == 10);
        // signed out: the server refuses the like, the row stays unliked; delete asks for login
        row(list, 0).findViewById(R.id.one_zan).performClick();
        settle();
        // Signed out, the like flag stays 0 and the label still shows zero likes.
        assertEquals(0, shows(list).getItem(0).getIsparised());
        assertEquals("赞 0", ((android.widget.TextView) row(list, 0).findViewById(R.id.one_zan)).getText().toString());

        login(server);
        // The first show is taken off the server before its delete is asked. The list must then
        // still hold 10 rows with show 12 first, so the row survives the delete the server
        // refuses.
        server.table("square", "shows").remove(0);
        row(list, 0).findViewById(R.id.one_xiala).performClick();
        Api.waitFor(() -> SquareTest.dialog(screen, cmj.baselibrary.dialog.CommentItemDialog.class) != null);
        SquareTest.dialog(screen, cmj.baselibrary.dialog.CommentItemDialog.class).getView().findViewById(cmj.baselibrary.R.id.mDel).performClick();
        settle();
        assertEquals(10, shows(list).getData().size());
        assertEquals("12", shows(list).getItem(0).getShowid());
    }

    @Test
    public void aChannelJumpsByItsJumpurl() {
        View tab = squareTab();
        RecyclerView channels = tab.findViewById(R.id.mChannelRV);
        Api.waitFor(() -> channels.getAdapter() != null && channels.findViewHolderForAdapterPosition(0) != null);
        while (Screens.nextIntent() != null) ;

        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent news = Screens.nextIntent();
        assertEquals(NewsListActivity.class.getName(), news.getComponent().getClassName());
        // Channel 0 opens the news list with id 1 and its name.
        assertEquals(1, news.getIntExtra("id", 0));
        assertEquals("新闻", news.getStringExtra("name"));

        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ShowListActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        channels.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Channel 4 starts nothing.
        assertNull(Screens.nextIntent());

        // Position 5 may be off screen, so it is scrolled to and its holder waited for before the
        // click.
        channels.scrollToPosition(5);
        Api.waitFor(() -> channels.findViewHolderForAdapterPosition(5) != null);
        channels.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent web = Screens.nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives a WebMessage as a JSON string under message; its url and a false
        // showHead are checked.
        WebMessage message = JSON.parseObject(web.getStringExtra("message"), WebMessage.class);
        assertEquals("http://service.example/survey.html", message.getUrl());
        assertTrue(!message.isShowHead());
    }
}
