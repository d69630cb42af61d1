package app.profile.settings;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishParentActivityBlock extends Lambda implements Function1<StudentProfileFragment, Unit> {
    public final StudentProfileSaveTask task;

    @Override
    public Unit invoke(StudentProfileFragment it) {
        FragmentActivity activity = task.this$0.getActivity();
        if (activity != null) {
            e.m.a.d.e.s.f.b(activity);
        }
        Activity activity1 = task.this$0.getActivity();
        if (activity1 != null) {
            activity1.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    public FinishParentActivityBlock(StudentProfileSaveTask task) {
        super(1);
        this.task = task;
    }
}
