/*
 * Error handler for the group stream. It logs the throwable with Timber, then pushes a failed
 * state carrying it onto the repository's groupsSubject.
 */
package app.institute.transform;

import timber.log.Timber;
import app.util.ViewUtils;

import io.reactivex.functions.Consumer;

public final class GroupErrorConsumer<T> implements Consumer {
  public final InstituteRepository repository;

  public GroupErrorConsumer(InstituteRepository receiver) {
    this.repository = receiver;
  }

  @Override
  public void accept(Object value) {
    Throwable throwable = (Throwable) value;
    Timber.e(throwable);
    ViewUtils.setFailed(repository.groupsSubject, throwable);
  }
}
