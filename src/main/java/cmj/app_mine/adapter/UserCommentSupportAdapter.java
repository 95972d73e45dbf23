/*
 * Binds comment and like results into rows. Each row has a round avatar, an optional attached
 * image, a title, the body text and the formatted add time. The title is the red-coloured
 * getUserlocke text followed by getCname, passed through Html.fromHtml so the font tag colours
 * only the first part.
 */
package cmj.app_mine.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetUserCommentSupportResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserCommentSupportAdapter extends BaseQuickAdapter<GetUserCommentSupportResult,BaseViewHolder> {

    public UserCommentSupportAdapter() {
        this(R.layout.mine_layout_comment_support_list_item);
    }

    public UserCommentSupportAdapter(int layoutResId, @Nullable List<GetUserCommentSupportResult> data) {
        super(layoutResId, data);
    }

    public UserCommentSupportAdapter(@Nullable List<GetUserCommentSupportResult> data) {
        super(data);
    }

    public UserCommentSupportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserCommentSupportResult item) {
        // 显示头像
        GlideAppUtil.glideRound(mContext, item.getHeadimg(), (ImageView) helper.getView(R.id.mHeadView), GlideAppUtil.DEFULT_TYPE.USER_HEAD_B);
        // getImgs is loaded as a single image address. An empty value hides the image view
        // entirely. The else branch shows it again, so a recycled row that hid it recovers.
        if (item.getImgs().isEmpty()){
            helper.setGone(R.id.mImageView, false);
        }else {
            helper.setGone(R.id.mImageView, true);
            GlideAppUtil.glideRound(mContext, item.getImgs(), (ImageView) helper.getView(R.id.mImageView), GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        }
        // title
        helper.setText(R.id.mTitle, Html.fromHtml("<font color=\"#f95f5f\">"+item.getUserlocke()+"</font>"+ item.getCname()));
        // 内容
        helper.setText(R.id.mContent, item.getBodys());
        // time
        helper.setText(R.id.mTime, TimeType.time(item.getAddtime()));
    }
}
