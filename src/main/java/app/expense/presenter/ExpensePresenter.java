package app.expense.presenter;

import app.student.data.StudentApi;
import app.transaction.FeeRepository;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for recording expenses. It holds the view weakly so it never keeps the screen alive.
 */
public final class ExpensePresenter implements ExpenseContract {

  public final CompositeDisposable disposables;

  public final FeeRepository repository;
  public final StudentApi apiService;

  public final e.e.a.j.b uiScheduler;
  public final WeakReference<ExpenseView> viewRef;

  public ExpensePresenter(ExpenseView v) {
    Intrinsics.c(v, "v");
    apiService = (StudentApi) StudentApi.factory
        .create();

    Intrinsics.checkNotNull(apiService);

    repository = (FeeRepository) FeeRepository.factory
        .create();

    Intrinsics.checkNotNull(repository);

    disposables = new CompositeDisposable();
    uiScheduler = new e.e.a.j.b();
    viewRef = new WeakReference(v);
  }

  @Override
  public final CompositeDisposable getDisposables() {
    return disposables;
  }

  /**
   * Returns null once the view has been collected; every caller must check.
   */
  public final ExpenseView getView() {
    return (ExpenseView) viewRef.get();
  }

  /**
   * Nothing to load when the view attaches.
   */
  @Override
  public void attach() {

  }

  @Override
  public void detach() {
    e.m.a.d.e.s.f.a(this);
  }

}
