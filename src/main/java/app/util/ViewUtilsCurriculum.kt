@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.util.Calendar

// Part of the app's ViewUtils facade: members the curriculum, progress and live-class screens use.

/** Hides the view but keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Fragment.toast(@StringRes message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun getString(fragment: Fragment, @StringRes stringRes: Int): String = fragment.getString(stringRes)

fun Calendar.year(): Int = get(Calendar.YEAR)

/** The month as Calendar counts it, from 0 (January) to 11. */
fun Calendar.month(): Int = get(Calendar.MONTH)

fun Calendar.dayOfMonth(): Int = get(Calendar.DAY_OF_MONTH)
