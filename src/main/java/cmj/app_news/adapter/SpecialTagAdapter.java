/*
 * Turns each string into a tag view for a flow layout. getView inflates a fresh tag every time,
 * without reuse, and sets the string as its text.
 */
package cmj.app_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.baselibrary.weight.FlowLayoutCompact;
import cmj.baselibrary.weight.TagFlowLayoutCompact;

/**
 * Text tags in a flow layout (a special topic's columns, the search history).
 */
public class SpecialTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public SpecialTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String item) {
        // Inflated with attachToRoot false, so the flow layout itself adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_layout_flow_hot_word_item, parent, false);
        ((TextView) view.findViewById(R.id.layout_pick_item)).setText(item);
        return view;
    }
}
