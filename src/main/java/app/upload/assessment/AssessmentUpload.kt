/*
 * Submits a student's assessment parameters through the ApiService that the upload worker obtains
 * from Koin.
 */
package app.upload.assessment

import app.mylibrary.data.ApiService
import app.mylibrary.data.LibraryContent
import com.valnelor.nioseducation.ui.mylibrary.service.StudentUploadWorker
import org.koin.core.get

suspend fun AssessmentUpload(ctx: StudentUploadWorker,
    userData: LibraryContent.ContentParams
) = ctx.get<ApiService>().submitStudentAssessment(userData)
