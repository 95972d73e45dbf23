/*
 * Binds each of the user's questions to a row with its title, the agency name and formatted add
 * time joined by " | ", and a reply label taken from the state field.
 */
package cmj.app_mine.adapter;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的问政: 问题, 机构, 时间和回复状态
 */
public class AskGovermentAdapter extends BaseQuickAdapter<GetGovernInsQuestionResult, BaseViewHolder> {

    public AskGovermentAdapter() {
        super(R.layout.mine_layout_ask_goverment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGovernInsQuestionResult item) {
        helper.setText(R.id.mTitle, item.getTitle());
        helper.setText(R.id.mTime, item.getAyname() + " | " + TimeType.time(item.getAddtime()));
        // Only state 1 reads 已回复; every other value reads 待回复.
        helper.setText(R.id.mState, item.getState() == 1 ? "已回复" : "待回复");
    }
}
