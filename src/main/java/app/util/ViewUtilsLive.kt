/*
 * Thin TextView, ImageView and fragment toast helpers, compiled into the shared ViewUtils class.
 */
@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

fun TextView.setSpanned(text: CharSequence) {
    this.text = text
}

fun TextView.setHtml(html: String) {
    // Legacy mode separates block elements such as paragraphs with blank lines.
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun ImageView.setDrawable(@DrawableRes drawableRes: Int) {
    setImageResource(drawableRes)
}

/**
 * Java callers see this method as showFragmentToast.
 */
@JvmName("showFragmentToast")
fun Fragment.showToast(@StringRes message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
