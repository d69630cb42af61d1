/*
 * Handles a pick from a MaterialDialog list on the student profile screen: index 0 starts the
 * camera through launchCamera, and any other index starts the gallery picker. The needed runtime
 * permission is checked first. When it is granted, the action runs straight away; when it is not,
 * the fragment requests it with its own request code and the action waits for the permission
 * result. The dialog closes on either path.
 */
package app.profile.settings;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnelor.nioseducation.R;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class PickImagePermissionBlock extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final StudentProfileFragment handler;

    @Override
    public Unit invoke(MaterialDialog dialog, Integer which, CharSequence text) {
        // any entry but the first picks from the gallery, the first opens the camera
        if (which != 0) {
            Fragment fragment = handler;
            FragmentActivity activity = fragment.requireActivity();
            String[] galleryPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            // The copied array serves as the varargs list; the check passes only if all listed
            // permissions are granted.
            if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(galleryPermissions, galleryPermissions.length))) {
                try {
                    // The picked image returns to onActivityResult under code 2002; if starting
                    // the picker throws, for instance with no gallery app present, a toast
                    // replaces it.
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2002);
                } catch (Exception e) {
                    ViewUtils.showToast(fragment, R.string.err_no_gallery);
                }
            } else {
                // The gallery waits for the permission result, delivered under code 16.
                fragment.requestPermissions(galleryPermissions, 16);
            }
        } else {
            StudentProfileFragment fragment = handler;
            FragmentActivity activity = fragment.requireActivity();
            String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
            if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(cameraPermissions, cameraPermissions.length))) {
                fragment.launchCamera();
            } else {
                // The camera waits for the permission result, delivered under code 15.
                fragment.requestPermissions(cameraPermissions, 15);
            }
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public PickImagePermissionBlock(StudentProfileFragment handler) {
        // Arity 3: dialog, chosen index and chosen text.
        super(3);
        this.handler = handler;
    }
}
