package cmj.app_news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvovo.R;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import cmj.app_news.ui.news.NewsFragment;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import testsupport.Api;

/**
 * The news screens as the app opens them: the news tab of the main screen, its column pages, links.
 */
final class News {

    /** The news tab (tab 0 of the main screen) once its columns are shown. */
    static NewsFragment tab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("NewsService");
        Api.waitFor(() -> pager(news).getAdapter() != null && pager(news).getAdapter().getCount() > 0);
        return news;
    }

    static ViewPager pager(NewsFragment news) {
        return news.getView().findViewById(R.id.viewpager);
    }

    /** The tab of the column at the position. */
    static TextView tab(NewsFragment news, int position) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) news.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        return (TextView) strip.getChildAt(position);
    }

    /** The page of the column at the position, shown by a tap on its tab. */
    static Fragment page(NewsFragment news, int position) {
        tab(news, position).performClick();
        Api.waitFor(() -> pager(news).getCurrentItem() == position && current(news) != null);
        return current(news);
    }

    /** The page the pager shows. */
    private static Fragment current(NewsFragment news) {
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) return page;
        }
        return null;
    }

    /** The list of a page, once it holds more than its header. */
    static RecyclerView list(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> list.getAdapter().getItemCount() > 2);
        return list;
    }

    /** The row at the adapter position, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a link the way the app does and returns the screen it started. */
    static Activity open(String url, Bundle bundle) {
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), url, bundle);
        return Screens.next();
    }

    /** Signs in the first user of the seed data. */
    static void login(ApiServer server) {
        BaseApplication.getInstance().setUserData(JSON.parseObject(server.table("users", "users").getJSONObject(0).toJSONString(), GetMemberMessageResult.class));
    }
}
