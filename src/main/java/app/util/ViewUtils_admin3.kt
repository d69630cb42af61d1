@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

// Part of the app's ViewUtils facade: members the group-students dialogs and the add-student OTP screen use.

// The dialog's root view (its title, custom view and buttons are inside it).
fun getRootView(dialog: MaterialDialog): View? = dialog.window?.decorView

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

// A string kept in the preference file, or the default when there is none.
fun getPreferenceValue(context: Context, file: String, key: String, default: String): String =
    context.getPreference(file, key, default)
