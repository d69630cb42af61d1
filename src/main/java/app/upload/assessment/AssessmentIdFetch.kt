package app.upload.assessment

import app.mylibrary.data.Assessment
import com.valnelor.nioseducation.ui.mylibrary.service.StudentUploadWorker

suspend fun fetchAssessmentId(worker: StudentUploadWorker,contentId: Int?): String? {
        // A null contentId is sent as the text "null". Any other response type throws
        // ClassCastException.
        val data = worker.repository.value.g(contentId.toString()) as Assessment.AssessmentResponse
        return data.assessments
    }
