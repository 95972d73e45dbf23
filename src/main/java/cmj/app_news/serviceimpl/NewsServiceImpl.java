/*
 * Gives other modules, through NewsService, a new NewsFragment on each call, so no fragment
 * instance is shared.
 */
package cmj.app_news.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_news.ui.news.NewsFragment;
import cmj.componentservice.news.NewsService;

/**
 * 新闻服务: 主页的新闻标签页
 */
public class NewsServiceImpl implements NewsService {
    @Override
    public Fragment getNewsFragment() {
        return new NewsFragment();
    }
}
