/*
 * Feeds ads to a flipping view, one page each. setNewData replaces the held list and notifies the
 * view. getView inflates a page or reuses one, fills in the image and title, and wires a tap to
 * the listener set through setOnItemClickListener.
 */
package cmj.app_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.util.GlideAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads for an AdapterViewFlipper: one ad image with its title a page; a tap hands the ad on.
 */
public class NewsAdListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The adapter's own list, which is never null, so getCount is zero before any data arrives or
     * after a null set.
     */
    private final List<GetAdListResult> mData = new ArrayList<>();
    private OnItemClickListener listener;

    public NewsAdListAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<GetAdListResult> data) {
        mData.clear();
        // A null list leaves the adapter empty instead of failing.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GetAdListResult getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled page when one is given. Inflating with attachToRoot false leaves
        // adding the page to the parent up to the flipper.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.news_layout_ad_item, parent, false);
        GetAdListResult ad = mData.get(position);
        GlideAppUtil.glide(mContext, ad.getImgurl(), view.findViewById(R.id.mAdImage), GlideAppUtil.DEFULT_TYPE.FUPING);
        ((TextView) view.findViewById(R.id.mAdTitle)).setText(ad.getTitle());
        // The listener is read at tap time, so a listener set after binding still gets the tap.
        // The lambda captures this position's ad.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(ad);
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(GetAdListResult model);
    }
}
