/*
 * Handles taps on the attachment popup menu of an AssignmentDetailFragment. For the gallery,
 * camera, microphone and video-recording items it checks a fixed permission set from
 * GalleryPermissionsKt. If every permission in the set is already granted, it starts the matching
 * action on the fragment; otherwise it asks the fragment to request that set with a request code
 * for that item. Both device-pick items go straight to one helper call.
 */
package app.content.viewer;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.valnelor.nioseducation.R;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

public final class AttachmentMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Android returns the same request code with the permission result, so each number in the
     * request branches tells the fragment which menu item asked.
     */
    public final boolean onMenuItemClick(MenuItem it) {
        switch (it.getItemId()) {
            case R.id.action_gallery: {
                FragmentActivity activity = fragment.requireActivity();
                String[] permissions = GalleryPermissionsKt.GALLERY_PERMISSIONS;
                // The array is copied before it goes to the varargs check, so the shared constant
                // is not handed to the library.
                if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
                    // 2002 is the activity-result request code that comes back to the fragment
                    // with the picked image.
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2002);
                    break;
                }
                fragment.requestPermissions(GalleryPermissionsKt.GALLERY_PERMISSIONS, 3);
                break;
            }
            case R.id.action_camera: {
                FragmentActivity activity = fragment.requireActivity();
                String[] permissions = GalleryPermissionsKt.CAMERA_STORAGE_PERMISSIONS;
                if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
                    fragment.launchCamera();
                    break;
                }
                fragment.requestPermissions(GalleryPermissionsKt.CAMERA_STORAGE_PERMISSIONS, 2);
                break;
            }
            // Both items lead to the same helper, so the fragment cannot tell from this call which
            // one was chosen.
            case R.id.action_audio_from_device:
            case R.id.action_video_from_device:
                GalleryPermissionsKt.openGalleryForFilesWithPermissionCheck(fragment);
                break;
            case R.id.action_audio_mic: {
                FragmentActivity activity = fragment.requireActivity();
                String[] permissions = GalleryPermissionsKt.AUDIO_STORAGE_PERMISSIONS;
                if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
                    fragment.startRecording();
                    break;
                }
                fragment.requestPermissions(GalleryPermissionsKt.AUDIO_STORAGE_PERMISSIONS, 6);
                break;
            }
            case R.id.action_record_video: {
                FragmentActivity activity = fragment.requireActivity();
                String[] permissions = GalleryPermissionsKt.CAMERA_AUDIO_STORAGE_PERMISSIONS;
                if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
                    fragment.startVideoCapture();
                    break;
                }
                fragment.requestPermissions(GalleryPermissionsKt.CAMERA_AUDIO_STORAGE_PERMISSIONS, 7);
                break;
            }
        }
        // True marks the tap as handled for every item, including ids the switch does not list.
        return true;
    }
    
    public final  AssignmentDetailFragment fragment;
    
    public AttachmentMenuListener(AssignmentDetailFragment paramAssignmentDetailFragment) {
        fragment = paramAssignmentDetailFragment;
    }
}
