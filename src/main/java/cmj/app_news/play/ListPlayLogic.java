package cmj.app_news.play;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cmj.app_news.R;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.baselibrary.data.result.GetNewsListResult;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.taurus.playerbase.entity.DataSource;

/**
 * Plays a video row's video (connecturl) inside the row and stops it when the row leaves the
 * visible part of the list (verticalScrollExtent high).
 */
public class ListPlayLogic {
    private final RecyclerView mRecyclerView;
    private final NewsListAdapter mAdapter;
    private final int mVerticalScrollExtent;
    private int mPlayPosition = -1;

    public ListPlayLogic(Context context, RecyclerView recyclerView, NewsListAdapter adapter, int verticalScrollExtent) {
        this.mRecyclerView = recyclerView;
        this.mAdapter = adapter;
        this.mVerticalScrollExtent = verticalScrollExtent;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mPlayPosition >= 0 && container(mPlayPosition) == null) {
                    AssistPlayer.get().stop();
                    mPlayPosition = -1;
                }
            }
        });
    }

    public void updatePlayPosition(int adapterPosition) {
        mPlayPosition = adapterPosition;
    }

    public void playPosition(int adapterPosition) {
        ViewGroup container = container(adapterPosition);
        if (container == null) return;
        GetNewsListResult item = mAdapter.getItem(adapterPosition - mAdapter.getHeaderLayoutCount());
        DataSource dataSource = new DataSource(item.connecturl);
        dataSource.setTitle(item.title);
        AssistPlayer.get().play(container, dataSource);
    }

    /** Shows the playing video in its row again, e.g. back from another screen. */
    public void attachPlay() {
        ViewGroup container = mPlayPosition < 0 ? null : container(mPlayPosition);
        if (container != null) AssistPlayer.get().play(container, null);
    }

    /** The player's place in the row, while the row is in sight. */
    private ViewGroup container(int adapterPosition) {
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(adapterPosition);
        if (holder == null) return null;
        View row = holder.itemView;
        if (row.getBottom() <= 0 || row.getTop() >= mVerticalScrollExtent) return null;
        return holder.getView(R.id.layoutContainer);
    }
}
