@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.app.Activity
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

// Part of the app's ViewUtils facade: members the student's library screens (the library's video player) use.

/** A dimension of the app's resources in whole pixels. */
fun Fragment.dimenPx(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

/** Shows text that carries spans (sizes, styles) as it is. */
fun TextView.setStyledText(text: CharSequence) {
    setText(text, TextView.BufferType.SPANNABLE)
}

/** A dialog with the message and an OK button. */
fun Fragment.showInfoDialog(message: String) {
    AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

/** Enters full screen (the status bar hidden) or leaves it, whichever the window is not in. */
fun Activity.toggleFullScreen() {
    if (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
