/*
 * Binds each news of a special topic to an inner item that shows its thumbnail and title.
 */
package cmj.app_news.adapter;


import cmj.app_news.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The news of a special topic, side by side inside its row.
 */
public class NewsListInnerSpecialAdapter extends BaseQuickAdapter<GetNewsListResult, BaseViewHolder> {

    public NewsListInnerSpecialAdapter() {
        super(R.layout.news_layout_special_inner_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetNewsListResult item) {
        // The thumbnail is loaded with corners rounded by 4, using the news-list placeholder type.
        GlideAppUtil.glideRounded(mContext, item.breviaryimges, holder.getView(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO, 4);
        holder.setText(R.id.title, item.title);
    }
}
