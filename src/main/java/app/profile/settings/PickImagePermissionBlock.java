package app.profile.settings;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class PickImagePermissionBlock extends Lambda implements Function3<e.b.a.a, Integer, String, Unit> {
    public final StudentImageSourceHandler handler;

    @Override
    public Unit invoke(e.b.a.a dialog, Integer which, String text) {
        // any entry but the first picks from the gallery, the first opens the camera
        if (which != 0) {
            Fragment fragment = handler.this$0;
            FragmentActivity activity = fragment.requireActivity();
            String[] galleryPermissions = StudentProfilePermissions.GALLERY;
            if (s.a.b.a(activity, Arrays.copyOf(galleryPermissions, galleryPermissions.length))) {
                try {
                    fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2002);
                } catch (Exception e) {
                    j.a.a.b.g.i_2.e(fragment, R.string.err_no_gallery);
                }
            } else {
                fragment.requestPermissions(StudentProfilePermissions.GALLERY, 16);
            }
        } else {
            StudentProfileFragment fragment = handler.this$0;
            FragmentActivity activity = fragment.requireActivity();
            String[] cameraPermissions = StudentProfilePermissions.CAMERA;
            if (s.a.b.a(activity, Arrays.copyOf(cameraPermissions, cameraPermissions.length))) {
                fragment.openCamera();
            } else {
                fragment.requestPermissions(StudentProfilePermissions.CAMERA, 15);
            }
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public PickImagePermissionBlock(StudentImageSourceHandler handler) {
        super(3);
        this.handler = handler;
    }
}
