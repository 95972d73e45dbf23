/*
 * Lists every topic in a three-column grid. Tapping a topic passes the whole topic object to
 * TopicDetailsActivity, so that screen already has the topic to show.
 */
package cmj.app_square.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import cmj.app_square.R;
import cmj.app_square.adapter.ShowTopicGridAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ActivityUtil;

/**
 * 全部话题: a tapped topic opens its details.
 */
public class ShowTopicListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.square_activity_topic_list;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Three cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ShowTopicGridAdapter adapter = new ShowTopicGridAdapter();
        // The adapter is bound before any data exists. The list fills in when the request below
        // returns.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped topic goes under TopicDetailsActivity's own key, which is where that
            // screen looks for it.
            bundle.putSerializable(TopicDetailsActivity.KEY_DATA, (GetShowTopicListResult) a.getItem(position));
            ActivityUtil.startActivity(bundle, TopicDetailsActivity.class);
        });
        // No filter is sent, unlike the topic detail request that adds a topicid, and no contract
        // view is given to the callback.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getShowTopicList(null, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetShowTopicListResult>() {
            @Override
            public void onProcessResult(ArrayList<GetShowTopicListResult> datas) {
                // setNewData replaces the whole list with the topics that were returned.
                adapter.setNewData(datas);
            }
        }));
    }
}
