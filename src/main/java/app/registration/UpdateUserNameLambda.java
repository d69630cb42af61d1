/*
 * Function that writes a captured name into the studentName of the StudentDetail it is applied to;
 * the same instance can rename any number of details.
 */
package app.registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateUserNameLambda extends Lambda<Unit> implements Function1<UserProfile.StudentDetail, Unit> {
    public final String $name;

    public UpdateUserNameLambda(String name) {
        super(1);
        this.$name = name;
    }

    @Override
    public final Unit invoke(UserProfile.StudentDetail studentDetail) {
        Intrinsics.checkNotNullParameter(studentDetail, "$receiver");
        String name = this.$name;
        // A null captured name throws here, leaving studentName unchanged.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        studentDetail.studentName = name;
        return Unit.INSTANCE;
    }
}
