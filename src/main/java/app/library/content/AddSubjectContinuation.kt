/*
 * Sends an add-subject request by name through the worker's repository and returns its result.
 */
package app.library.content

import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.ui.mylibrary.CreateContentWorker

internal suspend fun CreateContentWorker.addSubjectContinuation(name:String
) = getRepository().invoke(LibraryContent.AddSubjectRequest(name))
    .result
