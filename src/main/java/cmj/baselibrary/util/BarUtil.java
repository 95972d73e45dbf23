package cmj.baselibrary.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏、导航栏高度的边距
 */
public class BarUtil {

    private static int barHeight(View view, String name) {
        int id = view.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves the view down by the status bar's height (add) or back up (!add). */
    public static void addMarignTopStatusHeight(View view, boolean add) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += (add ? 1 : -1) * barHeight(view, "status_bar_height");
            view.setLayoutParams(params);
        }
    }

    /** Takes the navigation bar's height off the view's bottom margin. */
    public static void subtractMarginBottomHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.bottomMargin = Math.max(0, margins.bottomMargin - barHeight(view, "navigation_bar_height"));
            view.setLayoutParams(params);
        }
    }
}
