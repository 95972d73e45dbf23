/*
 * Binds saved delivery addresses to rows and registers child clicks on the default, edit and
 * delete controls, which go to the adapter's item-child click listener. setSelectPosition rewrites
 * every row's default flag.
 */
package cmj.app_mine.adapter;

import android.widget.CheckedTextView;

import cmj.app_mine.R;
import cmj.baselibrary.data.result.GetAddressDetailsResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 收货地址: 收货人, 电话, 地址; 默认, 编辑, 删除
 */
public class ManageAddressAdapter extends BaseQuickAdapter<GetAddressDetailsResult, BaseViewHolder> {

    public ManageAddressAdapter() {
        super(R.layout.mine_layout_address_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAddressDetailsResult item) {
        helper.setText(R.id.mName, item.getName() + "  " + item.getPhone());
        helper.setText(R.id.mAddress, item.getAddress());
        ((CheckedTextView) helper.getView(R.id.mDefault)).setChecked(item.getIsdefault() == 1);
        helper.addOnClickListener(R.id.mDefault).addOnClickListener(R.id.mEdit).addOnClickListener(R.id.mDel);
    }

    /** Marks the row at position as the only default one. */
    public void setSelectPosition(int position) {
        // If position is outside the list, every row is left at 0 and no address is default;
        // position 2 of 4 gives the flags 0,0,1,0.
        for (int i = 0; i < getData().size(); i++) getData().get(i).setIsdefault(i == position ? 1 : 0);
        notifyDataSetChanged();
    }
}
