/*
 * Binds each square channel to the shared icon item layout. The channel's title goes into the text
 * view, and its image is loaded through GlideAppUtil.glideRound with the MR_CRICLE default type.
 */
package cmj.app_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 广场频道
 */
public class ChannelAdapter extends BaseQuickAdapter<GetChannelResult, BaseViewHolder> {

    public ChannelAdapter() {
        super(R.layout.square_layout_icon_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChannelResult item) {
        helper.setText(R.id.mTextView, item.getTitle());
        GlideAppUtil.glideRound(mContext, item.img, helper.getView(R.id.mImageView), GlideAppUtil.DEFULT_TYPE.MR_CRICLE);
    }
}
