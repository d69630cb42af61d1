/*
 * Presenter for the expense screen: it loads an institution's activities through StudentApi, posts
 * new transactions through FeeRepository, and reports to a weakly held ExpenseView. Each request
 * first shows loading. It is then wrapped by ViewUtils.applySchedulers and subscribed with small
 * handler classes that call back into this presenter, and it is passed with disposables to
 * ViewUtils.addTo. attach does nothing, so no request runs until fetchActivities or addTransaction
 * is called.
 */
package app.expense.presenter;

import io.reactivex.disposables.Disposable;
import app.util.ViewUtils;
import app.transaction.Transaction;
import app.student.data.StudentApi;
import app.transaction.FeeRepository;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public final class ExpensePresenter implements ExpenseContract {

  /**
   * Container handed to ViewUtils.addTo for each subscription; detach clears it.
   */
  public final CompositeDisposable disposables;

  public final FeeRepository repository;
  public final StudentApi apiService;

  public final app.scheduler.AppSchedulerProvider uiScheduler;
  /**
   * Held weakly so the presenter does not keep a destroyed view alive; callers read it through
   * getView and check for null.
   */
  public final WeakReference<ExpenseView> viewRef;

  public ExpensePresenter(ExpenseView v) {
    Intrinsics.checkNotNullParameter(v, "v");
    apiService = (StudentApi) StudentApi.factory
        .getService();

    // Construction throws if a factory returns null, so the presenter never holds a null
    // dependency.
    Intrinsics.checkNotNull(apiService);

    repository = (FeeRepository) FeeRepository.factory
        .create();

    Intrinsics.checkNotNull(repository);

    disposables = new CompositeDisposable();
    uiScheduler = new app.scheduler.AppSchedulerProvider();
    viewRef = new WeakReference(v);
  }

  @Override
  public final CompositeDisposable getDisposables() {
    return disposables;
  }

  public final ExpenseView getView() {
    return (ExpenseView) viewRef.get();
  }

  @Override
  public void attach() {

  }

  @Override
  public void detach() {
    disposables.clear();
  }

  /**
   * Loads the institution's activities; they reach the view as a description-keyed map.
   */
  public final void fetchActivities(String institutionId) {
    Intrinsics.checkNotNullParameter(institutionId, "institutionId");
    ExpenseView view = getView();
    if (view != null) {
      view.showLoading(true);
    }
    // TransformRef turns the response into a map before ActivitiesConsumer sees it; failures go to
    // HandleErrorRef, which shows an error and turns loading off.
    Disposable disposable = ViewUtils.applySchedulers(apiService.getActivities(institutionId).map(new FunctionMapper(new TransformRef(this))), uiScheduler)
        .subscribe(new ActivitiesConsumer(this), new FunctionConsumer(new HandleErrorRef(this)));
    ViewUtils.addTo(disposable, disposables);
  }

  /**
   * Records the expense; the view shows loading until the server answers.
   */
  public final void addTransaction(Transaction transaction) {
    Intrinsics.checkNotNullParameter(transaction, "transaction");
    ExpenseView view = getView();
    if (view != null) {
      view.showLoading(true);
    }
    Disposable disposable = ViewUtils.applySchedulers(repository.addTransaction(transaction), uiScheduler)
        .subscribe(new FunctionConsumer(new HandleResponseRef(this)), new FunctionConsumer(new HandleErrorRef(this)));
    ViewUtils.addTo(disposable, disposables);
  }
}
