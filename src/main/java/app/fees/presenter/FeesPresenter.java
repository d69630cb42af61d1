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

/**
 * Presenter for recording fee payments. The view is held weakly and every callback null-checks it.
 */
public final class FeesPresenter implements FeesContract {
  public final FeeRepository repository;
  public final FeeRepository studentRepository;
  public final SessionStore settings;

  public final WeakReference<FeesView> viewRef;


  /**
   * Static accessor used by the consumer classes. Returns null once the view is collected.
   */
  public static final FeesView getView(FeesPresenter presenter) {
    return (FeesView) presenter.viewRef.get();
  }

  /**
   * Loads the month list on attach and hands it to the view as a label-keyed map.
   */
  @Override
  public void attach() {
    m.a.k_2 map = repository.getMonths()
        .map(new FunctionMapper(new MonthMapper(this)));
    Intrinsics.b(map, "apiServices.getMonths()\n\u2026      .map(::monthMapper)");
    Disposable disposable = j.a.a.b.g.i_2.a(map, new e.e.a.j.b()).subscribe(new MonthsConsumer(this), ErrorConsumer3.INSTANCE);
    Intrinsics.b(disposable, "apiServices.getMonths()\n\u2026ackTrace()\n            })");
    j.a.a.b.g.i_2.a(disposable, new CompositeDisposable());
  }


  @Override
  public void detach() {
    CompositeDisposable $receiver = new CompositeDisposable();
    $receiver.a();
  }


  /**
   * Submits a transaction and shows loading until the repository answers, whether it succeeds or
   * fails.
   */
  public void addTransaction(Transaction transaction) {
    Intrinsics.c(transaction, "transaction");
    final FeesView view = viewRef.get();
    if (view != null) {
      view.showLoading(true);
    }
    Disposable disposable = j.a.a.b.g.i_2.a(repository.addTransaction(transaction), new e.e.a.j.b())
			  .subscribe(new Consumer() {
          @Override
          public void accept(Object value) {
            Transaction transaction1 = (Transaction) value;
            // On success: hide loading, confirm, then tell the view the fee was saved, in that
            // order.
            FeesView view = getView(FeesPresenter.this);
            if (view != null) {
              view.showLoading(false);
            }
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
            // On failure loading is hidden too, so the screen is not left blocked.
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
    Intrinsics.b(disposable, "apiServices.addTransacti\u2026ansaction)\n            })");
    j.a.a.b.g.i_2.a(disposable, new CompositeDisposable());
  }


  /**
   * Both repositories and the settings store come from their factories and are expected to be
   * non-null.
   */
  public FeesPresenter(FeesView v) {
    Intrinsics.c(v, "v");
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
    return new CompositeDisposable();
  }
}
