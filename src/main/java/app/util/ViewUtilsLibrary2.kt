@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.app.SearchManager
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.work.WorkManager

// Part of the app's ViewUtils facade: members the library screens (teacher's and student's) use.

/** Whether the device has a connected network right now. */
val Context.isOnline: Boolean
    get() = isNetworkAvailable()

/** The WorkManager of this context's application (named apart from getWorkManager for Java). */
val Context.workManager: WorkManager
    @JvmName("workManagerOf")
    get() = getWorkManager()

fun showMessage(fragment: Fragment, @StringRes message: Int) {
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun ImageView.setImage(@DrawableRes drawableRes: Int) {
    setImageResource(drawableRes)
}

fun ImageView.imageView(@DrawableRes drawableRes: Int) {
    setImageResource(drawableRes)
}

fun Context.searchManager(): SearchManager = getSearchManager()
