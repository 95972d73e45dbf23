/*
 * Pages through an array of image URLs. notifyDataSet swaps the array, and instantiateItem builds
 * each page's view through AltasAdapter.photo with the tap listener given at construction.
 * destroyItem removes that view again.
 */
package cmj.app_news.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pictures of the image viewer, one a page.
 */
public class ScanNewsImagesAdapter extends PagerAdapter {
    /**
     * Starts as an empty array, so getCount is zero before data arrives.
     */
    private String[] mUrls = new String[0];
    private final AltasAdapter.OnPhotoTapListener listener;

    public ScanNewsImagesAdapter(AltasAdapter.OnPhotoTapListener listener) {
        this.listener = listener;
    }

    public void notifyDataSet(String[] urls) {
        mUrls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own views, so a plain identity check matches them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return AltasAdapter.photo(container, mUrls[position], listener);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
