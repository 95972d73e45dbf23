/*
 * Registers a single path, /showlist, under host square for ShowListActivity; it declares no
 * parameters, so no paramsMapper entry is added.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import cmj.app_square.ui.ShowListActivity;

/**
 * The square component's routes.
 */
public class SquareUiRouter extends BaseCompRouter {

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/showlist", ShowListActivity.class);
    }

    @Override
    public String getHost() {
        return "square";
    }
}
