/*
 * Singleton repository that loads curriculum data from the remote CurriculumApi and the local
 * download database, and publishes each result as a Resource on its own PublishSubject. Most load
 * methods map the raw response through a handle method that unwraps or filters it, apply the
 * shared schedulers, subscribe, and add the Disposable to the caller's CompositeDisposable. The
 * subjects are PublishSubjects, which do not replay, so observers must subscribe before a load
 * starts or they miss its result. Overall progress is chained: the overall percentage and
 * percentiles come first, then ActivityProgressLoader fetches per-activity progress and publishes
 * both.
 */
package app.curriculum.repository;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ericliu.asyncexpandablelist.CollectionView.Inventory;
import com.ericliu.asyncexpandablelist.CollectionView.InventoryGroup;
import com.valnelor.nioseducation.base.ElsaApplication;

import java.util.ArrayList;
import java.util.List;

import app.curriculum.CurriculumApi;
import app.dashboard.curriculum.CurriculumGroup;
import app.curriculum.repository.Activity2.ActivityProgress;
import app.curriculum.repository.Activity2.ActivityProgress.ActivityProgressResponse;
import app.curriculum.repository.Activity2.ActivityContentApi;
import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentProgress;
import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentProgress.ActivityContentProgressResponse;
import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentResponse;
import app.curriculum.repository.Activity2.ActivityLevel;
import app.curriculum.repository.Activity2.ActivityLevel.ActivityLevelResponse;
import app.curriculum.repository.Activity2.ActivityRequest;
import app.curriculum.repository.Activity2.ActivityListResponse;
import app.curriculum.repository.StudentProgress.ProgressResponse;
import app.data.error.NoDataException;
import app.download.room.DownloadContent;
import app.model.Progress;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.resource.Resource;
import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class CurriculumRepository implements ProgressRepository {

  /**
   * Private so that instances come only from getInstance; the API client is the shared
   * CurriculumApi instance, and app supplies the database used for downloads.
   */
  private CurriculumRepository(ElsaApplication application) {
    app = application;
    service = CurriculumApi.Companion.getInstance();
  }

  /**
   * Volatile so that the unlocked read in getInstance cannot see a partly constructed repository
   * once another thread has assigned it.
   */
  public static volatile ProgressRepository instance;

  /**
   * Runs the DAO call on the calling thread; the WorkerThread annotation, also on clear, marks
   * both as not for the main thread.
   */
  @Override
  @WorkerThread
  public void insertDownload(DownloadContent media) {
    app.getDatabase().downloadDao().insertItem(media);
  }

  @Override
  @WorkerThread
  public void clear() {
    app.getDatabase().downloadDao().deleteAll();
  }

  /**
   * Keeps an activity only when its type does not contain "question" in any letter case and its
   * progress is above zero; a status other than "success" (case ignored) gives an empty list.
   * Example: Reading at 40, Question Bank at 70 and Listening at 0 yield only Reading. A null
   * activities list on success throws inside map, so the error reaches ProgressErrorConsumer.
   * Static so ProgressResponseMapper can call it.
   */
  public static List<ActivityProgress> filterProgressItems(ActivityProgressResponse body) {
    List<ActivityProgress> result = new ArrayList<>();
    boolean success =
        StringsKt.equals(body.meta.status, "success", true);
    if (success) {

      for (ActivityProgress activityProgress : body.activities) {
        boolean counted = (!StringsKt.contains((CharSequence) activityProgress.getType(), (CharSequence) "question", true)
            && activityProgress.getProgress() > 0);
        if (counted) {
          result.add(activityProgress);
        }
      }
    }
    return result;
  }

  /**
   * Runs inside map, so it stores percentiles before its result reaches ProgressIndexConsumer, and
   * hence before ProgressSuccessConsumer reads that field. The percentage is the first report's
   * overallProgressPercentage rounded half up, so 66.5 gives 67 and 66.4 gives 66; an empty or
   * null reports list, a NaN, or any other exception inside the try is logged and gives 0.
   */
  private int handleOverallProgressResponse(ProgressResponse response) {
    // Gson writes data to a JSON tree and reads it back as a List of Progress, so data may be any
    // shape whose fields map onto Progress; null data gives an empty list. A Gson failure here is
    // outside the try and fails the whole map, which sends ProgressErrorHandler down the
    // zero-percentage path.
    percentiles = response.data == null ? CollectionsKt.emptyList() : new com.google.gson.Gson().fromJson(new com.google.gson.Gson()
        .toJsonTree(response.data), new com.google.gson.reflect.TypeToken<List<Progress>>() { }.getType());
    int progress;
    try {
      float value = CollectionsKt.first(response.reports).overallProgressPercentage;
      if (Float.isNaN(value)) {
        throw new IllegalArgumentException("Cannot round NaN value.");
      }
      progress = Math.round(value);
    } catch (Exception e) {
      Timber.e(e);
      progress = 0;
    }
    return progress;
  }

  /**
   * Any exception while reading the response, such as a null meta, is printed and the activities
   * collected before it are still returned, so a malformed body can surface as a partial or empty
   * list.
   */
  private List<Activity2> handleActivityResponse(ActivityListResponse response) {
    List<Activity2> result = new ArrayList<>();
    try {
      if (StringsKt.equals(response.meta.status, "success", true)) {
        for (Activity2 activity : response.activities) {
          // questions, placeholders and board-specific grammar, writing and comprehension sections are not listed
          if (!StringsKt.contains(activity.getType(), "question", true)
              && !StringsKt.contains(activity.getType(), "coming soon", true)
              && !StringsKt.contains(activity.getType(), "CBSE_Grammar", true)
              && !StringsKt.contains(activity.getType(), "CBSE_Writing", true)
              && !StringsKt.contains(activity.getType(), "comprehension", true)
              && !StringsKt.contains(activity.getType(), "ICSE_Grammar", true)
              && !StringsKt.contains(activity.getType(), "ICSE_Writing", true)
              && !StringsKt.contains(activity.getType(), "WB_Grammar", true)
              && !StringsKt.contains(activity.getType(), "WB_Writing", true)
              && !StringsKt.contains(activity.getType(), "Comprehension_10marks", true)
              && !StringsKt.contains(activity.getType(), "Comprehension_8marks", true)
              && !StringsKt.contains(activity.getType(), "Comprehension_12marks", true)
              && !StringsKt.contains(activity.getType(), "Comprehension_20marks", true)
              && !StringsKt.contains(activity.getType(), "Comprehension_25marks", true)) {
            result.add(activity);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Builds header-only groups; no child items are added here. Because index counts every input
   * activity, a group's index is its position in the input list; after handleActivityResponse's
   * filtering no type here contains "question", so indices run from 0 to n-1 without gaps.
   */
  private Inventory<Activity2, ActivityContentApi> transformActivities(List<Activity2> activities) {
    Inventory<Activity2, ActivityContentApi> inventory = new Inventory<>();
    int index = 0;
    for (Activity2 activity : activities) {
      // each non-question activity becomes a group header at its list position
      if (!StringsKt.contains(activity.getType(), "question", true)) {
        InventoryGroup<Activity2, ActivityContentApi> group = inventory.newGroup(index);
        group.setHeaderItem(activity);
      }
      index++;
    }
    return inventory;
  }

  /**
   * Returns the progress list with no status check; if it is null, RxJava's map rejects the null
   * value and the failure reaches the error branch of loadActivityProgressReport.
   */
  private List<ActivityContentProgress> handleActivityProgressReportResponse(
      ActivityContentProgressResponse response) {
    return response.progress;
  }

  /**
   * Only a success status with non-null contents passes through; anything else becomes an empty
   * list, which loadActivityContent reports as NoDataException.
   */
  private List<ActivityContentApi> handleActivityContentResponse(ActivityContentResponse response) {
    if (StringsKt.equals(response.meta.status, "success", true) && response.contents != null) {
      return response.contents;
    }
    return CollectionsKt.emptyList();
  }

  /**
   * A null meta or other exception gives an empty list, which loadLevels reports as
   * NoDataException; a success with null levels makes map fail instead, so it arrives in the error
   * callback.
   */
  private List<ActivityLevel> handleLevelContentResponse(ActivityLevelResponse response) {
    List<ActivityLevel> levels;
    try {
      levels = response.meta.isSuccess() ? response.levels : CollectionsKt.emptyList();
    } catch (Exception e) {
      levels = CollectionsKt.emptyList();
    }
    return levels;
  }

  /**
   * Shared by every load here and handed to ActivityProgressLoader through getSchedulers, so both
   * stages of the overall progress load use the same threads.
   */
  private final SchedulerProvider schedulers = new AppSchedulerProvider();

  private final ElsaApplication app;
  /**
   * Flag kept only for setLoading and isLoading; none of the load methods here reads or changes
   * it.
   */
  private boolean enabled;
  /** Each assessed activity's percentile from the last overall progress response (its responseDataTO). */
  List<Progress> percentiles = CollectionsKt.emptyList();
  private final CurriculumApi service;
  private final PublishSubject<Resource<List<Object>>> objectSubject = PublishSubject.create();
  private final PublishSubject<Resource<ProgressSummary>> resultSubject = PublishSubject.create();
  private final PublishSubject<Resource<List<DownloadContent>>> downloadsSubject =
      PublishSubject.create();
  private final PublishSubject<Resource<List<ActivityLevel>>> levelContentSubject =
      PublishSubject.create();
  private final PublishSubject<Resource<Pair<String, List<ActivityContentProgress>>>>
      activityProgressSubject = PublishSubject.create();
  private final PublishSubject<Resource<Inventory<Activity2, ActivityContentApi>>>
      activitiesSubject =
      PublishSubject.create();
  private final PublishSubject<Resource<CurriculumGroup>>
      activityContentSubject =
      PublishSubject.create();
  private final PublishSubject<Resource<Pair<List<ActivityProgress>, List<Progress>>>>
      overallProgressSubject = PublishSubject.create();

  /**
   * Package-private so ActivityProgressLoader issues its request through the same client and
   * schedulers.
   */
  CurriculumApi getService() {
    return service;
  }

  SchedulerProvider getSchedulers() {
    return schedulers;
  }

  @Override
  public void prefetch(@NonNull String userId, @NonNull CompositeDisposable disposable) {
  }

  @Override
  public void setLoading(boolean loading) {
    this.enabled = loading;
  }

  @Override
  public boolean isLoading() {
    return enabled;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<List<Object>>> getObjectSubject() {
    return objectSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<ProgressSummary>> getResultSubject() {
    return resultSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<List<DownloadContent>>> getDownloadsSubject() {
    return downloadsSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<List<ActivityLevel>>> getLevelContentSubject() {
    return levelContentSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<Pair<String, List<ActivityContentProgress>>>>
  getActivityProgressSubject() {
    return activityProgressSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<Inventory<Activity2, ActivityContentApi>>>
  getActivitiesSubject() {
    return activitiesSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<CurriculumGroup>> getActivityContentSubject() {
    return activityContentSubject;
  }

  @NonNull
  @Override
  public PublishSubject<Resource<Pair<List<ActivityProgress>, List<Progress>>>>
  getOverallProgressSubject() {
    return overallProgressSubject;
  }

  /**
   * Stage one of the overall progress load. Success passes the rounded percentage to
   * ProgressIndexConsumer; failure goes to ProgressErrorHandler, which logs and continues with 0,
   * so per-activity progress is requested either way. No loading state is set on either subject,
   * and both stages join the same disposable, so disposing it early cancels whichever stage is
   * running.
   */
  @Override
  public void loadOverallProgress(@NonNull String userId, @NonNull CompositeDisposable disposable) {
    ActivityProgressLoader loader = new ActivityProgressLoader(this, userId, disposable);
    Observable<ProgressResponse> single = service.getOverallProgress(userId);

    Observable<Integer> map = single.map(this::handleOverallProgressResponse);

    Disposable d = ViewUtils.applySchedulers(map, schedulers)
        .subscribe(new ProgressIndexConsumer<>(loader), new ProgressErrorHandler<>(loader));
    ViewUtils.addTo(d, disposable);
  }

  @Override
  public void loadActivities(@NonNull String userId, @NonNull CompositeDisposable disposable) {
    ViewUtils.setLoading(activitiesSubject, true);
    ActivityRequest request = new ActivityRequest(userId);
    Observable<ActivityListResponse> single = service.getActivities(request);
    Observable<List<Activity2>> map = single.map(this::handleActivityResponse);
    Observable<Inventory<Activity2, ActivityContentApi>> inventoryObservable =
        map.map(this::transformActivities);
    // Only request failures reach setFailed; handleActivityResponse swallows parsing errors, so a
    // bad body arrives as a successful, possibly empty inventory.
    Disposable disposable2 = ViewUtils.applySchedulers(inventoryObservable, schedulers)
        .subscribe(it -> ViewUtils.setSuccess(activitiesSubject, it),
            it -> {
              Timber.e(it);
              ViewUtils.setFailed(activitiesSubject, it);
            });
    ViewUtils.addTo(disposable2, disposable);
  }

  @Override
  public void loadDownloads(@NonNull CompositeDisposable disposable) {
    ViewUtils.setLoading(downloadsSubject, true);
    Disposable disposable2 =
        ViewUtils.applySchedulers(app.getDatabase().downloadDao().getAll(), schedulers)
            .subscribe(it -> {
                  // An empty download list is published as a failure with NoDataException rather
                  // than as an empty success, so observers see no downloads as an error state.
                  if (it.isEmpty()) {
                    ViewUtils.setFailed(downloadsSubject, new NoDataException());
                  } else {
                    ViewUtils.setSuccess(downloadsSubject, it);
                  }
                }, it -> {
                  Timber.e(it);
                  ViewUtils.setFailed(downloadsSubject, it);
                }

            );

    ViewUtils.addTo(disposable2, disposable);
  }

  @Override
  public void loadLevelContent(@NonNull String activityId, @NonNull String userId,
                               @NonNull CompositeDisposable disposable) {
    loadLevels(service.getLevelContent(activityId, userId), disposable);
  }

  /** Publishes the levels of the response on levelContentSubject. */
  private void loadLevels(Observable<ActivityLevelResponse> single, CompositeDisposable disposable) {
    ViewUtils.setLoading(levelContentSubject, true);
    Observable<List<ActivityLevel>> map = single.map(this::handleLevelContentResponse);

    Disposable disposable2 = ViewUtils.applySchedulers(map, schedulers)
        .subscribe(it -> {
              // Null or empty levels are reported as a NoDataException failure, as in
              // loadDownloads.
              if (it == null || it.isEmpty()) {
                ViewUtils.setFailed(levelContentSubject, new NoDataException());
              } else {
                ViewUtils.setSuccess(levelContentSubject, it);
              }
            }, it -> {
              Timber.e(it);
              ViewUtils.setFailed(levelContentSubject, it);
            }

        );
    ViewUtils.addTo(disposable2, disposable);
  }

  /** As loadLevelContent, for the grammar and writing section of the student's board. */
  @Override
  public void loadGrammarWritingLevels(@NonNull String userId, @NonNull CompositeDisposable disposable) {
    loadLevels(service.getGrammarWritingLevels(userId), disposable);
  }

  @Override
  public void loadActivityProgressReport(@NonNull String activityId,
                                         @NonNull String activityName,
                                         @NonNull String userId,
                                         @NonNull CompositeDisposable disposable) {
    ViewUtils.setLoading(activityProgressSubject, true);
    // Uses the CurriculumApi.AWS instance rather than service, so this request goes through a
    // different client from the other loads.
    Observable<ActivityContentProgressResponse> single = CurriculumApi.AWS.Companion.getInstance()
        .getActivityProgressReport(activityId, userId);

    Observable<List<ActivityContentProgress>> map =
        single.map(this::handleActivityProgressReportResponse);

    // The result is paired with activityName so observers of the shared subject can tell which
    // activity it belongs to; errors here are logged at debug level, not error level.
    Disposable disposable2 = ViewUtils.applySchedulers(map, schedulers)
        .subscribe(it -> ViewUtils.setSuccess(activityProgressSubject,
            new Pair<>(activityName, it)),
            it -> {
              Timber.d(it);
              ViewUtils.setFailed(activityProgressSubject, it);
            });
    ViewUtils.addTo(disposable2, disposable);
  }

  /**
   * Sets no loading state before the request. An empty successful list is published as a
   * NoDataException failure, but a request or mapping error is published as a success with an
   * empty CurriculumGroup, so the group at groupOrdinal is still delivered.
   */
  @Override
  public void loadActivityContent(@NonNull String userId, @NonNull Activity2 activity, int groupOrdinal,
                                  @NonNull CompositeDisposable disposable) {
    Observable<ActivityContentResponse> single =
        service.getActivityContent(activity.getCachedString(), "0", "0", "0", userId);
    Observable<List<ActivityContentApi>> map = single.map(this::handleActivityContentResponse);
    Disposable disposable2 = ViewUtils.applySchedulers(map, schedulers)
        .subscribe(it -> {
              Timber.d("Getting " + "activity " + activity.getType() + " contents from server.");
              if (it.isEmpty()) {
                ViewUtils.setFailed(activityContentSubject, new NoDataException());
              } else {
                ViewUtils.setSuccess(activityContentSubject, new CurriculumGroup(groupOrdinal, activity, it));
              }
            },
            it -> {
              Timber.e(it);
              ViewUtils.setSuccess(activityContentSubject,
                  new CurriculumGroup(groupOrdinal, activity, CollectionsKt.emptyList()));
            });
    ViewUtils.addTo(disposable2, disposable);
  }

  /**
   * Creation is guarded by a lock on ProgressRepository.class; application is used only by the
   * call that creates the instance, and later calls ignore it and return the existing repository.
   */
  public static ProgressRepository getInstance(ElsaApplication application) {
    // double-check locking pattern (using DCL on Java 5 and higher)
    ProgressRepository result = instance;
    if (result == null) {
      synchronized (ProgressRepository.class) {
        result = instance;
        if (result == null) {
          instance = result = new CurriculumRepository(application);
        }
      }
    }
    return result;
  }
}
