package app.registration;

import o.Unit;
import o.x.b.Function1;
import o.x.c.Intrinsics;
import o.x.c.Lambda;

public final class ParentNameInitializer extends Lambda implements Function1<UserProfile.GuardianDetail, Unit> {
    @Override
    public Unit invoke(UserProfile.GuardianDetail receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull("Parent", "<set-?>");
        receiver.relationship = "Parent";
        Intrinsics.checkParameterIsNotNull("", "<set-?>");
        receiver.guardianType = "";
        return (Unit.INSTANCE);
    }

    public ParentNameInitializer() {
        super(1);
    }

    public static final ParentNameInitializer INSTANCE = new ParentNameInitializer();
}
