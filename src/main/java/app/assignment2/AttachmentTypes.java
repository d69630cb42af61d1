/*
 * Turns a free-form type string, such as a MIME type, into one of a fixed set of attachment kinds,
 * each carrying a drawable for its icon, a string resource for its attached message and a short
 * label. The parser is a stateless singleton exposed as the interface constant parser. It checks
 * keywords in a fixed order, so the kind it returns depends on which keyword comes first in that
 * order, not on where a keyword appears in the string.
 */
package app.assignment2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.valnelor.nioseducation.R;

import kotlin.text.StringsKt;

public interface AttachmentTypes {
    AttachmentKindParser parser = AttachmentKindParser.instance;

    public enum AttachmentKind {
        IMAGE(R.drawable.ic_image_white_24dp, R.string.msg_image_attached, "image"),
        VIDEO(R.drawable.ic_videocam_white_24dp, R.string.msg_video_attached, "video"),
        AUDIO(R.drawable.ic_audiotrack_white_24dp, R.string.msg_audio_attached, "audio"),
        TEXT(R.drawable.ic_text_file_white_24dp, R.string.msg_file_attached, "text"),
        /**
         * parse falls back to this kind for any non-empty string that matches none of its
         * keywords, for example "application/pdf".
         */
        ATTACHMENT(R.drawable.ic_attach_file_white_24dp, R.string.msg_file_attached, "pdf/doc"),
        DRIVE(R.drawable.drive, R.string.msg_file_attached, "drive"),
        YOUTUBE(R.drawable.youtube, R.string.msg_file_attached, "youtube"),
        DOC(R.drawable.docx, R.string.msg_file_attached, "doc"),
        /**
         * parse never returns DOCX, PPTX or PPPT: a string containing "docx" also contains "doc"
         * and yields DOC, and strings containing "pptx" or "powerpoint" yield PPT, so reaching
         * these three kinds takes something other than parse.
         */
        DOCX(R.drawable.docx, R.string.msg_file_attached, "docx"),
        PPT(R.drawable.pptx, R.string.msg_file_attached, "ppt"),
        PPTX(R.drawable.pptx, R.string.msg_file_attached, "pptx"),
        PPPT(R.drawable.pptx, R.string.msg_file_attached, "powerpoint"),
        /**
         * Both resource ids are 0, which Android never assigns to a resource, so NONE has no icon
         * or message to load.
         */
        NONE(0, 0, "none");

        @DrawableRes
        public final int iconResId;
        @StringRes
        public final int messageResId;
        public final String type;

        private AttachmentKind(@DrawableRes int iconResId, @StringRes int messageResId, String type) {
            this.iconResId = iconResId;
            this.messageResId = messageResId;
            this.type = type;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        public final int getMessageResId() {
            return this.messageResId;
        }

        public final String getType() {
            return this.type;
        }

    }

    public final static class AttachmentKindParser {
        public final static AttachmentKindParser instance = new AttachmentKindParser();

        public AttachmentKindParser() {
        }

        // case-insensitive "contains" checks, first match wins
        public final AttachmentKind parse(String type) {
            // Null or empty input gives NONE; otherwise the first keyword found wins, ignoring
            // case: "video/mp4" gives VIDEO, "text/plain" gives TEXT, and a string holding both
            // "text" and "drive" gives TEXT because "text" is tested first.
            return type == null || type.length() == 0 ? AttachmentKind.NONE :
                    StringsKt.contains((CharSequence) type, (CharSequence) "image", true) ? AttachmentKind.IMAGE :
                            StringsKt.contains((CharSequence) type, (CharSequence) "video", true) ? AttachmentKind.VIDEO :
                                    StringsKt.contains((CharSequence) type, (CharSequence) "audio", true) ? AttachmentKind.AUDIO :
                                            StringsKt.contains((CharSequence) type, (CharSequence) "text", true)
                                                    ? AttachmentKind.TEXT :
                                                    StringsKt.contains((CharSequence) type, (CharSequence) "drive", true)
                                                            ? AttachmentKind.DRIVE :
                                                            StringsKt.contains((CharSequence) type, (CharSequence) "youtube", true)
                                                                    ? AttachmentKind.YOUTUBE :
                                                                    StringsKt.contains((CharSequence) type, (CharSequence) "doc", true)
                                                                            ? AttachmentKind.DOC :
                                                                            StringsKt.contains((CharSequence) type, (CharSequence) "ppt", true) ||
                                                                                    StringsKt.contains((CharSequence) type, (CharSequence) "powerpoint", true)
                                                                                    ? AttachmentKind.PPT :
                                                                                    AttachmentKind.ATTACHMENT;
        }
    }
}
