/*
 * Runs as a WorkManager background job that creates a subject, a topic under it, then a content
 * item or assessment through the Koin-injected ApiService. Inputs arrive as strings: JSON
 * ContentParams, subject and topic names, and a type. The subject id feeds the topic call, and the
 * ids are written into the params before the final create. Every outcome returns a message under
 * the "message" key.
 */
package com.valnelor.nioseducation.ui.mylibrary

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.mylibrary.data.ApiService
import app.mylibrary.data.AssessmentType
import app.mylibrary.data.LibraryContent.ContentParams
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class CreateContentWorker(context: Context, workerParameters: WorkerParameters) :
	CoroutineWorker(context, workerParameters), KoinComponent {
	/**
	 * Resolved lazily from Koin on first use.
	 */
	private val repository: ApiService by inject()
	/** The library service the create steps (app.library.content's continuations) call. */
	internal fun getRepository(): ApiService = repository
	
	override suspend fun doWork(): Result = coroutineScope {
		try {
			val param: String? = inputData.getString("content_param")
			val subjectName: String? = inputData.getString("content_subject")
			val topicName: String? = inputData.getString("content_topic")
			val contentType: String? = inputData.getString("type")
			// Absent or empty strings fail before any service call, but the type string is not
			// checked here.
			if (param.isNullOrEmpty() || subjectName.isNullOrEmpty() || topicName.isNullOrEmpty()) {
				return@coroutineScope failureWithMessage("Invalid content arguments provided")
			}
			// Malformed JSON throws here and ends in the generic failure below.
			val contentParams =
				Gson().fromJson(param, ContentParams::class.java)
			// Create the subject and topic first so the content can be linked to them
			if (!topicName.isNullOrEmpty() && !subjectName.isNullOrEmpty()) {
				val addSubject = withContext(Dispatchers.IO) {
					repository.addSubject(subjectName)
				}
				val addTopic = withContext(Dispatchers.IO) {
					repository.addTopic(addSubject.id, topicName)
				}
				contentParams.topicId = addTopic.id
				// Only these three assessment tags get the subject id, and other types keep
				// whatever subjectId the JSON held.
				if (contentParams.type == AssessmentType.QUESTION.tag || contentParams.type == AssessmentType.PRE_LIVE_ASSESSMENT.tag || contentParams.type == AssessmentType.POST_LIVE_ASSESSMENT.tag) {
					contentParams.subjectId = addSubject.id
				}
			}
			// A type containing "content" in any case, such as "LibraryContent", goes to
			// createContent, and anything else goes to createAssessment. A null type throws and
			// ends in the generic failure.
			val addContent = if (contentType!!.contains("content", ignoreCase = true)) {
				withContext(Dispatchers.IO) {
					repository.createContent(contentParams)
				}
			} else {
				withContext(Dispatchers.IO) {
					repository.createAssessment(contentParams)
				}
			}
			Timber.d("Content create with id: ${addContent.id}")
			Result.success(
				Data.Builder().put("message", "Content created successfully").build()
			)
		} catch (e: Exception) {
			Timber.e(e)
			// The exception goes only to the log, so callers see one fixed message.
			failureWithMessage("Something went wrong")
		}
	}
	
	private fun failureWithMessage(message: String): Result {
		return Result.failure(Data.Builder().put("message", message).build())
	}
}
