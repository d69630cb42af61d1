/*
 * Reacts to a pick in the assessment dialog: the tapped position selects the fragment's
 * assessment, a toast shows its description, and the dialog closes.
 */
package app.library.content;

import app.util.showToast;
import com.afollestad.materialdialogs.MaterialDialog;

internal class AssessmentSelectedHandler(private val fragment: ImageViewerFragment) : Function3<MaterialDialog, Int, String, Unit> {

    override fun invoke(d: MaterialDialog, position: Int, text: String) {
        val assessment = fragment.contentAssessments.get(position)
        showToast(fragment, "Open assessment with ${assessment.desc}")
        d.dismiss()
    }
}
