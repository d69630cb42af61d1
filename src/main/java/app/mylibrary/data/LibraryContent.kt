package app.mylibrary.data

import android.os.Parcel
import android.os.Parcelable
import app.library.content.AssessmentCreateRequest
import com.google.gson.annotations.SerializedName

/**
 * One item of a student's or teacher's library, as the library requests list it.
 */
class LibraryContent() : Parcelable {
    @SerializedName("Content_Id")
    @JvmField var contentId: Int = 0
    @SerializedName("Title")
    @JvmField var title: String? = null
    @SerializedName("subject_name")
    @JvmField var subjectName: String? = null
    @SerializedName("topic_name")
    @JvmField var topicName: String? = null
    @SerializedName("FileType")
    @JvmField var fileType: String? = null
    @SerializedName("mimeType")
    @JvmField var mimeType: String? = null
    @SerializedName("fileTypeId")
    @JvmField var fileTypeId: String? = null
    @SerializedName("fileName")
    @JvmField var fileName: String? = null
    @SerializedName("filePath")
    @JvmField var filePath: String? = null
    @SerializedName("category")
    @JvmField var category: String? = null
    @SerializedName("subCategory")
    @JvmField var subCategory: String? = null
    /** The teacher who gave it (the student's answer screen builds it from an assessment). */
    @SerializedName("teacher_id")
    @JvmField var teacherId: Long = 0L
    /** The assessment this item stands for, when it is built from one; the answer is filed under it. */
    @SerializedName("assessment_id")
    @JvmField var assessmentId: Long? = null

    /** The assessments that go with this content (the teacher's content list carries them). */
    @SerializedName("assessments")
    var assessments: List<Assessment>? = null
    /** When editing a live-class content: the ids it carries into the new params (CreateContentFragment). */
    @SerializedName("libraryContent_presentation_fk_id")
    var libraryContent_presentation_fk_id: Long? = null
    @SerializedName("content_bank_id")
    var content_bank_id: Int = 0
    @SerializedName("exisitingContent")
    var exisitingContent: String? = null

    /** The content's id (its Content_Id), as the content detail screen passes it on. */
    val id: Int
        get() = contentId

    /** The attachment's kind and where it is, as the content detail screen shows it: FileType and filePath. */
    val attachmentType: String?
        get() = fileType
    val attachmentUrl: String?
        get() = filePath

    /** Where the content's file is, as the viewers load it. */
    val path: String?
        get() = filePath

    constructor(parcel: Parcel) : this() {
        contentId = parcel.readInt()
        title = parcel.readString()
        subjectName = parcel.readString()
        topicName = parcel.readString()
        fileType = parcel.readString()
        mimeType = parcel.readString()
        fileTypeId = parcel.readString()
        fileName = parcel.readString()
        filePath = parcel.readString()
        category = parcel.readString()
        subCategory = parcel.readString()
        teacherId = parcel.readLong()
        assessmentId = parcel.readValue(Long::class.java.classLoader) as Long?
        assessments = parcel.createTypedArrayList(Assessment.CREATOR)
        libraryContent_presentation_fk_id = parcel.readValue(Long::class.java.classLoader) as Long?
        content_bank_id = parcel.readInt()
        exisitingContent = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentId)
        dest.writeString(title)
        dest.writeString(subjectName)
        dest.writeString(topicName)
        dest.writeString(fileType)
        dest.writeString(mimeType)
        dest.writeString(fileTypeId)
        dest.writeString(fileName)
        dest.writeString(filePath)
        dest.writeString(category)
        dest.writeString(subCategory)
        dest.writeLong(teacherId)
        dest.writeValue(assessmentId)
        dest.writeTypedList(assessments)
        dest.writeValue(libraryContent_presentation_fk_id)
        dest.writeInt(content_bank_id)
        dest.writeString(exisitingContent)
    }

    override fun describeContents(): Int = 0

    /** The subject's name, as the library lists show it. */
    val subject: String?
        get() = subjectName

    /** The topic's name, as the library lists show it. */
    val topic: String?
        get() = topicName

    /** The kind of its file ("image", "video", "pdf", "document", "drive" ...), which picks the viewer: its FileType. */
    var contentType: String?
        get() = fileType
        set(value) {
            fileType = value
        }

    /** Where a link or a document is, as the dashboard opens it: its filePath. */
    val contentPath: String?
        get() = filePath

    /**
     * An assessment as an item the viewers show (the student's answer screen): id is the assessment's id, desc its
     * title.
     */
    constructor(
        contentType: String?, id: Int, desc: String, teacherId: Long, filePath: String?, topicName: String?,
        subjectName: String?, assessmentId: Long
    ) : this() {
        this.contentType = contentType
        this.contentId = id
        this.title = desc
        this.teacherId = teacherId
        this.filePath = filePath
        this.topicName = topicName
        this.subjectName = subjectName
        this.assessmentId = assessmentId
        // not given: an empty name, as the viewers' title line reads it
        this.fileName = ""
    }

    /**
     * A student's answer as the upload form hands it to StudentUploadWorker (as JSON, read back as ContentParams: the
     * field names are ContentParams' own).
     */
    class Params(
        @JvmField var ownerId: Long?, @JvmField var title: String?, @JvmField var subjectId: Int?,
        @JvmField var topicId: Int?, @JvmField var parentId: Long?, @JvmField var description: String?,
        @JvmField var path: String?, @JvmField var sortOrder: Int?, @JvmField var contentId: Int?,
        @JvmField var subjectName: String?, @JvmField var topicName: String?, @JvmField var assessmentId: Int?,
        @JvmField var mimeType: String?, @JvmField var filePath: String?, @JvmField var fileName: String?
    )

    /**
     * What is sent to create a content or an assessment; the create workers read it back from
     * the JSON they are given.
     */
    class ContentParams() : AssessmentCreateRequest() {
        @JvmField var type: String? = null
        @JvmField var title: String? = null
        @JvmField var subjectId: Int = 0
        @JvmField var topicId: Int = 0
        @JvmField var filePath: String? = null
        @JvmField var assessmentId: Int? = null
        @JvmField var parentId: Long = 0L
        @JvmField var description: String? = null
        @JvmField var path: String? = null
        @JvmField var sortOrder: Int = 0
        @JvmField var ownerId: Long? = null
        /** The MIME type of a student's answer file. */
        @JvmField var mimeType: String? = null
        /** The attachment's kind as the creation form names it ("image", "audio", a file category, "drive" ...). */
        @JvmField var fileType: String? = null
        /** The content's name (the form's name field), or for live-class items its topic (contentTopic). */
        var fileName: String? = null
        var contentTopic: String? = null
        /** Live-class items: the class it is for, and what an edited content carries over. */
        var liveClass_fk_id: Long? = null
        var libraryContent_presentation_fk_id: Long? = null
        var content_bank_id: Long? = null
        var exisitingContent: String? = null

        /**
         * The creation form's call (CreateContentFragment.createContent): owner, feature tag, attachment kind and
         * file path, each taken unless its bit is set in mask (bit n for parameter n). The form leaves the other
         * positions to their defaults (their bits are set), so nothing is kept from them.
         */
        constructor(
            id: Long?, ownerId: Long?, type: String?, fileType: String?, p4: Any?, p5: Any?, filePath: String?,
            p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Any?, p13: Any?, p14: Any?, mask: Int
        ) : this() {
            if (mask and (1 shl 1) == 0) this.ownerId = ownerId
            if (mask and (1 shl 2) == 0) this.type = type
            if (mask and (1 shl 3) == 0) this.fileType = fileType
            if (mask and (1 shl 6) == 0) this.filePath = filePath
        }

        /**
         * Reply of the create and add requests: the id of what was made and, for a new
         * assessment, the params it was stored with.
         */
        class ContentResponse(
            @SerializedName("id")
            val id: Int,
            @SerializedName("params")
            val params: ContentParams = ContentParams()
        )
    }

    /** The subject a new content is filed under, by name (CreateContentWorker's addSubject step). */
    class AddSubjectRequest(@JvmField val name: String)

    /** A topic under a subject, by name (CreateContentWorker's addTopic step). */
    class AddTopicRequest(@JvmField val subjectId: Long, @JvmField val name: String)

    /** Reply of the content-by-student and content-by-teacher requests. */
    class ContentListResponse(
        @SerializedName("responseList")
        val contents: List<LibraryContent>
    )

    companion object CREATOR : Parcelable.Creator<LibraryContent> {
        override fun createFromParcel(parcel: Parcel): LibraryContent = LibraryContent(parcel)

        override fun newArray(size: Int): Array<LibraryContent?> = arrayOfNulls(size)
    }
}
