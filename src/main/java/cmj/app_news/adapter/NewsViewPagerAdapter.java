package cmj.app_news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cmj.app_news.ui.news.AtlasListFragment;
import cmj.app_news.ui.news.NewsListFragment;
import cmj.baselibrary.data.result.GetNextcolumnListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per news column: the atlas list for a column in atlas style (bodyshowtype 9), else the
 * column's news list.
 */
public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<GetNextcolumnListResult> mColumns = new ArrayList<>();

    public NewsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Replaces the columns; every page is built again. */
    public void notifyData(List<GetNextcolumnListResult> columns) {
        mColumns.clear();
        if (columns != null) mColumns.addAll(columns);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        GetNextcolumnListResult column = mColumns.get(position);
        return column.getBodyshowtype() == 9 ? new AtlasListFragment() : NewsListFragment.newInstance(column);
    }

    @Override
    public int getCount() {
        return mColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mColumns.get(position).getCatename();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
