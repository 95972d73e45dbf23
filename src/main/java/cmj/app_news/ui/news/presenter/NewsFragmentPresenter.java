package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.NewsFragmentContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.SPUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the news columns. A saved channel edit (CHANNEL_EDIT) gives their order and choice; the
 * server's columns give their data.
 */
public class NewsFragmentPresenter implements NewsFragmentContract.Presenter {
    private NewsFragmentContract.View mView;
    private List<GetNextcolumnListResult> mColumns;

    public NewsFragmentPresenter(NewsFragmentContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        mView.showLoadingState();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getNewsColumnList(null, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetNextcolumnListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNextcolumnListResult> data) {
                mColumns = merge(data, JSON.parseArray(SPUtils.getInstance().getString(BaseConstant.CHANNEL_EDIT), GetNextcolumnListResult.class));
                mView.updateNewsColumn();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // the server has no columns (a failed request shows the error state itself)
                if (result.state == 0 && result.data != null) mView.showEmptyState();
            }
        }, true));
    }

    /** The saved columns in their order, each with the server's data; all the server's without an edit. */
    static List<GetNextcolumnListResult> merge(List<GetNextcolumnListResult> server, List<GetNextcolumnListResult> edit) {
        if (edit == null || edit.isEmpty()) return server;
        List<GetNextcolumnListResult> columns = new ArrayList<>();
        for (GetNextcolumnListResult saved : edit) {
            for (GetNextcolumnListResult column : server) {
                if (column.getCateid() == saved.getCateid()) columns.add(column);
            }
        }
        return columns.isEmpty() ? server : columns;
    }

    @Override
    public List<GetNextcolumnListResult> getNewsColumnList() {
        return mColumns;
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
