/*
 * Error path of the overall percentage request: it logs the error and still starts the
 * per-activity progress request with an overall percentage of 0.
 */
package app.curriculum.repository;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

class ProgressErrorHandler<T> implements Consumer<Throwable> {

  private final ActivityProgressLoader loader;

  public ProgressErrorHandler(ActivityProgressLoader loader) {
    this.loader = loader;
  }

  @Override
  public void accept(Throwable it) {
    Timber.e(it);
    loader.loadProgress(0);
  }
}
