/*
 * Binds each push history entry to a row showing its title and its add time formatted by
 * TimeType.time. The constructor passes the starting list, which may be null, straight to the base
 * adapter.
 */
package cmj.app_mine.adapter;

import android.support.annotation.Nullable;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetPushListResult;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推送历史: 标题和时间
 */
public class PushHistoryAdapter extends BaseQuickAdapter<GetPushListResult, BaseViewHolder> {

    public PushHistoryAdapter(@Nullable List<GetPushListResult> data) {
        super(R.layout.mine_layout_push_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPushListResult item) {
        helper.setText(R.id.mTitle, item.getTitle());
        helper.setText(R.id.mTime, TimeType.time(item.getAddtime()));
    }
}
