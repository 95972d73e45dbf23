/*
 * Backs the agency picker. On bind it fetches every agency with a null key, sorts them by the
 * pinyin of their names and shows them; searches reuse the same request with the typed key and
 * keep their hits in a separate list. Both go through one private request helper, which hands a
 * Found callback the result list, or an empty list when the request fails. The letter index jumps
 * the list to the first sorted agency whose head letter is at or after the chosen one.
 */
package cmj.app_mine.prensenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cmj.app_mine.contract.SelectAgencyContract;
import cmj.app_mine.util.StringHelper;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetGovernInsResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 选择机构: 全部机构按拼音排序, 字母索引, 关键词搜索
 */
public class SearchAgencyPresenter implements SelectAgencyContract.Presenter {
    private SelectAgencyContract.View mView;
    /**
     * Starts empty rather than null, so a scroll before the first load simply finds nothing.
     */
    private List<GetGovernInsResult> mData = new ArrayList<>();
    /**
     * Null until the first search answers.
     */
    private List<GetGovernInsResult> mSearchData;

    public SearchAgencyPresenter(SelectAgencyContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        request(null, data -> {
            // Sorts in place by pinyin so the letter scan in scrollRecyclerView can stop at the
            // first match.
            Collections.sort(data, Comparator.comparing(a -> StringHelper.getPingYin(a.getAyname())));
            mData = data;
            mView.updateView();
        });
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    private void request(String key, Found found) {
        // The key is written with fastjson, which quotes and escapes text and writes null as null,
        // giving {"key":null} for the full list or {"key":"abc"} for a search for abc.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAgencyList("{\"key\":" + com.alibaba.fastjson.JSON.toJSONString(key) + "}",
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetGovernInsResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetGovernInsResult> data) {
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        // Every result is delivered here; onProcessResult is left empty.
                        found.on(result.isSuccessRequest() ? result.data : new ArrayList<>());
                    }
                }));
    }

    private interface Found {
        void on(List<GetGovernInsResult> data);
    }

    @Override
    public void scrollRecyclerView(RecyclerView recyclerView, int letterIndex) {
        // letterIndex 0 gives "A", and 25 gives "Z".
        String letter = String.valueOf((char) ('A' + letterIndex));
        for (int i = 0; i < mData.size(); i++) {
            // Stops at the first entry whose head letter is at or past the chosen one, so picking
            // "C" with no C names lands on the first D; with no match at all, the list does not
            // scroll.
            if (StringHelper.getHeadChar(mData.get(i).getAyname()).compareTo(letter) >= 0) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void requestSearchData(String key) {
        request(key, data -> {
            mSearchData = data;
            mView.updateSearchView();
        });
    }

    @Override
    public List<GetGovernInsResult> getAgencyData() {
        return mData;
    }

    @Override
    public List<GetGovernInsResult> getSearchAgencyData() {
        return mSearchData;
    }
}
