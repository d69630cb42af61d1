/*
 * Error path of the per-activity progress request: it logs the error, still publishes a
 * ProgressSummary with the overall percentage and no activities on the result subject, then marks
 * the overall progress subject failed, so the result subject gets a summary even when this request
 * fails.
 */
package app.curriculum.repository;

import app.util.ViewUtils;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

class ProgressErrorConsumer<T> implements Consumer<Throwable> {

  private final ActivityProgressLoader loader;
  private final int overallProgress;

  ProgressErrorConsumer(ActivityProgressLoader loader, int overallProgress) {
    this.loader = loader;
    this.overallProgress = overallProgress;
  }

  @Override
  public void accept(Throwable it) {
    Timber.e(it);
    ViewUtils.setSuccess(loader.getRepository().getResultSubject(),
        new ProgressSummary(overallProgress, CollectionsKt.emptyList()));
    ViewUtils.setFailed(loader.getRepository().getOverallProgressSubject(), it);
  }
}
