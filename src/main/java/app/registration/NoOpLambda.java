package app.registration;

import o.Unit;
import o.x.b.Function1;
import o.x.c.Intrinsics;
import o.x.c.Lambda;

public final class NoOpLambda extends Lambda implements Function1<UserProfile.TeacherDetail, Unit> {
  public NoOpLambda(){
      super(1);
  }
   /// lambda function that has no operation
    @Override
    public Unit invoke( UserProfile.TeacherDetail receiver ) {
       Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        return (Unit.INSTANCE);
    }

    public static final NoOpLambda INSTANCE = new NoOpLambda();
}
