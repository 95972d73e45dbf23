/*
 * Renders each GetGovernInsResult as a row with its getAyname text and a round icon. When a search
 * key has been set through setKeyData, each match in the name is wrapped in a red font tag and
 * rendered through Html.fromHtml.
 */
package cmj.app_mine.adapter;

import android.text.Html;
import android.widget.ImageView;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetGovernInsResult;
import cmj.baselibrary.util.GlideAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 机构选择adapter
 */

public class AgencyListAdapter extends BaseQuickAdapter<GetGovernInsResult, BaseViewHolder> {

    private String key;

    public AgencyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AgencyListAdapter() {
        this(R.layout.mine_layout_agency_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGovernInsResult item) {
        // A null or empty key skips highlighting. replace swaps every match, e.g. key "art" in
        // "Art of art" changes only the lowercase "art", since contains and replace are
        // case-sensitive.
        if (key!=null&&key.length()!=0&&item.getAyname().contains(key)) {
            helper.setText(R.id.mTextView, Html.fromHtml(item.getAyname().replace(key, "<font color=\"#f95f5f\">"+key+"</font>")));
        }else {
            helper.setText(R.id.mTextView, item.getAyname());
        }
        // 设置icon
        GlideAppUtil.glideRound(mContext, item.getIcon(), (ImageView) helper.getView(R.id.mImageView), GlideAppUtil.DEFULT_TYPE.MR_CRICLE);
    }

    /**
     * Only stores the key. Rows already bound keep their old highlighting until the adapter
     * rebinds them.
     */
    public void setKeyData(String text) {
        key = text;
    }
}
