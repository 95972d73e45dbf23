/*
 * Shows the news home screen: a tab strip over a ViewPager of news columns, with a search button
 * and a channel-editor button. initData creates a NewsFragmentPresenter. When setPresenter
 * receives a presenter, it stores it and calls bindPresenter to load the columns. The screen stays
 * in the loading state until updateNewsColumn switches to success and builds the pager from the
 * presenter's column list. After the channel editor returns, onActivityResult rebuilds the
 * existing adapter from the saved channel list.
 */
package cmj.app_news.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cmj.app_news.R;
import cmj.app_news.adapter.NewsViewPagerAdapter;
import cmj.app_news.ui.news.contract.NewsFragmentContract;
import cmj.app_news.ui.news.presenter.NewsFragmentPresenter;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

public class NewsFragment extends BaseFragment implements NewsFragmentContract.View {
    //tabViews
    private ViewPager mViewPager;
    private SlidingTabLayout tabLayout;

    /**
     * Set only through setPresenter; the presenter built in initData is not kept by this fragment.
     */
    private NewsFragmentContract.Presenter mPresenter;

    private NewsViewPagerAdapter mAdapter;

    @Override
    public void initData(Bundle saveInstanceState) {
        new NewsFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_news;
    }

    @Override
    public void initView() {
        mViewPager = contentView.findViewById(R.id.viewpager);
        tabLayout = contentView.findViewById(R.id.tabLayout);

        // Opens the search page by URI through the component router instead of an explicit Intent.
        contentView.findViewById(R.id.mSearchButton).setOnClickListener(view -> {
            UIRouter.getInstance().openUri(mActivity, "pmsm://news/allsearch", null);
        });

        contentView.findViewById(R.id.mNewsTypeEditor).setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, ChannelTagActivity.class);
            // Launched from the host activity with CHANNEL_RESULT_CODE as the request code.
            mActivity.startActivityForResult(intent, BaseConstant.CHANNEL_RESULT_CODE);
        });

        // The empty and error placeholders both retry by asking the presenter to load the columns
        // again.
        initStatusLayout(contentView.findViewById(R.id.contentLayout), 0, null, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                mPresenter.bindPresenter();
            }

            @Override
            public void onErrorChildClick(View view) {
                mPresenter.bindPresenter();
            }

            @Override
            public void onCustomerChildClick(View view) {

            }
        });

        showLoadingState();
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }


    @Override
    public void setPresenter(NewsFragmentContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateNewsColumn() {
        showSuccessLayout();
        // A new adapter is built on every load, and tabLayout is bound only after the data is set,
        // so the tabs are created from the filled adapter.
        mAdapter = new NewsViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyData(mPresenter.getNewsColumnList());
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored; the edited channel list is read back as JSON
        // from SPUtils under CHANNEL_EDIT.
        List<GetNextcolumnListResult> list = JSON.parseArray(SPUtils.getInstance().getString(BaseConstant.CHANNEL_EDIT),GetNextcolumnListResult.class);
        if (list != null) {
            // Skipped when no columns have loaded yet, because the pager then has no adapter to
            // update; the tab strip is re-bound so its titles follow the new list.
            if (mAdapter != null) {
                mAdapter.notifyData(list);
                tabLayout.setViewPager(mViewPager);
            }
        }
    }
}
