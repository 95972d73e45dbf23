/*
 * Lets the host get the news component's tab fragment without depending on that component.
 */
package cmj.componentservice.news;

import android.support.v4.app.Fragment;

/**
 * 新闻组件对外的服务: 主页的新闻标签页
 */
public interface NewsService {
    Fragment getNewsFragment();
}
