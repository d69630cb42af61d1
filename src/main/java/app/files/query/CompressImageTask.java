/*
 * Shrinks an image read from a content Uri to fit within 1280 by 720, saves it as a
 * timestamp-named PNG in an Images folder under the app's files directory, and, when asked, copies
 * that PNG to a caller-given path and deletes the temporary one. It runs as a two-argument suspend
 * lambda: invoke calls create to build a fresh instance carrying the same context, Uri, copy flag
 * and destination, then runs invokeSuspend, which does all the work without suspending. The result
 * is a path string, or an empty string when the work fails.
 */
package app.files.query;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import timber.log.Timber;

@DebugMetadata(c = "com.valnelor.nioseducation.util.filesupport.FileUtilsKt$compressImageFile$2", f = "FileUtils.kt", l = {}, m = "invokeSuspend")
public final class CompressImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Inputs captured at construction and copied into each new instance by create; copyOutput
    // decides whether the PNG is copied to destinationPath and which path invokeSuspend returns.
    public final  Context context;
    public final boolean copyOutput;
    public final  String destinationPath;
    public final  Uri uri;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation continuation) {
// The first argument is ignored; only the continuation differs between instances, so each run gets
// its own object and no state is shared between runs.
return (Continuation<Unit>) (Continuation) new CompressImageTask(context, uri, copyOutput, destinationPath, (Continuation) continuation);
    }

    public CompressImageTask(Context context, Uri uri, boolean copyOutput, String destinationPath, Continuation continuation) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.copyOutput = copyOutput;
        this.destinationPath = destinationPath;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance and runs its body once with Unit as the incoming result.
        return ((CompressImageTask) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        try {
            // Read only the image bounds and scale them down to fit within 1280x720, keeping the aspect ratio
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are read back from these
            // options after the call.
            options.inJustDecodeBounds = true;
            BitmapScaler.decode(this.context, this.uri, options);
            float height = options.outHeight;
            float width = options.outWidth;
            // The ratio is compared with 1280/720, about 1.7777778, to choose which side to pin;
            // if both bounds are 0 the ratio is NaN, but neither bound exceeds its limit, so the
            // target stays 0 by 0.
            float ratio = width / height;
            if (height > 720.0F || width > 1280.0F) {
                // Taller than 16:9 pins height to 720 and scales width by the same factor: 3000
                // wide by 4000 high gives width 3000*720/4000 = 540 and height 720.
                if (ratio < 1.7777778F) {
                    width *= 720.0F / height;
                    height = 720.0F;
                } else {
                    if (ratio > 1.7777778F) {
                        // Height must be rescaled before width is overwritten below, since it
                        // divides by the old width: 4000 by 1000 gives height 1280/4000*1000 =
                        // 320, then width 1280.
                        height = 1280.0F / width * height;
                    } else {
                        // Exactly 16:9 maps straight to 1280 by 720.
                        height = 720.0F;
                    }
                    width = 1280.0F;
                }
            }
            // The casts truncate, so 240.24 becomes 240; images already within 1280 by 720 keep
            // their own size.
            int targetHeight = (int) height;
            int targetWidth = (int) width;
            try {
                // Full decode used only to log the original dimensions; any exception here is
                // printed and ignored so it cannot stop the compression.
                Bitmap original = BitmapScaler.decode(this.context, this.uri, (BitmapFactory.Options) null);
                Timber.d( "original bitmap height" + (original != null ? new Integer(original.getHeight()) : null) + " width" + (original != null ? new Integer(original.getWidth()) : null), new Object[0]);
                Timber.d( "Dynamic height" + targetHeight + " width" + targetWidth, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap decoded = BitmapScaler.decode(this.context, this.uri, targetWidth, targetHeight, ScaleMode.FIT);
            // A second scale happens only when the decoded bitmap exceeds 800 on either side: a
            // 1280 by 720 decode is scaled again to the same targets, while 640 by 480 is kept as
            // is. A null decode passes through and leads to an empty file below.
            Bitmap result = (decoded == null || (decoded.getWidth() <= 800 && decoded.getHeight() <= 800)) ? decoded : BitmapScaler.scale(decoded, targetWidth, targetHeight, ScaleMode.FIT);
            String dirPath = this.context.getFilesDir() + "/Images";
            File imagesDir = new File(dirPath);
            if (!imagesDir.exists()) {
                // mkdir creates only this last folder and its result is not checked; a failure
                // shows up as FileNotFoundException when the stream opens.
                imagesDir.mkdir();
            }
            String absolutePath = imagesDir.getAbsolutePath();
            Calendar instance = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH mm ss", Locale.US);
            // Spaces are stripped from the pattern's output, giving IMG_ followed by 14 digits
            // (year, month, day, 24-hour hour, minute, second); two runs in the same second get
            // the same name, and opening the stream truncates the earlier file.
            String format = simpleDateFormat.format(instance.getTime());
            File tmpFile = new File(absolutePath, "IMG_" + StringsKt.replace(format, " ", "", false) + ".png");
            try (FileOutputStream fileOutputStream = new FileOutputStream(tmpFile)) {
                if (result != null) {
                    // A false return from compress becomes an IOException, so the general catch
                    // below deletes the partial file; a null bitmap skips writing and leaves an
                    // empty file.
                    if (!result.compress(Bitmap.CompressFormat.PNG, BitmapScaler.quality(tmpFile), fileOutputStream)) {
                        throw new IOException("PNG write incomplete");
                    }
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                tmpFile.delete();
            }
            String tmpPath;
            // A missing or zero-length file counts as failure and yields an empty temp path.
            if (tmpFile.exists() && tmpFile.length() > 0L) {
                tmpPath = tmpFile.getAbsolutePath();
                if (this.copyOutput) {
                    File destFile = new File(this.destinationPath);
                    // Overwrites any existing destination file; a copy failure reaches the outer
                    // catch and returns an empty string, leaving the temp file in place.
                    FilesKt.copyTo(tmpFile, destFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    Timber.d( "copied file " + destFile.getAbsolutePath(), new Object[0]);
                    Timber.d( "Delete temp file " + tmpFile.delete(), new Object[0]);
                }
            } else {
                tmpPath = "";
            }
            if (result != null) {
                // result may be the decoded bitmap itself, so recycling it frees whichever bitmap
                // was written.
                result.recycle();
            }
            return this.copyOutput ? this.destinationPath : tmpPath;
        } catch (Throwable t) {
            // Catches Throwable, so errors such as OutOfMemoryError while decoding also end in an
            // empty string instead of failing the coroutine.
            t.printStackTrace();
            return "";
        }
    }
}
