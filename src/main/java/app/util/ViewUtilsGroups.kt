@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.app.SearchManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Calendar

/** The system search service, for a SearchView's searchable info. */
fun Context.getSearchManager(): SearchManager =
    getSystemService(Context.SEARCH_SERVICE) as SearchManager

/** A colour of the app's resources, read through the fragment's context. */
fun getColor(fragment: Fragment, @ColorRes color: Int): Int =
    ContextCompat.getColor(fragment.requireContext(), color)

/** A view built from [layoutRes] with the fragment's context, not yet attached to a parent. */
fun inflate(fragment: Fragment, @LayoutRes layoutRes: Int): View =
    LayoutInflater.from(fragment.requireContext()).inflate(layoutRes, null, false)

/** The hour of the day (0-23) of this calendar. */
val Calendar.hourOfDayPublic: Int
    get() = get(Calendar.HOUR_OF_DAY)

/** The minute of this calendar. */
val Calendar.minutePublic: Int
    get() = get(Calendar.MINUTE)

/** The text stored in the view's tag, or "" when it has none. */
val View.tagText: String
    get() = tag?.toString() ?: ""

/** Shows the error on the label or field and returns true when it is empty. */
fun validateNotEmpty(textView: TextView, @StringRes errorRes: Int): Boolean {
    if (textView.text.isNullOrEmpty()) {
        showError(textView, errorRes)
        return true
    }
    return false
}

fun showError(textView: TextView, @StringRes errorRes: Int) {
    textView.error = textView.context.getString(errorRes)
}

/** True on a tablet: the smallest screen width is at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
