package app.utils

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import app.util.showMessage

/**
 * The view helpers GrammarWritingFragment calls as `ViewUtils.x(...)` from this package: the app.util
 * extensions under an object's name (Kotlin cannot call app.util's file facade by its class name).
 */
object ViewUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun showMessage(view: View, @StringRes message: Int) = view.showMessage(message)
}
