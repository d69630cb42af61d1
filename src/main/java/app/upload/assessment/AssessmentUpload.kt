package app.upload.assessment

import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.ui.mylibrary.service.StudentUploadWorker

/**
 * Returns the repository call's result unchanged.
 */
suspend fun uploadAssessment(worker: StudentUploadWorker,
    request: LibraryContent.ContentParams
) = worker.repository.value.a(request)
