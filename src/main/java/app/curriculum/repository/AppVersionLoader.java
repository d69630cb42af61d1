/*
 * Returns the student id that ProfilePreferences holds for the stored Application, converted to a
 * String, each time it is invoked; ProgressViewModel wraps it in a lazy delegate.
 */
package app.curriculum.repository;

import android.app.Application;

import app.coupon.ProfilePreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppVersionLoader extends Lambda implements Function0 {
  public final Application app;

  @Override
  public Object invoke() {
    return String.valueOf(ProfilePreferences.getStudentId(this.app));
  }

  public AppVersionLoader(Application application) {
    super(0);
    this.app = application;
  }
}
