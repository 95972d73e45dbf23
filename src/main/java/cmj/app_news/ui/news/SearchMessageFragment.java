/*
 * Shows two tag clouds: the stored search history, read from preferences as a JSON string array,
 * and hot words fetched from the server. initView sets up both layouts and their tap handlers, and
 * initData fills the history and starts the hot-word request. The history is read again each time
 * the fragment is shown after being hidden. A tap on either cloud sends the tag's text to the
 * listener.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;

import cmj.app_news.R;
import cmj.app_news.adapter.NewsKeywordsAdapter;
import cmj.app_news.adapter.SpecialTagAdapter;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetSearchHotWordResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.TagFlowLayoutCompact;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 搜索历史与热词: the keys searched before (newest first, kept under "key_history") and the
 * server's hot words; a tap searches a tag.
 */
public class SearchMessageFragment extends BaseFragment {
    private TagFlowLayoutCompact mHistoryLayout, mHotLayout;
    private SpecialTagAdapter mHistoryAdapter;
    private NewsKeywordsAdapter mHotAdapter;
    private OnTagClickListener listener;

    public static SearchMessageFragment newInstance() {
        return new SearchMessageFragment();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_search_message;
    }

    @Override
    public void initView() {
        mHistoryLayout = contentView.findViewById(R.id.mHistoryLayout);
        mHotLayout = contentView.findViewById(R.id.mHotLayout);
        // Selection is turned off, so tags act as plain buttons instead of staying checked.
        mHistoryLayout.setIsOpenSelected(false);
        mHotLayout.setIsOpenSelected(false);
        mHistoryAdapter = new SpecialTagAdapter(mActivity);
        mHotAdapter = new NewsKeywordsAdapter(mActivity);
        mHistoryLayout.setOnTagClickListener((view, position, parent) -> onTag(mHistoryAdapter.getItem(position)));
        mHotLayout.setOnTagClickListener((view, position, parent) -> onTag(mHotAdapter.getItem(position).getName()));
    }

    private boolean onTag(String tag) {
        if (listener != null) listener.onTagClick(tag);
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public void initData(Bundle arguments) {
        showHistory();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSearchHotWord(null, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetSearchHotWordResult>() {
            @Override
            public void onProcessResult(ArrayList<GetSearchHotWordResult> data) {
                // The adapter is set again after the data changes, so the layout rebuilds its
                // tags.
                mHotAdapter.updateTagDataList(data);
                mHotLayout.setAdapter(mHotAdapter);
            }
        }));
    }

    private void showHistory() {
        String history = SPUtils.getInstance().getString("key_history");
        // An empty stored string means there is no history; anything else is parsed as a JSON
        // array of strings.
        mHistoryAdapter.updateTagDataList(history.isEmpty() ? null : JSON.parseArray(history, String.class));
        mHistoryLayout.setAdapter(mHistoryAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The history may have grown while the fragment was hidden, so it is reloaded every time
        // the fragment is shown.
        if (!hidden) showHistory();
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
