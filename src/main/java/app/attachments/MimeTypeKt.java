package app.attachments;

import com.valnelor.nioseducation.R;

import kotlin.jvm.internal.Intrinsics;

import o.d0.e_2;

public final class MimeTypeKt {
    /**
     * Keywords are tested in order and the first hit picks the icon. With no hit the generic
     * attachment icon is used. "ppt", "pptx" and "powerpoint" all give the pptx icon.
     */
    public static final int iconForMimeType(String mimeType) {
        Intrinsics.c(mimeType, "mimeType");
        return e_2.a((CharSequence) mimeType, (CharSequence) "image", false, 2)? R.drawable.ic_image_white_24dp: e_2.a((CharSequence) mimeType, (CharSequence) "audio", false, 2)?R.drawable.ic_audiotrack_white_24dp:(e_2.a((CharSequence) mimeType, (CharSequence) "video", false, 2)?R.drawable.ic_videocam_white_24dp:(e_2.a((CharSequence) mimeType, (CharSequence) "pdf", false, 2)?R.drawable.ic_picture_as_pdf_white_24dp:(e_2.a((CharSequence) mimeType, (CharSequence) "drive", false, 2)?R.drawable.drive:(e_2.a((CharSequence) mimeType, (CharSequence) "youtube", false, 2)?R.drawable.youtube:(e_2.a((CharSequence) mimeType, (CharSequence) "doc", false, 2) || e_2.a((CharSequence) mimeType, (CharSequence) "docx", false, 2)?R.drawable.docx:(!e_2.a((CharSequence) mimeType, (CharSequence) "ppt", false, 2) && !e_2.a((CharSequence) mimeType, (CharSequence) "pptx", false, 2) && !e_2.a((CharSequence) mimeType, (CharSequence) "powerpoint", false, 2)?R.drawable.ic_attach_file_white_24dp:R.drawable.pptx))))));
    }

    /**
     * This keeps the same order as iconForMimeType but has no "drive" or "youtube" checks, so
     * those end at "File attached" unless an earlier keyword hits.
     */
    public static final String labelForMimeType(String mimeType) {
        Intrinsics.c(mimeType, "mimeType");
        return e_2.a((CharSequence) mimeType, (CharSequence) "image", false, 2)? "Image file attached": e_2.a((CharSequence) mimeType, (CharSequence) "audio", false, 2)?"Audio file attached":(e_2.a((CharSequence) mimeType, (CharSequence) "video", false, 2)?"Video file attached":(e_2.a((CharSequence) mimeType, (CharSequence) "pdf", false, 2)?"PDF file attached":(e_2.a((CharSequence) mimeType, (CharSequence) "doc", false, 2)?"DOC file attached":(e_2.a((CharSequence) mimeType, (CharSequence) "docx", false, 2)?"DOC file attached":(!e_2.a((CharSequence) mimeType, (CharSequence) "ppt", false, 2) && !e_2.a((CharSequence) mimeType, (CharSequence) "pptx", false, 2) && !e_2.a((CharSequence) mimeType, (CharSequence) "powerpoint", false, 2)?"File attached":"PPT file attached")))));
    }
}
