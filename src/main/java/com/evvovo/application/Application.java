/*
 * Sets up the app when the process starts. After the base class runs, it starts push and analytics
 * with the install channel read from the package, and registers the "app" UI route. It then
 * creates the news, mine, square and government components and starts them in that order.
 */
package com.evvovo.application;

import cmj.app_government.applike.GovernmentAppLike;
import cmj.app_mine.applike.MineAppLike;
import cmj.app_news.applike.NewsAppLike;
import cmj.app_square.applike.SquareAppLike;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.util.PushUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.meituan.android.walle.WalleChannelReader;

/**
 * @描述 app应用类
 */

public class Application extends BaseApplication{

    @Override
    public void onCreate() {
        // Runs the base application setup before push and the components start.
        super.onCreate();

        //初始化umeng
        PushUtil.initUMeng(this, WalleChannelReader.getChannel(this));

        //app路由 (ZXWebViewVC)
        UIRouter.getInstance().registerUI("app");
        //新闻组件
        new NewsAppLike().onCreate();
        //用户中心组件
        new MineAppLike().onCreate();
        //广场组件
        new SquareAppLike().onCreate();
        //政务组件
        new GovernmentAppLike().onCreate();

    }

}
