package support;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small text and image helpers that adapters call with the view they are about to fill; the
 * string argument names the view for the null check.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder textBuilder(View view, String expression) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return new StringBuilder();
    }

    public static StringBuilder textBuilder(View view, String expression, String prefix) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return new StringBuilder(prefix);
    }

    /** Appends the value and shows the whole text in the view. */
    public static void setTextFrom(StringBuilder builder, Object value, TextView view) {
        builder.append(value);
        view.setText(builder.toString());
    }

    public static RequestManager requestManagerFor(View view, String expression) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return Glide.with(view);
    }
}
