/*
 * View, string, date and thread helpers that compile, with the other app.util files named
 * ViewUtils, into one Java class ViewUtils, so Java code calls them as static methods of that
 * class. Besides these, the file copies the stored profile onto a User and opens a dialog that
 * lists a board's classes.
 */
@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.board.dialog.ClassSelectionLambda
import app.board.dialog.RegistrationView
import app.coupon.ProfilePreferences
import app.coupon.User
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Passing false for attachToRoot lets the parent supply layout params without adding the view, so
 * the caller still has to add it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/** Sets the icon drawn above the text. */
fun TextView.setDrawable(@DrawableRes drawableRes: Int) {
    // The zeros leave the start, end and bottom sides without a drawable.
    setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
}

fun View.showMessage(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

fun getString(context: Context, @StringRes stringRes: Int): String = context.getString(stringRes)

fun runOnUiThread(runnable: Runnable) {
    // The runnable is always posted, so even on the main thread it runs later rather than inline.
    Handler(Looper.getMainLooper()).post(runnable)
}

fun Calendar.formatDate(pattern: String): String = time.formatDate(pattern)

/**
 * A new formatter is built on each call, so no SimpleDateFormat is shared between threads; the
 * default locale decides month and day names.
 */
fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** Copies the stored profile into the user's profile, institution and school parts. */
fun fillUser(user: User, prefs: ProfilePreferences) {
    user.profile.apply {
        // The stored student id becomes the profile's user id, and the contact number becomes its
        // mobile.
        userId = prefs.studentId
        username = prefs.username
        firstName = prefs.firstName
        lastName = prefs.lastName
        mobile = prefs.contactNumber
        emailId = prefs.email
        gender = prefs.gender
        dateOfBirth = prefs.dateOfBirth
        imageUrl = prefs.imageUrl
    }
    user.institution.apply {
        institutionId = prefs.institutionId
        role = prefs.role
    }
    user.school.apply {
        // The stored class name goes into whichClass.
        board = prefs.board
        whichClass = prefs.className
    }
}

/** Lists the classes of the board; the class picked goes back through view.selectClass. */
@Suppress("UNCHECKED_CAST")
fun openInstitution(view: RegistrationView, board: String) {
    // The board name doubles as the dialog title.
    MaterialDialog(view.getContext2()).show {
        title(text = board)
        listItems(
            items = RegistrationView.Companion.getClassesForBoard(board),
            selection = ClassSelectionLambda(view, board) as (MaterialDialog, Int, String) -> Unit
        )
    }
}
