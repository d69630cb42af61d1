/*
 * Context, view and fragment helpers for colours, messages, toasts, preferences and system
 * services, compiled into the shared ViewUtils class.
 */
@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar

// Part of the app's ViewUtils facade: members the login, registration and password screens use.

fun EditText.textOf(): String = text.toString()

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/**
 * This overload takes a string resource id, while the other View.showMessage in the facade takes
 * ready text.
 */
fun View.showMessage(@StringRes message: Int) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

fun showToast(fragment: Fragment, message: String) {
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}

@Suppress("UNCHECKED_CAST")
fun <T> Context.getPreference(file: String, key: String, default: T): T {
    val prefs = getSharedPreferences(file, Context.MODE_PRIVATE)
    // The runtime type of default picks the getter: a default of 0 reads an Int and 0L reads a
    // Long, while a Double or any other type throws.
    return when (default) {
        is String -> prefs.getString(key, default)
        is Int -> prefs.getInt(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> throw IllegalArgumentException("Preference $key cannot have the default $default")
    } as T
}

/**
 * Returns the process-wide WorkManager for this context.
 */
fun Context.getWorkManager(): WorkManager = WorkManager.getInstance(this)

fun Context.getNotificationManager(): NotificationManager =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
