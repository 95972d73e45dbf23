package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

import cmj.app_mine.user.AskGovermentActivity;
import cmj.app_mine.user.AuthenticationEditActivity;
import cmj.app_mine.user.IdAuthenticationActivity;
import cmj.app_mine.user.LoginActivity;
import cmj.app_mine.user.MessageNoticeActivity;
import cmj.app_mine.user.RegisterActivity;
import cmj.app_mine.user.SystemMessageActivity;
import cmj.app_mine.user.UserCollectActivity;
import cmj.app_mine.user.UserCommentSupportActivity;
import cmj.app_mine.user.UserDynamicActivity;
import cmj.app_mine.user.UserMessageActivity;
import cmj.app_mine.user.UserOrderActivity;

/**
 * The mine component's routes: a path for each activity with a @RouteNode, plus the parameters
 * its @Autowired fields declare.
 */
public class MineUiRouter extends BaseCompRouter {

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/askgoverment", AskGovermentActivity.class);
        routeMapper.put("/authenticationEdit", AuthenticationEditActivity.class);
        // The path key is the plain string /renzheng, so only a link spelled that way reaches
        // IdAuthenticationActivity.
        routeMapper.put("/renzheng", IdAuthenticationActivity.class);
        routeMapper.put("/login", LoginActivity.class);
        routeMapper.put("/usernotice", MessageNoticeActivity.class);
        // Each parameter map is an anonymous HashMap subclass filled in its instance initializer,
        // so it is complete by the time it is stored.
        paramsMapper.put(MessageNoticeActivity.class, new HashMap<String, Integer>() {
            {
                put("result", 10);
            }
        });
        routeMapper.put("/register", RegisterActivity.class);
        paramsMapper.put(RegisterActivity.class, new HashMap<String, Integer>() {
            {
                put("type", 3);
            }
        });
        routeMapper.put("/systemmessage", SystemMessageActivity.class);
        routeMapper.put("/usercollect", UserCollectActivity.class);
        routeMapper.put("/usercommentsupport", UserCommentSupportActivity.class);
        paramsMapper.put(UserCommentSupportActivity.class, new HashMap<String, Integer>() {
            {
                put("isComment", 0);
            }
        });
        routeMapper.put("/userdynamic", UserDynamicActivity.class);
        routeMapper.put("/usermessage", UserMessageActivity.class);
        routeMapper.put("/order", UserOrderActivity.class);
    }

    @Override
    public String getHost() {
        return "mine";
    }
}
