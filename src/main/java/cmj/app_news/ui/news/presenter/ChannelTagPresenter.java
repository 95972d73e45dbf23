/*
 * Fetches the server's full column list once, in bindPresenter, stores it and tells the view to
 * redraw. getNewsColumnList returns null until that answer arrives.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.ChannelTagContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every column the server offers, for the channel editor.
 */
public class ChannelTagPresenter implements ChannelTagContract.Presenter {
    private ChannelTagContract.View mView;
    private List<GetNextcolumnListResult> mColumns;

    public ChannelTagPresenter(ChannelTagContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The column request takes no parameters, so null is passed. No failure handling of its
        // own is added here, only the shared callback's.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getNewsColumnList(null, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetNextcolumnListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetNextcolumnListResult> data) {
                mColumns = data;
                mView.updateChannelTagView();
            }
        }));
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
