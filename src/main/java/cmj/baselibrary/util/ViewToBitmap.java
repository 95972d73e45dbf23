/*
 * Renders an Android View into a Bitmap on a white background, and can also scale it to a given
 * size, stamp a text label on it, or save it to external storage as a JPEG. Each public entry
 * point first switches on the view's drawing cache. It then renders the view through one of the
 * loadBitmapFromView helpers and, when a label is given, passes the result through
 * createWatermarkBitmap. The view must already be laid out, because a zero width or height makes
 * Bitmap.createBitmap throw.
 */
package cmj.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ViewToBitmap {

    /**
     * view转换为Bitmap
     *
     * @param content  要转换的View对象
     * @param watermark 水印
     */

    public static Bitmap viewToBitmap(View content, String watermark) {
        // 允许当前窗口保存缓存信息
        content.setDrawingCacheEnabled(true);
        content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        content.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = loadBitmapFromView(content);

        //水印画印记
        Bitmap result = null;
        if (!TextUtils.isEmpty(watermark)) {
            // Bitmap.createBitmap(Bitmap) returns an immutable bitmap with the watermarked pixels.
            // An empty or null watermark skips this step and returns the rendered bitmap as is.
            result = Bitmap.createBitmap(ViewToBitmap.createWatermarkBitmap(bitmap, watermark));
        } else {
            result = bitmap;
        }
        // 释放DrawingCache
        content.destroyDrawingCache();
        return result;
    }

    /**
     * view转换为Bitmap
     *
     * @param content  要转换的View对象
     * @param watermark 水印
     * @param height
     * @param width
     */
    public static Bitmap viewToBitmap(View content, String watermark,
                                      int width, int height) {
        // 允许当前窗口保存缓存信息
        content.setDrawingCacheEnabled(true);
        content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        content.setDrawingCacheBackgroundColor(Color.WHITE);
        // The view is scaled so that its full bounds fill exactly width by height pixels.
        Bitmap bitmap = loadBitmapFromView(content, width, height);
        Bitmap result = null;

        //水印画印记
        if (!TextUtils.isEmpty(watermark)) {
            result = Bitmap.createBitmap(ViewToBitmap.createWatermarkBitmap(bitmap, watermark));
        } else {
            result = bitmap;
        }

        // 释放DrawingCache
        content.destroyDrawingCache();
        return result;
    }

    /**
     * 保存bitmap到sdcard
     *
     * @param bitmap
     * @param picName
     * @return boolean
     * @throws Exception
     */
    public static boolean saveBitmap(Bitmap bitmap, String picName)
            throws Exception {
        // When external storage is not mounted, this throws instead of returning false. IO errors
        // from opening or writing the file also propagate to the caller.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStorageDirectory()
                    + "/pmsm/photo/");
            if (!path.exists()) {
                path.mkdirs();
            }
            // The file is written as picName plus ".JPEG" under /pmsm/photo/ on external storage.
            // FileOutputStream overwrites any existing file with that name.
            File file = new File(path, picName + ".JPEG");
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } else {
            throw new Exception("创建文件失败!");
        }
    }

    /**
     * 保存view为image
     *
     * @param content
     * @param picName
     * @param isdownload
     * @return boolean
     */
    public static boolean viewSaveToImage(View content, String picName, boolean isdownload) {
        // 允许当前窗口保存缓存信息
        content.setDrawingCacheEnabled(true);
        content.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        content.setDrawingCacheBackgroundColor(Color.WHITE);

        Bitmap bitmap = loadBitmapFromView(content);

        try {
            boolean isOk = true;
            // The isdownload flag chooses between DownLoadUtil.saveBitmap and the local
            // saveBitmap. Any exception from either becomes a false result, and the finally block
            // releases the drawing cache on every path.
            if (isdownload) {
                isOk = DownLoadUtil.saveBitmap(bitmap, picName);
            } else {
                isOk = saveBitmap(bitmap, picName);
            }

            return isOk;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            content.destroyDrawingCache(); // 释放DrawingCache
        }
    }

    /**
     * 获取窗口的一个Bitmap
     */
    private static Bitmap loadBitmapFromView(View v) {
        // The bitmap takes the view's current on-screen size, with no scaling.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The white fill makes transparent parts of the view come out white rather than
        // transparent.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bitmap;
    }

    /**
     * 获取窗口的一个Bitmap,缩放到指定大小
     */
    private static Bitmap loadBitmapFromView(View v, int width, int height) {
        Matrix m = new Matrix();

        //缩放系数
        float sx = (float) width / v.getWidth();
        float sy = (float) height / v.getHeight();
        //添加比例矩阵
        m.postScale(sx, sy);
        //创建图片
        Bitmap bitmap = Bitmap.createBitmap(width, height, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        //指定大小的画布
        Canvas c = new Canvas(bitmap);
        // The white fill happens before the matrix is set, so the whole target bitmap is covered
        // whatever the scale.
        c.drawColor(Color.WHITE);
        //添加缩放向量
        c.setMatrix(m);
        v.draw(c);
        c.save();
        return bitmap;
    }


    /**
     * 使用水印
     *
     * @param resource 原图
     * @param label    文字
     */
    private static Bitmap createWatermarkBitmap(Bitmap resource, String label) {
        int w = resource.getWidth();
        int h = resource.getHeight();

        //创建背景图像(基准图)
        Bitmap icon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);

        //抗锯齿
        Paint paint = new Paint();
        // The text size is 32 pixels, and this same Paint also draws the source bitmap and the
        // box.
        paint.setTextSize(32);
        paint.setAntiAlias(true);
        //在位置(0,0)画图原图
        canvas.drawBitmap(resource, 0, 0, paint);

        //获得中心位置
        int cw = w / 2;
        int ch = h / 2;

        //构造提示标签位置
        RectF rectF = new RectF(cw - 100, ch - 20, cw + 100, ch + 20);
        //画矩形
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(rectF, paint);
        //画文字
        paint.setColor(Color.WHITE);
        // With the Paint's default left alignment, the text starts at the horizontal center and
        // its baseline sits on the vertical center.
        canvas.drawText(label, cw, ch, paint);

        canvas.save();
        canvas.restore();
        return icon;
    }


}
