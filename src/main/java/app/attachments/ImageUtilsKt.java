/*
 * Downscales a photo so it fits within 1080 by 1920 pixels, applies its EXIF rotation and writes
 * it as a JPEG, handing back a file URI string. loadScaledBitmap decodes, scales and rotates the
 * image. saveBitmapAsJpeg writes a bitmap at quality 90 and returns its path, or null.
 * resolveScaledUri looks up a content URI's file path through MediaStore and saves the result into
 * a path built by createPictureFile. resizeFileToUri overwrites the source file by way of a
 * temporary side file. Both of these fall back to the input's own URI string when a step throws an
 * exception.
 */
package app.attachments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUtilsKt {

    /**
     * Loads a scaled bitmap.
     * @param filePath the path of the file to load
     */
    public static final Bitmap loadScaledBitmap(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        int destWidth;
        int destHeight;
        int width;
        int height;
        int sampleSize;
        Bitmap bmpToReturn = (Bitmap) null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // target size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        float dstHeight = 1920.0F;
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float dstWidth = 1080.0F;
        // Each cap drops to the real size when the image is already smaller, so small images are
        // never enlarged.
        if((float)actualHeight > (float)1920) {

        } else {
            dstHeight = (float)actualHeight;
        }

        if((float)actualWidth > (float)1080) {

        } else {
            dstWidth = (float)actualWidth;
        }

        float srcRatio = (float)actualWidth / (float)actualHeight;
        float dstRatio = dstWidth / dstHeight;
        // The image is fitted inside the caps while keeping its aspect ratio. For example,
        // 4000x3000 gives a source ratio of 1.33 against a cap ratio of 0.5625. Width is then the
        // limit: destWidth is 1080 and destHeight is (int)(3000*0.27), which is 810.
        if((float)actualHeight > dstHeight || (float)actualWidth > dstWidth) {
            if(srcRatio < dstRatio) {
                destWidth = (int)((float)actualWidth * (dstHeight / (float)actualHeight));
                destHeight = (int)dstHeight;
            } else if(srcRatio > dstRatio) {
                height = (int)dstWidth;
                destHeight = (int)((float)actualHeight * (dstWidth / (float)actualWidth));
                destWidth = height;
            } else {
                destHeight = (int)dstHeight;
                destWidth = (int)dstWidth;
            }
        } else {
            destHeight = actualHeight;
            destWidth = actualWidth;
        }

        height = options.outHeight;
        width = options.outWidth;
        sampleSize = 1;
        // The sample size is the smaller of the two rounded shrink factors. For 4000x3000 to
        // 1080x810, both are round(3.70), which is 4.
        if(height > destHeight || width > destWidth) {
            int heightRatio = Math.round((float)height / (float)destHeight);
            int widthRatio = Math.round((float)width / (float)destWidth);
            sampleSize = heightRatio < widthRatio?heightRatio:widthRatio;
        }

        float totalPixels = (float)(width * height);

        float totalReqPixelsCap;
        // This raises the sample size until the decoded pixel count is at most twice the target's.
        // In the example, 12,000,000/16 = 750,000 is below 1,749,600, so the value stays 4.
        for(totalReqPixelsCap = (float)(destWidth * destHeight * 2); totalPixels / (float)(sampleSize * sampleSize) > totalReqPixelsCap; ++sampleSize) {
            ;
        }

        // This is the real decode. After it, outWidth and outHeight hold the sampled size,
        // 1000x750 in the example, which the scale ratios below depend on.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        Bitmap bmpToReturn2 = (Bitmap) null;

        try {
            bmpToReturn2 = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        try {
            // The canvas bitmap has exactly the target size. The sampled decode is then stretched
            // onto it.
            bmpToReturn = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            bmpToReturn = (Bitmap) null;
        }

        // The ratios map the sampled size to the target, 1080/1000 = 1.08 in both axes for the
        // example.
        float ratioX = (float)destWidth / (float) options.outWidth;
        float ratioY = (float)destHeight / (float) options.outHeight;
        float middleX = (float)destWidth / 2.0F;
        float middleY = (float)destHeight / 2.0F;
        Matrix matrix = new Matrix();
        // The scale is anchored at the canvas centre. This lets the bitmap be drawn centred, at
        // 540-500 and 405-375, and stretched out to the canvas edges.
        matrix.setScale(ratioX, ratioY, middleX, middleY);
        Intrinsics.checkNotNull(bmpToReturn);
        Canvas canvas = new Canvas(bmpToReturn);
        canvas.setMatrix(matrix);

        Bitmap bmp=bmpToReturn2;
        Intrinsics.checkNotNullExpressionValue(bmp, "bmp");
        // Paint flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the stretched pixels.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(0 | 2));

        try {
            ExifInterface rotation = new ExifInterface(filePath);
            int orientation = rotation.getAttributeInt("Orientation", 0);
            Matrix rotationMatrix = new Matrix();
            // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degree turns. Any other value
            // leaves the matrix unrotated.
            switch (orientation) {
                case 3:
                    rotationMatrix.postRotate(180);
                    break;
                case 6:
                    rotationMatrix.postRotate(90);
                    break;
                case 8:
                    rotationMatrix.postRotate(270);
            }

            // A failure to read EXIF is only printed, and the unrotated canvas bitmap is returned.
            bmpToReturn = Bitmap.createBitmap(bmpToReturn, 0, 0, bmpToReturn.getWidth(), bmpToReturn.getHeight(), rotationMatrix, true);
        } catch (IOException error) {
            error.printStackTrace();
        }

        return bmpToReturn;
    }

    public static final File createPictureFile(Context ctx, String filename) throws IOException {
        // This only builds a path such as JPEG_42.jpg for filename "42" in the app's external
        // pictures directory. Nothing is created on disk here.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(filename, "filename");
        String imageFileName = "JPEG_" + filename + ".jpg";
        File storageDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(storageDir, imageFileName);
        return file;
    }

    /**
     * Scales the image from [uri] into a picture file named after [filename]
     * @return uri of scaled image, or string representation of [uri] if scaling fails
     */
    public static final String resolveScaledUri(Context context, Uri uri, String filename) {
        // The MediaStore DATA column supplies a file path for the content URI. If the query has no
        // row, path stays null, the not-null check throws, and the catch returns the original URI
        // string.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(filename, "filename");

        String result;

        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
            String path = (String)null;
            try {
                if(cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                }
            } finally {
                // The cursor is closed even when reading the column throws.
                if(cursor != null) {
                    cursor.close();
                }
            }

            Intrinsics.checkNotNull((Object) path);
            Bitmap scaledBitmap = loadScaledBitmap(path);
            File destinationFile = createPictureFile(context, filename);
            Intrinsics.checkNotNull(scaledBitmap);
            String destinationPath = saveBitmapAsJpeg(scaledBitmap, destinationFile);

            // A null or empty path from saveBitmapAsJpeg means the write failed, so the unscaled
            // source URI is returned instead.
            if (destinationPath == null || destinationPath.length() == 0) {
                result = uri.toString();
            } else {
                Uri destinationUri = Uri.fromFile(new File(destinationPath));
                Intrinsics.checkExpressionValueIsNotNull(destinationUri, "Uri.fromFile(this)");
                result = destinationUri.toString();
            }
            Intrinsics.checkNotNullExpressionValue(result, "if (destinationPath.isNu\u2026File().toUri().toString()");
        } catch (Exception exception) {
            result = uri.toString();
            Intrinsics.checkNotNullExpressionValue(result, "uri.toString()");
        }
        return result;
    }


    /**
     * Saves given bitmap to file and returns path of the file
     * @return string path of destination file, or null if writing fails
     */
    public static final String saveBitmapAsJpeg(Bitmap image, File file) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(file, "file");

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            // If compress reports failure, the method returns null rather than the path. The
            // finally block still closes the stream.
            if(!image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                return null;
            }
            String destinationPath = file.getPath();
            return destinationPath;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        } finally {
            if(fileOutputStream != null) {
                try {
                    // A close failure is rethrown unchecked and overrides the value already being
                    // returned.
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    // a failing close propagates without being declared
                    throw sneakyThrow(closeError);
                }
            }

        }
    }

    /**
     * Scales the image at [file] and writes it back to the same file
     * @return uri of scaled image, or string representation of [file] if scaling fails
     */
    public static final String resizeFileToUri(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            String filePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(filePath, "file.absolutePath");
            Bitmap scaledBitmap = loadScaledBitmap(filePath);
            Intrinsics.checkNotNull(scaledBitmap);
            // The scaled image is written to a side file that replaces the source only once it is
            // fully written, so a failed write leaves the original image in place.
            File scaledFile = new File(file.getPath() + ".tmp");
            String destination = saveBitmapAsJpeg(scaledBitmap, scaledFile) != null && scaledFile.renameTo(file) ? file.getPath() : null;
            // After a successful rename the side file no longer exists. After a failed save or
            // rename, this removes the leftover.
            scaledFile.delete();

            Uri resultUri;

            // Both branches give a URI for the same path. The original file is kept unscaled if
            // the rename did not happen.
            if (destination == null || destination.length() == 0) {
                resultUri = Uri.fromFile(file);
            } else {
                resultUri = Uri.fromFile(new File(destination));
            }

            Uri uri = resultUri;
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.fromFile(this)");
            String uriString = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriString, "if (destination.isNullOr\u2026File().toUri().toString()");
            return uriString;
        } catch (Exception exception) {
            Uri uri = Uri.fromFile(file);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.fromFile(this)");
            String uriStr3 = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriStr3, "file.toUri().toString()");
            return uriStr3;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the erased cast lets a checked
     * exception escape undeclared. The RuntimeException return type exists only so callers can
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
