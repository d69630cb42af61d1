package app.profile.settings;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishHostBlock extends Lambda implements Function1<ProfileFragment, Unit> {
    public final ProfileSaveTask task;

    @Override
    public Unit invoke(ProfileFragment it) {
        Activity activity = task.this$1.this$0.getActivity();
        if (activity != null) {
            e.m.a.d.e.s.f.b(activity);
        }
        Activity activity1 = task.this$1.this$0.getActivity();
        if (activity1 != null) {
            activity1.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    public FinishHostBlock(ProfileSaveTask task) {
        super(1);
        this.task = task;
    }
}
