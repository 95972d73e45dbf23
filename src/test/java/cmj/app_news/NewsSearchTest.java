/*
 * Drives the search screen end to end. Hot words load, typing shows suggestions, and the search
 * action shows results and stores the history. Cancel returns to the history and hot words, and a
 * tapped hot word runs its own search. list finds a fragment by its simple class name as tag and
 * returns its RecyclerView only while that fragment exists and is not hidden. The waits use this
 * to tell which of suggestions or results is in front.
 */
package cmj.app_news;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cmj.app_news.adapter.SeachListAdapter;
import cmj.app_news.ui.news.SearchActivity;
import cmj.app_news.ui.news.SearchAutoCompleteFragment;
import cmj.app_news.ui.news.SearchResultFragment;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.TagFlowLayoutCompact;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Search with its history, hot words, suggestions and results. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {

    @Before
    public void setUp() {
        Api.start();
    }

    static RecyclerView list(SearchActivity search, Class<? extends Fragment> type) {
        Fragment fragment = search.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        // Gives null both when the fragment was never added and while it is hidden; a shown
        // fragment without a view would throw instead.
        return fragment == null || fragment.isHidden() ? null : fragment.getView().findViewById(R.id.mRecyclerView);
    }

    static List<String> tags(TagFlowLayoutCompact layout) {
        List<String> tags = new ArrayList<>();
        // Every child of the layout is cast to TextView.
        for (int i = 0; i < layout.getChildCount(); i++) tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        return tags;
    }

    static List<String> results(SearchActivity search) {
        List<String> titles = new ArrayList<>();
        // list can return null here, so callers first wait until the result fragment is shown.
        for (GetNewsListResult item : ((SeachListAdapter) list(search, SearchResultFragment.class).getAdapter()).getData()) titles.add(item.title);
        return titles;
    }

    @Test
    public void searchSuggestsFindsKeepsTheHistoryAndSearchesAHotWord() {
        SearchActivity search = (SearchActivity) News.open("pmsm://news/allsearch", null);
        TagFlowLayoutCompact hot = search.findViewById(R.id.mHotLayout);
        Api.waitFor(() -> hot.getChildCount() == 3);
        assertEquals("地铁", tags(hot).get(0));

        EditText input = search.findViewById(R.id.mSearchET);
        input.setText("城市");
        // Typing alone brings up the suggestion fragment with three entries.
        Api.waitFor(() -> list(search, SearchAutoCompleteFragment.class) != null && list(search, SearchAutoCompleteFragment.class).getAdapter().getItemCount() == 3);
        // Passing IME_ACTION_SEARCH to onEditorAction plays the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Api.waitFor(() -> list(search, SearchResultFragment.class) != null && results(search).size() == 3);
        assertEquals("城市中心广场改造完工", results(search).get(0));
        // The history is stored as a JSON array string under key_history, holding the one word
        // searched.
        assertEquals("[\"城市\"]", SPUtils.getInstance().getString("key_history"));

        search.findViewById(R.id.mCancleTV).performClick();
        Api.waitFor(() -> tags(search.findViewById(R.id.mHistoryLayout)).contains("城市"));
        hot.getChildAt(0).performClick();
        Api.waitFor(() -> results(search).size() == 1);
        assertEquals("地铁三号线开通运营", results(search).get(0));
        // Tapping a hot word also writes that word into the input box.
        assertEquals("地铁", input.getText().toString());

        // a routed keyword is searched at once, and no suggestions cover its results
        SearchActivity routed = (SearchActivity) News.open("pmsm://news/allsearch?keyword=城市", null);
        Api.waitFor(() -> list(routed, SearchResultFragment.class) != null && results(routed).size() == 3);
        // A fixed pause gives a late suggestion list time to appear before its absence is
        // asserted, since there is no event to wait for.
        Api.pause(500);
        assertNull(list(routed, SearchAutoCompleteFragment.class));
    }
}
