package app.util.file

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** The display name the provider gives for [uri], or else its last path segment. */
fun getFileName(context: Context, uri: Uri): String? {
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0)?.let { return it }
    }
    return uri.lastPathSegment
}

/** The file [fileName] inside [dir], or null when there is no name to give it. */
fun getDocumentCacheDir(fileName: String?, dir: File): File? =
    File(fileName ?: "").name.takeUnless { it.isEmpty() || it == "." || it == ".." }?.let { File(dir, it) }

/** Copies the content behind [uri] into the file at [destinationPath]. */
fun saveFileFromUri(context: Context, uri: Uri, destinationPath: String) {
    context.contentResolver.openInputStream(uri)?.use { input ->
        File(destinationPath).outputStream().use { output -> input.copyTo(output) }
    }
}
