/*
 * Checks the news tab's columns, its search and channel-editor buttons, and that a channel edit
 * rebuilds the tabs. titles reads each tab label up to the pager adapter's count, and newsTitles
 * reads titles from a NewsListAdapter's data. The other news tests reuse both statically. The
 * editor round trip is replayed by hand: the request recorded by the activity shadow is opened,
 * edited and closed, and its result is fed back with receiveResult.
 */
package cmj.app_news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvovo.R;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;
import com.pelbelor.channeltagview.view.ChannelTagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.ui.news.ChannelTagActivity;
import cmj.app_news.ui.news.NewsFragment;
import cmj.app_news.ui.news.SearchActivity;
import cmj.baselibrary.data.result.GetNewsListResult;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news tab: its columns, the search and channel buttons, the channel editor. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() {
        Api.start();
    }

    static List<String> titles(NewsFragment news) {
        List<String> titles = new ArrayList<>();
        // Counts up to the pager adapter's count, so tabs and pages are taken to line up one to
        // one.
        for (int i = 0; i < News.pager(news).getAdapter().getCount(); i++) titles.add(News.tab(news, i).getText().toString());
        return titles;
    }

    static List<String> newsTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The cast needs a news list's adapter; atlas or search lists would throw
        // ClassCastException.
        for (GetNewsListResult item : ((NewsListAdapter) list.getAdapter()).getData()) titles.add(item.title);
        return titles;
    }

    @Test
    public void theNewsTabShowsTheColumnsAndOpensSearchAndTheChannelEditor() {
        NewsFragment news = News.tab();
        assertEquals(Arrays.asList("头条", "推荐", "本地", "云视界", "图集"), titles(news));
        RecyclerView list = News.list(News.page(news, 0));
        assertEquals("城市中心广场改造完工", newsTitles(list).get(0));
        assertEquals(10, newsTitles(list).size());

        news.getView().findViewById(R.id.mSearchButton).performClick();
        assertEquals(SearchActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        news.getView().findViewById(R.id.mNewsTypeEditor).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(news.getActivity()).getNextStartedActivityForResult();
        assertEquals(ChannelTagActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The editor is started for a result with request code 4099; the editor returns that same
        // number as its result code below.
        assertEquals(4099, editor.requestCode);
    }

    @Test
    public void aChannelEditRebuildsTheTabsAndTheColumnsKeepTheirKind() {
        NewsFragment news = News.tab();
        MainActivity main = (MainActivity) news.getActivity();
        news.getView().findViewById(R.id.mNewsTypeEditor).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChannelTagActivity editor = (ChannelTagActivity) Screens.open(request.intent);
        ChannelTagView channels = editor.findViewById(R.id.mChannelTagView);
        // All five added channels must load before one is clicked by position.
        Api.waitFor(() -> channels.getAddedChannels().size() == 5);
        // the × of 推荐, the second of "my channels"
        View recommend = ((ViewGroup) ((ViewGroup) channels.getChildAt(1)).getChildAt(1));
        ((ViewGroup) recommend).getChildAt(1).performClick();
        editor.findViewById(R.id.mClose).performClick();
        // Closing the editor sets 4099 as its result code.
        assertEquals(4099, shadowOf(editor).getResultCode());

        // Feeds the editor's result to the main activity with the original intent and no data
        // intent; that call alone triggers the rebuild checked next.
        shadowOf(main).receiveResult(request.intent, shadowOf(editor).getResultCode(), null);
        assertEquals(Arrays.asList("头条", "本地", "云视界", "图集"), titles(news));
        // the cloud column still lists from the cloud, the local one still has its banner
        assertEquals("云上看全省：春耕忙", newsTitles(News.list(News.page(news, 2))).get(0));
        RecyclerView local = News.list(News.page(news, 1));
        Api.waitFor(() -> local.findViewById(R.id.mBanner).getVisibility() == View.VISIBLE);
    }
}
