/*
 * Success path of the per-activity progress request: it publishes the filtered activities with the
 * overall percentage as a ProgressSummary, then the same activities paired with the repository's
 * percentiles.
 */
package app.curriculum.repository;

import java.util.List;

import app.curriculum.repository.Activity2.ActivityProgress;
import app.util.ViewUtils;

import io.reactivex.functions.Consumer;

class ProgressSuccessConsumer<T> implements Consumer<List<ActivityProgress>> {

  private final int overallProgress;
  private final ActivityProgressLoader loader;

  ProgressSuccessConsumer(ActivityProgressLoader loader, int overallProgress) {
    this.loader = loader;
    this.overallProgress = overallProgress;
  }

  @Override
  public void accept(List<ActivityProgress> it) {
    ViewUtils.setSuccess(loader.getRepository().getResultSubject(),
        new ProgressSummary(overallProgress, it));
    // percentiles is read here as last stored by handleOverallProgressResponse during stage one of
    // the load.
    ViewUtils.setSuccess(loader.getRepository().getOverallProgressSubject(), new kotlin.Pair<>(it, loader.getRepository().percentiles));
  }
}
