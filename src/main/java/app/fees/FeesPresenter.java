/*
 * Drives the fees screen. Each load method first turns on the loading indicator, then builds an
 * RxJava chain from the fee repository or the student API. It runs that chain on the schedulers
 * from applySchedulers and adds the subscription to the shared CompositeDisposable, which detach
 * clears. A response passes through readResponse (the status check), an optional filter by
 * transaction type and transform (date formatting), and then handleResponse gives the list to the
 * view and stops loading. Any error goes to handleError. The view is held weakly, so every
 * callback reads it again and skips the update once it has been collected.
 */
package app.fees;

import io.reactivex.disposables.Disposable;
import app.util.ViewUtils;
import app.student.data.StudentApi;
import com.valnelor.nioseducation.R;

import app.transaction.FeeRepository;
import app.ui.fees.FeeResponse;
import app.ui.fees.FeeTransaction;
import app.session.SessionStore;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public final class FeesPresenter implements FeesPresenterContract {
    /**
     * Holds every live request subscription, so detach can cancel all requests still in flight at
     * once.
     */
    public final CompositeDisposable disposables;
    public final app.scheduler.AppSchedulerProvider schedulerProvider;
    public final FeeRepository feeRepository;
    public final SessionStore sessionStore;
    /**
     * A weak reference, so a pending request does not keep the view alive; getView returns null
     * after the view is collected.
     */
    public final WeakReference<FeesView> viewRef;

    /**
     * Ignores the throwable itself and always shows the same server-response message, then stops
     * the loading indicator. Each step is skipped if the view is gone.
     */
    public static final void handleError(FeesPresenter presenter, Throwable error) {
        FeesView view = presenter.getView();
        if (view != null) {
            view.showMessage(R.string.err_server_response);
        }
        FeesView loadingView = presenter.getView();
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }

    // Reformats each transaction date from yyyy-MM-dd to dd MMM yyyy, keeping the raw date when parsing fails.
    public static final List transform(FeesPresenter presenter, List list) {
        // The list is changed in place and the same instance is returned. The cast is unchecked,
        // so an element that is not a FeeTransaction throws ClassCastException here.
        for (FeeTransaction transaction : (List<FeeTransaction>) list) {
            try {
                String date = transaction.date;
                LocalDate localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                // Locale.US keeps the month abbreviation in English whatever the device locale is.
                String formatted = localDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
                transaction.displayDate = formatted;
            } catch (Exception e) {
                e.printStackTrace();
                String date = transaction.date;
                transaction.displayDate = date;
            }
        }
        return list;
    }

    @Override
    public void detach() {
        // clear disposes every added subscription but leaves the container usable, so later load
        // calls can still add to it.
        disposables.clear();
    }

    /**
     * Gives the processed list to the view, then stops loading. An empty list is still delivered,
     * so the view shows no rows rather than an error.
     */
    public static final void handleResponse(FeesPresenter presenter, List list) {
        FeesView view = presenter.getView();
        if (view != null) {
            view.showFees(list);
        }
        FeesView loadingView = presenter.getView();
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }

    /**
     * Only a status exactly equal to "success" returns the transactions. Any other status, or a
     * null one (areEqual handles null), gives the shared empty list instead of an error.
     */
    public static final List readResponse(FeesPresenter presenter, FeeResponse response) {
        return Intrinsics.areEqual((Object) response.result.status, (Object) "success")
                ? response.transactions
                : EmptyList.INSTANCE;
    }

    /**
     * The repository and session store come from their factories. checkNotNull makes construction
     * fail at once if either factory returns null.
     */
    public FeesPresenter(FeesView v) {
        disposables = new CompositeDisposable();
        schedulerProvider = new app.scheduler.AppSchedulerProvider();
        Object repository = FeeRepository.factory.create();
        Intrinsics.checkNotNull(repository);
        feeRepository = (FeeRepository) repository;
        Object store = SessionStore.factory.create();
        Intrinsics.checkNotNull(store);
        sessionStore = (SessionStore) store;
        viewRef = new WeakReference<>(v);
    }

    @Override
    public void attach() {}

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public final FeesView getView() {
        return viewRef.get();
    }

    /** Loads the institution's students, for picking whose payments to report. */
    public final void getInstitutes(String institutionId) {
        showLoading();
        // The response becomes a map from student name to Student; StudentsConsumer then shows the
        // map and stops loading.
        Disposable disposable = ViewUtils.applySchedulers(StudentApi.factory.getService().getStudentListByInstitution(institutionId)
                .map(new ValueMapper(new InstitutesTransformFunction(this))), schedulerProvider)
                .subscribe(new StudentsConsumer(this), new ActionConsumer(new HandleErrorFunction(this)));
        ViewUtils.addTo(disposable, disposables);
    }

    /** Every payment and expense of the institution in the date range. */
    public final void getTransactions(String institutionId, String fromDate, String toDate) {
        showLoading();
        // No filtering here: every transaction of a successful response gets its date formatted
        // and is shown.
        Disposable disposable = ViewUtils.applySchedulers(feeRepository.getTransactions(institutionId, fromDate, toDate)
                .map(new ValueMapper(new ReadResponseFunction(this)))
                .map(new ValueMapper(new TransformFunction(this))), schedulerProvider)
                .subscribe(new ActionConsumer(new HandleResponseFunction(this)), new ActionConsumer(new HandleErrorFunction(this)));
        ViewUtils.addTo(disposable, disposables);
    }

    /** The institution's expenses in the date range. */
    public final void getExpenses(String institutionId, String fromDate, String toDate) {
        showLoading();
        // flatMap splits the list into single transactions and the filter keeps type "E". toList
        // then gathers the kept items back into one list, so a failed or empty response still
        // yields one empty list for the view.
        Disposable disposable = ViewUtils.applySchedulers(feeRepository.getTransactions(institutionId, fromDate, toDate)
                .map(new ValueMapper(new ReadResponseFunctionB(this)))
                .flatMap(ListObservableMapper.INSTANCE)
                .filter(new ResultPredicate(new ExpenseFilterFunction(this)))
                .toList().toObservable()
                .map(new ValueMapper(new TransformFunctionB(this))), schedulerProvider)
                .subscribe(new ActionConsumer(new HandleResponseFunctionB(this)), new ActionConsumer(new HandleErrorFunctionB(this)));
        ViewUtils.addTo(disposable, disposables);
    }

    /** The students' payments to the institution in the date range. */
    public final void getStudentPayment(String institutionId, String fromDate, String toDate) {
        showLoading();
        // Same shape as getExpenses, but the filter keeps transactions of type "P".
        Disposable disposable = ViewUtils.applySchedulers(feeRepository.getTransactions(institutionId, fromDate, toDate)
                .map(new ValueMapper(new ReadResponseFunctionC(this)))
                .flatMap(ListObservableMapperB.INSTANCE)
                .filter(new ResultPredicate(new PaymentFilterFunction(this)))
                .toList().toObservable()
                .map(new ValueMapper(new TransformFunctionC(this))), schedulerProvider)
                .subscribe(new ActionConsumer(new HandleResponseFunctionC(this)), new ActionConsumer(new HandleErrorFunctionC(this)));
        ViewUtils.addTo(disposable, disposables);
    }

    /** One student's transactions in the date range. */
    public final void getFees(String studentId, String institutionId, String fromDate, String toDate) {
        showLoading();
        // Uses the per-student repository call; the rest of the chain matches getTransactions.
        Disposable disposable = ViewUtils.applySchedulers(feeRepository.getStudentTransactions(studentId, institutionId, fromDate, toDate)
                .map(new ValueMapper(new ReadResponseFunctionD(this)))
                .map(new ValueMapper(new TransformFunctionD(this))), schedulerProvider)
                .subscribe(new ActionConsumer(new HandleResponseFunctionD(this)), new ActionConsumer(new HandleErrorFunctionD(this)));
        ViewUtils.addTo(disposable, disposables);
    }

    private void showLoading() {
        FeesView view = getView();
        if (view != null) {
            view.showLoading(true);
        }
    }
}
