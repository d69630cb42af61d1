/*
 * Kotlin one-argument function over a TeacherDetail that only checks its receiver is non-null and
 * returns Unit, changing nothing. The single shared INSTANCE serves every caller.
 */
package app.registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda<Unit> implements Function1<UserProfile.TeacherDetail, Unit> {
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
