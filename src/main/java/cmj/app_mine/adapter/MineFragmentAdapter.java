/*
 * Binds MineData entries into menu rows. Each row shows an icon and a title, then either a message
 * text or an arrow, and shows or hides a spacer according to the item's showLine flag. All three
 * constructors pass straight to BaseQuickAdapter, so the caller supplies the layout id or the
 * initial data.
 */
package cmj.app_mine.adapter;

import android.support.annotation.Nullable;

import cmj.app_mine.R;
import cmj.app_mine.data.MineData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineFragmentAdapter extends BaseQuickAdapter<MineData,BaseViewHolder> {


    public MineFragmentAdapter(int layoutResId, @Nullable List<MineData> data) {
        super(layoutResId, data);
    }

    public MineFragmentAdapter(@Nullable List<MineData> data) {
        super(data);
    }

    public MineFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineData item) {
        helper.setImageResource(R.id.mMineListIcon, item.getIconId());
        helper.setText(R.id.mMIneListTitle, item.getName());
        // Both branches set the visibility of both the message and the arrow. A recycled row
        // therefore never keeps the message or arrow state of the item it showed before.
        if (!item.getMessage().isEmpty() && item.getMessage().length() > 0){
            // 有消息时显示消息
            helper.setVisible(R.id.mMineListMessage, true);
            helper.setVisible(R.id.mMIneListArrow, false);
            helper.setText(R.id.mMineListMessage,item.getMessage());
        }else {
            // 无消息时显示箭头
            helper.setVisible(R.id.mMineListMessage, false);
            helper.setVisible(R.id.mMIneListArrow, true);
        }

        // Rows without the flag hide the spacer, also in a recycled view that showed it.
        helper.setGone(R.id.mMineSpace, item.isShowLine());
    }
}
