/*
 * Loads images into ImageViews through the generated GlideApp API. Each public method goes through
 * load, which resolves server-relative paths via url, skips destroyed activities and picks a
 * placeholder. The method then applies its own crop or transformation before into. Blur has
 * constant equality and a constant disk-cache key, so Glide can reuse cached blurred results.
 */
package cmj.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

import cmj.baselibrary.loader.GlideApp;
import cmj.baselibrary.loader.GlideRequest;
import cmj.baselibrary.network.RetrofitClient;

/**
 * 图片加载. Paths that start with "/" are on the API server (RetrofitClient.BASE_URL).
 */
public class GlideAppUtil {

    /** 占位图类型: the kind of image, which picks the placeholder shown while it loads. */
    public enum DEFULT_TYPE {
        /**
         * In this class only USER_HEAD, USER_HEAD_B and MR_CRICLE make a difference, selecting the
         * darker placeholder colour; every other value gets the lighter one.
         */
        XINWENLIEBIAO, XINWENDATU, TUJI, SHIPIN, ZHUANTI, FUPING, JIAODIANTU, SQUARE, USER_HEAD, USER_HEAD_B, MR_CRICLE
    }

    /** The full URL of an image path. */
    static String url(String path) {
        // Null and absolute URLs pass through unchanged; only paths beginning with "/" are
        // rewritten.
        if (path == null || !path.startsWith("/")) return path;
        String base = RetrofitClient.BASE_URL;
        // A trailing slash on the base is dropped so the join has a single slash: a base ending in
        // "/" plus "/img/a.png" becomes the base without its slash, then "/img/a.png".
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
    }

    private static GlideRequest<android.graphics.drawable.Drawable> load(Context context, String path, DEFULT_TYPE type) {
        // Glide rejects requests for a destroyed activity, so null is returned instead, and every
        // caller here checks for it.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return null;
        boolean head = type == DEFULT_TYPE.USER_HEAD || type == DEFULT_TYPE.USER_HEAD_B || type == DEFULT_TYPE.MR_CRICLE;
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still in progress.
        ColorDrawable placeholder = new ColorDrawable(head ? Color.parseColor("#BDBDBD") : Color.parseColor("#EEEEEE"));
        return GlideApp.with(context).load(url(path)).placeholder(placeholder).error(placeholder);
    }

    public static void glide(Context context, String url, ImageView view) {
        glide(context, url, view, DEFULT_TYPE.XINWENLIEBIAO);
    }

    public static void glide(Context context, String url, ImageView view, DEFULT_TYPE type) {
        GlideRequest<?> request = load(context, url, type);
        if (request != null) request.centerCrop().into(view);
    }

    /** 圆形 */
    public static void glideRound(Context context, String url, ImageView view, DEFULT_TYPE type) {
        GlideRequest<?> request = load(context, url, type);
        if (request != null) request.circleCrop().into(view);
    }

    /** 圆角, radius in px */
    public static void glideRounded(Context context, String url, ImageView view, DEFULT_TYPE type, int radius) {
        GlideRequest<?> request = load(context, url, type);
        // The radius is clamped to at least 1 because RoundedCorners requires a positive radius.
        if (request != null) request.transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(view);
    }

    /** 拉伸铺满 */
    public static void glideFitXY(Context context, String url, ImageView view, DEFULT_TYPE type) {
        // The scale type is set before the null check, so it changes even when loading is skipped.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideRequest<?> request = load(context, url, type);
        if (request != null) request.into(view);
    }

    /** 模糊背景 */
    public static void glideBlur(Context context, String url, ImageView view) {
        GlideRequest<?> request = load(context, url, DEFULT_TYPE.FUPING);
        // CenterCrop runs first, so the blur works on an image already cropped to the view's size.
        if (request != null) request.transform(new CenterCrop(), new Blur()).into(view);
    }

    /** Blurs by scaling the image down to a tenth and back up with filtering. */
    private static class Blur extends BitmapTransformation {
        /**
         * Glide identifies a transformation by equals, hashCode and this disk-cache key. Blur has
         * no parameters, so all instances are equal and share one key.
         */
        private static final byte[] ID = "cmj.baselibrary.util.GlideAppUtil.Blur".getBytes();

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A 400x200 target is scaled through 40x20 and back. max(1, ...) keeps targets smaller
            // than 10 px from reaching a zero size, which createScaledBitmap rejects.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / 10), Math.max(1, outHeight / 10), true);
            return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID);
        }
    }
}
