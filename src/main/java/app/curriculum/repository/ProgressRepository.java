package app.curriculum.repository;

import java.util.List;

import app.dashboard.curriculum.CurriculumGroup;
import app.download.room.DownloadContent;
import app.model.Progress;
import app.resource.Resource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;

/**
 * Repository of student data
 */
public interface ProgressRepository {

  void clear();

  /**
   * isLoading reports whatever setLoading last stored.
   */
  boolean isLoading();

  void setLoading(boolean isLoading);

  void addDownload(DownloadContent downloadContent);

  void deleteActivity(String studentActivityFileName, CompositeDisposable disposable);

  void fetchAll(CompositeDisposable disposable);

  void fetchContent(String studentId, CompositeDisposable disposable);

  void fetchStatus(String studentId, String activityName, CompositeDisposable disposable);

  BehaviorSubject<Resource<e.h.a.b.a<Activity, Activity.ActivityContentApi>>> observeStatusMap();

  BehaviorSubject<Resource<CurriculumGroup>> observeStatusDetail();

  BehaviorSubject<Resource<List<DownloadContent>>> observeActivities();

  BehaviorSubject<Resource<List<Activity.ActivityLevel>>> observeMasterContent();

  BehaviorSubject<Resource<Pair<String, List<Activity.ActivityContentApi.ContentDetail>>>> observeOverallProgress();

  BehaviorSubject<Resource<Pair<List<Activity.ActivityProgress>, List<Progress>>>> observeProgressList();

  BehaviorSubject<Resource<List<Object>>> observeContentList();

  BehaviorSubject<Resource<ProgressSummary>> observeProgress();

  void markComplete(String studentActivityFileName, CompositeDisposable disposable);

  void submitActivity(String studentId, String activityId, String contentId, CompositeDisposable disposable);

  void updateActivityStatus(String studentId, Activity type, int duration, CompositeDisposable disposable);
}
