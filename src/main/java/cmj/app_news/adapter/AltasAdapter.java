/*
 * Pages through an atlas's pictures, one full-screen image per page. notifyDataSet replaces the
 * adapter's own copy of the list and redraws. instantiateItem builds each page's image, adds it to
 * the pager and returns the view itself as the page key, which isViewFromObject and destroyItem
 * rely on. Taps on an image are forwarded together with the touch position.
 */
package cmj.app_news.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cmj.baselibrary.data.result.GetAltasDetailsResult;
import cmj.baselibrary.util.GlideAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an atlas, one a page; a tap on a picture goes to the tap listener.
 */
public class AltasAdapter extends PagerAdapter {
    /**
     * The adapter's own list; callers' lists are copied in, never kept.
     */
    private final List<GetAltasDetailsResult.ImgslistBean> mData = new ArrayList<>();
    private final OnPhotoTapListener listener;

    public AltasAdapter(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    public void notifyDataSet(List<GetAltasDetailsResult.ImgslistBean> data) {
        mData.clear();
        // A null list leaves the pager empty.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public GetAltasDetailsResult.ImgslistBean getitem(int position) {
        // Throws for a position outside the current pictures.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return photo(container, mData.get(position).getImgurl(), listener);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** A full-page picture in the pager; a tap reports where it was. */
    static ImageView photo(ViewGroup container, String url, OnPhotoTapListener listener) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideAppUtil.glide(container.getContext(), url, image, GlideAppUtil.DEFULT_TYPE.TUJI);
        // Holds the last touch position; it is an array because the lambdas can only capture
        // effectively final variables.
        float[] touch = new float[2];
        image.setOnTouchListener((v, event) -> {
            touch[0] = event.getX();
            touch[1] = event.getY();
            // Returning false leaves the event to click handling, so the click listener below
            // still fires.
            return false;
        });
        // Reports the last recorded touch, which for a tap is where the finger lifted.
        image.setOnClickListener(v -> listener.onPhotoTap(v, touch[0], touch[1]));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
