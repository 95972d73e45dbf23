/*
 * Binds system message results into rows that show the message text and its add time formatted by
 * TimeType.time. The no-argument constructor supplies the default item layout, while the others
 * let the caller choose the layout or the initial data.
 */
package cmj.app_mine.adapter;

import android.support.annotation.Nullable;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetSystemMessageResult;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<GetSystemMessageResult,BaseViewHolder> {

    public SystemMessageAdapter() {
        this(R.layout.mine_layout_system_message_list_item);
    }

    public SystemMessageAdapter(int layoutResId, @Nullable List<GetSystemMessageResult> data) {
        super(layoutResId, data);
    }

    public SystemMessageAdapter(@Nullable List<GetSystemMessageResult> data) {
        super(data);
    }

    public SystemMessageAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetSystemMessageResult item) {
        // Only text is set, so each bind fully overwrites what a recycled row showed.
        helper.setText(R.id.mContent, item.getMessage());
        helper.setText(R.id.mTime, TimeType.time(item.getAddtime()));
    }
}
