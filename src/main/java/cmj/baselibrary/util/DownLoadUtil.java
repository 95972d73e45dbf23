/*
 * Saves images into a folder under external storage, built from BaseConstant.FILE_ROOT plus a
 * subfolder. down fetches a URL on its own thread and reports the outcome by toast. saveBitmap
 * writes synchronously on the caller's thread and lets errors propagate. Both get their folder
 * from dir, which creates it when missing.
 */
package cmj.baselibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import cmj.baselibrary.constant.BaseConstant;

/**
 * 下载保存: files go under external storage /pmsm/.
 */
public class DownLoadUtil {

    private static File dir(String subDir) {
        // The path is plain string concatenation, so the separators must come from FILE_ROOT and
        // subDir themselves.
        File dir = new File(Environment.getExternalStorageDirectory() + BaseConstant.FILE_ROOT + subDir);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Downloads the image on a worker thread into /pmsm/subDir and toasts the outcome. */
    public static void down(String subDir, String url) {
        new Thread(() -> {
            // Paths starting with "/" are resolved against the API base by GlideAppUtil.url.
            String full = GlideAppUtil.url(url);
            try (InputStream in = new URL(full).openStream()) {
                // The name is the last path segment with any query or fragment cut off, so
                // ".../a/b.jpg?w=200" gives "b.jpg". If nothing remains, a timestamp name is used
                // instead.
                String name = full.substring(full.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
                File file = new File(dir(subDir), name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                ToastUtil.showShortSafe("图片已保存至" + file.getParent());
            } catch (Exception e) {
                // Any failure, from a bad URL to a write error, is logged and reported as a failed
                // save.
                LogUtil.e("download failed: " + e);
                ToastUtil.showShortSafe("保存失败");
            }
        }).start();
    }

    /** Saves the bitmap as /pmsm/download/picName.JPEG. */
    public static boolean saveBitmap(Bitmap bitmap, String picName) throws Exception {
        try (OutputStream out = new FileOutputStream(new File(dir("download/"), picName + ".JPEG"))) {
            // Quality 100 is JPEG's highest setting; the method returns compress's success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
