package top.sydedor.zxing.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes the text of an "ENCODE" Intent (extras ENCODE_DATA and ENCODE_FORMAT, e.g. "QR_CODE")
 * as a black-on-white square bitmap of the given dimension. Only plain text is supported, so
 * useVCard has no effect.
 */
public class QRCodeEncoder {

    private final String mContents;
    private final BarcodeFormat mFormat;
    private final int mDimension;

    public QRCodeEncoder(Context context, Intent intent, int dimension, boolean useVCard) {
        mContents = intent.getStringExtra("ENCODE_DATA");
        mFormat = BarcodeFormat.valueOf(intent.getStringExtra("ENCODE_FORMAT"));
        mDimension = dimension;
    }

    /**
     * Null when there is nothing to encode.
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        if (mContents == null || mContents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(mContents, mFormat, mDimension, mDimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
