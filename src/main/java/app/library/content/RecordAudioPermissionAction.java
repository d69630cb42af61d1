/*
 * List-dialog callback for AudioChooser that receives the dialog, the chosen index and the item
 * text. It runs the matching audio action on CreateContentFragment behind a runtime permission
 * check, then dismisses the dialog. Index 0 opens an audio file picker; any other index goes to
 * onAudioRecordPermissionGained.
 */
package app.library.content;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import com.afollestad.materialdialogs.MaterialDialog;
import permissions.dispatcher.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordAudioPermissionAction extends Lambda implements Function3 {
    public final AudioChooser owner;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MaterialDialog dialog = (MaterialDialog) obj;
        int intValue = ((Number) obj2).intValue();
        String text = (String) obj3;
        Intrinsics.checkNotNullParameter(dialog, "d");
        Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
        FragmentActivity requireActivity;
        // Example: index 1 with Permissions.audioStorage already held calls
        // onAudioRecordPermissionGained at once. Without those permissions, the request goes out
        // under code 13 and nothing else happens here.
        if (intValue != 0) {
            CreateContentFragment contentFragment = this.owner.fragment;
            Intrinsics.checkNotNullParameter(contentFragment, "$this$recordAudioWithPermissionCheck");
            requireActivity = contentFragment.requireActivity();
            String[] audioPermissions = Permissions.audioStorage;
            if (PermissionUtils.hasSelfPermissions(requireActivity, (String[]) Arrays.copyOf(audioPermissions, audioPermissions.length))) {
                contentFragment.onAudioRecordPermissionGained();
            } else {
                contentFragment.requestPermissions(Permissions.audioStorage, 13);
            }
        } else {
            Fragment chooserFragment = this.owner.fragment;
            Intrinsics.checkNotNullParameter(chooserFragment, "$this$openAudioFilesWithPermissionCheck");
            requireActivity = chooserFragment.requireActivity();
            String[] storagePermissions = Permissions.storage;
            if (PermissionUtils.hasSelfPermissions(requireActivity, (String[]) Arrays.copyOf(storagePermissions, storagePermissions.length))) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("audio/*");
                chooserFragment.startActivityForResult(intent, 4004);
            } else {
                chooserFragment.requestPermissions(Permissions.storage, 10);
            }
        }
        // Dismissal follows either branch, including when only a permission request was made.
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public RecordAudioPermissionAction(AudioChooser audioChooser) {
        super(3);
        this.owner = audioChooser;
    }
}
