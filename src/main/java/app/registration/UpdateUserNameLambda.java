package app.registration;

import o.Unit;
import o.x.b.Function1;
import o.x.c.Intrinsics;
import o.x.c.Lambda;

public final class UpdateUserNameLambda extends Lambda implements Function1<UserProfile.StudentDetail, Unit> {
    public final String $name;

    public UpdateUserNameLambda(String name) {
        super(1);
        this.$name = name;
    }

    @Override
    public final Unit invoke(UserProfile.StudentDetail studentDetail) {
        Intrinsics.c(studentDetail, "$receiver");
        String name = this.$name;
        Intrinsics.c(name, "<set-?>");
        studentDetail.studentName = name;
        return Unit.a;
    }
}
