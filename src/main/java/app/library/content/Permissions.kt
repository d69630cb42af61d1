/*
 * Groups Android permission names into arrays that callers request together; the @JvmField ones
 * are exposed to Java as plain static fields.
 */
package app.library.content;

import android.Manifest;

object Permissions {

    /**
     * Same entries as ReadWriteStoragePermissions, but a separate array.
     */
    val StoragePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmField val CameraStoragePermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmField val ReadWriteStoragePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)

    val AudioStoragePermissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    )

    /** The audio dialog's two choices ask for these (RecordAudioPermissionAction): recording, then picking a file. */
    @JvmField val audioStorage = AudioStoragePermissions
    /**
     * Same array object as StoragePermissions, not a copy, so changing an element shows through
     * both names.
     */
    @JvmField val storage = StoragePermissions
}
