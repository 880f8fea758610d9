/*
 * Turns a bitmap into JPEG thumbnail bytes at quality 85, scaling it so the longer side is at most
 * 150 and never enlarging it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ThumbUtils {
    /**
     * Thumbnails are scaled down to this size at most on their longer side.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * The thumbnail's JPEG bytes; the bitmap is recycled.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return bitmapToBytes(bitmap, true);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        // Example: 600x300 gives scale 150/600 = 0.25, so 150x75. 100x50 gives min(1, 1.5) = 1, so
        // the size is unchanged.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // max(1, …) keeps a side from rounding to zero: 1000x2 has scale 0.15, so the height of
        // 0.3 rounds to 0 and becomes 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // createScaledBitmap can return the source itself when the size is unchanged, so this
        // check keeps the source alive when needRecycle is false.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
