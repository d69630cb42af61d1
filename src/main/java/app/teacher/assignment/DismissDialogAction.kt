/*
 * Wraps a dialog button click as a function that dismisses the dialog; both shared instances act
 * the same, since every value dismisses.
 */
package app.teacher.assignment

import com.afollestad.materialdialogs.MaterialDialog

internal class DismissDialogAction(private val value: Int) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        when (value) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    companion object {
        val DISMISS_POSITIVE = DismissDialogAction(0)
        val DISMISS_NEGATIVE = DismissDialogAction(1)
    }
}
