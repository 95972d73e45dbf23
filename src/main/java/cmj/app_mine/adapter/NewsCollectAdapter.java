/*
 * Binds saved news entries into rows with a rounded image, a title, a subtitle and a check box
 * that mirrors each item's select flag. The subtitle is the formatted add time plus a category
 * label. The isVisiable field, set through setSelectVisiable, decides whether the check boxes
 * show, so a screen can switch the whole list into a selection mode.
 */
package cmj.app_mine.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetNewsCollectResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsCollectAdapter extends BaseQuickAdapter<GetNewsCollectResult, BaseViewHolder> {

    /**
     * Shared by every row and read only in convert, so a change appears only after rows rebind.
     */
    private boolean isVisiable = false;

    public NewsCollectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public NewsCollectAdapter(int layoutResId, @Nullable List<GetNewsCollectResult> data) {
        super(layoutResId, data);
    }

    public NewsCollectAdapter(@Nullable List<GetNewsCollectResult> data) {
        super(data);
    }
    public NewsCollectAdapter() {
        this(R.layout.mine_layout_news_collect_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsCollectResult item) {
        // 显示/更新图片
        GlideAppUtil.glideRounded(mContext, item.getListimg(), (ImageView) helper.getView(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO, 6);
        // 标题/更新标题
        helper.setText(R.id.title, item.getConntitle());
        // 类型/更新类型
        helper.setText(R.id.type, TimeType.time(item.getAddtime()) + getTypeName(item.getConnecttype()));
        // setGone shows the view when passed true, so on every bind the check box follows the
        // selection-mode flag.
        helper.setGone(R.id.mSelect, isVisiable);
        ((CheckedTextView) helper.getView(R.id.mSelect)).setChecked(item.isSelect());
    }

    /**
     * Maps the connect type code to a label with a leading separator, e.g. 6 gives " | 图集". Any
     * other code yields an empty string, so the subtitle is then just the time.
     */
    private String getTypeName(int type){
        String typeName = "";
        switch (type){
            case 0:
                typeName = " | " + "新闻";
                break;
            case 17:
                typeName = " | " + "政务咨询";
                break;
            case 18:
                typeName = " | " + "政务问答";
                break;
            case 6:
                typeName = " | " + "图集";
                break;
        }
        return typeName;
    }

    /**
     * Turning the mode on refreshes the whole list at once. Turning it off only stores false, so
     * visible check boxes stay until the rows are next rebound.
     */
    public void setSelectVisiable(boolean isVisiable){
        this.isVisiable = isVisiable;
        if (isVisiable) {
            this.isVisiable = isVisiable;
            notifyDataSetChanged();
        }
    }

    public boolean getSelectVisiable(){
        return isVisiable;
    }
}
