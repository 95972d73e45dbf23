/*
 * Keeps its items and titles in its own lists. update() only copies them, and nothing changes on
 * screen until start() builds the dots, installs a fresh pager adapter and selects page 0. Each
 * page is an ImageView filled by the image loader, and a tap reports the page index. While
 * autoPlay is set, a main-looper handler runs turn every DELAY ms; it is removed on detach and
 * posted again on attach. Every page change, from a swipe or auto play, goes through select, which
 * sets the title and recolours the dots.
 */
package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cmj.baselibrary.util.DeviceUtils;

/**
 * 轮播图: one page per item, with the item's title and a dot per page; turns every 3 s while auto
 * play is on. Styles: 0 nothing, 1 or 2 dots, 3 or more the title and dots. Indicator gravity: 5
 * left, 6 centre, 7 right.
 */
public class Banner extends FrameLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final LinearLayout bottom;
    private final TextView title;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wraps from the last page to the first by modulo: with 4 items, page 3 turns to (3+1)%4 = 0.
     * With 0 or 1 item, the runnable only posts itself again.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            // Posting itself again keeps the cycle going until removeCallbacks cancels it.
            handler.postDelayed(this, DELAY);
        }
    };
    private final List<Object> items = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private BannerImageLoader imageLoader = new BannerImageLoader();
    private OnBannerListener listener;
    /**
     * By default the banner shows dots and no title.
     */
    private int style = 1;
    private boolean autoPlay;

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int padding = DeviceUtils.dp2px(context, 8);
        bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding, padding / 2, padding, padding / 2);
        bottom.setBackgroundColor(Color.parseColor("#40000000"));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        // The title's weight of 1 takes all free width, pushing the dots to the end whenever the
        // title is visible.
        bottom.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicator = new LinearLayout(context);
        bottom.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Where the dots sit when no title is shown (with a title they follow it). */
    public void setIndicatorGravity(int gravity) {
        // The value sets the bottom bar's horizontal gravity, which moves the dots only while the
        // weighted title is hidden. Any value other than 5 or 7 centres them.
        bottom.setGravity(Gravity.CENTER_VERTICAL | (gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL));
    }

    public void setIndicatorPaddingBottom(int padding) {
        bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), padding);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /** The banner's items (shown through the image loader) and their titles. */
    public void update(List<?> data, List<String> titleList) {
        items.clear();
        items.addAll(data);
        titles.clear();
        // A null titleList leaves the banner without titles.
        if (titleList != null) titles.addAll(titleList);
    }

    /** Shows the items from the first one, and plays if auto play is on. */
    public void start() {
        title.setVisibility(style >= 3 ? VISIBLE : GONE);
        indicator.removeAllViews();
        int dot = DeviceUtils.dp2px(getContext(), 6);
        // Style 0 builds no dots; any other style builds one per item. For example, 4 items give 4
        // dots of 6 dp, each with a 3 dp left margin.
        for (int i = 0; i < items.size() && style != 0; i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.leftMargin = dot / 2;
            indicator.addView(view, params);
        }
        // A new adapter on each start makes the pager read the current item count and rebuild its
        // pages.
        pager.setAdapter(new Adapter());
        // Called directly because the pager does not report its first page through onPageSelected.
        select(0);
        // start() always turns auto play on, even after an earlier stopAutoPlay.
        startAutoPlay();
    }

    private void select(int position) {
        // A page past the end of titles keeps the previous title text.
        if (position < titles.size()) title.setText(titles.get(position));
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current page's dot is solid white and the others half-transparent white, each
            // with a new drawable.
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing before posting keeps repeated calls from running two turn cycles at once.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, DELAY);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto play comes back only if it was on, so stopAutoPlay also stops it from restarting on
        // a later attach.
        if (autoPlay) startAutoPlay();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(container.getContext(), items.get(position), image);
            image.setOnClickListener(v -> {
                // The position is the index the page was built for, so a tap reports that page.
                if (listener != null) listener.OnBannerClick(position);
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that the pager discards are removed from the container, so only the pages it
            // keeps stay as children.
            container.removeView((View) object);
        }
    }
}
