@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Part of the app's ViewUtils facade: members the shared core (base screens, preferences,
// view models) uses.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun contextOf(view: View): Context = view.context

/** The toolbar's app icon is optional in a layout; when present it is shown. */
fun applyIconStyle(view: View?) {
    view?.visibility = View.VISIBLE
}

fun TextView.setFormattedText(text: CharSequence) {
    this.text = text
}

/** Puts the icon above the text. */
fun TextView.setIcon(@DrawableRes icon: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
}

fun showToast(fragment: Fragment, @StringRes message: Int) {
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

/** Does the work on the io thread and delivers on the main thread. */
fun <T> Observable<T>.applySchedulers(schedulerProvider: SchedulerProvider): Observable<T> =
    subscribeOn(schedulerProvider.ioThread()).observeOn(schedulerProvider.mainThread())

fun Disposable.addTo(disposables: CompositeDisposable): Disposable {
    disposables.add(this)
    return this
}

fun Context.putPreference(file: String, key: String, value: Any?) {
    val editor = getSharedPreferences(file, Context.MODE_PRIVATE).edit()
    when (value) {
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> throw IllegalArgumentException("Preference $key cannot hold a ${value?.javaClass?.name}")
    }
    editor.apply()
}
