/*
 * Error handler for the student-map stream, bound to one InstituteRepository. A value that is not
 * a Throwable fails the cast with ClassCastException before anything is logged.
 */
package app.institute.transform;

import timber.log.Timber;
import app.util.ViewUtils;

import io.reactivex.functions.Consumer;

public final class MapErrorConsumer<T> implements Consumer {
  public final InstituteRepository repository;

  public MapErrorConsumer(InstituteRepository receiver) {
    this.repository = receiver;
  }

  @Override
  public void accept(Object value) {
    Throwable throwable = (Throwable) value;
    // Logs first, then publishes the error on studentsSubject, not groupsSubject.
    Timber.e(throwable);
    ViewUtils.setFailed(repository.studentsSubject, throwable);
  }
}
