package app.curriculum.repository;

import android.app.Application;

import app.ui.viewmodel.BaseViewModel;

import com.valnelor.nioseducation.base.ElsaApplication;

import j.a.a.b.g.ViewUtils;

import kotlin.Lazy;

public final class ProgressViewModel extends BaseViewModel {

  public final Lazy activityListState$delegate;
  public final Lazy contentListState$delegate;
  public final Lazy contentStatus$delegate;
  public final Lazy deviceId$delegate;
  public final Lazy progressDetailsState$delegate;
  public final Lazy progressSummary$delegate;
  public final Lazy progressWithActivities$delegate;
  public final ProgressRepository repository;
  public final Lazy studentProgressList$delegate;

  /**
   * The value comes from AppVersionLoader, that is, the student id from ProfilePreferences as
   * text.
   */
  public final String getDeviceId() {
    return (String) this.deviceId$delegate.getValue();
  }

  public ProgressViewModel(Application application) {
    super(application);
    // The Application must be an ElsaApplication, or this cast throws. Its app component serves as
    // the repository.
    this.repository = ((ElsaApplication) application).getAppComponent();
    this.deviceId$delegate = m.a.v.d.a(new AppVersionLoader(application));
    // Each state is built inside a lambda, so the repository and compositeDisposable are read when
    // the delegate evaluates it, not during construction.
    this.contentStatus$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeStatusMap(), this.compositeDisposable));
    this.studentProgressList$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeStatusDetail(), this.compositeDisposable));
    this.progressSummary$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeProgress(), this.compositeDisposable));
    this.progressWithActivities$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeProgressList(), this.compositeDisposable));
    m.a.v.d.a(() -> ViewUtils.a(this.repository.observeContentList(), this.compositeDisposable));
    this.activityListState$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeActivities(), this.compositeDisposable));
    this.contentListState$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeMasterContent(), this.compositeDisposable));
    this.progressDetailsState$delegate = m.a.v.d.a(
        () -> ViewUtils.a(this.repository.observeOverallProgress(), this.compositeDisposable));
  }
}
