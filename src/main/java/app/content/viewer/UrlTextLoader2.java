/*
 * Background task that downloads the text at the fragment's contentPath and hands it to the UI
 * thread. doAsync calls invoke with the async context, the whole body is read as UTF-8 into one
 * string, the stream is closed even if reading fails, and only then is a TextDisplayAction2 posted
 * through uiThread.
 */
package app.content.viewer;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class UrlTextLoader2 extends Lambda implements Function1 {
   public final ContentFragment fragment;
   public final ProgressBar progressBar;
   public final TextView textView;

   public UrlTextLoader2(ContentFragment fragment, ProgressBar progressBar, TextView textView) {
      super(1);
      this.fragment = fragment;
      this.progressBar = progressBar;
      this.textView = textView;
   }

   /**
    * Runs off the main thread, so the blocking network read is allowed here; contentPath must be
    * an absolute URL, because new URL throws for anything else.
    */
   public final void invoke(AnkoAsyncContext receiver) throws IOException {
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      URL url = new URL(this.fragment.contentPath);
      InputStream stream = url.openStream();
      Intrinsics.checkNotNullExpressionValue(stream, "URL(mContentPath).openStream()");
      final String text;
      try {
         Charset charset = Charsets.UTF_8;
         InputStreamReader reader = new InputStreamReader(stream, charset);
         // Reads to the end of the stream through an 8192-char buffer, so the whole text is held
         // in memory at once.
         text = TextStreamsKt.readText(new BufferedReader(reader, 8192));
      } finally {
         stream.close();
      }
      AsyncKt.uiThread(receiver, (Function1)(new TextDisplayAction2(this, text)));
   }

   /**
    * IOException cannot pass through the signature of Function1.invoke, so rethrow hands any
    * throwable on unchanged, without wrapping it, to the async helper.
    */
   public Object invoke(Object value) {
      try {
         this.invoke((AnkoAsyncContext)value);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Passes checked exceptions on unchanged, without wrapping them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
