/*
 * Turns a Uri from the platform document picker, or any content or file Uri, into a local file
 * path or File. getPathFromUri picks a strategy by document authority or Uri scheme. It can build
 * the path from the document id, query the provider's data column through getFilePath, or hand the
 * content to saveFileFromUri under a documents folder in the app cache and return that cache path.
 * getFile wraps it and falls back to the Uri's own path on certain failures, and
 * createOpenDocumentIntent builds the picker request whose results feed these functions.
 */
package app.course.service

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.util.file.getDocumentCacheDir
import app.util.file.getFileName
import app.util.file.saveFileFromUri
import java.io.File

/**
 * Asks for openable documents of any MIME type, with read and persistable grant flags so the
 * returned Uri can be read and its permission kept.
 */
fun createOpenDocumentIntent(): Intent {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    intent.type = "*/*"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    return intent
}

/**
 * Returns null for a document Uri from an authority not handled here and for schemes other than
 * content and file.
 */
fun getPathFromUri(context: Context, uri: Uri): String? {
    // documentUri - An Uri referring to a document.
    if (DocumentsContract.isDocumentUri(context, uri)) {

        // ExternalStorageProvider
        val authority = uri.authority
        if ("com.android.externalstorage.documents" == authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id like "primary:Download/a.pdf" splits into the volume and the path
            // under it; primary gives the external storage root plus "/Download/a.pdf".
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            // This is for checking Main Memory
            return if ("primary".equals(type, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                // This is for checking SD Card
            } else {
                // Other volumes get no built path: the content goes through saveFileFromUri into a
                // file named by getFileName inside cache/documents, and that path is returned, or
                // null if getDocumentCacheDir gave none.
                val fileName = getFileName(context, uri)
                val cacheDir = File(context.cacheDir, "documents")
                if (!cacheDir.exists()) cacheDir.mkdirs()
                val fileDir = getDocumentCacheDir(fileName, cacheDir)
                val path = fileDir?.absolutePath
                if (path != null) saveFileFromUri(context, uri, path)
                path
            }
        } else if ("com.android.providers.downloads.documents" == authority) {
            // DownloadsProvider
            val id = DocumentsContract.getDocumentId(uri)
            // A "raw:" id already carries the path, e.g. "raw:/storage/emulated/0/Download/x.pdf"
            // yields everything after the four-character prefix.
            return if (id != null && id.startsWith("raw:")) {
                id.substring(4)
            }else{
                // The prefixes are tried in order and the first non-null path wins. A non-numeric
                // id fails in the try, like a prefix that does not resolve.
                val contentUriPrefixesToTry = arrayOf("content://downloads/public_downloads", "content://downloads/my_downloads")
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    try {
                        val contentUri = ContentUris.withAppendedId(
                                Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id))
                        val path = getFilePath(context, contentUri, null, null)
                        if (path != null) {
                            return path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val fileName = getFileName(context, uri)
                val cacheDir = File(context.cacheDir, "documents")
                if (!cacheDir.exists()) cacheDir.mkdirs()
                val fileDir = getDocumentCacheDir(fileName, cacheDir)
                val path = fileDir?.absolutePath
                if (path != null) saveFileFromUri(context, uri, path)
                path
            }
        } else if ("com.android.providers.media.documents" == authority) { // MediaProvider
            // use the document ID for selection and selection args
            val docId = DocumentsContract.getDocumentId(uri)
            // An id like "image:42" picks the images collection and selects the row whose _id is
            // 42.
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            val contentUri = when (type) {
                "image" -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                else -> null
            }
            val sel = "_id=?"
            val selectionArgs = arrayOf(split[1])
            // An unrecognised media type leaves contentUri null, so the non-null assertion throws
            // NullPointerException, which getFile turns into its fallback.
            return getFilePath(context, contentUri!!, sel, selectionArgs)
        }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore (and general)

        // For the photos content authority, the last path segment is returned as the path; other
        // content Uris are resolved by querying their data column.
        return if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment!! else getFilePath(context, uri, null, null)
    } else if ("file".equals(uri.scheme, ignoreCase = true)) { // File
        return uri.path!!
    }
    return null
}

fun getFile(context: Context, uri: Uri): File {
    // A null path from getPathFromUri becomes a NullPointerException here; that, a cursor index
    // error or a NumberFormatException each fall back to a File on the Uri's raw path, while other
    // exceptions propagate.
    return try {
        File(getPathFromUri(context, uri)!!)
    } catch (indexOutOfBoundsException: CursorIndexOutOfBoundsException) {
        indexOutOfBoundsException.printStackTrace()
        File(uri.path!!)
    } catch (nullPointerException: NullPointerException) {
        nullPointerException.printStackTrace()
        File(uri.path!!)
    } catch (numberFormatException: NumberFormatException) {
        numberFormatException.printStackTrace()
        File(uri.path!!)
    }
}

/**
 * The file path the provider stores for [uri] in its data column, limited by the optional
 * selection; null when it has none.
 */
fun getFilePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
    // use closes the cursor on every exit, including the early return, and an empty result makes
    // moveToFirst false so the function returns null.
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
        if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
    }
    return null
}
