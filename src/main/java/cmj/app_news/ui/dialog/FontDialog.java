/*
 * Lets the reader pick one of four font sizes. onCreate checks the button that matches the stored
 * size. A change stores the new size under FONT_SIZE, zooms the given web view's text and closes
 * the dialog.
 */
package cmj.app_news.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RadioGroup;

import cmj.app_news.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.web.TWebView;

/**
 * 字体大小: 14, 16, 18 or 20; the choice is kept and the news body zoomed to it at once.
 */
public class FontDialog extends Dialog {
    /**
     * Parallel arrays: index i pairs a size with its radio button and with the zoom value used
     * below.
     */
    private static final int[] SIZES = {14, 16, 18, 20};
    private static final int[] BUTTONS = {R.id.mFontSmall, R.id.mFontMiddle, R.id.mFontBig, R.id.mFontHuge};
    private final TWebView mWebView;

    public FontDialog(Activity activity, TWebView webView) {
        super(activity);
        this.mWebView = webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_dialog_font);
        RadioGroup group = findViewById(R.id.mFontGroup);
        int size = BaseApplication.getInstance().getNewsFontSize();
        for (int i = 0; i < SIZES.length; i++) {
            // A stored size that is not one of the four leaves no button checked.
            if (SIZES[i] == size) group.check(BUTTONS[i]);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                if (BUTTONS[i] != checkedId) continue;
                SPUtils.getInstance().put(BaseConstant.FONT_SIZE, SIZES[i]);
                // the same zoom as the news page gives each size
                mWebView.getSettings().setTextZoom(new int[]{100, 114, 128, 143}[i]);
            }
            // Dismisses after any change, even when the checked id matched none of the buttons.
            dismiss();
        });
    }
}
