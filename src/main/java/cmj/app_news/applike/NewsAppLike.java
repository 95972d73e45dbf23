/*
 * Plugs the news module into the component router. onCreate registers the UI host "news" and a
 * NewsServiceImpl under NewsService's simple name, and onStop removes both using the same keys.
 */
package cmj.app_news.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_news.serviceimpl.NewsServiceImpl;
import cmj.componentservice.news.NewsService;

/**
 * 新闻组件: 注册 news 路由和新闻服务
 */
public class NewsAppLike implements IApplicationLike {
    private final UIRouter uiRouter = UIRouter.getInstance();
    private final Router router = Router.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("news");
        // This key must match the one onStop removes, or the service would stay registered.
        router.addService(NewsService.class.getSimpleName(), new NewsServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("news");
        router.removeService(NewsService.class.getSimpleName());
    }
}
