package app.curriculum.repository

/**
 * A [MediaItem] built with the names of the newer media entity that CourseDownloadService is
 * written for: `cdn` + `baseDir` are the item's base URL and file name, `fileType` both its type
 * and extension, `documentType` its content type and `mediaType` its content (master) name;
 * `mediaPath` has no field here.
 */
fun MediaItem(
        detailId: String,
        baseDir: String?,
        mediaPath: String?,
        mediaType: String?,
        cdn: String?,
        documentType: String?,
        fileType: String?,
        sequenceId: String?
): MediaItem = MediaItem(documentType, mediaType, detailId, sequenceId, cdn, fileType, fileType, baseDir)
