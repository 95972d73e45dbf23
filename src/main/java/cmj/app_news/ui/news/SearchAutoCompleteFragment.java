/*
 * Shows suggestion titles in a list. newInstance packs the text and the suggestion list, as JSON,
 * into the arguments. initView builds the adapter, and initData parses the arguments back and
 * fills it. setData then swaps in a new list for each new text. A tap passes the chosen title to
 * the listener set with setItemClick.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cmj.app_news.R;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetNewsAutoComplete;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联想: the titles that hold the typed text; a tap searches one.
 */
public class SearchAutoCompleteFragment extends BaseFragment {
    private static final String KEY_TEXT = "text";
    private static final String KEY_LIST = "list";
    private BaseQuickAdapter<GetNewsAutoComplete, BaseViewHolder> mAdapter;
    private OnItemClickListener listener;

    public static SearchAutoCompleteFragment newInstance(String text, ArrayList<GetNewsAutoComplete> list) {
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        // Stored as JSON so the list fits in a Bundle string; initData parses it back with the
        // same library.
        args.putString(KEY_LIST, JSON.toJSONString(list));
        SearchAutoCompleteFragment fragment = new SearchAutoCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_search_auto;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BaseQuickAdapter<GetNewsAutoComplete, BaseViewHolder>(R.layout.news_layout_search_auto_item) {
            @Override
            protected void convert(BaseViewHolder holder, GetNewsAutoComplete item) {
                holder.setText(R.id.mWord, item.getTitle());
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter at tap time, so the title always matches the list
            // shown now.
            if (listener != null) listener.onItemClick(mAdapter.getItem(position).getTitle());
        });
    }

    @Override
    public void initData(Bundle arguments) {
        setData(arguments.getString(KEY_TEXT), JSON.parseArray(arguments.getString(KEY_LIST), GetNewsAutoComplete.class));
    }

    /** The suggestions for the text typed now. */
    public void setData(String text, List<GetNewsAutoComplete> list) {
        // Replaces the whole list. It needs mAdapter, so it only works after initView has run.
        mAdapter.setNewData(list);
    }

    public interface OnItemClickListener {
        void onItemClick(String word);
    }
}
