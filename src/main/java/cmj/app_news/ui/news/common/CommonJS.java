package cmj.app_news.ui.news.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * The news page's script interface "onClick": a tapped picture opens the image viewer with the
 * page's pictures (comma separated), at the tapped one.
 */
public class CommonJS {
    private final Activity activity;

    public CommonJS(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(int position, String urls) {
        Bundle bundle = new Bundle();
        bundle.putString("mPaths", JSON.toJSONString(urls.split(",")));
        activity.runOnUiThread(() -> UIRouter.getInstance().openUri(activity, "pmsm://news/scanimage?mPositon=" + position, bundle));
    }
}
