/*
 * Decodes a barcode from an Android bitmap with ZXing. The constructor sets the reader's hints
 * once. Each getRawResult call copies the pixels, binarizes them and runs one decode, then resets
 * the reader so the next call starts fresh.
 */
package cmj.baselibrary.twocode.decoding;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * 从图片中解析二维码 (zxing).
 */
public class BitmapDecoder {
    /**
     * One reader per decoder, configured once, because decodeWithState uses the hints set in the
     * constructor instead of taking them on each call.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public BitmapDecoder(Context context) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only these four formats are searched for, and TRY_HARDER trades speed for a better
        // chance on hard images.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** The code found in the image, or null. */
    public Result getRawResult(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Pixels are packed row by row with a stride equal to the width, so a 100x50 bitmap fills
        // 5000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            // A missing or unreadable code surfaces as a ReaderException and is turned into null.
            return null;
        } finally {
            // The reset sits in finally so state from a failed decode does not carry into the next
            // one.
            reader.reset();
        }
    }
}
