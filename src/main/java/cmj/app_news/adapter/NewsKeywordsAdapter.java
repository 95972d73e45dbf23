/*
 * Builds tags for a flow layout from hot search words. For each item it inflates a fresh tag view
 * against the parent without attaching it, then shows the word's name. A null or empty name is
 * shown as an empty string.
 */
package cmj.app_news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetSearchHotWordResult;
import cmj.baselibrary.weight.FlowLayoutCompact;
import cmj.baselibrary.weight.TagFlowLayoutCompact;

public class NewsKeywordsAdapter extends FlowLayoutCompact.TagAdapter<GetSearchHotWordResult> {


    public NewsKeywordsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, GetSearchHotWordResult item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_layout_flow_hot_word_item, parent, false);
        TextView textView = view.findViewById(R.id.layout_pick_item);
        textView.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        return view;
    }
}
