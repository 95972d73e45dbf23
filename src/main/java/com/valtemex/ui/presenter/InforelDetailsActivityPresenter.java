/*
 * Loads the data for the details screen. Each requestData call sends two independent API requests:
 * one for the details of the item with the stored id, and one for a page of list entries. Each
 * callback stores its result and tells the view to refresh. The view reads those results back
 * through the two getters, which return null until the matching response has arrived. The
 * constructor registers this presenter with the view, bindPresenter starts loading at page 1, and
 * onDetach drops the view reference.
 */
package com.valtemex.ui.presenter;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqGetInforelDetails;
import cmj.baselibrary.data.request.ReqGetInforelList;
import cmj.baselibrary.data.result.GetInforelDetailsResult;
import cmj.baselibrary.data.result.GetInforelListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.valtemex.ui.contract.InforelDetailsActivityContract;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：部落详情</p>
 */
public class InforelDetailsActivityPresenter implements InforelDetailsActivityContract.Presenter {


    private InforelDetailsActivityContract.View mView;

    //部落详情id
    private int id;

    public InforelDetailsActivityPresenter(InforelDetailsActivityContract.View mView, int id) {
        this.mView = mView;
        this.id = id;
        // Gives the view this presenter so it can call back, for example getInforelDetailsData
        // after an update.
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestData(1);
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    public static final int pageSize = 15;

    private ReqGetInforelDetails inforelDetails;

    private List<GetInforelDetailsResult> mData;

    private ReqGetInforelList reqInforelList;

    private List<GetInforelListResult> mDataList;

    @Override
    public void requestData(int index) {
        //处理部落详情
        if (inforelDetails == null) {
            inforelDetails = new ReqGetInforelDetails();
        }
        // The request object is reused across calls, so the id is reassigned on every call.
        inforelDetails.id = id;
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInforelDetail(inforelDetails, new SimpleArrayCallBack<GetInforelDetailsResult>(mView, new ProcessArrayCallBack<GetInforelDetailsResult>() {
            @Override
            public void onProcessResult(ArrayList<GetInforelDetailsResult> data) {
                mData = data;
                mView.updatInforelDetailsView();
            }
        }, true));

        //处理部落列表信息
        if (reqInforelList == null) {
            reqInforelList = new ReqGetInforelList();
            // The page size is set once, when the request is created, and stays 15. Only the page
            // index changes per call, so requestData(2) sends pageindex 2 with pagesize 15.
            reqInforelList.pagesize = pageSize;
        }
        reqInforelList.pageindex = index; //页码
        reqInforelList.orderby = 4; //排序方式
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInforelList(reqInforelList, new SimpleArrayCallBack<GetInforelListResult>(mView, new ProcessArrayCallBack<GetInforelListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetInforelListResult> data) {
                // This replaces the previously stored page rather than appending to it. The index
                // is passed on so the view knows which page arrived.
                mDataList = data;
                mView.updateInforelListView(index);
            }
        }, true));
    }


    @Override
    public List<GetInforelDetailsResult> getInforelDetailsData() {
        return mData;
    }

    @Override
    public List<GetInforelListResult> getInforelListData() {
        return mDataList;
    }
}
