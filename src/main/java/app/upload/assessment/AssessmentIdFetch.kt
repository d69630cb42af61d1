/*
 * Fetches the assessments for a content id through the worker's Koin-provided ApiService.
 */
package app.upload.assessment

import app.mylibrary.data.ApiService
import app.mylibrary.data.Assessment
import com.valnelor.nioseducation.ui.mylibrary.service.StudentUploadWorker
import org.koin.core.get

suspend fun AssessmentIdFetch(ctx: StudentUploadWorker, cId: Int?): List<Assessment> {
        // A null cId is sent as the text "null"; any other response type fails the cast.
        val data = ctx.get<ApiService>().getAssessmentsByContentId(cId.toString()) as Assessment.AssessmentResponse
        return data.assessments
    }
