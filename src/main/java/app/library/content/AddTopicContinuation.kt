/*
 * Sends an add-topic request for a subject id and name through the repository and returns its
 * result.
 */
package app.library.content

import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.ui.mylibrary.CreateContentWorker

internal suspend fun CreateContentWorker.addTopicContinuation(subjectId:Long, name:String
) = getRepository().invoke(LibraryContent.AddTopicRequest(subjectId, name))
    .result
