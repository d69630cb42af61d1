@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.board.dialog.InstitutionSelectionLambda
import app.board.dialog.RegistrationView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valnelor.nioseducation.base.ElsaApplication
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

fun setImageResource(imageView: ImageView, @DrawableRes resId: Int) {
    imageView.setImageResource(resId)
}

/** Shows the message on the field and returns true when the field is blank. */
fun showErrorIfEmpty(editText: EditText, message: String): Boolean {
    if (editText.text.isNullOrBlank()) {
        editText.error = message
        return true
    }
    return false
}

/** Hides the soft keyboard from the fragment's view, if it has one. */
fun Fragment.hideKeyboard() {
    val view = view ?: return
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Loads the image at url into imageView at the given square size, showing placeholder meanwhile and on failure. */
fun loadImage(imageView: ImageView, url: String, @DimenRes sizeRes: Int, @DrawableRes placeholder: Int) {
    val size = imageView.resources.getDimensionPixelSize(sizeRes)
    Glide.with(imageView)
        .load(url)
        .apply(RequestOptions().override(size, size).placeholder(placeholder).error(placeholder))
        .into(imageView)
}

/** Removes the saved profile and the login session, so the next start asks for a login again. */
fun Context.clearPreferences() {
    getSharedPreferences("preference::profile", Context.MODE_PRIVATE).edit().clear().apply()
    getSharedPreferences("prefs::session", Context.MODE_PRIVATE).edit().clear().apply()
}

/** The app's launcher activity as a new task that replaces the current one. */
fun Activity.newLaunchIntent(): Intent =
    packageManager.getLaunchIntentForPackage(packageName)!!
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

fun Activity.appInstance(): ElsaApplication = application as ElsaApplication

/** Deletes every row of the app database. */
fun ElsaApplication.clearDatabase() {
    database.clearAllTables()
}

/** Lists the boards; the board picked goes back through view.selectInstitution. */
@Suppress("UNCHECKED_CAST")
fun showBoardDialog(view: RegistrationView) {
    MaterialDialog(view.getContext2()).show {
        listItems(
            items = RegistrationView.Companion.getBoardNames(),
            selection = InstitutionSelectionLambda(view) as (MaterialDialog, Int, CharSequence) -> Unit
        )
    }
}

/** Hands the field's text to handler after every change; disposing the result stops it. */
fun EditText.textChanges(handler: (String) -> Unit): Disposable {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = handler(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    addTextChangedListener(watcher)
    return Disposables.fromAction { removeTextChangedListener(watcher) }
}
