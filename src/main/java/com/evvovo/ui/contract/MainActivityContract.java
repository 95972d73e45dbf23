/*
 * Pairs the main screen's view, which shows the ad and version dialogs, with a presenter that
 * supplies the ad list and version data those dialogs need.
 */
package com.evvovo.ui.contract;

import java.util.List;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetVersionResult;

/**
 * 主页: 全屏广告与版本更新
 */
public class MainActivityContract {
    public interface View extends BaseView<Presenter> {
        void showAdDialog();

        void showVersionDialog();
    }

    public interface Presenter extends BasePresenter {
        List<GetAdListResult> getAdData();

        GetVersionResult getVersionMessage();
    }
}
