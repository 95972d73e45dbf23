package cmj.app_news;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evvovo.R;
import com.evvovo.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmj.app_news.ui.news.NewsFragment;
import cmj.app_news.ui.news.NewsListFragment;
import testsupport.Api;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    @Before
    public void setUp() {
        Api.start();
    }

    @Test
    public void explore() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("NewsService");
        ViewPager pager = news.getView().findViewById(R.id.viewpager);
        Api.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        System.out.println("tabs " + pager.getAdapter().getCount() + " " + pager.getAdapter().getPageTitle(0));
        NewsListFragment list = (NewsListFragment) news.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = list.getView().findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> rv.getAdapter().getItemCount() > 3);
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        System.out.println(com.evvovo.Screens.texts(rv));
    }
}
