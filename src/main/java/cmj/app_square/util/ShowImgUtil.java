package cmj.app_square.util;

import java.util.Arrays;
import java.util.List;

/**
 * 秀场图片
 */
public class ShowImgUtil {

    /** The image paths of a show's comma-separated imgs, or null when it has none. */
    public static List<String> getOriginalImages(String imgs) {
        if (imgs == null || imgs.trim().isEmpty()) return null;
        return Arrays.asList(imgs.split(","));
    }
}
