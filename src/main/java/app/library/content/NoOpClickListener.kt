/*
 * A click listener that ignores every click, usable wherever one is required.
 */
package app.library.content

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // Intentionally does nothing.
    }
}
