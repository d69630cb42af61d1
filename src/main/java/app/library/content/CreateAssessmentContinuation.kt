/*
 * Creates an assessment from the content parameters through the worker's repository and returns
 * its result.
 */
package app.library.content

import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.ui.mylibrary.CreateContentWorker

internal suspend fun CreateContentWorker.createAssessmentContinuation(params:LibraryContent.ContentParams
) = getRepository().createAssessment(params)
    .result
