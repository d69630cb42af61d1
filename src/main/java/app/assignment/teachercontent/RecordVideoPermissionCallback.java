package app.assignment.teachercontent;

import androidx.core.app.ActivityCompat;

import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import permissions.dispatcher.PermissionUtils;

public final class RecordVideoPermissionCallback extends Lambda implements Function3<e.b.a.a, Integer, String, Unit> {
    public final VideoHost $this_recordVideoWithPermissionCheck;

    public RecordVideoPermissionCallback(VideoHost videoHost) {
        super(3);
        this.$this_recordVideoWithPermissionCheck = videoHost;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(e.b.a.a materialDialog, Integer num, String str) {
        e.b.a.a materialDialog2 = materialDialog;
        int intValue = num.intValue();
        String str2 = str;
        Intrinsics.c(materialDialog2, "d");
        Intrinsics.c(str2, "<anonymous parameter 2>");
        if (intValue == 0) {
            TeacherContentHelper.pickFile(this.$this_recordVideoWithPermissionCheck.activity);
        } else {
            TeacherContentActivity activity = this.$this_recordVideoWithPermissionCheck.activity;
            Intrinsics.c(activity, "$this$recordVideoWithPermissionCheck");
            String[] strArr = TeacherContentHelper.videoPermissions;
            if (PermissionUtils.a(activity, (String[]) Arrays.copyOf(strArr, strArr.length))) {
                activity.captureVideo();
            } else {
                ActivityCompat.requestPermissions(activity, TeacherContentHelper.videoPermissions, 25);
            }
        }
        materialDialog2.dismiss();
        return Unit.INSTANCE;
    }
}
