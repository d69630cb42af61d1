package app.attachments

/**
 * The kind of file a MIME type names, in the words the attachment lists use: image, video, audio,
 * pdf, doc, ppt, xls, text, or file for anything else.
 */
fun getFileCategory(mimeType: String): String = when {
    mimeType.startsWith("image") -> "image"
    mimeType.startsWith("video") -> "video"
    mimeType.startsWith("audio") -> "audio"
    mimeType.contains("pdf") -> "pdf"
    mimeType.contains("powerpoint") || mimeType.contains("presentation") -> "ppt"
    mimeType.contains("excel") || mimeType.contains("sheet") -> "xls"
    mimeType.contains("word") || mimeType.contains("doc") -> "doc"
    mimeType.startsWith("text") -> "text"
    else -> "file"
}
