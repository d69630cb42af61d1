/*
 * Background task for MediaViewerFragment's text content. It opens the content path as a URL,
 * reads the whole body as UTF-8 and passes the text to TextDisplayAction on the main thread. Any
 * failure, checked or unchecked, is rethrown from the task.
 */
package app.content.viewer;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class UrlTextLoader extends Lambda implements Function1 {
    public final MediaViewerFragment fragment;
    public final ProgressBar progressBar;
    public final TextView textView;

    public UrlTextLoader(MediaViewerFragment mediaViewerFragment, ProgressBar progressBar, TextView textView) {
        super(1);
        this.fragment = mediaViewerFragment;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    // Runs in the background: reads the whole text at the content path, then shows it on the UI thread
    @Override
    public Object invoke(Object receiver) {
        try {
            AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
            String str = this.fragment.contentPath;
            // The content path must be a full URL with a protocol; a bare file path makes the URL
            // constructor throw.
            InputStream stream = new URL(str).openStream();
            final String text;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8), 8192);
                text = TextStreamsKt.readText(reader);
            } finally {
                // Closing in finally releases the stream even when reading fails.
                stream.close();
            }
            // Views may only be changed on the main thread, so the display step is posted there.
            AsyncKt.uiThread(asyncContext, new TextDisplayAction(this, text));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception leaves unwrapped. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
