/*
 * Last step of the background text load: hides the spinner and shows the downloaded text in a
 * scrollable view.
 */
package app.content.viewer;

import android.text.method.ScrollingMovementMethod;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextDisplayAction extends Lambda implements Function1 {
    public final UrlTextLoader loader;
    public final String text;

    public TextDisplayAction(UrlTextLoader loader, String text) {
        super(1);
        this.loader = loader;
        this.text = text;
    }

    // Runs on the UI thread once the text has been downloaded
    @Override
    public Object invoke(Object fragment) {
        // The fragment argument is not used; the views come from the loader.
        ViewUtils.hide(this.loader.progressBar);
        // ScrollingMovementMethod lets a long text scroll inside the TextView.
        this.loader.textView.setMovementMethod(new ScrollingMovementMethod());
        this.loader.textView.setText(this.text);
        return Unit.INSTANCE;
    }
}
