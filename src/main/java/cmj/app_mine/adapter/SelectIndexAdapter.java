/*
 * Supplies an alphabet index with one letter per row. The no-argument constructor fills a list
 * with the 26 capital letters and hands it to the adapter. Each row's root view is used directly
 * as its text.
 */
package cmj.app_mine.adapter;

import android.widget.TextView;

import cmj.app_mine.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectIndexAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    private List<String> mData;

    public SelectIndexAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SelectIndexAdapter() {
        this(R.layout.mine_layout_select_index_item);
        mData = new ArrayList<>();
        // 字母索引 A-Z
        for (int i=65;i<=90;i++){
            mData.add(String.valueOf((char) i));
        }
        setNewData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item layout's root view must be a TextView, or this cast fails.
        TextView textView = (TextView) helper.itemView;
        textView.setText(item);
    }
}
