/*
 * Builds three TextViews in code inside a white FrameLayout at least 48 dp tall. The left and
 * right views are pinned to the edges. The title is centred with 64 dp side margins, so a long
 * title ends in an ellipsis instead of running under the buttons. Styled attributes set the title
 * and, when a right text is given, show the right button.
 */
package cmj.baselibrary.weight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.util.DeviceUtils;

/**
 * 顶部标题栏: "返回" on the left (closes the screen unless given another action), the title in
 * the middle, and a right button ("分享" or the right title) shown once it has a listener or a
 * title. Layout attributes: app:title, app:base_rightText.
 */
public class TopHeadView extends FrameLayout {
    private final TextView mLeft, mTitle, mRight;

    public TopHeadView(Context context) {
        this(context, null);
    }

    public TopHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(DeviceUtils.dp2px(context, 48));
        mLeft = text(context, "返回", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitle = text(context, null, Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        int side = DeviceUtils.dp2px(context, 64);
        ((LayoutParams) mTitle.getLayoutParams()).setMargins(side, 0, side, 0);
        mRight = text(context, "分享", Gravity.END | Gravity.CENTER_VERTICAL);
        mRight.setVisibility(GONE);
        mLeft.setOnClickListener(v -> {
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) ((Activity) c).onBackPressed();
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopHeadView);
        mTitle.setText(a.getString(R.styleable.TopHeadView_title));
        String right = a.getString(R.styleable.TopHeadView_base_rightText);
        // Both values are read before recycle, since the TypedArray must not be used after it.
        a.recycle();
        if (right != null) setRightTitle(right);
    }

    /**
     * Creates a styled TextView and adds it as a full-height child with the given gravity, so its
     * tap area spans the bar's height while its text stays centred.
     */
    private TextView text(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        int padding = DeviceUtils.dp2px(context, 14);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setRightTitle(String title) {
        mRight.setText(title);
        mRight.setVisibility(VISIBLE);
    }

    /** The right button's action. */
    public void setTopShareListener(View.OnClickListener listener) {
        mRight.setOnClickListener(listener);
        // Setting the listener also shows the button, with its current text: "分享" unless
        // setRightTitle changed it.
        mRight.setVisibility(VISIBLE);
    }

    /** Replaces the left button's closing of the screen. */
    public void setLeftImageClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }
}
