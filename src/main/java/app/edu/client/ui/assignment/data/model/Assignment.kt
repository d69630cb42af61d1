package app.edu.client.ui.assignment.data.model

import app.assignment.AssignmentFile

/**
 * Builds the assignment the detail screen takes (app.assignment.model.Assignment) from the fields
 * a course section lists for one assignment. The teacher's files become the assignment's files and
 * the student's files its attachments, each as path and type.
 */
fun Assignment(
    studentAssignmentId: Int,
    status: String?,
    submittedFiles: String,
    title: String?,
    assignmentId: Int,
    submittedFileType: String,
    submittedFileName: List<AssignmentFile>?,
    submittedComments: String,
    assignmentFiles: List<AssignmentFile>?,
    assignmentResult: String,
    assignmentTypeId: String,
    examId: Int,
    assignmentDate: String?,
    assignmentRemark: String?
): app.assignment.model.Assignment = app.assignment.model.Assignment().also {
    it.id = assignmentId
    it.title = title
    it.date = assignmentDate
    it.lastUpdateTS = assignmentDate
    it.result = assignmentResult
    it.resultRemarks = assignmentRemark
    assignmentFiles?.forEach { file -> it.files.add(attachmentOf(file)) }
    submittedFileName?.forEach { file -> it.attachments.add(attachmentOf(file)) }
}

private fun attachmentOf(file: AssignmentFile) = app.assignment.model.Assignment.Attachment().also {
    it.path = file.filePath
    it.type = file.fileType
}
