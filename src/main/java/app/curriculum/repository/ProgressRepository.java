/*
 * Declares the student-data source behind the progress screens. Each load method takes the ids it
 * needs and a CompositeDisposable and returns nothing, while the getters expose PublishSubjects
 * carrying Resource-wrapped results. A PublishSubject replays nothing, so a subscriber sees only
 * items emitted after it subscribes. ProgressViewModel reads the subjects lazily as LiveData and
 * calls the loads with the stored student id and its own disposables. isLoading and setLoading
 * give callers a loading flag to read and set.
 */
package app.curriculum.repository;

import java.util.List;

import com.ericliu.asyncexpandablelist.CollectionView.Inventory;

import app.curriculum.repository.Activity2.ActivityContentApi;
import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentProgress;
import app.curriculum.repository.Activity2.ActivityLevel;
import app.curriculum.repository.Activity2.ActivityProgress;
import app.dashboard.curriculum.CurriculumGroup;
import app.download.room.DownloadContent;
import app.model.Progress;
import app.resource.Resource;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;

/**
 * Repository of student data
 */
public interface ProgressRepository {

  void clear();

  boolean isLoading();

  void setLoading(boolean isLoading);

  void insertDownload(DownloadContent downloadContent);

  void prefetch(String userId, CompositeDisposable disposable);

  void loadDownloads(CompositeDisposable disposable);

  /**
   * ProgressViewModel.fetchProgressSummary calls this with the stored student id whatever
   * dashboard id it receives, so the result covers the student's whole progress.
   */
  void loadOverallProgress(String userId, CompositeDisposable disposable);

  void loadLevelContent(String activityId, String userId, CompositeDisposable disposable);

  /** As loadLevelContent, for the grammar and writing section of the student's board. */
  void loadGrammarWritingLevels(String userId, CompositeDisposable disposable);

  PublishSubject<Resource<Inventory<Activity2, ActivityContentApi>>> getActivitiesSubject();

  PublishSubject<Resource<CurriculumGroup>> getActivityContentSubject();

  PublishSubject<Resource<List<DownloadContent>>> getDownloadsSubject();

  PublishSubject<Resource<List<ActivityLevel>>> getLevelContentSubject();

  PublishSubject<Resource<Pair<String, List<ActivityContentProgress>>>> getActivityProgressSubject();

  PublishSubject<Resource<Pair<List<ActivityProgress>, List<Progress>>>> getOverallProgressSubject();

  PublishSubject<Resource<List<Object>>> getObjectSubject();

  PublishSubject<Resource<ProgressSummary>> getResultSubject();

  void loadActivities(String userId, CompositeDisposable disposable);

  void loadActivityProgressReport(String activityId, String activityName, String userId, CompositeDisposable disposable);

  void loadActivityContent(String userId, Activity2 activity, int groupOrdinal, CompositeDisposable disposable);
}
