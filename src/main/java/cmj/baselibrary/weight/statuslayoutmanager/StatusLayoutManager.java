/*
 * Puts a content view into a new FrameLayout at the same place in its parent. A progress bar and
 * two centered text views are stacked over the content, and show() makes exactly one of the four
 * visible at a time. Instances are stored in a static weak-keyed map indexed by the content view,
 * so of() returns the existing wrapper for a view instead of wrapping it a second time.
 */
package cmj.baselibrary.weight.statuslayoutmanager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps a content view in a frame that shows, in its place, a loading, empty or error view.
 */
public class StatusLayoutManager {
    /**
     * Keys are held weakly; of() uses this map to find an earlier wrapper for the same view.
     */
    private static final Map<View, StatusLayoutManager> MANAGERS = new WeakHashMap<>();
    private final View content;
    private final View loading;
    private final TextView empty;
    private final TextView error;

    private StatusLayoutManager(View content, int emptyDrawable, String emptyText, OnStatusChildClickListener listener) {
        this.content = content;
        Context context = content.getContext();
        FrameLayout root = new FrameLayout(context);
        // The frame takes the content's index and layout params so it sits exactly where the
        // content was; without a parent, the frame is built but not attached anywhere.
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(root, index, params);
        }
        // The content fills the frame, and the status views are added after it so that they draw
        // on top.
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = text(root, emptyText == null ? "暂无内容" : emptyText);
        if (emptyDrawable != 0)
            empty.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, emptyDrawable), null, null);
        error = text(root, "加载失败，点击重试");
        // Without a listener, the empty and error views take no taps; onCustomerChildClick is not
        // wired here.
        if (listener != null) {
            empty.setOnClickListener(listener::onEmptyChildClick);
            error.setOnClickListener(listener::onErrorChildClick);
        }
        // Registering makes later of() calls on the same view return this instance, and the first
        // state shown is the content.
        MANAGERS.put(content, this);
        show(content);
    }

    private static TextView text(FrameLayout root, String text) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** The manager already wrapped around the view, or a new one. */
    public static StatusLayoutManager of(View content, int emptyDrawable, String emptyText, OnStatusChildClickListener listener) {
        StatusLayoutManager manager = MANAGERS.get(content);
        // An existing manager keeps its first drawable, text and listener; the arguments of later
        // calls are ignored.
        return manager != null ? manager : new StatusLayoutManager(content, emptyDrawable, emptyText, listener);
    }

    private void show(View shown) {
        for (View view : new View[]{content, loading, empty, error}) {
            // The content is made INVISIBLE rather than GONE, so it keeps its size in the frame
            // while a status view shows; the status views not shown are GONE.
            view.setVisibility(view == shown ? View.VISIBLE : view == content ? View.INVISIBLE : View.GONE);
        }
    }

    public void showLoadingLayout() {
        show(loading);
    }

    public void showSuccessLayout() {
        show(content);
    }

    public void showEmptyLayout() {
        show(empty);
    }

    public void showErrorLayout() {
        show(error);
    }
}
