/*
 * Holds lists of Android permissions for runtime checks, and opens the document picker from an
 * assignment detail fragment once storage access is held. Only the gallery list is read here. The
 * picker result and the permission result both come back to the fragment under their own request
 * codes.
 */
package app.content.viewer;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import app.course.service.UriPathKt;
import permissions.dispatcher.PermissionUtils;

public final class GalleryPermissionsKt {
    /**
     * Each array is passed whole to permission checks; the CAMERA and RECORD_AUDIO variants add
     * those permissions ahead of the two storage ones.
     */
    public static final String[] CAMERA_STORAGE_PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] GALLERY_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] AUDIO_STORAGE_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] CAMERA_AUDIO_STORAGE_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    // Opens the gallery when storage access is granted, otherwise asks for it with request code 4
    public static final void openGalleryForFilesWithPermissionCheck(AssignmentDetailFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        String[] permissions = GALLERY_PERMISSIONS;
        // The copy is passed as the varargs array, so the check cannot change the shared constant.
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
            fragment.startActivityForResult(UriPathKt.createOpenDocumentIntent(), fragment.getFilePickRequestCode());
        } else {
            fragment.requestPermissions(GALLERY_PERMISSIONS, 4);
        }
    }
}
