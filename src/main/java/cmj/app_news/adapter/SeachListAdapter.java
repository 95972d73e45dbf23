/*
 * Shows search results in the same row types as the news feed and highlights each occurrence of
 * the keyword in red through an HTML font tag. Types 0, 1 and 4 share the small-image layout with
 * rounded images. A topic row shows an icon chosen by topic type and a horizontal list of its
 * news, and atlas rows show up to three images. Each bind reads the current keyword, so only rows
 * bound after setKeyword reflect it.
 */
package cmj.app_news.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeachListAdapter extends BaseMultiItemQuickAdapter<GetNewsListResult, BaseViewHolder> {

    /**
     * Nested topic adapters get it only when it is non-null.
     */
    private BaseQuickAdapter.OnItemClickListener listener;
    /**
     * null turns highlighting off.
     */
    private String keyword;


    public SeachListAdapter(List data) {
        super(data);
        addItemType(0, R.layout.news_layout_news_small_image_item);
        addItemType(1, R.layout.news_layout_news_big_image_item);
        addItemType(2, R.layout.news_layout_news_special_item);
        addItemType(3, R.layout.news_layout_news_atlas_item);
        // Type 4 reuses the small-image layout, so video items look like plain news here.
        addItemType(4, R.layout.news_layout_news_small_image_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, GetNewsListResult item) {

        switch (holder.getItemViewType()) {
            case 0:
            case 1:
            case 4:
                GlideAppUtil.glideRounded(mContext, item.breviaryimges, holder.getView(R.id.image), GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO, 6);
                // replace wraps every occurrence, e.g. keyword "AI" in "AI and AI" colors both.
                if (keyword != null && item.title.contains(keyword)) {
                    holder.setText(R.id.title, Html.fromHtml(item.title.replace(keyword, "<font color=\"#f95f5f\">" + keyword + "</font>")));
                } else {
                    holder.setText(R.id.title, item.title);
                }
                // The time comes first, then " | " and the category, e.g. the time followed by " |
                // Sports".
                holder.setText(R.id.type, TimeType.time(item.releasetime) + (item.catename != null && item.catename.length() > 0 ? " | " + item.catename : ""));
                if (item.articletype != null && item.articletype.length() > 0) {
                    holder.setVisible(R.id.articletype, true);
                    holder.setVisible(R.id.articletypeIV, true);
                    holder.setText(R.id.articletype, item.articletype);
                } else {
                    holder.setVisible(R.id.articletype, false);
                    holder.setVisible(R.id.articletypeIV, false);
                }
                break;
            case 2:
                // Topic types 1 and 2 get the special icon and 3 the video icon; other types set
                // no image.
                switch (item.coldata.type) {
                    case 1:
                    case 2:
                        holder.setImageResource(R.id.mImageView, R.drawable.news_list_special);
                        break;
                    case 3:
                        holder.setImageResource(R.id.mImageView, R.drawable.news_list_video);
                        break;
                }
                if (keyword != null && item.coldata.title.contains(keyword)) {
                    // Only the title part is highlighted, but the whole string, stype and
                    // separator included, is parsed as HTML.
                    holder.setText(R.id.title,Html.fromHtml(item.coldata.stype + "|" + item.coldata.title.replace(keyword, "<font color=\"#f95f5f\">" + keyword + "</font>")));
                } else {
                    holder.setText(R.id.title, item.coldata.stype + "|" + item.coldata.title);
                }
                RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                NewsListInnerSpecialAdapter listInnerSpecialAdapter = new NewsListInnerSpecialAdapter();
                listInnerSpecialAdapter.bindToRecyclerView(mRecyclerView);
                if (listener != null) {
                    listInnerSpecialAdapter.setOnItemClickListener(listener);
                }
                listInnerSpecialAdapter.setNewData(item.coldata.recmdnews);
                // Load-more is turned off, so the inner list shows only the given news.
                listInnerSpecialAdapter.setEnableLoadMore(false);
                break;
            case 3:
                // Up to three comma-separated URLs; a missing third shows the placeholder, not the
                // picture of the row this view showed before.
                if (item.breviaryimges.contains(",")) {
                    // A value such as "a," splits into one part, so imags[1] throws after image0
                    // is loaded, and the catch prints the error.
                    try {
                        String[] imags = item.breviaryimges.split(",");
                        GlideAppUtil.glideRounded(mContext, imags[0], holder.getView(R.id.image0), GlideAppUtil.DEFULT_TYPE.TUJI, 6);
                        GlideAppUtil.glideRounded(mContext, imags[1], holder.getView(R.id.image1), GlideAppUtil.DEFULT_TYPE.TUJI, 6);
                        GlideAppUtil.glideRounded(mContext, imags.length > 2 ? imags[2] : null, holder.getView(R.id.image2), GlideAppUtil.DEFULT_TYPE.TUJI, 6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Atlas rows here set only images and title, with no time or category text.
                if (keyword != null && item.title.contains(keyword)) {
                    holder.setText(R.id.title,Html.fromHtml(item.title.replace(keyword, "<font color=\"#f95f5f\">" + keyword + "</font>")));
                } else {
                    holder.setText(R.id.title, item.title);
                }
                break;
        }

    }

    /**
     * Rows bound after this call use the new keyword; null turns highlighting off.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnInnerItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

}
