/*
 * Lets the reader pick one of four text sizes for a web view, with the three arrays read by the
 * same index. The saved size decides which radio button starts checked. A new choice stores
 * SIZES[i], applies ZOOMS[i] to the web view and closes the dialog.
 */
package cmj.app_government.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import cmj.app_government.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.util.SPUtils;
import cmj.baselibrary.weight.web.TWebView;

/**
 * 字体大小: 小 14, 中 16, 大 18, 特大 20; the choice is saved and zooms the page's text.
 */
public class FontDialog extends Dialog {
    private static final int[] SIZES = {14, 16, 18, 20};
    /**
     * Each zoom is its size relative to 14 as a rounded percentage: 16/14 gives 114, 18/14 gives
     * 129 and 20/14 gives 143.
     */
    private static final int[] ZOOMS = {100, 114, 129, 143};
    private static final int[] BUTTONS = {R.id.govern_font_small, R.id.govern_font_middle, R.id.govern_font_large, R.id.govern_font_huge};
    private final TWebView webView;

    public FontDialog(Context context, TWebView webView) {
        super(context);
        this.webView = webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.govern_dialog_font);
        RadioGroup group = findViewById(R.id.govern_font_group);
        int size = BaseApplication.getInstance().getNewsFontSize();
        for (int i = 0; i < SIZES.length; i++) {
            // If the saved size is not one of SIZES, no button is checked.
            if (SIZES[i] == size) group.check(BUTTONS[i]);
        }
        // The listener is attached after the initial check, so preselecting a button neither saves
        // a size nor dismisses the dialog.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                if (BUTTONS[i] == checkedId) {
                    SPUtils.getInstance().put(BaseConstant.FONT_SIZE, SIZES[i]);
                    webView.getSettings().setTextZoom(ZOOMS[i]);
                }
            }
            dismiss();
        });
    }
}
