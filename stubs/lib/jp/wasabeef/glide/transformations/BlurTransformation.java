// Stand-in for glide-transformations' BlurTransformation for Glide 3 (not served here): a small working replacement with the members this app calls.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs a loaded image: it is scaled down by SAMPLING and then box-blurred three times in each
 * direction with RADIUS, which comes close to a Gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 10;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < 3; i++) {
            blurRowsTransposed(pixels, buffer, width, height);
            blurRowsTransposed(buffer, pixels, height, width);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (scaled != toTransform) {
            scaled.recycle();
        }
        return result;
    }

    /**
     * Averages each pixel of src (w x h) with RADIUS neighbours on its row (edges repeated) and
     * writes the result transposed into dst (h x w), so a second call blurs the columns.
     */
    private static void blurRowsTransposed(int[] src, int[] dst, int w, int h) {
        int div = 2 * RADIUS + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = src[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int in = src[row + Math.min(x + RADIUS + 1, w - 1)];
                int out = src[row + Math.max(x - RADIUS, 0)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + RADIUS + ", sampling=" + SAMPLING + ")";
    }
}
