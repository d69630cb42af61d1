package app.download.room

/**
 * A download_content_table row built with the names of the newer download entity that
 * CourseDownloadService is written for (id, title, category, ...): `id` is the row's key
 * (detail_content_id), `itemId` its content id, `category` its activity name, `title` its name,
 * `mediaPath`/`mediaType` its video path and content type. The table has no column for
 * `description`, and none of these names fill activity_id or level, which stay "".
 */
fun DownloadContent(
        id: String,
        title: String?,
        category: String?,
        description: String?,
        sequenceId: String?,
        itemId: String?,
        imagePath: String?,
        mediaPath: String?,
        mediaType: String?
): DownloadContent = DownloadContent(id, "", category, itemId, sequenceId, title, imagePath, mediaPath, mediaType, "")
