/*
 * Loads the user's news favourites 20 at a time and deletes either the selected ones or all of
 * them. Each page request replaces the held list with that page's items, and a failed request
 * clears it to null before the view is told to refresh. Both delete paths add the user id in one
 * shared helper. A successful delete reloads page 1, so the list shown after a delete always
 * starts from the top.
 */
package cmj.app_mine.prensenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.NewsCollectContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetNewsCollectResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 我的收藏: 每页 20 条; 删除选中的或全部, 删除后重新加载第一页
 */
public class NewsCollectPresenter implements NewsCollectContract.Presenter {
    private NewsCollectContract.View mView;
    /**
     * Holds only the most recently loaded page, since pages are not accumulated here; it is null
     * before the first load and after a failed one.
     */
    private List<GetNewsCollectResult> mData;

    public NewsCollectPresenter(NewsCollectContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        requestNewsCollectData(1);
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void requestNewsCollectData(int pageIndex) {
        // Asks for pageIndex with a page size of 20 and 0 as the third argument.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getNewsCollectList(MinePresenter.pageRequest(pageIndex, 20, 0),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetNewsCollectResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetNewsCollectResult> data) {
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // Clears the list on failure so getNewsCollectData returns null rather
                        // than the previous page.
                        if (!result.isSuccessRequest()) mData = null;
                        mView.updateView();
                    }
                }));
    }

    @Override
    public List<GetNewsCollectResult> getNewsCollectData() {
        return mData;
    }

    @Override
    public void delAll(List<GetNewsCollectResult> list) {
        // The list only gates the call: a null or empty list sends nothing, while any non-empty
        // list deletes every favourite, because the request carries "all": true instead of item
        // ids.
        if (list == null || list.isEmpty()) return;
        JSONObject req = new JSONObject();
        req.put("all", true);
        delete(req);
    }

    @Override
    public void delOther(List<GetNewsCollectResult> list) {
        JSONArray collects = new JSONArray();
        for (GetNewsCollectResult item : list) {
            // Unselected items are skipped; each selected one is sent as a newsid and connectid
            // pair.
            if (!item.isSelect()) continue;
            JSONObject collect = new JSONObject();
            collect.put("newsid", item.getNewsid());
            collect.put("connectid", item.getConnectid());
            collects.add(collect);
        }
        // With nothing selected, the user is told to pick some and no request goes out.
        if (collects.isEmpty()) {
            mView.showToastTips("请选择要删除的收藏", false);
            return;
        }
        JSONObject req = new JSONObject();
        req.put("collects", collects);
        delete(req);
    }

    private void delete(JSONObject req) {
        // The user id is added here, so both delete paths send it.
        req.put("userid", BaseApplication.getInstance().getUserId_2());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delNewsCollect(req, new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
                // Reloads from page 1 after a successful delete so the removed items disappear.
                requestNewsCollectData(1);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Shows the server message, flagged with whether the request succeeded.
                mView.showToastTips(result.msg, result.isSuccessRequest());
            }
        }));
    }
}
