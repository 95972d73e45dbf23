/*
 * Binds user activity entries to a row layout chosen by the caller. Every row gets a title and
 * formatted time, and a rounded image is added only when the adapter was created with type 1.
 */
package cmj.app_mine.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetUserDynamicResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用户动态: type 1 活动 (带图), 2 动态, 3 点赞
 */
public class UserDynamicAdapter extends BaseQuickAdapter<GetUserDynamicResult, BaseViewHolder> {
    private final int type;

    public UserDynamicAdapter(int type, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserDynamicResult item) {
        helper.setText(R.id.mTitle, item.getTitle());
        helper.setText(R.id.mTime, TimeType.time(item.getAddtime()));
        // Only type 1 loads an image, so only layouts used with type 1 need an mImageView; other
        // types leave any image view untouched.
        if (type == 1)
            GlideAppUtil.glideRounded(mContext, item.getImg(), (ImageView) helper.getView(R.id.mImageView), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO, 6);
    }
}
