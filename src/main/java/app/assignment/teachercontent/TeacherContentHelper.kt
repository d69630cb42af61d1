@file:JvmName("TeacherContentHelper")
package app.assignment.teachercontent

import android.Manifest
import androidx.core.app.ActivityCompat
import app.course.service.createOpenDocumentIntent
import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity
import permissions.dispatcher.PermissionUtils

// Permissions and file pickers of the teacher's create-assignment screen (TeacherContentActivity):
// the request codes are the ones its onRequestPermissionsResult and onActivityResult handle.

@JvmField
val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

@JvmField
val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

@JvmField
val videoPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Lets the teacher pick a file from the device (result 6060); without storage access it asks for
 * it first (22), and the grant opens the picker.
 */
fun pickFile(activity: TeacherContentActivity) {
    if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
        activity.startActivityForResult(createOpenDocumentIntent(), 6060)
    } else {
        ActivityCompat.requestPermissions(activity, storagePermissions, 22)
    }
}

/**
 * The attachment button: any document from the device.
 */
fun openAttachmentChooser(activity: TeacherContentActivity) = pickFile(activity)
