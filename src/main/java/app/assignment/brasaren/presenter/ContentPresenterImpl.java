/*
 * Presenter for the content screen: it loads a content list filtered by class and board, loads one
 * content's file, and creates assignments, each through the shared AssignmentService. Every
 * request shows loading, runs through ViewUtils.applySchedulers, and is subscribed with a success
 * and an error handler, each a Kotlin function reference wrapped in ConsumerAdapter, and the
 * subscription is added to one CompositeDisposable. Handlers reach the view only through getView,
 * which reads a WeakReference, so each view call is null-checked and skipped once the view is
 * gone. List-load and file-load failures both end in reportError.
 */
package app.assignment.brasaren.presenter;

import app.assignment2.AssignmentCreate;
import app.assignment2.AssignmentService;
import app.assignment2.Content;
import app.scheduler.AppSchedulerProvider;
import app.ui.mvp.MvpView;
import app.util.ActivityUtils;
import app.util.ViewUtils;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ContentPresenterImpl implements ContentPresenter {
    /**
     * Collects every subscription made by the load and create methods, returned through
     * getDisposables.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final AppSchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final AssignmentService repository = AssignmentService.instance.getService();
    /**
     * Weak, so the presenter does not keep the view alive; set once in the constructor.
     */
    public final WeakReference<ContentView> viewRef;

    /**
     * Maps a list response to the contents it carries, or to an empty list when the status is not
     * a success, so the view gets a list either way.
     */
    static final class ContentMapper extends FunctionReferenceImpl implements Function1 {
        ContentMapper(ContentPresenterImpl contentPresenterImpl) {
            super(1, contentPresenterImpl, ContentPresenterImpl.class, "handleContentResponse",
                    "handleContentResponse(Lcom/valnelor/nioseducation/ui/assignment/Assignment$Content$Response;)Ljava/util/List;",
                    0);
        }

        @Override
        public final Object invoke(Object p1) {
            return invoke((Content.ContentResponse) p1);
        }

        @NotNull
        public final List<Content> invoke(@NotNull Content.ContentResponse contentResponse) {
            Intrinsics.checkNotNullParameter(contentResponse, "p1");
            List contents;
            // Case-insensitive: "Success" or "SUCCESS" keeps the contents, while any other status,
            // such as "error", yields an empty list.
            if (StringsKt.equals(contentResponse.attributes.status, "success", true)) {
                contents = contentResponse.contents;
            } else {
                contents = CollectionsKt.emptyList();
            }
            return contents;
        }
    }

    /**
     * Success handler for loadContent: shows the mapped list, then hides loading.
     */
    static final class ContentDataHandler extends FunctionReferenceImpl implements Function1 {
        ContentDataHandler(ContentPresenterImpl contentPresenterImpl) {
            super(1, contentPresenterImpl, ContentPresenterImpl.class, "handleContentData",
                    "handleContentData(Ljava/util/List;)V", 0);
        }

        @Override
        public final Object invoke(Object p1) {
            invoke((List) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull List<Content> p1) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            ContentPresenterImpl contentPresenterImpl = (ContentPresenterImpl) this.receiver;
            ContentView contentView = contentPresenterImpl.getView();
            if (contentView != null) {
                contentView.showContents(p1);
            }
            MvpView loadingView = contentPresenterImpl.getView();
            if (loadingView != null) {
                loadingView.showLoading(false);
            }
        }
    }

    /**
     * Error handler for loadContent; it delegates to reportError as ErrorHandler does.
     */
    static final class ContentErrorHandler extends FunctionReferenceImpl implements Function1 {
        ContentErrorHandler(ContentPresenterImpl contentPresenterImpl) {
            super(1, contentPresenterImpl, ContentPresenterImpl.class, "handleError",
                    "handleError(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public final Object invoke(Object p1) {
            invoke((Throwable) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull Throwable p1) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            ContentPresenterImpl.reportError((ContentPresenterImpl) this.receiver, p1);
        }
    }

    /**
     * Returns null once the view has been garbage-collected.
     */
    public final ContentView getView() {
        return (ContentView) this.viewRef.get();
    }

    @Override
    public void attach() {
    }

    @NotNull
    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void detach() {
        ActivityUtils.detachView(this);
    }

    /**
     * Shows loading, then fetches the contents for the given class and board; the response is
     * mapped by ContentMapper and delivered to ContentDataHandler, and any error goes to
     * ContentErrorHandler.
     */
    public void loadContent(@NotNull String whichClass, @NotNull String board) {
        Intrinsics.checkNotNullParameter(whichClass, "whichClass");
        Intrinsics.checkNotNullParameter(board, "board");
        MvpView loadingView = getView();
        if (loadingView != null) {
            loadingView.showLoading(true);
        }
        // FunctionAdapter turns the Kotlin mapper into an RxJava Function for map.
        Observable map = repository.getAllContentMaster(whichClass, board).map(new FunctionAdapter(new ContentMapper(this)));
        Intrinsics.checkNotNullExpressionValue(map, "apiService.getBrasarenCo…(::handleContentResponse)");
        Observable applySchedulers = ViewUtils.applySchedulers(map, this.schedulerProvider);
        ConsumerAdapter consumerAdapter = new ConsumerAdapter(new ContentDataHandler(this));
        Observable subscribeOn = applySchedulers;
        Disposable subscribe = subscribeOn.subscribe(consumerAdapter, new ConsumerAdapter(new ContentErrorHandler(this)));
        Intrinsics.checkNotNullExpressionValue(subscribe, "apiService.getBrasarenCo…ntentData, ::handleError)");
        // Adds the subscription to the same CompositeDisposable that getDisposables returns.
        ViewUtils.addTo(subscribe, getDisposables());
    }

    /**
     * Shows loading and fetches the content's files for the view's showFile; failures go to
     * reportError.
     */
    public void loadFile(@NotNull String contentId) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        MvpView loadingView = getView();
        if (loadingView != null) {
            loadingView.showLoading(true);
        }
        // On success ContentFileHandler shows the file; on failure ErrorHandler calls reportError,
        // which also replaces the shown contents with an empty list.
        Disposable subscribe = ViewUtils.applySchedulers(repository.getContent(contentId), this.schedulerProvider)
                .subscribe(new ConsumerAdapter(new ContentFileHandler(this)), new ConsumerAdapter(new ErrorHandler(this)));
        ViewUtils.addTo(subscribe, getDisposables());
    }

    /**
     * Shows loading and creates the assignment; the view is told the outcome.
     */
    public void create(@NotNull AssignmentCreate assignment) {
        Intrinsics.checkNotNullParameter(assignment, "assignment");
        MvpView loadingView = getView();
        if (loadingView != null) {
            loadingView.showLoading(true);
        }
        // CreateAssignmentHandler checks the response status; CreateErrorHandler reports request
        // failures with the same server-error message.
        Disposable subscribe = ViewUtils.applySchedulers(repository.createAssignment(assignment), this.schedulerProvider)
                .subscribe(new ConsumerAdapter(new CreateAssignmentHandler(this)), new ConsumerAdapter(new CreateErrorHandler(this)));
        ViewUtils.addTo(subscribe, getDisposables());
    }

    /**
     * Throws if the view is null; only a weak reference to it is kept.
     */
    public ContentPresenterImpl(@NotNull ContentView contentView) {
        Intrinsics.checkNotNullParameter(contentView, "v");
        this.viewRef = new WeakReference(contentView);
    }

    /**
     * Shared failure path: prints the stack trace, shows an empty content list in place of
     * whatever was shown, and hides loading. It takes the presenter as a parameter because the
     * handler classes call it with their bound receiver.
     */
    public static final void reportError(final ContentPresenterImpl contentPresenterImpl, Throwable throwable) {
        throwable.printStackTrace();
        ContentView contentView = contentPresenterImpl.getView();
        if (contentView != null) {
            contentView.showContents(CollectionsKt.emptyList());
        }
        MvpView loadingView = contentPresenterImpl.getView();
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }
}
