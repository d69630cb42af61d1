package app.curriculum.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.download.room.DownloadContent;
import app.resource.Resource;
import app.ui.viewmodel.BaseViewModel;

import java.util.List;

import com.valnelor.nioseducation.base.ElsaApplication;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProgressViewModel extends BaseViewModel {

  public final Lazy activityListState$delegate;
  public final Lazy contentListState;
  public final Lazy contentStatus;
  public final Lazy studentId$delegate;
  public final Lazy progressDetailsState;
  public final Lazy progressSummary;
  public final Lazy progressWithActivities;
  public final ProgressRepository repository;
  public final Lazy studentProgressList;

  /**
   * The value comes from AppVersionLoader, that is, the student id from ProfilePreferences as
   * text.
   */
  public final String getStudentId() {
    return (String) this.studentId$delegate.getValue();
  }

  public final LiveData<Resource<List<DownloadContent>>> getActivityListState() {
    return (LiveData<Resource<List<DownloadContent>>>) this.activityListState$delegate.getValue();
  }

  /**
   * Loads the student's progress summary (overall, and per activity) into progressSummary. The
   * server's report is the student's whole progress: the dashboard card's id does not narrow it.
   */
  public final void fetchProgressSummary(String dashboardId) {
    this.repository.loadOverallProgress(getStudentId(), this.disposables);
  }

  /** Loads the levels and topics of the student's grammar and writing section into contentListState. */
  public final void fetchGrammarWritingLevels() {
    this.repository.loadGrammarWritingLevels(getStudentId(), this.disposables);
  }

  public ProgressViewModel(Application application) {
    super(application);
    // The Application must be an ElsaApplication, or this cast throws. Its app component serves as
    // the repository.
    this.repository = ((ElsaApplication) application).getAppComponent();
    this.studentId$delegate = LazyKt.lazy(new AppVersionLoader(application));
    // Each state is built inside a lambda, so the repository and disposables are read when
    // the delegate evaluates it, not during construction.
    this.contentStatus = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getActivitiesSubject(), this.disposables));
    this.studentProgressList = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getActivityContentSubject(), this.disposables));
    this.progressSummary = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getResultSubject(), this.disposables));
    this.progressWithActivities = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getOverallProgressSubject(), this.disposables));
    LazyKt.lazy(() -> ViewUtils.toLiveData(this.repository.getObjectSubject(), this.disposables));
    this.activityListState$delegate = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getDownloadsSubject(), this.disposables));
    this.contentListState = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getLevelContentSubject(), this.disposables));
    this.progressDetailsState = LazyKt.lazy(
        () -> ViewUtils.toLiveData(this.repository.getActivityProgressSubject(), this.disposables));
  }
}
