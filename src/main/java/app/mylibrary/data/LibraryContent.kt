package app.mylibrary.data

import com.google.gson.annotations.SerializedName

/**
 * One item of a student's or teacher's library, as the library requests list it.
 */
class LibraryContent {

    /** Reply of the content-by-student and content-by-teacher requests. */
    class ContentListResponse(
        @SerializedName("responseList")
        val contents: List<LibraryContent>
    )
}
