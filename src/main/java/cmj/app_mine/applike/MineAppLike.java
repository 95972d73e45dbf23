/*
 * Plugs the mine component into the component framework: when the host calls onCreate it registers
 * the "mine" UI route and publishes a MineServiceImpl under the simple name of MineService, and
 * onStop removes both under the same keys.
 */
package cmj.app_mine.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.app_mine.serviceimpl.MineServiceImpl;
import cmj.componentservice.mine.MineService;

/**
 * 用户中心组件: 注册 mine 路由和个人中心服务
 */
public class MineAppLike implements IApplicationLike {
    private final UIRouter uiRouter = UIRouter.getInstance();
    private final Router router = Router.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("mine");
        router.addService(MineService.class.getSimpleName(), new MineServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("mine");
        router.removeService(MineService.class.getSimpleName());
    }
}
