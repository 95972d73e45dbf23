/*
 * Joins the square component to the app: onCreate registers the "square" UI routes and a
 * SquareServiceImpl, and onStop removes both.
 */
package cmj.app_square.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_square.serviceimpl.SquareServiceImpl;
import cmj.componentservice.square.SquareService;

/**
 * 广场组件: 注册 square 路由和广场服务
 */
public class SquareAppLike implements IApplicationLike {
    private final UIRouter uiRouter = UIRouter.getInstance();
    private final Router router = Router.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("square");
        // The service is keyed by the simple name of SquareService, the same key that onStop
        // removes.
        router.addService(SquareService.class.getSimpleName(), new SquareServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("square");
        router.removeService(SquareService.class.getSimpleName());
    }
}
