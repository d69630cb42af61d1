package app.fees;

import com.valnelor.nioseducation.R;

import app.ui.fees.FeeRepository;
import app.ui.fees.FeeResponse;
import app.ui.fees.FeeTransaction;
import app.ui.session.SessionStore;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Every view call re-reads the weak reference and is skipped once the view is gone.
 */
public final class FeesPresenter implements FeesPresenterContract {
    public final CompositeDisposable disposables;
    public final e.e.a.j.b publishRelay;
    public final FeeRepository feeRepository;
    public final SessionStore sessionStore;
    public final WeakReference<FeesView> viewRef;

    /**
     * Any failure shows one generic server-response error and then hides loading; the throwable
     * itself is ignored.
     */
    public static final void handleError(FeesPresenter presenter, Throwable error) {
        FeesView view = presenter.getView();
        if (view != null) {
            view.showError(R.string.err_server_response);
        }
        FeesView loadingView = presenter.getView();
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }

    // Reformats each transaction date from yyyy-MM-dd to dd MMM yyyy, keeping the raw date when parsing fails.
    public static final List transform(FeesPresenter presenter, List list) {
        // Edits each transaction in place and returns the same list instance.
        for (FeeTransaction transaction : (List<FeeTransaction>) list) {
            try {
                String date = transaction.date;
                LocalDate localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                // Locale.US keeps month abbreviations in English whatever the device locale.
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
        e.m.a.d.e.s.f.a(this);
    }

    /**
     * Shows the list first, then hides loading.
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
     * Only an exact, case-sensitive "success" passes; any other status, null included, gives an
     * empty list.
     */
    public static final List readResponse(FeesPresenter presenter, FeeResponse response) {
        return Intrinsics.areEqual((Object) response.result.status, (Object) "success")
                ? response.transactions
                : EmptyList.INSTANCE;
    }

    /**
     * Fails fast if either singleton is missing; the view is held weakly so it is not kept alive.
     */
    public FeesPresenter(FeesView v) {
        disposables = new CompositeDisposable();
        publishRelay = new e.e.a.j.b();
        Object repository = FeeRepository.Companion.getInstance();
        Intrinsics.checkNotNull(repository);
        feeRepository = (FeeRepository) repository;
        Object store = SessionStore.Companion.getInstance();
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
}
