/*
 * Runs on the UI thread after UrlTextLoader2 has fetched the text: it hides the loader's spinner,
 * makes the text view scrollable and shows the text. The fragment passed in is only null-checked;
 * the views come from the loader this action holds.
 */
package app.content.viewer;

import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextDisplayAction2 extends Lambda implements Function1 {
   public final UrlTextLoader2 owner;
   public final String text;

   public TextDisplayAction2(UrlTextLoader2 owner, String text) {
      super(1);
      this.owner = owner;
      this.text = text;
   }

   /**
    * The movement method is set before the text, so long content scrolls inside the TextView
    * without a ScrollView around it.
    */
   public final void invoke(ContentFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "it");
      final View progressView = (View)this.owner.progressBar;
      ViewUtils.hide(progressView);
      MovementMethod movementMethod = (MovementMethod)(new ScrollingMovementMethod());
      this.owner.textView.setMovementMethod(movementMethod);
      this.owner.textView.setText(this.text);
   }

   public Object invoke(Object value) {
      this.invoke((ContentFragment)value);
      return Unit.INSTANCE;
   }
}
