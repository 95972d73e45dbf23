/*
 * Lets the user pick an agency, either from the full list with a side index or from a
 * keyword-filtered list, and hands the chosen item back to the calling screen. initView finds the
 * widgets and attaches the search listeners, and initData binds both adapters and creates the
 * presenter. The presenter supplies both data sets and performs the index scroll. updateView shows
 * the full list and updateSearchView shows search results; they differ in the key given to the
 * adapter and in whether the index column is shown.
 */
package cmj.app_mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.adapter.AgencyListAdapter;
import cmj.app_mine.adapter.SelectIndexAdapter;
import cmj.app_mine.contract.SelectAgencyContract;
import cmj.app_mine.prensenter.SearchAgencyPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;

public class SelectAgencyActivity extends BaseActivity implements SelectAgencyContract.View {

    private EditText mSearchET;
    private TextView mSearchTV;
    private RecyclerView mRecyclerView;
    private RecyclerView mIndexRecyclerView;

    private AgencyListAdapter mAdapter;
    private SelectIndexAdapter mIndexAdapter;

    /**
     * Assigned only in setPresenter, so it stays null until that has run; the click and search
     * listeners dereference it.
     */
    private SelectAgencyContract.Presenter mPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Binding uses mRecyclerView and mIndexRecyclerView, so initView must already have run.
        mAdapter = new AgencyListAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Tapping a row puts that agency into the result under "mData" and closes the screen; i
        // indexes the adapter's current data, which is the search results while a search is shown.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent();
            intent.putExtra("mData", (Serializable) mAdapter.getData().get(i));
            setResult(0, intent);
            finish();
        });

        mIndexAdapter = new SelectIndexAdapter();
        mIndexAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mIndexAdapter.bindToRecyclerView(mIndexRecyclerView);
        // An index tap passes the index position i to the presenter, which moves the main list.
        mIndexAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> mPresenter.scrollRecyclerView(mRecyclerView, i));

        new SearchAgencyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_select_agency;
    }

    @Override
    public void initView() {

        mSearchET = findViewById(R.id.mSearchET);
        mSearchTV = findViewById(R.id.mSearchTV);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mIndexRecyclerView = findViewById(R.id.mIndexRecyclerView);
        mIndexRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mSearchTV.setOnClickListener(v -> {
            // The button refuses blank input with a toast; the check runs on the untrimmed text,
            // and trimming happens only when the key is sent.
            if (TextUtils.isEmpty(mSearchET.getText())) {
                ToastUtil.showShort("请输入关键词索引");
                return;
            }
            mPresenter.requestSearchData(mSearchET.getText().toString().trim());
        });
        mSearchET.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed by returning true; other actions
            // return false so default handling still runs. This path sends the trimmed key without
            // the emptiness check the button applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = v.getText().toString().trim();
                mPresenter.requestSearchData(key);
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
                return true;
            }
            return false;
        });
        mSearchET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field, e.g. by deleting its last character, switches back to the
                // full list and shows the index again.
                if (editable.length() == 0) {
                    SelectAgencyActivity.this.updateView();
                }

            }
        });
    }

    @Override
    public View getStatueLayout(int type) {
        return null;
    }

    @Override
    public void setPresenter(SelectAgencyContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        // The full list is paired with an empty key, and the index column is shown only in this
        // mode.
        mAdapter.setKeyData("");
        mAdapter.setNewData(mPresenter.getAgencyData());
        mIndexRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSearchView() {
        mAdapter.setKeyData(mSearchET.getText().toString().trim());
        mAdapter.setNewData(mPresenter.getSearchAgencyData());
        // INVISIBLE hides the index during a search but keeps its layout space, so the main list
        // keeps the same width.
        mIndexRecyclerView.setVisibility(View.INVISIBLE);
    }
}
