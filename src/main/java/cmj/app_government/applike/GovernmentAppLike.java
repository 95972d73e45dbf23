/*
 * Connects the government component to the component router's lifecycle. onCreate registers the
 * "government" UI host and publishes a GovernmentServiceImpl, and onStop removes both under the
 * same keys.
 */
package cmj.app_government.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_government.serviceimpl.GovernmentServiceImpl;
import cmj.componentservice.goverment.GovernmentService;

/**
 * 政务组件: 注册 government 路由和政务服务
 */
public class GovernmentAppLike implements IApplicationLike {
    private final UIRouter uiRouter = UIRouter.getInstance();
    private final Router router = Router.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("government");
        router.addService(GovernmentService.class.getSimpleName(), new GovernmentServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("government");
        // Both calls use GovernmentService's simple name as the key, so this removes exactly the
        // instance added in onCreate.
        router.removeService(GovernmentService.class.getSimpleName());
    }
}
