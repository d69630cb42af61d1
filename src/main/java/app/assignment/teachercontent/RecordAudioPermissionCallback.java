package app.assignment.teachercontent;

import androidx.core.app.ActivityCompat;

import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import permissions.dispatcher.PermissionUtils;

public final class RecordAudioPermissionCallback extends Lambda implements Function3<e.b.a.a, Integer, String, Unit> {
    public final AudioHost $this_recordAudioWithPermissionCheck;

    public RecordAudioPermissionCallback(AudioHost audioHost) {
        super(3);
        this.$this_recordAudioWithPermissionCheck = audioHost;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(e.b.a.a materialDialog, Integer num, String str) {
        e.b.a.a materialDialog2 = materialDialog;
        int intValue = num.intValue();
        String str2 = str;
        Intrinsics.c(materialDialog2, "d");
        Intrinsics.c(str2, "<anonymous parameter 2>");
        if (intValue == 0) {
            TeacherContentHelper.pickFile(this.$this_recordAudioWithPermissionCheck.activity);
        } else {
            TeacherContentActivity activity = this.$this_recordAudioWithPermissionCheck.activity;
            Intrinsics.c(activity, "$this$recordAudioWithPermissionCheck");
            String[] strArr = TeacherContentHelper.audioPermissions;
            if (PermissionUtils.a(activity, (String[]) Arrays.copyOf(strArr, strArr.length))) {
                activity.startAudioRecording();
            } else {
                ActivityCompat.requestPermissions(activity, TeacherContentHelper.audioPermissions, 24);
            }
        }
        materialDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
