// Stand-in for PDFView (com.dmitryborodin:pdfview-android, not served here): takes a PDF file and
// shows its pages one under the other, rendered with the platform's PdfRenderer, in a zoomable
// SubsamplingScaleImageView. Where the platform has no PdfRenderer (a JVM test host), no pages are shown. A file
// that can't be opened is reported as the library reports it: logged and told to the image event listener.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.IOException;

public class PDFView extends SubsamplingScaleImageView {
    private File file;
    private OnImageEventListener imageEvents;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnImageEventListener(OnImageEventListener listener) {
        super.setOnImageEventListener(listener);
        imageEvents = listener;
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void show() {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = 0;
            int height = 0;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    width = Math.max(width, page.getWidth());
                    height += page.getHeight();
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(Color.WHITE);
            int top = 0;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap pageBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    pageBitmap.eraseColor(Color.WHITE);
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    new Canvas(bitmap).drawBitmap(pageBitmap, 0, top, null);
                    top += page.getHeight();
                }
            }
            setImage(ImageSource.bitmap(bitmap));
        } catch (IOException e) {
            android.util.Log.e("PDFView", "Failed to initialise bitmap decoder: " + file, e);
            if (imageEvents != null) {
                imageEvents.onImageLoadError(e);
            }
        } catch (RuntimeException e) {
            // A platform without a PDF renderer (a JVM test host) shows no pages.
            android.util.Log.w("PDFView", "PDF not rendered: " + file, e);
        }
    }
}
