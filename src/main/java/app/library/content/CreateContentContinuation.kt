/*
 * Creates content from the given parameters through the worker's repository and returns its
 * result.
 */
package app.library.content

import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.ui.mylibrary.CreateContentWorker

internal suspend fun CreateContentWorker.createContentContinuation(param:LibraryContent.ContentParams
) = getRepository().createContent(param)
    .result
