/*
 * Renders a mixed news feed and picks one of five layouts per item type: small image, big image,
 * special topic, atlas or inline video. Titles of read items are grayed. Once ad data is set, it
 * splices a banner carousel under the first data row, and on every third adapter position it adds
 * a cut-in ad chosen by its cut number. The first tap on a video creates one ListPlayLogic bound
 * to this adapter and the given list, and getListPlayLogic returns null until then.
 * updateReadState grays a visible title without rebinding the row.
 */
package cmj.app_news.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cmj.app_news.R;
import cmj.app_news.data.CateType;
import cmj.app_news.play.ListPlayLogic;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetNewsAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.gowhere.ChoiceSkip;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.TimeType;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<GetNewsListResult, BaseViewHolder> {

    /**
     * Only element 0 is read in convert; while the list is empty, no ads are added.
     */
    private List<GetNewsAdListResult> mAdListData = new ArrayList<>();
    private ArrayList<CateType> cateTypes;
    /**
     * 4 selects the recommend variant of the small-image layout and shows the delete button on
     * rows of types 0 and 1.
     */
    private int guideType = 0;
    /**
     * Handed to ListPlayLogic, along with its visible vertical extent, when the first video is
     * tapped.
     */
    private RecyclerView recyclerView;
    /**
     * Created lazily on the first video tap, then reused for every video row.
     */
    private ListPlayLogic mListPlayLogic;

    /**
     * Given to each nested special-topic adapter when its row binds.
     */
    private BaseQuickAdapter.OnItemClickListener listener;

    /**
     * Each item's own type picks its layout, so items must report a value from 0 to 4.
     */
    public NewsListAdapter(List data, RecyclerView recyclerView) {
        super(data);
        addItemType(0, R.layout.news_layout_news_small_image_item);
        addItemType(1, R.layout.news_layout_news_big_image_item);
        addItemType(2, R.layout.news_layout_news_special_item);
        addItemType(3, R.layout.news_layout_news_atlas_item);
        addItemType(4, R.layout.news_layout_video_hybrid_list_item);
        this.recyclerView = recyclerView;
    }

    public NewsListAdapter(List data, RecyclerView recyclerView, int guideType) {
        super(data);
        this.guideType = guideType;
        // Only type 0 changes with guideType; the other layouts match the first constructor.
        addItemType(0, guideType != 4 ? R.layout.news_layout_news_small_image_item : R.layout.news_layout_news_small_image_for_recommend_item);
        addItemType(1, R.layout.news_layout_news_big_image_item);
        addItemType(2, R.layout.news_layout_news_special_item);
        addItemType(3, R.layout.news_layout_news_atlas_item);
        addItemType(4, R.layout.news_layout_video_hybrid_list_item);
        this.recyclerView = recyclerView;
    }


    @Override
    protected void convert(BaseViewHolder holder, GetNewsListResult item) {
        switch (holder.getItemViewType()) {
            case 0:
            case 1:
                // Type 0 uses the list placeholder and type 1 uses the big-image placeholder.
                GlideAppUtil.glide(mContext, item.breviaryimges, holder.getView(R.id.image), holder.getItemViewType() == 0 ? GlideAppUtil.DEFULT_TYPE.XINWENLIEBIAO : GlideAppUtil.DEFULT_TYPE.XINWENDATU);
                holder.setText(R.id.title, item.title);
                // Read items get gray #6e6e6e, and unread ones near-black #141517.
                holder.setTextColor(R.id.title, Color.parseColor(item.isread ? "#6e6e6e" : "#141517"));
                // E.g. catename "Sports" gives "Sports  " followed by the formatted time; a null
                // or empty catename gives the time alone.
                holder.setText(R.id.type, (item.catename != null && item.catename.length() > 0 ? item.catename + "  " : "") + TimeType.time(item.releasetime));
                if (guideType == 4) {
                    // Taps on the delete button go to the adapter's item-child click listener.
                    holder.addOnClickListener(R.id.mDelet);
                    // shown: the big-image layout, shared with other lists, hides it
                    holder.setGone(R.id.mDelet, true);
                }
                // The label and its icon are shown or hidden together, and both are set on every
                // bind because rows are recycled.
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
                // A new horizontal inner adapter is built on every bind and gets whatever listener
                // setOnInnerItemClickListener stored, null included.
                GlideAppUtil.glide(mContext, item.breviaryimges, holder.getView(R.id.mImageView));
                // the topic's title and its news side by side, as in the search results
                holder.setText(R.id.title, item.coldata.stype + "|" + item.coldata.title);
                RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                NewsListInnerSpecialAdapter innerAdapter = new NewsListInnerSpecialAdapter();
                innerAdapter.bindToRecyclerView(mRecyclerView);
                innerAdapter.setOnItemClickListener(listener);
                innerAdapter.setNewData(item.coldata.recmdnews);
                break;
            case 3:
                // Only values that contain a comma load images in this row type.
                if (item.breviaryimges.contains(",")) {
                    try {
                        String[] imags = item.breviaryimges.split(",");
                        // At most three URLs are used, mapped to image0, image1 and image2; e.g.
                        // "a,b" loads two images and does not touch image2.
                        for (int i = 0; i < Math.min(imags.length, 3); i++) {
                            GlideAppUtil.glide(mContext, imags[i], (ImageView) (i == 0 ? holder.getView(R.id.image0) : i == 1 ? holder.getView(R.id.image1) : holder.getView(R.id.image2)), GlideAppUtil.DEFULT_TYPE.TUJI);
                        }
                    } catch (Exception e) {
                        // If loading fails, the trace is printed and the row's text is still bound
                        // below.
                        e.printStackTrace();
                    }

                }
                holder.setText(R.id.type, (item.catename != null && item.catename.length() > 0 ? item.catename + "  " : "") + TimeType.time(item.releasetime));
                holder.setText(R.id.title, item.title);
                holder.setTextColor(R.id.title, Color.parseColor(item.isread ? "#6e6e6e" : "#141517"));
                break;

            case 4:
                holder.setText(R.id.mVideoTitleTV, item.title);
                holder.setTextColor(R.id.mVideoTitleTV, Color.parseColor(item.isread ? "#6e6e6e" : "#141517"));
                holder.setText(R.id.mVideoTimeTV, TimeType.time(item.releasetime));
                holder.setText(R.id.mVideoScanTV, String.valueOf(item.clicknum));
                GlideAppUtil.glide(mContext, item.breviaryimges, holder.getView(R.id.mPlayImage), GlideAppUtil.DEFULT_TYPE.SHIPIN);
                // The player container is emptied on every bind, so a recycled row keeps no player
                // view from another item.
                FrameLayout playerContainer = holder.getView(R.id.layoutContainer);
                playerContainer.removeAllViews();

                // getAdapterPosition is read at tap time, so it counts header views and follows
                // later moves.
                holder.getView(R.id.mPlayImage).setOnClickListener(v -> {
                    if (mListPlayLogic == null) {
                        // The list's visible vertical extent is measured at the moment of this
                        // first tap.
                        mListPlayLogic = new ListPlayLogic(mContext, recyclerView, NewsListAdapter.this,
                                recyclerView.computeVerticalScrollExtent());
                    }
                    //更新播放位置
                    mListPlayLogic.updatePlayPosition(holder.getAdapterPosition());
                    mListPlayLogic.playPosition(holder.getAdapterPosition());
                });
                break;
        }


        // This runs for every row type. Any flipper left in a recycled row is removed first, so
        // each layout bound here needs an mContentLayout.
        if (mAdListData.size() > 0) {
            ConstraintLayout mContentLayout = holder.getView(R.id.mContentLayout);
            View viewById = mContentLayout.getViewById(R.id.mAdViewFlipper);
            if (viewById != null) {
                mContentLayout.removeView(viewById);
            }

            // The carousel goes on the first data row, the position right after the headers, e.g.
            // position 1 with one header.
            if (holder.getAdapterPosition() == getHeaderLayoutCount() &&
                    mAdListData.get(0).getLunbolist() != null && mAdListData.get(0).getLunbolist().size() > 0) {
                initAd(mContentLayout, mAdListData.get(0).getLunbolist());
            } else {
                // On positions 0, 3, 6 and so on, the first bean whose cutnum + 1 equals position
                // / 3 is used, e.g. position 6 gives 2 and matches cutnum 1.
                if (holder.getAdapterPosition() % 3 == 0 && mAdListData.get(0).getAdlist() != null && mAdListData.get(0).getAdlist().size() > 0) {
                    Iterator<GetNewsAdListResult.AdlistBean> iterator = mAdListData.get(0).getAdlist().iterator();
                    while (iterator.hasNext()) {
                        GetNewsAdListResult.AdlistBean bean = iterator.next();
                        if (bean.getCutnum() + 1 == holder.getAdapterPosition() / 3) {
                            initAd(mContentLayout, bean.getCutadlist());
                            // Returning after the first match gives a row at most one cut-in
                            // banner.
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * Inflates the banner and anchors it at full width below mLine, where the next bind of this
     * row finds the flipper by its id; ad clicks go to ChoiceSkip.adListSkip.
     */
    private void initAd(ConstraintLayout mContentLayout, List<GetAdListResult> adlist) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToBottom = R.id.mLine;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.news_layout_ad_banner, mContentLayout, false);
        AdapterViewFlipper mAdViewFlipper = rootView.findViewById(R.id.mAdViewFlipper);
        NewsAdListAdapter adAdapter = new NewsAdListAdapter(mContext);
        mAdViewFlipper.setAdapter(adAdapter);
        adAdapter.setOnItemClickListener(result -> ChoiceSkip.adListSkip(mContext, result));
        adAdapter.setNewData(adlist);
        mContentLayout.addView(rootView, params);
    }

    public void setCateTypes(ArrayList<CateType> cateTypes) {
        this.cateTypes = cateTypes;
    }

    /**
     * list must not be null, since convert calls size() on it; every row is redrawn so that ads
     * appear or move at once.
     */
    public void setAdListData(List<GetNewsAdListResult> list) {
        mAdListData = list;
        this.notifyDataSetChanged();
    }

    /**
     * Takes effect for special-topic rows bound after this call.
     */
    public void setOnInnerItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public ListPlayLogic getListPlayLogic() {
        return mListPlayLogic;
    }

    /**
     * position excludes headers, so the header count is added before the lookup; rows not
     * currently laid out are skipped.
     */
    public void updateReadState(int position) {
        BaseViewHolder viewHolderForAdapterPosition = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position + getHeaderLayoutCount());
        if (viewHolderForAdapterPosition == null) return;
        switch (viewHolderForAdapterPosition.getItemViewType()) {
            // Special-topic rows have no single title to gray.
            case 2:
                break;
            case 4:
                viewHolderForAdapterPosition.setTextColor(R.id.mVideoTitleTV, Color.parseColor("#6e6e6e"));
                break;
            default:
                viewHolderForAdapterPosition.setTextColor(R.id.title, Color.parseColor("#6e6e6e"));
                break;
        }
    }

}
