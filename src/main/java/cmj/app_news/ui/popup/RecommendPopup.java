/*
 * Wraps a focusable PopupWindow holding the recommend-delete layout, whose confirm button calls
 * the listener and then closes the window. The constructor inflates the layout and wires the
 * button before it creates the window, then sets the animation, background and outside-touch
 * handling. show positions the popup in one of two ways depending on the API level, and both show
 * methods work as toggles, so calling one while the popup is visible closes it.
 */
package cmj.app_news.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cmj.app_news.R;

/**
 * 推荐删除弹框
 */

public class RecommendPopup {

    private View contentView;
    private PopupWindow mInstance;
    private OnDeletListener listener;

    public RecommendPopup(final Context context, int width, int height, OnDeletListener listener) {
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.news_layout_recommend_dialog, null, false);
        initView();
        // The final true makes the window focusable, so it receives key events such as Back.
        mInstance = new PopupWindow(contentView, width, height, true);
        initWindow();
    }

    /**
     * 初始化window属性
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWindow() {
        mInstance.setAnimationStyle(R.style.DialogWindowStyle);
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        mInstance.setOutsideTouchable(true);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法使其消失
        // 设置PopupWindow可触摸
        mInstance.setTouchable(true);
        //触摸非PopupWindow区域
        mInstance.setTouchInterceptor((v, event) -> {
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                mInstance.dismiss();
                return true;
            }
            return false;
        });
    }

    private void initView() {
        // The window is closed only when a listener exists; with a null listener the button does
        // nothing.
        contentView.findViewById(R.id.mDeletDone).setOnClickListener(v -> {
            if (listener != null) {
                listener.OnDel();
                mInstance.dismiss();
            }
        });
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    /**
     * 在锚点view上方靠右显示
     *
     * @param anchor
     */
    public void show(View anchor) {
        // Below API 23 the popup drops down from the anchor, shifted up by 6/5 of its height, e.g.
        // a 100px anchor gives yoff -120; from API 23 it is placed top-right at the anchor's
        // screen top minus a fifth of its height, e.g. top 500 and height 100 give y 480.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            showAsDropDown(anchor, 0, -anchor.getHeight() *6/ 5);
        else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, location[1] - anchor.getHeight() / 5);
        }
    }

    /**
     * 以下拉方式显示，已显示时则关闭
     *
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Calling this while the popup is visible closes it instead of showing it again.
        if (mInstance.isShowing()) {
            mInstance.dismiss();
        } else {
            PopupWindowCompat.showAsDropDown(mInstance, anchor, xoff, yoff, Gravity.END);
        }
    }

    /**
     * 指定锚点view显示
     *
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mInstance.isShowing()) {
            mInstance.dismiss();
        } else {
            mInstance.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * Unlike the show methods, this only ever closes the window and never opens it.
     */
    public void dismiss() {
        if (mInstance.isShowing()) {
            mInstance.dismiss();
        }
    }

    /**
     * Implemented by the caller to carry out the deletion when the confirm button is tapped.
     */
    public interface OnDeletListener {
        void OnDel();
    }
}
