/*
 * Search screen that swaps one content container among three fragments, tracked in selectPosition:
 * 0 for history and tags, 1 for search results and 2 for autocomplete suggestions. Typing sends an
 * autocomplete request, and its reply shows the suggestion fragment. The search key action, a
 * picked suggestion or tag, or a routed keyword shows the results fragment. Each of those searches
 * moves the key to the front of a history list kept as a JSON string in SPUtils. isAutoComplete
 * lets the code set the box text without starting a request, and addOrShowFragment keeps
 * currentFragment in step with what is visible. initData reads mSearchET, so it relies on initView
 * having run first.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetNewsContentList;
import cmj.baselibrary.data.result.GetNewsAutoComplete;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.KeyboardUtil;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

// 搜索页面
@RouteNode(path = "/allsearch", desc = "搜索页面")
public class SearchActivity extends BaseActivity {
    /**
     * SPUtils key for the search history, a JSON array of strings with the newest search first.
     */
    private final String KEY_HISTORY = "key_history";
    private SearchMessageFragment messageFragment;
    private SearchResultFragment resultFragment;
    private SearchAutoCompleteFragment autoFragment;
    /**
     * Fragment now visible in mContent; addOrShowFragment hides it when switching and skips the
     * switch when asked to show it again.
     */
    private Fragment currentFragment;
    private AppCompatEditText mSearchET;
    private TextView mCancleTV;
    /**
     * Built on the first request and reused on later keystrokes; only searchkey is changed.
     */
    private ReqGetNewsContentList req;
    //选择的位置  0.历史记录 1.搜索结果 2.自动补全
    private int selectPosition = -1;
    // 是否请求自动补全 true 请求 false 跳过下一次文本变化
    private boolean isAutoComplete = true;
    /**
     * Set from the Intent extra by SearchActivity$$Router$$Autowired.
     */
    @Autowired
    String keyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null or empty keyword opens on the history view; any other keyword is placed in the
        // box and searched at once.
        if (keyword == null || keyword.length() == 0) {
            setSelectedItem(0);
        } else {
            // The routed keyword is searched, not completed.
            isAutoComplete = false;
            // setText fires onTextChanged, which sees the false flag, sets it back to true and
            // returns without a request.
            mSearchET.setText(keyword);
            setSelectedItem(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_search;
    }

    @Override
    public void initView() {
        mSearchET = findViewById(R.id.mSearchET);
        mCancleTV = findViewById(R.id.mCancleTV);
        mSearchET.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search action or an Enter key event hides the keyboard and shows results;
            // returning false leaves the editor's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                KeyboardUtil.hideSoftKeyboard(v);
                setSelectedItem(1);
            }
            return false;
        });
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One-shot skip: a false flag swallows exactly one text change. For example, a tag
                // click sets it false, its setText lands here and turns it true, and the next
                // typed character requests again.
                if (!isAutoComplete) {
                    isAutoComplete = true;
                    return;
                }
                // Only non-empty text is sent; clearing the box is handled in afterTextChanged,
                // which returns to history.
                if (mSearchET.getText().toString().length() > 0) {
                    if (req == null) {
                        req = new ReqGetNewsContentList();
                    }
                    req.searchkey = mSearchET.getText().toString().trim();
                    ApiClient.getApiClientInstance(SearchActivity.this).getNewsAutoComplete(req, new SimpleArrayCallBack<GetNewsAutoComplete>(null, new ProcessArrayCallBack<GetNewsAutoComplete>() {
                        @Override
                        public void onProcessResult(ArrayList<GetNewsAutoComplete> checkList) {
                            // The fragment gets the box text as it is when the reply arrives,
                            // which can differ from req.searchkey if the user kept typing.
                            showAutoCompleteFragment(mSearchET.getText().toString(), checkList);
                        }

                        @Override
                        public void onProcessResultBean(BaseArrayResult bean) {
                            // On a failed request while suggestions are showing,
                            // setSelectedItem(2) takes its non-zero branch and switches to the
                            // results view for the current text.
                            if (!bean.isSuccessRequest() && selectPosition == 2) {
                                setSelectedItem(selectPosition);
                            }
                        }
                    }));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to history unless history is already shown.
                if (selectPosition != 0 && s.toString().length() == 0) {
                    setSelectedItem(0);
                }
            }
        });
        mCancleTV.setOnClickListener(v -> {
            // Cancel closes the screen from the history view; from results or suggestions it goes
            // back to history.
            if (selectPosition == 0) {
                finish();
            } else {
                setSelectedItem(0);
            }
        });
    }

    // 显示自动补全
    private void showAutoCompleteFragment(String searchText, ArrayList<GetNewsAutoComplete> list) {
        // Set before the fragment is shown, so a later failed reply in onProcessResultBean sees
        // position 2.
        selectPosition = 2;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Looked up by the class simple name tag, so a fragment the manager already holds is
        // reused rather than added twice.
        autoFragment = (SearchAutoCompleteFragment) fm.findFragmentByTag(SearchAutoCompleteFragment.class.getSimpleName());
        if (autoFragment == null) {
            autoFragment = SearchAutoCompleteFragment.newInstance(searchText, list);
            // A picked suggestion fills the box without a new request and then searches it.
            autoFragment.setItemClick(s -> {
                isAutoComplete = false;
                mSearchET.setText(s);
                setSelectedItem(1);
            });
        } else {
            autoFragment.setData(searchText, list);
        }
        addOrShowFragment(ft, autoFragment, SearchAutoCompleteFragment.class.getSimpleName());
    }

    //选择展示的fragment
    private void setSelectedItem(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only a switch to history from another view takes this branch. Every other call,
        // including position 2 or 0 while already on history, runs a search.
        if (position == 0 && selectPosition != 0) {
            selectPosition = 0;
            messageFragment = (SearchMessageFragment) fm.findFragmentByTag(SearchMessageFragment.class.getSimpleName());
            if (messageFragment == null) {
                messageFragment = SearchMessageFragment.newInstance();
                messageFragment.setOnTagClickListener(s -> {
                    isAutoComplete = false;
                    mSearchET.setText(s);
                    setSelectedItem(1);
                });
            }
            addOrShowFragment(ft, messageFragment, SearchMessageFragment.class.getSimpleName());
        } else {
            // The key is the typed text unless the hint is non-empty. Then the hint wins: hint "X"
            // with typed "abc" searches "X".
            String key = mSearchET.getText().toString();
            if (mSearchET.getHint() != null && mSearchET.getHint().toString().length() > 0) {
                key = mSearchET.getHint().toString();
            } else {
                // With no hint and an empty box, a toast is shown and nothing changes, including
                // selectPosition.
                if (key.length() <= 0) {
                    ToastUtil.showShortSafe("请输入关键字");
                    return;
                }
            }
            selectPosition = 1;
            resultFragment = (SearchResultFragment) fm.findFragmentByTag(SearchResultFragment.class.getSimpleName());
            if (resultFragment == null) {
                resultFragment = SearchResultFragment.newInstance(key);
            } else {
                resultFragment.setSearchKey(key);
            }
            // History update. For ["a","b"], key "c" gives ["c","a","b"], key "b" gives ["b","a"],
            // and key "a" is already first, so nothing is written.
            if (SPUtils.getInstance().contains(KEY_HISTORY)) {
                List<String> list = JSONArray.parseArray(SPUtils.getInstance().getString(KEY_HISTORY), String.class);
                if (!list.contains(key)) {
                    list.add(0, key);
                    SPUtils.getInstance().put(KEY_HISTORY, JSON.toJSONString(list));
                } else {
                    // A one-element list that holds the key already has it first, so only longer
                    // lists can need a move.
                    if (list.size() > 1 && !list.get(0).equals(key)) {
                        list.remove(key);
                        list.add(0, key);
                        SPUtils.getInstance().put(KEY_HISTORY, JSON.toJSONString(list));
                    }
                }
            } else {
                // The first search creates the history as a one-element JSON array.
                SPUtils.getInstance().put(KEY_HISTORY, JSON.toJSONString(new String[]{key}));
            }
            addOrShowFragment(ft, resultFragment, SearchResultFragment.class.getSimpleName());
        }
    }

    /**
     * 添加或者显示碎片
     *
     * @param transaction 事务
     * @param fragment    碎片
     * @param tag         标签
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, String tag) {
        // Showing the current fragment again returns without committing the passed transaction.
        if (currentFragment == fragment)
            return;
        FragmentManager fm = getSupportFragmentManager();
        // Flushes earlier commits so isAdded sees a fragment whose add is still pending; otherwise
        // a quick second switch could add the same fragment again.
        fm.executePendingTransactions();
        // An unadded fragment is added under its tag; an added one is only shown. Either way the
        // previous current fragment is hidden in the same transaction.
        if (!fragment.isAdded()) {
            if (currentFragment == null) {
                transaction.add(R.id.mContent, fragment, tag).commit();
            } else {
                transaction.hide(currentFragment)
                        .add(R.id.mContent, fragment, tag).commit();
            }
        } else {
            if (currentFragment == null) {
                transaction.show(fragment).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
        }
        currentFragment = fragment;
    }
}
