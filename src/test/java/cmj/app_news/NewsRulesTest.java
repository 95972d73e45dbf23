/*
 * Checks the rules the news screens rest on. It covers which source each column kind lists from
 * and how paging ends, and which screen ChoiceSkip opens for each linktype. It also covers how a
 * saved channel edit orders the tabs and when the video page finishes itself. ListPage implements
 * the list contract's View, so the presenter is driven directly with no fragment. The skip, item
 * and target helpers build a row, route it and read back the started intent's target class.
 */
package cmj.app_news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.evvovo.Screens;
import com.evvovo.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cmj.app_news.ui.news.AltasActivity;
import cmj.app_news.ui.news.NewsDeatailsActivity;
import cmj.app_news.ui.news.NewsFragment;
import cmj.app_news.ui.news.SpecialTopicActivity;
import cmj.app_news.ui.news.VideoDetailsActivity;
import cmj.app_news.ui.news.contract.NewsListFragmentContract;
import cmj.app_news.ui.news.presenter.NewsListFragmentPresenter;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.SPUtils;
import testsupport.Api;

import static cmj.app_news.NewsTabTest.newsTitles;
import static cmj.app_news.NewsTabTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the news screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    @Before
    public void setUp() {
        Api.start();
    }

    /** A column's list as its presenter loads it, page by page. */
    static class ListPage implements NewsListFragmentContract.View {
        /**
         * Set only in setPresenter; the constructor below discards the new presenter, so this
         * field depends on the presenter passing itself in through that callback.
         */
        NewsListFragmentContract.Presenter presenter;
        /**
         * Last page index reported by updateNewsListView; it stays 0 until the first page arrives,
         * and every wait compares against it.
         */
        int page;

        /**
         * The three numbers pick the column kind; the test below combines cateid, guidetype and
         * isyun to reach recommend, cloud, virtual and common columns.
         */
        ListPage(int cateid, int guidetype, int isyun) {
            GetNextcolumnListResult column = new GetNextcolumnListResult();
            column.setCateid(cateid);
            column.setGuidetype(guidetype);
            column.setIsyun(isyun);
            new NewsListFragmentPresenter(this, column);
            // Blocks until page 1 is reported, so callers can read presenter data as soon as
            // construction returns.
            Api.waitFor(() -> page == 1);
        }

        /**
         * Requests the page and waits until updateNewsListView reports that same index; a report
         * of any other index keeps the wait going.
         */
        void load(int pageIndex) {
            presenter.requestData(pageIndex);
            Api.waitFor(() -> page == pageIndex);
        }

        String first() {
            // Throws if the list data is null or empty, so it is only called after a page has
            // loaded.
            return presenter.getNewsListData().get(0).title;
        }

        public void setPresenter(NewsListFragmentContract.Presenter presenter) {
            this.presenter = presenter;
            // bindPresenter is called at once, before the constructor starts waiting for page 1.
            presenter.bindPresenter();
        }

        public void updateNewsListView(int pageIndex) {
            page = pageIndex;
        }

        /**
         * This and the other view callbacks do nothing, and getStatueLayout gives null, because
         * these tests read only presenter data.
         */
        public void updateBannerListView() {
        }

        public void updateAdListView() {
        }

        public void updatePublicNoticeView() {
        }

        public View getStatueLayout(int status) {
            return null;
        }

        public void showToastTips(String msg, boolean isSuccess) {
        }

        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        public void showLoadingState() {
        }

        public void showSuccessLayout() {
        }

        public void showEmptyState() {
        }

        public void showErrorState() {
        }
    }

    @Test
    public void eachColumnKindListsFromItsSourceAndAShortPageEndsTheList() {
        // recommend before cloud: the most read news first
        ListPage recommend = new ListPage(4, 4, 1);
        // The same cateid 4 and isyun 1 with guidetype 4 instead of 0 gives a different first
        // title, which is how the recommend and cloud sources are told apart.
        assertEquals("城市中心广场改造完工", recommend.first());
        assertEquals("云上看全省：春耕忙", new ListPage(4, 0, 1).first());
        // virtual: page 1 with its banner and notices in one answer, page 2 by place
        ListPage virtual = new ListPage(2, 2, 0);
        // Notices arrive in the same answer as page 1, so they are present as soon as construction
        // returns.
        assertEquals(2, virtual.presenter.getNoticeData().size());
        assertEquals(10, virtual.presenter.getNewsListData().size());
        virtual.load(2);
        // The list data now holds only page 2's 2 items, so getNewsListData keeps the latest page,
        // not a running total.
        assertEquals(2, virtual.presenter.getNewsListData().size());
        // common: 14 news, so page 2 holds 4 and page 3 nothing
        ListPage common = new ListPage(1, 0, 0);
        common.load(2);
        // 14 news at 10 per page leave 4 for page 2.
        assertEquals(4, common.presenter.getNewsListData().size());
        common.load(3);
        // An empty third page leaves the list data null rather than an empty list.
        assertNull(common.presenter.getNewsListData());
    }

    /**
     * Routes the item from the application context and returns the next started intent, which is
     * null when the item starts nothing.
     */
    static Intent skip(GetNewsListResult item) {
        ChoiceSkip.newsListSkip(RuntimeEnvironment.getApplication(), item);
        return Screens.nextIntent();
    }

    /**
     * Every field any linktype reads is filled, so each case takes its own: connectid for the
     * atlas id, newsid for linktype 8, connecturl for video, isyun for isCloud.
     */
    static GetNewsListResult item(int linktype) {
        GetNewsListResult item = new GetNewsListResult();
        item.linktype = linktype;
        item.newsid = "5";
        item.isyun = 1;
        item.connectid = "201";
        item.connecturl = "http://video.example/v1.mp4";
        return item;
    }

    static String target(Intent intent) {
        // Throws on a null intent or one without a component, so it is only used where a screen
        // must open.
        return intent.getComponent().getClassName();
    }

    @Test
    public void aRowOpensTheScreenOfItsLinkType() {
        Intent news = skip(item(10));
        assertEquals(NewsDeatailsActivity.class.getName(), target(news));
        assertEquals(1, news.getIntExtra("isCloud", 0));
        Intent atlas = skip(item(6));
        assertEquals(AltasActivity.class.getName(), target(atlas));
        assertEquals("201", atlas.getStringExtra("id_2"));
        assertEquals("5", skip(item(8)).getStringExtra("id_2"));
        assertTrue(skip(item(5)).getStringExtra("data").contains("http://video.example/v1.mp4"));
        // Linktype 4 starts no activity.
        assertNull(skip(item(4)));

        // With linktype 0, a veer link opens the web screen, while a schemepath opens the screen
        // its route names.
        GetNewsListResult web = item(0);
        web.veer = "http://news.example/guide.html";
        assertEquals(WebActivity.class.getName(), target(skip(web)));
        GetNewsListResult scheme = item(0);
        scheme.schemepath = "pmsm://news/NewsSpecialVC?id_2=5";
        assertEquals(SpecialTopicActivity.class.getName(), target(skip(scheme)));
    }

    @Test
    public void aSavedChannelEditOrdersTheTabsAndTheServerGivesTheirData() {
        // The saved edit lists cateids 4, 1 and 99. Only two tabs result, in the saved order 4
        // then 1, so a saved column missing from the server's data, such as 99, is dropped.
        SPUtils.getInstance().put(BaseConstant.CHANNEL_EDIT, "[{\"cateid\":4,\"catename\":\"云视界\"},{\"cateid\":1,\"catename\":\"本地\"},{\"cateid\":99,\"catename\":\"旧栏目\"}]");
        NewsFragment news = News.tab();
        assertEquals(Arrays.asList("云视界", "本地"), titles(news));
        // Tab 0 is now cateid 4, and it lists from the cloud source.
        assertEquals("云上看全省：春耕忙", newsTitles(News.list(News.page(news, 0))).get(0));
    }

    @Test
    public void theVideoPageClosesWithNeitherAVideoNorAnId() {
        Activity video = News.open("pmsm://news/videodetails", null);
        assertTrue(video instanceof VideoDetailsActivity);
        // With neither a video nor a videoid, the page finishes itself straight away.
        assertTrue(video.isFinishing());

        // with an id whose details have not come, it starts and turns
        Activity waiting = News.open("pmsm://news/videodetails?videoid=999", null);
        // A landscape configuration is handed to the activity directly, to check it survives
        // turning while the details of video 999 are still pending.
        Configuration land = new Configuration(waiting.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        waiting.onConfigurationChanged(land);
        assertFalse(waiting.isFinishing());
    }
}
