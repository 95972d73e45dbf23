/*
 * Lets the user choose which news channels are shown, using a ChannelTagView, and saves the chosen
 * set. updateChannelTagView fills the added and unadded lists. When a saved selection exists under
 * CHANNEL_EDIT, that selection becomes the added list and every presenter column not in it goes
 * into one unadded group; otherwise every presenter column is added and no column is offered.
 * Closing writes the view's added channels back as JSON under the same key, enriched from the
 * matching presenter columns, then finishes with CHANNEL_RESULT_CODE. The listeners move entries
 * between the activity's two lists by position as the user acts.
 */
package cmj.app_news.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cmj.app_news.R;
import cmj.app_news.ui.news.contract.ChannelTagContract;
import cmj.app_news.ui.news.presenter.ChannelTagPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetNextcolumnListResult;
import cmj.baselibrary.util.SPUtils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.alibaba.fastjson.JSON;
import com.pelbelor.channeltagview.bean.ChannelItem;
import com.pelbelor.channeltagview.bean.GroupItem;
import com.pelbelor.channeltagview.listener.OnChannelItemClicklistener;
import com.pelbelor.channeltagview.listener.UserActionListener;
import com.pelbelor.channeltagview.view.ChannelTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道标签展示
 */
public class ChannelTagActivity extends BaseActivity implements ChannelTagContract.View {

    private ChannelTagView mChannelTagView;
    private ChannelTagContract.Presenter mPresenter;
    /**
     * The activity's own copy of the added and unadded channels, changed by index from the
     * listener callbacks.
     */
    private ArrayList<ChannelItem> addedChannels = new ArrayList<>();
    private ArrayList<ChannelItem> unAddedChannels = new ArrayList<>();
    /**
     * Holds at most one group, and only when a saved selection exists.
     */
    private ArrayList<GroupItem> unAddedItems=new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        new ChannelTagPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_channel_tag;
    }

    @Override
    public void initView() {
        final ChannelTagActivity activity=this;
        findViewById(R.id.mClose).setOnClickListener(v -> {

            List<GetNextcolumnListResult> list=new ArrayList<>();
            // The saved set is taken from the view's added channels, not from this activity's
            // lists.
            for (ChannelItem channelItem : activity.mChannelTagView.getAddedChannels()) {
                GetNextcolumnListResult edit=new GetNextcolumnListResult();
                edit.setCateid(channelItem.id);
                edit.setCatename(channelItem.title);
                edit.setContenttype(channelItem.contenttype);
                edit.setGuidetype(channelItem.guidetype);
                edit.setSon(channelItem.son);
                // the tabs need the column's list kind and banner count too
                for (GetNextcolumnListResult column : activity.mPresenter.getNewsColumnList()) {
                    // Matches presenter columns by cateid. If no column matches, these three
                    // fields stay unset; if several match, the last one wins.
                    if (column.getCateid() == channelItem.id) {
                        edit.setIsyun(column.getIsyun());
                        edit.setFptopnum(column.getFptopnum());
                        edit.setBodyshowtype(column.getBodyshowtype());
                    }
                }
                list.add(edit);
            }
            // The same key is read back by updateChannelTagView, so the next opening starts from
            // this selection.
            SPUtils.getInstance().put(BaseConstant.CHANNEL_EDIT, JSON.toJSONString(list));
            // The result code tells the caller that the channel set may have changed.
            activity.setResult(BaseConstant.CHANNEL_RESULT_CODE);
            activity.finish();
        });

        mChannelTagView=findViewById(R.id.mChannelTagView);
        mChannelTagView.setCategoryBannerTXColor(getResources().getColor(R.color.black));
        mChannelTagView.showPahtAnim(false);
        mChannelTagView.setUserActionListener(new UserActionListener() {
            @Override
            public void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> addedChannels) {
            }
            @Override
            public void onClicked(int position, View chooseView, ArrayList<ChannelItem> addedChannels, ArrayList<ChannelItem> unAddedChannels) {

                // The qualified names are needed because the callback's parameters have the same
                // names as the fields; the entry at this position moves from added to unadded.
                ChannelTagActivity.this.unAddedChannels.add(ChannelTagActivity.this.addedChannels.remove(position));
            }

            @Override
            public void onSwiped(int position, View chooseView, ArrayList<ChannelItem> addedChannels, ArrayList<ChannelItem> unAddedChannels) {
                ChannelTagActivity.this.unAddedChannels.add(ChannelTagActivity.this.addedChannels.remove(position));
            }
        });
        mChannelTagView.setOnChannelItemClicklistener(new OnChannelItemClicklistener() {
            @Override
            public void onUnAddedChannelItemClick(View itemView, int position) {
                // Moves the entry at this position from the activity's unadded list to its added
                // list.
                addedChannels.add(unAddedChannels.remove(position));
            }

            @Override
            public void onAddedChannelItemClick(View itemView, int position) {
            }
            @Override
            public void onItemDrawableClickListener(View itemView, int position) {
                // Moves the entry at this position from the activity's added list back to its
                // unadded list.
                unAddedChannels.add(addedChannels.remove(position));
            }

        });
    }

    @Override
    public void updateChannelTagView() {

        if (SPUtils.getInstance().contains(BaseConstant.CHANNEL_EDIT)) {
           // The saved order becomes the added list's order, and every entry gets the same fixed
           // category string.
           List<GetNextcolumnListResult> edit= JSON.parseArray(SPUtils.getInstance().getString(BaseConstant.CHANNEL_EDIT), GetNextcolumnListResult.class);
            for (int i = 0; i < edit.size(); i++) {
                ChannelItem item = new ChannelItem();
                item.id=edit.get(i).getCateid();
                item.title=edit.get(i).getCatename();
                item.category="头条";
                item.contenttype=edit.get(i).getContenttype();
                item.guidetype=edit.get(i).getGuidetype();
                item.son=edit.get(i).getSon();
                addedChannels.add(item);
            }
            List<GetNextcolumnListResult> newsColumnList = mPresenter.getNewsColumnList();
            GroupItem groupItem=new GroupItem();
            groupItem.category="头条";
            // Each presenter column is checked against every saved entry by cateid; only columns
            // with no match are offered as unadded, in presenter order.
            for (int i = 0; i < newsColumnList.size(); i++) {
                GetNextcolumnListResult option=newsColumnList.get(i);
                boolean isadd=false;
                for (GetNextcolumnListResult getNextcolumnListResult : edit) {
                    if (getNextcolumnListResult.getCateid() == option.getCateid()) {
                        isadd = true;
                        break;
                    }
                }
               if (!isadd){
                   ChannelItem item = new ChannelItem();
                   item.id=option.getCateid();
                   item.title=option.getCatename();
                   item.category="头条";
                   item.contenttype=option.getContenttype();
                   item.guidetype=option.getGuidetype();
                   item.son=option.getSon();
                   unAddedChannels.add(item);
                   groupItem.addChanelItem(item);
               }
            }
            // The group is added even when every column is already selected, so it can be empty.
            unAddedItems.add(groupItem);

        }
        else {
            // Without a saved selection, every column is added and unAddedItems stays empty.
            for (int i = 0; i < mPresenter.getNewsColumnList().size(); i++) {
                ChannelItem item = new ChannelItem();
                item.id=mPresenter.getNewsColumnList().get(i).getCateid();
                item.title=mPresenter.getNewsColumnList().get(i).getCatename();
                item.category="头条";
                item.contenttype=mPresenter.getNewsColumnList().get(i).getContenttype();
                item.guidetype=mPresenter.getNewsColumnList().get(i).getGuidetype();
                item.son=mPresenter.getNewsColumnList().get(i).getSon();
                addedChannels.add(item);
            }

        }

        // The lists are handed over after they are filled, so updateChannelTagView must run once
        // per screen; a second run would append duplicates to the same lists.
        mChannelTagView.initChannels(addedChannels,unAddedItems,true, new ChannelTagView.RedDotRemainderListener() {

            /**
             * 处理已添加频道上的提醒角标
             */
            @Override
            public void handleAddedChannelReddot(BGABadgeTextView badgeTextView, int position) {
                badgeTextView.showCirclePointBadge();
            }


            /**
             * 处理未添加频道上的提醒角标
             */
            @Override
            public void handleUnAddedChannelReddot(BGABadgeTextView badgeTextView, int position) {
                // Position indexes the activity's unadded list; a channel whose title equals this
                // literal gets a "new" text badge, and any other gets a dot.
                if(unAddedChannels.get(position).title.equals("科技")){
                    badgeTextView.showTextBadge("new");
                }else {
                    badgeTextView.showCirclePointBadge();
                }
            }

            /**
             * 拖拽取消红点提示回调
             */
            @Override
            public void OnDragDismiss(BGABadgeTextView badgeTextView, int position) {
                Toast.makeText(ChannelTagActivity.this,"拖拽取消红点提示-",Toast.LENGTH_SHORT).show();
                badgeTextView.hiddenBadge();
            }

            /**
             * 是否显示未添加频道上的提醒角标
             */
            @Override
            public boolean showUnAddedChannelBadge(BGABadgeTextView badgeTextView, int position) {
                // Returns false for every position.
                return false;
            }

            /**
             * 是否显示已添加频道上的提醒角标
             */
            @Override
            public boolean showAddedChannelBadge(BGABadgeTextView badgeTextView, int position) {
                // Returns false for every position.
                return false;
            }
        });
        mChannelTagView.oPenCategory(false);
    }


    @Override
    public void setPresenter(ChannelTagContract.Presenter presenter) {
        // Binding happens as soon as the presenter is assigned, before any view callback uses it.
        mPresenter=presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int statue) {
        return null;
    }
}
