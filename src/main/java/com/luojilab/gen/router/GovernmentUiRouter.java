/*
 * Maps the "government" host's path "/goverment_info_dal" to GovernInfoDetailActivity and records
 * that screen's "infoid" parameter with the type code 3 in paramsMapper.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

import cmj.app_government.ui.info.GovernInfoDetailActivity;

/**
 * The government component's routes.
 */
public class GovernmentUiRouter extends BaseCompRouter {

    @Override
    public void initMap() {
        super.initMap();
        // The path is a map key, so a link must spell it exactly as written here.
        routeMapper.put("/goverment_info_dal", GovernInfoDetailActivity.class);
        paramsMapper.put(GovernInfoDetailActivity.class, new HashMap<String, Integer>() {
            {
                put("infoid", 3);
            }
        });
    }

    @Override
    public String getHost() {
        return "government";
    }
}
