/*
 * Fetches the full-screen ad list and the latest version when bindPresenter runs, keeps each
 * result in a field and asks the view for the matching dialog. The view then reads the data back
 * through getAdData and getVersionMessage. The constructor hands this presenter to the view, and
 * onDetach drops the view.
 */
package com.evvovo.ui.presenter;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetAdList;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetVersionResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiAdClient;
import cmj.baselibrary.network.api.ApiClient;

import com.evvovo.ui.contract.MainActivityContract;

/**
 * 主页: 取全屏广告和最新版本, 有则让页面弹出
 */
public class MainActivityPresenter implements MainActivityContract.Presenter {
    private MainActivityContract.View mView;
    /**
     * Null until the ad callback runs; after that it holds the list exactly as the callback
     * delivered it.
     */
    private List<GetAdListResult> mAdData;
    /**
     * The first entry of the version response; stays null until a non-empty response has arrived.
     */
    private GetVersionResult mVersion;

    public MainActivityPresenter(MainActivityContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        BaseApplication app = BaseApplication.getInstance();
        //全屏广告
        ApiAdClient.getApiClientInstance(app).getAdList(new ReqGetAdList("screenad", app.getUserIdForNeedJudge()), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetAdListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetAdListResult> data) {
                mAdData = data;
                mView.showAdDialog();
            }
        }));
        //版本更新
        ApiClient.getApiClientInstance(app).getVersion(null, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetVersionResult>() {
            @Override
            public void onProcessResult(ArrayList<GetVersionResult> data) {
                // An empty response shows no dialog and leaves mVersion as it was.
                if (data.isEmpty()) return;
                mVersion = data.get(0);
                mView.showVersionDialog();
            }
        }));
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public List<GetAdListResult> getAdData() {
        return mAdData;
    }

    @Override
    public GetVersionResult getVersionMessage() {
        return mVersion;
    }
}
