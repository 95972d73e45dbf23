/*
 * Maps the path /ZXWebViewVC under host app to WebActivity, after super.initMap has run, and
 * records its one parameter, message, with an integer code in the inherited paramsMapper.
 */
package com.luojilab.gen.router;

import com.evvovo.ui.WebActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

/**
 * Registers the app shell's routes (host "app").
 */
public class AppUiRouter extends BaseCompRouter {

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/ZXWebViewVC", WebActivity.class);
        paramsMapper.put(WebActivity.class, new HashMap<String, Integer>() {
            {
                put("message", 10);
            }
        });
    }

    @Override
    public String getHost() {
        return "app";
    }
}
