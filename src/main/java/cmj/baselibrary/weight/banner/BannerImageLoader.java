package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.widget.ImageView;

import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 轮播图加载: a banner item is a news (its first list image) or an image path.
 */
public class BannerImageLoader {

    public void displayImage(Context context, Object item, ImageView imageView) {
        String path = item instanceof GetNewsListResult ? ((GetNewsListResult) item).breviaryimges : String.valueOf(item);
        if (path != null && path.contains(",")) path = path.substring(0, path.indexOf(','));
        GlideAppUtil.glide(context, path, imageView, GlideAppUtil.DEFULT_TYPE.JIAODIANTU);
    }
}
