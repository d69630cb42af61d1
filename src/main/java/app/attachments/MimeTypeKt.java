package app.attachments;

import com.valnelor.nioseducation.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MimeTypeKt {
    /**
     * Keywords are tested in order and the first hit picks the icon. With no hit the generic
     * attachment icon is used. "ppt", "pptx", "powerpoint" and a slideshow's "presentation" (whose
     * type also holds "officedocument") all give the pptx icon.
     */
    public static final int iconForMimeType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return StringsKt.contains((CharSequence) mimeType, (CharSequence) "image", false)? R.drawable.ic_image_white_24dp: StringsKt.contains((CharSequence) mimeType, (CharSequence) "audio", false)?R.drawable.ic_audiotrack_white_24dp:(StringsKt.contains((CharSequence) mimeType, (CharSequence) "video", false)?R.drawable.ic_videocam_white_24dp:(StringsKt.contains((CharSequence) mimeType, (CharSequence) "pdf", false)?R.drawable.ic_picture_as_pdf_white_24dp:(StringsKt.contains((CharSequence) mimeType, (CharSequence) "drive", false)?R.drawable.drive:(StringsKt.contains((CharSequence) mimeType, (CharSequence) "youtube", false)?R.drawable.youtube:(StringsKt.contains((CharSequence) mimeType, (CharSequence) "presentation", false)?R.drawable.pptx:StringsKt.contains((CharSequence) mimeType, (CharSequence) "doc", false) || StringsKt.contains((CharSequence) mimeType, (CharSequence) "docx", false)?R.drawable.docx:(!StringsKt.contains((CharSequence) mimeType, (CharSequence) "ppt", false) && !StringsKt.contains((CharSequence) mimeType, (CharSequence) "pptx", false) && !StringsKt.contains((CharSequence) mimeType, (CharSequence) "powerpoint", false)?R.drawable.ic_attach_file_white_24dp:R.drawable.pptx))))));
    }

    /**
     * This keeps the same order as iconForMimeType but has no "drive" or "youtube" checks, so
     * those end at "File attached" unless an earlier keyword hits; a slideshow is a PPT file.
     */
    public static final String labelForMimeType(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return StringsKt.contains((CharSequence) mimeType, (CharSequence) "image", false)? "Image file attached": StringsKt.contains((CharSequence) mimeType, (CharSequence) "audio", false)?"Audio file attached":(StringsKt.contains((CharSequence) mimeType, (CharSequence) "video", false)?"Video file attached":(StringsKt.contains((CharSequence) mimeType, (CharSequence) "pdf", false)?"PDF file attached":(StringsKt.contains((CharSequence) mimeType, (CharSequence) "presentation", false)?"PPT file attached":StringsKt.contains((CharSequence) mimeType, (CharSequence) "doc", false)?"DOC file attached":(StringsKt.contains((CharSequence) mimeType, (CharSequence) "docx", false)?"DOC file attached":(!StringsKt.contains((CharSequence) mimeType, (CharSequence) "ppt", false) && !StringsKt.contains((CharSequence) mimeType, (CharSequence) "pptx", false) && !StringsKt.contains((CharSequence) mimeType, (CharSequence) "powerpoint", false)?"File attached":"PPT file attached")))));
    }
}
