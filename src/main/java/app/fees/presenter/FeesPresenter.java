/*
 * Presenter for the fee-payment screen. attach loads the fee months, fetchStudents loads an
 * institution's students and addTransaction posts a payment, and all results go to a weakly held
 * FeesView. Each request maps its response through a FunctionMapper-wrapped mapper, runs through
 * ViewUtils.applySchedulers with a new AppSchedulerProvider, and is passed with disposables to
 * ViewUtils.addTo; detach clears that container. StudentPickAction uses studentRepository and
 * getDisposables to start the per-student activities request, whose result returns through
 * FeesView.showActivities.
 */
package app.fees.presenter;

import app.session.SessionStore;
import app.transaction.FeeRepository;
import app.transaction.Transaction;

import com.valnelor.nioseducation.R;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FeesPresenter implements FeesContract {
  /**
   * repository serves months and transactions; studentRepository, a second factory instance,
   * serves per-student activities.
   */
  public final FeeRepository repository;
  public final FeeRepository studentRepository;
  public final SessionStore settings;

  public final WeakReference<FeesView> viewRef;

  private final CompositeDisposable disposables = new CompositeDisposable();


  /**
   * Static so the consumer classes in this package can reach the view; it returns null once the
   * view has been collected.
   */
  public static final FeesView getView(FeesPresenter presenter) {
    return (FeesView) presenter.viewRef.get();
  }

  @Override
  public void attach() {
    // Months arrive as a list, and MonthMapper keys them as name plus year before MonthsConsumer
    // passes them on.
    io.reactivex.Observable map = repository.getMonths()
        .map(new FunctionMapper(new MonthMapper(this)));
    Intrinsics.checkNotNullExpressionValue(map, "apiServices.getMonths()\n\u2026      .map(::monthMapper)");
    // Failures are only printed, so on error the view gets neither months nor a message.
    Disposable disposable = app.util.ViewUtils.applySchedulers(map, new app.scheduler.AppSchedulerProvider()).subscribe(new MonthsConsumer(this), ErrorConsumer3.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(disposable, "apiServices.getMonths()\n\u2026ackTrace()\n            })");
    app.util.ViewUtils.addTo(disposable, disposables);
  }


  @Override
  public void detach() {
    disposables.clear();
  }


  public void addTransaction(Transaction transaction) {
    Intrinsics.checkNotNullParameter(transaction, "transaction");
    // Loading is shown only if the view still exists; both callbacks below turn it off again.
    final FeesView view = viewRef.get();
    if (view != null) {
      view.showLoading(true);
    }
    Disposable disposable = app.util.ViewUtils.applySchedulers(repository.addTransaction(transaction), new app.scheduler.AppSchedulerProvider())
			  .subscribe(new Consumer() {
          @Override
          public void accept(Object value) {
            Transaction transaction1 = (Transaction) value;
            FeesView view = getView(FeesPresenter.this);
            if (view != null) {
              view.showLoading(false);
            }
            // The view is read again before each call, since the weak reference can be cleared at
            // any time.
            view = getView(FeesPresenter.this);
            if (view != null) {
              view.showMessage(R.string.msg_new_transaction_added);
            }
            view = getView(FeesPresenter.this);
            if (view != null) {
              view.onFeeSaved();
            }
          }
        }, new Consumer() {
          @Override
          public void accept(Object error) {
            ((Throwable) error).printStackTrace();
            FeesView view = getView(FeesPresenter.this);
            if (view != null) {
              view.showLoading(false);
            }
            view = getView(FeesPresenter.this);
            if (view != null) {
              view.showMessage(R.string.err_failed_transaction);
            }
          }
        });
    Intrinsics.checkNotNullExpressionValue(disposable, "apiServices.addTransacti\u2026ansaction)\n            })");
    app.util.ViewUtils.addTo(disposable, disposables);
  }


  /**
   * Each factory result is null-checked, so construction throws rather than leave a null
   * dependency.
   */
  public FeesPresenter(FeesView v) {
    Intrinsics.checkNotNullParameter(v, "v");
    repository = (FeeRepository) FeeRepository.factory.create();
    Intrinsics.checkNotNull(repository);
    SessionStore sessionStore = (SessionStore) SessionStore.factory.create();
    Intrinsics.checkNotNull(sessionStore);
    settings = (SessionStore) SessionStore.factory.create();
    Intrinsics.checkNotNull(settings);
    studentRepository = (FeeRepository) FeeRepository.factory.create();
    Intrinsics.checkNotNull(studentRepository);
    viewRef = new WeakReference(v);
  }

  @Override
  public CompositeDisposable getDisposables() {
    return disposables;
  }

  /**
   * Loads the institution's students and hands them to the view as a name-keyed map.
   */
  public void fetchStudents(String institutionId) {
    Intrinsics.checkNotNullParameter(institutionId, "institutionId");
    // Unlike the months request, a failure here turns loading off and shows a server error.
    final FeesView view = viewRef.get();
    if (view != null) {
      view.showLoading(true);
    }
    // StudentMapper keys the students by name, and StudentsConsumer then hands the map to
    // showStudents.
    io.reactivex.Observable map = app.student.data.StudentApi.factory.getService().getStudentListByInstitution(institutionId)
        .map(new FunctionMapper(new StudentMapper(this)));
    Disposable disposable = app.util.ViewUtils.applySchedulers(map, new app.scheduler.AppSchedulerProvider())
        .subscribe(new StudentsConsumer(this), new Consumer() {
          @Override
          public void accept(Object error) {
            ((Throwable) error).printStackTrace();
            FeesView view = getView(FeesPresenter.this);
            if (view != null) {
              view.showLoading(false);
            }
            view = getView(FeesPresenter.this);
            if (view != null) {
              view.showMessage(R.string.err_server_response);
            }
          }
        });
    app.util.ViewUtils.addTo(disposable, disposables);
  }
}
