@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

// Part of the app's ViewUtils facade: members the attendance and fees screens use.

@JvmName("showFragmentToastText")
fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Sets the host activity's action bar title, when it has one. */
fun Fragment.setToolbarTitle(title: String) {
    (activity as? AppCompatActivity)?.supportActionBar?.title = title
}

fun Fragment.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

@JvmName("getFragmentColor")
fun Fragment.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

fun Fragment.stringRes(@StringRes stringRes: Int): String = getString(stringRes)

fun Fragment.stringOf(@StringRes stringRes: Int): String = getString(stringRes)

@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

val Context.isConnected: Boolean
    get() = isNetworkAvailable()

/** Puts the drawable above the text. */
fun TextView.setDrawableTop(@DrawableRes drawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
}

val TextView.textString: String
    get() = text.toString()

val Calendar.year: Int
    get() = get(Calendar.YEAR)

val Calendar.month: Int
    get() = get(Calendar.MONTH)

val Calendar.date: Int
    get() = get(Calendar.DATE)

fun hourOf(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

fun minuteOf(calendar: Calendar): Int = calendar.get(Calendar.MINUTE)

/** True, with the message shown as the view's error, when the view holds no text. */
fun emptyCheck(textView: TextView, @StringRes errorRes: Int): Boolean {
    if (textView.text.isNullOrBlank()) {
        textView.error = textView.context.getString(errorRes)
        return true
    }
    textView.error = null
    return false
}

/** True, with the message shown as the field's error, when the field holds no text. */
fun EditText.empty(@StringRes errorRes: Int): Boolean = emptyCheck(this, errorRes)

/** True, with the message shown as the field's error, unless the field holds a whole amount above zero. */
fun EditText.isNotValidAmount(@StringRes errorRes: Int): Boolean {
    val amount = text.toString().trim().toIntOrNull()
    if (amount == null || amount <= 0) {
        error = context.getString(errorRes)
        return true
    }
    error = null
    return false
}

// Part of the app's ViewUtils facade: members the group-students dialogs and the add-student OTP screen use.

// The dialog's root view (its title, custom view and buttons are inside it).
fun getRootView(dialog: MaterialDialog): View? = dialog.window?.decorView

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

// A string kept in the preference file, or the default when there is none.
fun getPreferenceValue(context: Context, file: String, key: String, default: String): String =
    context.getPreference(file, key, default)

/**
 * Like toLiveData, but a value that arrives on the main thread is set at once, so a result followed at
 * once by the end of loading reaches the observers as two values (postValue keeps only the last).
 */
fun <T> toEachLiveData(source: Observable<T>, disposables: CompositeDisposable): LiveData<T> {
    val liveData = MutableLiveData<T>()
    disposables.add(source.subscribe {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = it else liveData.postValue(it)
    })
    return liveData
}
