/*
 * Fills atlas list rows: a rounded cover image with the atlas placeholder, the picture count
 * followed by 图, the title and the formatted creation time. The view-count field is hidden. The
 * no-argument constructor uses the default atlas item layout.
 */
package cmj.app_news.adapter;

import android.support.annotation.LayoutRes;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetAltasListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AltasListAdapter extends BaseQuickAdapter<GetAltasListResult, BaseViewHolder> {


    public AltasListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    public AltasListAdapter() {
        this(R.layout.news_layout_altas_list_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, GetAltasListResult item) {
        GlideAppUtil.glideRounded(mContext, item.getListimg(), holder.getView(R.id.mAltasImageView), GlideAppUtil.DEFULT_TYPE.TUJI, 6);
        holder.setText(R.id.mAltasImageNum, item.getImgcount() + "图");
        holder.setText(R.id.mAltasTitleTV, item.getTitle());
        holder.setText(R.id.mAltasTimeTV, TimeType.time(item.getCreatetime()));
        // setVisible false keeps the view's space in the layout while hiding it.
        holder.setVisible(R.id.mAltasScanTV, false);
    }
}
