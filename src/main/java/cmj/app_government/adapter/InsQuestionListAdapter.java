/*
 * Binds each institution question to a govern_item_question row, showing its title, its add time
 * formatted by TimeType.time, and a reply label chosen from the state field.
 */
package cmj.app_government.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cmj.app_government.R;
import cmj.baselibrary.data.result.GetGovernInsQuestionResult;
import cmj.baselibrary.util.TimeType;

/**
 * 机构问题: 问题, 时间和回复状态
 */
public class InsQuestionListAdapter extends BaseQuickAdapter<GetGovernInsQuestionResult, BaseViewHolder> {

    public InsQuestionListAdapter(List<GetGovernInsQuestionResult> data) {
        super(R.layout.govern_item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGovernInsQuestionResult item) {
        // Only a state of exactly 1 shows 已回复; every other value, including 0 or any unknown code,
        // shows 待回复.
        helper.setText(R.id.govern_question_title, item.getTitle())
                .setText(R.id.govern_question_time, TimeType.time(item.getAddtime()))
                .setText(R.id.govern_question_state, item.getState() == 1 ? "已回复" : "待回复");
    }
}
