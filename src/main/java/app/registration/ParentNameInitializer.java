/*
 * Kotlin one-argument function that sets a GuardianDetail receiver's relationship to "Parent" and
 * its guardian type to an empty string, then returns Unit. Callers reuse the shared INSTANCE.
 */
package app.registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentNameInitializer extends Lambda<Unit> implements Function1<UserProfile.GuardianDetail, Unit> {
    @Override
    public Unit invoke(UserProfile.GuardianDetail receiver) {
        // Throws if the receiver is null, before any field is written.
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
