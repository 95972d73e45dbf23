/*
 * Drives an expandable list for a special topic. notifyData replaces the columns, each column
 * becomes a group headed by its name, and each news in its list becomes a child row with
 * thumbnail, title and release time. Positions serve as ids, and hasStableIds is false, so ids are
 * not relied on across data changes. Tapping a child row hands its news to
 * ChoiceSkip.newsListSkip.
 */
package cmj.app_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetSpecialDetailsResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * A special topic's columns (groups) and their news (children); a tap on a news opens it.
 */
public class SpecialNewsAdapter extends BaseExpandableListAdapter {
    private final List<GetSpecialDetailsResult.ColumnBean> mData = new ArrayList<>();

    /**
     * Replaces the list instead of appending to it; null clears it.
     */
    public void notifyData(List<GetSpecialDetailsResult.ColumnBean> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A column without a news list counts as zero children, so it shows as an empty group.
        List<GetNewsListResult> news = mData.get(groupPosition).getNewslist();
        return news == null ? 0 : news.size();
    }

    @Override
    public GetSpecialDetailsResult.ColumnBean getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public GetNewsListResult getChild(int groupPosition, int childPosition) {
        // Only called for positions that getChildrenCount allowed, so the news list is non-null
        // here.
        return mData.get(groupPosition).getNewslist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group header reuses the recycled view or inflates a new one; its only content is the
        // column name.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.news_layout_project_list_group_item, parent, false);
        ((TextView) view.findViewById(R.id.mTopicTag)).setText(getGroup(groupPosition).getColumnname());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.news_layout_news_small_image_item, parent, false);
        GetNewsListResult item = getChild(groupPosition, childPosition);
        GlideAppUtil.glide(parent.getContext(), item.breviaryimges, view.findViewById(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((TextView) view.findViewById(R.id.type)).setText(TimeType.time(item.releasetime));
        // The article-type text and icon are hidden with INVISIBLE rather than GONE, so the row's
        // layout still keeps their space.
        view.findViewById(R.id.articletype).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.articletypeIV).setVisibility(View.INVISIBLE);
        // Set again on each bind, so a recycled row opens the news it shows now, not the one it
        // showed before.
        view.setOnClickListener(v -> ChoiceSkip.newsListSkip(v.getContext(), item));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable.
        return true;
    }
}
