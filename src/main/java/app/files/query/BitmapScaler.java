package app.files.query;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Reads and scales the bitmaps CompressImageTask writes. FIT keeps the whole image inside the
 * target box; CROP fills the box and cuts off what sticks out.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * Decodes the image at uri with options (null for the defaults). With inJustDecodeBounds set,
     * only the out sizes in options are filled and null is returned.
     */
    public static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Decodes the image at uri subsampled towards dstWidth x dstHeight. Subsampling goes by whole
     * factors only, so the result can still be larger than the box.
     */
    public static Bitmap decode(Context context, Uri uri, int dstWidth, int dstHeight, ScaleMode mode) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, dstWidth, dstHeight, mode);
        return decode(context, uri, options);
    }

    /**
     * The subsampling factor: FIT divides by the side that limits the fit, CROP by the other one.
     * Never below 1; unknown sizes give 1.
     */
    static int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode mode) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        boolean wider = (float) srcWidth / srcHeight > (float) dstWidth / dstHeight;
        int sample = wider == (mode == ScaleMode.FIT) ? srcWidth / dstWidth : srcHeight / dstHeight;
        return Math.max(1, sample);
    }

    /**
     * Scales source to the box. FIT keeps the aspect ratio, so one side may come out shorter than
     * the box; CROP returns exactly dstWidth x dstHeight, cut from the middle of source.
     */
    public static Bitmap scale(Bitmap source, int dstWidth, int dstHeight, ScaleMode mode) {
        int width = source.getWidth();
        int height = source.getHeight();
        float srcAspect = (float) width / height;
        float dstAspect = (float) dstWidth / dstHeight;
        if (mode == ScaleMode.CROP) {
            Bitmap cut;
            if (srcAspect > dstAspect) {
                int cutWidth = Math.max(1, (int) (height * dstAspect));
                cut = Bitmap.createBitmap(source, (width - cutWidth) / 2, 0, cutWidth, height);
            } else {
                int cutHeight = Math.max(1, (int) (width / dstAspect));
                cut = Bitmap.createBitmap(source, 0, (height - cutHeight) / 2, width, cutHeight);
            }
            return Bitmap.createScaledBitmap(cut, dstWidth, dstHeight, true);
        }
        if (srcAspect > dstAspect) {
            return Bitmap.createScaledBitmap(source, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)), true);
        }
        return Bitmap.createScaledBitmap(source, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight, true);
    }

    /**
     * The compress quality for writing to file: 100 for a .png (PNG is lossless and ignores it),
     * else 90, the quality the app's JPEG writer uses.
     */
    public static int quality(File file) {
        return file.getName().toLowerCase(Locale.US).endsWith(".png") ? 100 : 90;
    }
}
