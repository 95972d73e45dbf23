/*
 * Binds each comment to a row: the avatar is loaded rounded through GlideAppUtil, the add time is
 * formatted by TimeType, and the like count also serves as a toggle. The count view is registered
 * as a child click target, so whoever owns the adapter handles liking through its child-click
 * listener.
 */
package cmj.app_news.adapter;


import cmj.app_news.R;
import cmj.baselibrary.data.result.GetCommentListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Hot comments: avatar, name, time, text and the like count (a child click).
 */
public class CommentAdapter extends BaseQuickAdapter<GetCommentListResult, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.news_layout_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetCommentListResult item) {
        GlideAppUtil.glideRound(mContext, item.getHeadimg(), holder.getView(R.id.mHeadImg), GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        holder.setText(R.id.mUserName, item.getUsername());
        holder.setText(R.id.mTime, TimeType.time(item.getAddtime()));
        holder.setText(R.id.mComment, item.getComment());
        holder.setText(R.id.mSupportNum, String.valueOf(item.getSupport()));
        // Set on every bind, both true and false, so a recycled row never keeps the previous
        // comment's liked state.
        holder.getView(R.id.mSupportNum).setSelected(item.isSupport());
        holder.addOnClickListener(R.id.mSupportNum);
    }
}
