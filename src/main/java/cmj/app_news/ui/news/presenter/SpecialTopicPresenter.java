/*
 * Loads one special topic for the view. bindPresenter sends the topic id in a JSON object, keeps
 * the first item of the answer and asks the view to redraw. Failures show the server's message as
 * a toast. getSpecialDetail returns null until that answer arrives.
 */
package cmj.app_news.ui.news.presenter;

import cmj.app_news.ui.news.contract.SpecialTopicContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetSpecialDetailsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * Loads a special topic with its columns of news.
 */
public class SpecialTopicPresenter implements SpecialTopicContract.Presenter {
    private SpecialTopicContract.View mView;
    private GetSpecialDetailsResult mData;
    private final String id;

    public SpecialTopicPresenter(SpecialTopicContract.View view, String id) {
        this.mView = view;
        this.id = id;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The request is a plain JSON object with only the "id" key, not a typed request class.
        JSONObject req = new JSONObject();
        req.put("id", id);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSpecialDetails(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetSpecialDetailsResult>() {
            @Override
            public void onProcessResult(ArrayList<GetSpecialDetailsResult> data) {
                // Only the first item of the returned list is kept.
                mData = data.get(0);
                mView.updateSpecialTopic();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (!result.isSuccessRequest()) mView.showToastTips(result.msg, false);
            }
        }));
    }

    @Override
    public GetSpecialDetailsResult getSpecialDetail() {
        return mData;
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
