/*
 * Shows a special topic: a list header with image, title, notes and a strip of column-name tags,
 * above an expandable list with one group per column. Every group is expanded, group clicks are
 * swallowed, and a pinned header shows the name of the first visible group. Tapping a tag scrolls
 * to the matching group. initData only constructs a SpecialTopicPresenter from this view and id_2
 * and keeps no reference. mPresenter is set, and bound, when setPresenter is called.
 * updateSpecialTopic and the share button both read the presenter's loaded details.
 */
package cmj.app_news.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.app_news.adapter.SpecialNewsAdapter;
import cmj.app_news.adapter.SpecialTagAdapter;
import cmj.app_news.ui.news.contract.SpecialTopicContract;
import cmj.app_news.ui.news.presenter.SpecialTopicPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.result.GetSpecialDetailsResult;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.weight.AlignTextView;
import cmj.baselibrary.weight.PinnedHeaderExpandableListView;
import cmj.baselibrary.weight.TagFlowLayoutCompact;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

//专题
@RouteNode(path = "/NewsSpecialVC", desc = "专题")
public class SpecialTopicActivity extends BaseActivity implements SpecialTopicContract.View {
    private SpecialTopicContract.Presenter mPresenter;
    private TopHeadView mTopHeadView;
    private PinnedHeaderExpandableListView mExpandableListView;
    private SpecialNewsAdapter mAdapter;
    /**
     * Group whose name the pinned header shows; -1 makes sure the first real group is always
     * written.
     */
    private int lastFirstVisibleGroupPos = -1;
    private ImageView mTopicImg;
    private AlignTextView mTopicTitle;
    private TextView mTopicMsg;
    private TagFlowLayoutCompact mTopicTag;
    private SpecialTagAdapter tagAdapter;
    @Autowired
    String id_2;//id
    private ShareDialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopHeadView.setTitle("热点");
        new SpecialTopicPresenter(this, id_2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_special_topic;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mTopHeadView.setTopShareListener(v -> {
            // The dialog is built once, on the first tap after details have loaded. A tap before
            // that does nothing, and later taps reuse the same dialog.
            if (dialog == null) {
                GetSpecialDetailsResult result = mPresenter.getSpecialDetail();
                if (result == null)
                    return;
                dialog = ShareDialog.newsIntent(new ShareData(result.getProjectname(), result.getNotes(), result.getProjectimage(), result.getShareurl()));
            }

            // Uses the framework getFragmentManager, not the support one used elsewhere.
            dialog.show(getFragmentManager(), getLocalClassName());
        });
        mExpandableListView = findViewById(R.id.mExpandableListView);
        // Returning true consumes group clicks, so groups stay expanded.
        mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        mExpandableListView.setGroupIndicator(null);
        // The topic header goes in as a list header view before the adapter is set.
        mExpandableListView.addHeaderView(getHeaderView());
        mAdapter = new SpecialNewsAdapter();
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setOnHeaderUpdateListener(new PinnedHeaderExpandableListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // The pinned header reuses the group item layout at full width, so its mTopicTag
                // view is a TextView here, unlike the tag strip in the list header.
                View headerView = getLayoutInflater().inflate(R.layout.news_layout_project_list_group_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(lp);
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int groupPosition) {
                // A negative position means no group is at the top, for example while the list
                // header is visible, so the header is left as is.
                if (groupPosition < 0) {
                    return;
                }
                // The text is rebound only when the top group changes. Scrolling within group 2
                // does nothing; crossing into group 3 reads mAdapter.getGroup(3).
                if (lastFirstVisibleGroupPos != groupPosition) {
                    lastFirstVisibleGroupPos = groupPosition;
                    GetSpecialDetailsResult.ColumnBean data = mAdapter.getGroup(groupPosition);
                    ((TextView) headerView.findViewById(R.id.mTopicTag)).setText(data.getColumnname());
                }
            }
        });
    }

    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.news_layout_special_topic_head, mExpandableListView, false);
        mTopicImg = headerView.findViewById(R.id.mTopicImg);
        mTopicTitle = headerView.findViewById(R.id.mTopicTitle);
        mTopicMsg = headerView.findViewById(R.id.mTopicMsg);
        mTopicTag = headerView.findViewById(R.id.mTopicTag);
        // Tag clicks only scroll the list; returning false and disabling selection leave no tag
        // marked.
        mTopicTag.setIsOpenSelected(false);
        mTopicTag.setOnTagClickListener((view, position, parent) -> {
            // Tag position equals group position because both come from getColumn() in the same
            // order.
            mExpandableListView.setSelectedGroup(position);
            return false;
        });
        tagAdapter = new SpecialTagAdapter(this);
        mTopicTag.setAdapter(tagAdapter);
        return headerView;
    }

    @Override
    public View getStatueLayout(int id) {
        // No status layout is supplied for this screen.
        return null;
    }

    @Override
    public void setPresenter(SpecialTopicContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateSpecialTopic() {
        GetSpecialDetailsResult data = mPresenter.getSpecialDetail();
        GlideAppUtil.glideFitXY(this, data.getProjectimage(), mTopicImg, GlideAppUtil.DEFULT_TYPE.ZHUANTI);
        mTopicTitle.setText(data.getProjectname());
        mTopicMsg.setText(data.getNotes());
        List<String> tagList = new ArrayList<>();
        // Tags are built in column order so tag i matches group i for the scroll in getHeaderView.
        for (GetSpecialDetailsResult.ColumnBean bean : data.getColumn()) {
            tagList.add(bean.getColumnname());
        }
        tagAdapter.updateTagDataList(tagList);
        // Tells the tag strip to redraw after its adapter data was replaced.
        mTopicTag.changeAdapter();
        mAdapter.notifyData(data.getColumn());
        //展开所有组
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the contract asks for.
        return this;
    }
}
