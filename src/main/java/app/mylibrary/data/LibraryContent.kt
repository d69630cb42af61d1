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
    }

    override fun describeContents(): Int = 0

    /** The subject's name, as the library lists show it. */
    val subject: String?
        get() = subjectName

    /** The topic's name, as the library lists show it. */
    val topic: String?
        get() = topicName

    /**
     * What is sent to create a content or an assessment; the create workers read it back from
     * the JSON they are given.
     */
    class ContentParams : AssessmentCreateRequest() {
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
