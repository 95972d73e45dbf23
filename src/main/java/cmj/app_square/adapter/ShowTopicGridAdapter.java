/*
 * Shows each topic as a grid cell, with the title between # marks over the topic image.
 */
package cmj.app_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 话题格子
 */
public class ShowTopicGridAdapter extends BaseQuickAdapter<GetShowTopicListResult, BaseViewHolder> {

    /**
     * Starts with no data. The list arrives later through setNewData.
     */
    public ShowTopicGridAdapter() {
        super(R.layout.square_layout_icon_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowTopicListResult item) {
        // A title such as "abc" is shown as "#abc#".
        helper.setText(R.id.mTextView, "#" + item.getTitle() + "#");
        GlideAppUtil.glide(mContext, item.getImages(), helper.getView(R.id.mImageView), GlideAppUtil.DEFULT_TYPE.SQUARE);
    }
}
