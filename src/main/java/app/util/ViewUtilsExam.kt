@file:JvmName("ViewUtils")
@file:JvmMultifileClass
package app.util

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import app.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Part of the app's ViewUtils facade: members the exam and teacher-assignment screens use.

// Shows a short message over the fragment's screen.
fun Fragment.showMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

// Keeps the subscription with the others, to be disposed together.
fun Disposable.addDisposable(disposables: CompositeDisposable) {
    disposables.add(this)
}

// The plain-call forms of applySchedulers/addTo, for Kotlin callers that pass the receiver first.
@JvmName("applySchedulersOn")
fun <T> applySchedulers(observable: Observable<T>, schedulerProvider: SchedulerProvider): Observable<T> =
    observable.applySchedulers(schedulerProvider)

@JvmName("addToDisposables")
fun addTo(disposable: Disposable, disposables: CompositeDisposable): Disposable = disposable.addTo(disposables)

// The dialog's custom view, or null when it has none.
fun getCustomView(dialog: MaterialDialog): View? = dialog.getCustomView()

// The view's context.
val View.ctx: android.content.Context get() = context

// Shows the error and returns true when the field is empty.
fun android.widget.EditText.required(@androidx.annotation.StringRes errorRes: Int): Boolean = validateNotEmpty(this, errorRes)

@JvmName("showErrorOn")
fun android.widget.EditText.showError(@androidx.annotation.StringRes errorRes: Int) = showError(this, errorRes)

// The field's text without surrounding blanks.
val android.widget.EditText.trimmedText: String get() = text.toString().trim()

