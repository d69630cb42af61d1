package app.library.content

import app.mylibrary.data.ApiService
import app.mylibrary.data.LibraryContent

/*
 * The create steps of CreateContentWorker as its continuations (AddSubjectContinuation ...) call them: the service
 * invoked with a request, and the step's result.
 */

/** Adds the subject of the request (ApiService.addSubject). */
internal suspend operator fun ApiService.invoke(request: LibraryContent.AddSubjectRequest) = addSubject(request.name)

/** Adds the topic of the request under its subject (ApiService.addTopic). */
internal suspend operator fun ApiService.invoke(request: LibraryContent.AddTopicRequest) =
    addTopic(request.subjectId.toInt(), request.name)

/** What a create step gives back: the reply itself (its id is what was made). */
internal val LibraryContent.ContentParams.ContentResponse.result: LibraryContent.ContentParams.ContentResponse
    get() = this
