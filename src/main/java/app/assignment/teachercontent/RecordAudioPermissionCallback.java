/*
 * Handles the choice made in the audio list dialog: index 0 picks an existing file, and any other
 * index records new audio after checking the audio permissions. When they are missing, the system
 * is asked for them with request code 24, so the activity must finish the flow in its permission
 * result. The dialog is dismissed after either path.
 */
package app.assignment.teachercontent;

import androidx.core.app.ActivityCompat;

import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;

import java.util.Arrays;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import permissions.dispatcher.PermissionUtils;

public final class RecordAudioPermissionCallback extends Lambda<Unit> implements Function3<MaterialDialog, Integer, String, Unit> {
    /**
     * Activity that hosts the dialog; it receives the file pick, the recording start or the
     * permission request.
     */
    public final TeacherContentActivity $this_recordAudioWithPermissionCheck;

    public RecordAudioPermissionCallback(TeacherContentActivity audioHost) {
        super(3);
        this.$this_recordAudioWithPermissionCheck = audioHost;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(MaterialDialog materialDialog, Integer num, String str) {
        MaterialDialog materialDialog2 = materialDialog;
        int intValue = num.intValue();
        String str2 = str;
        Intrinsics.checkNotNullParameter(materialDialog2, "d");
        Intrinsics.checkNotNullParameter(str2, "<anonymous parameter 2>");
        if (intValue == 0) {
            TeacherContentHelper.pickFile(this.$this_recordAudioWithPermissionCheck);
        } else {
            TeacherContentActivity activity = this.$this_recordAudioWithPermissionCheck;
            Intrinsics.checkNotNullParameter(activity, "$this$recordAudioWithPermissionCheck");
            String[] strArr = TeacherContentHelper.audioPermissions;
            // hasSelfPermissions takes varargs, so it is passed a copy of the shared permission
            // array.
            if (PermissionUtils.hasSelfPermissions(activity, (String[]) Arrays.copyOf(strArr, strArr.length))) {
                activity.startAudioRecording();
            } else {
                ActivityCompat.requestPermissions(activity, TeacherContentHelper.audioPermissions, 24);
            }
        }
        materialDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
