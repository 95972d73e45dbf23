/*
 * Header view for the pull-to-refresh layout: a single centered line of text, 56dp high, whose
 * label follows the pull gesture and the refresh result.
 */
package cmj.baselibrary.weight.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cmj.baselibrary.util.DeviceUtils;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * 下拉刷新头部: tells what a release will do and when it is refreshing.
 */
public class RefreshHeaderView extends TextView implements IRefreshView {

    public RefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight(DeviceUtils.dp2px(context, 56));
        setTextColor(Color.parseColor("#999999"));
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPositionChanged(SmoothRefreshLayout layout, int offset, int triggerOffset) {
        // Outside a refresh, the label switches once the pull offset reaches the trigger offset,
        // i.e. when a release would start a refresh; during a refresh the text from onRefreshBegin
        // stays.
        if (!layout.isRefreshing()) setText(offset >= triggerOffset ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
        setText("正在刷新...");
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
        // The result label stays until the next position change outside a refresh brings back the
        // pull prompt.
        setText(isSuccessful ? "刷新完成" : "刷新失败");
    }
}
