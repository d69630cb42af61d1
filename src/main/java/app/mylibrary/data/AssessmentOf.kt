@file:JvmName("AssessmentOf")
package app.mylibrary.data

/**
 * Makes an [Assessment] from the fields a newly created assessment comes back with, as the
 * teacher's assessment list names them: the owner is the teacher, type carries the assessment id,
 * and a topic id that is not a number counts as 0. Parent, assessment type, thumbnail and creation
 * date have no place in an Assessment and are not kept.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Assessment(
    ownerId: Long,
    desc: String?,
    subjectId: Int,
    topicId: String,
    parentId: String,
    type: Long,
    assessmentTypeId: Long,
    feature: String,
    thumbUrl: String,
    contentPath: String,
    createdDate: String,
    subjectName: String,
    topicName: String
): Assessment = Assessment(
    ownerId, desc, subjectId.toLong(), topicName, subjectName, type,
    topicId.toLongOrNull() ?: 0L, feature, null, null, null, contentPath, null
)
