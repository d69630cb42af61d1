/*
 * Second stage of the overall progress load: given the overall percentage already worked out, it
 * requests the user's per-activity progress, filters it through ProgressResponseMapper and
 * publishes the results through the repository's subjects. The percentage arrives through
 * loadProgress directly or through invoke, and is captured in the success and error consumers so
 * both can report it. Subscriptions join the caller's CompositeDisposable, so disposing it cancels
 * the request.
 */
package app.curriculum.repository;

import java.util.List;

import app.curriculum.repository.Activity2.ActivityProgress;
import app.curriculum.repository.Activity2.ActivityProgress.ActivityProgressResponse;
import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class ActivityProgressLoader extends Lambda<Unit> implements Function1<Integer, Unit> {

  private final CurriculumRepository repository;
  private final String userId;
  private final CompositeDisposable disposable;

  public ActivityProgressLoader(CurriculumRepository repository, String userId,
                                CompositeDisposable disposable) {
    // super(1) declares a one-argument function to the Kotlin Lambda base, matching
    // invoke(Integer).
    super(1);
    this.repository = repository;
    this.userId = userId;
    this.disposable = disposable;
  }

  public CurriculumRepository getRepository() {
    return repository;
  }

  public final void loadProgress(int overallProgress) {
    Observable<ActivityProgressResponse> single =
        repository.getService().getActivityProgress(userId);
    Observable<List<ActivityProgress>> map = single.map(new ProgressResponseMapper(repository)::invoke);
    Disposable d = ViewUtils.applySchedulers(map, repository.getSchedulers())
        .subscribe(new ProgressSuccessConsumer<>(this, overallProgress),
            new ProgressErrorConsumer<>(this, overallProgress));
    ViewUtils.addTo(d, disposable);
  }

  @Override
  public Unit invoke(Integer p1) {
    loadProgress(p1.intValue());
    return Unit.INSTANCE;
  }
}
