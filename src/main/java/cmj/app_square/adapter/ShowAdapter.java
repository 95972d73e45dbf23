/*
 * Binds one show to a list row: the author's round head image, name, time, text and comment count,
 * the like button, and up to nine image cells. convert fills a row each time it is bound.
 * updateSupport repaints only the like button of a row that is already on screen, and it uses the
 * same showSupport step as convert. The like button, the menu button and every image cell report
 * clicks through the adapter's child-click listener.
 */
package cmj.app_square.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cmj.app_square.R;
import cmj.app_square.util.ShowImgUtil;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

/**
 * 秀场列表: author, text, up to nine images, like and comment counts, menu.
 */
public class ShowAdapter extends BaseQuickAdapter<GetShowListResult, BaseViewHolder> {
    /**
     * The nine image cells in grid order. Image i goes to cell i, so a show with more than nine
     * paths shows only the first nine.
     */
    private static final int[] IMAGES = {R.id.show_img_0, R.id.show_img_1, R.id.show_img_2, R.id.show_img_3,
            R.id.show_img_4, R.id.show_img_5, R.id.show_img_6, R.id.show_img_7, R.id.show_img_8};

    public ShowAdapter(@Nullable List<GetShowListResult> data) {
        super(R.layout.square_layout_show_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowListResult item) {
        GlideAppUtil.glideRound(mContext, item.headimg, helper.getView(R.id.mHeadIV), GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        helper.setText(R.id.mNameTV, item.username)
                .setText(R.id.mTimeTV, TimeType.time(item.addtime))
                .setText(R.id.mContentTV, item.content)
                .setText(R.id.mCommentTV, "评论 " + item.commentnum)
                .addOnClickListener(R.id.one_xiala)
                .addOnClickListener(R.id.one_zan);
        showSupport(helper, item);
        // This is null when imgs is null or blank. Otherwise the string is split on commas, so
        // "a.jpg,b.jpg" gives two paths: cells 0 and 1 are shown and cells 2 to 8 are gone.
        List<String> images = ShowImgUtil.getOriginalImages(item.getImgs());
        for (int i = 0; i < IMAGES.length; i++) {
            boolean shown = images != null && i < images.size();
            // Every cell is set on every bind, hidden ones included, because the row's views are
            // reused and would otherwise keep the previous show's images.
            helper.setGone(IMAGES[i], shown).addOnClickListener(IMAGES[i]);
            if (shown) GlideAppUtil.glide(mContext, images.get(i), helper.getView(IMAGES[i]), GlideAppUtil.DEFULT_TYPE.SQUARE);
        }
    }

    /** 刷新一行的点赞状态和点赞数 (position is the data position). */
    public void updateSupport(GetShowListResult item, int position) {
        // findViewHolderForAdapterPosition counts header views, so the header count is added to
        // the data position. The holder is null when the row is off screen, and in that case
        // convert paints the new state when the row is next bound.
        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position + getHeaderLayoutCount());
        if (holder != null) showSupport(holder, item);
    }

    /**
     * An isparised value of 1 means the user liked the show: the button turns red and is marked
     * selected. Any other value gives gray text and clears the selection.
     */
    private void showSupport(BaseViewHolder helper, GetShowListResult item) {
        helper.setText(R.id.one_zan, "赞 " + item.getPraisenum())
                .setTextColor(R.id.one_zan, item.getIsparised() == 1 ? Color.parseColor("#F26550") : Color.parseColor("#666666"));
        helper.getView(R.id.one_zan).setSelected(item.getIsparised() == 1);
    }
}
