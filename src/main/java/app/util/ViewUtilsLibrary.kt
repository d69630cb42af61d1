@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import java.util.Calendar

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

// The teacher's library (app.library.content: CreateContentFragment, AssignmentDetailFragment) as its Java calls them.

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** The field's text without surrounding blanks. */
fun trimmedString(editText: EditText): String = editText.text.toString().trim()

fun workManager(context: Context): WorkManager = WorkManager.getInstance(context)

fun showToastRes(fragment: Fragment, @StringRes message: Int) {
    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
}

fun getDayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

/** A string kept in the shared preferences file, or the default. */
fun getPreferenceString(activity: Activity, file: String, key: String, default: String): String =
    activity.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, default) ?: default

/*
 * The dialog's list choices with the Kotlin call's defaults: bit n of mask set means parameter n (after the dialog)
 * was left to its default.
 */

fun listItems(
    dialog: MaterialDialog, res: Int?, items: List<String>?, disabledIndices: IntArray?, waitForPositiveButton: Boolean,
    selection: ((MaterialDialog, Int, String) -> Unit)?, mask: Int
): MaterialDialog = dialog.listItems(
    res = if (mask and 1 != 0) null else res,
    items = if (mask and 2 != 0) null else items,
    disabledIndices = if (mask and 4 != 0) null else disabledIndices,
    waitForPositiveButton = if (mask and 8 != 0) true else waitForPositiveButton,
    selection = if (mask and 16 != 0) null else selection
)

fun singleChoiceItems(
    dialog: MaterialDialog, res: Int?, items: List<String>?, disabledIndices: IntArray?, initialSelection: Int,
    waitForPositiveButton: Boolean, selection: ((MaterialDialog, Int, String) -> Unit)?, mask: Int
): MaterialDialog = dialog.listItemsSingleChoice(
    res = if (mask and 1 != 0) null else res,
    items = if (mask and 2 != 0) null else items,
    disabledIndices = if (mask and 4 != 0) null else disabledIndices,
    initialSelection = if (mask and 8 != 0) -1 else initialSelection,
    waitForPositiveButton = if (mask and 16 != 0) true else waitForPositiveButton,
    selection = if (mask and 32 != 0) null else selection
)

fun multiChoiceItems(
    dialog: MaterialDialog, res: Int?, items: List<String>?, disabledIndices: IntArray?, initialSelection: IntArray?,
    waitForPositiveButton: Boolean, allowEmptySelection: Boolean,
    selection: ((MaterialDialog, IntArray, List<String>) -> Unit)?, mask: Int
): MaterialDialog = dialog.listItemsMultiChoice(
    res = if (mask and 1 != 0) null else res,
    items = if (mask and 2 != 0) null else items,
    disabledIndices = if (mask and 4 != 0) null else disabledIndices,
    initialSelection = if (mask and 8 != 0 || initialSelection == null) IntArray(0) else initialSelection,
    waitForPositiveButton = if (mask and 16 != 0) true else waitForPositiveButton,
    allowEmptySelection = if (mask and 32 != 0) false else allowEmptySelection,
    selection = if (mask and 64 != 0) null else selection
)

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
