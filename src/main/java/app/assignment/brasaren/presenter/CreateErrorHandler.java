/*
 * Error callback for the presenter's create request, reached when the request itself fails rather
 * than returning a non-success status: it prints the stack trace, hides loading, and shows the
 * same server-error message CreateAssignmentHandler uses.
 */
package app.assignment.brasaren.presenter;

import app.ui.mvp.MvpView;

import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CreateErrorHandler extends FunctionReferenceImpl implements Function1 {
    public CreateErrorHandler(ContentPresenterImpl contentPresenterImpl) {
        super(1, contentPresenterImpl, ContentPresenterImpl.class, "handleCreateError",
                "handleCreateError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p1");
        ContentPresenterImpl contentPresenterImpl = (ContentPresenterImpl) this.receiver;
        throwable.printStackTrace();
        MvpView loadingView = contentPresenterImpl.getView();
        // Unlike reportError, this leaves the shown content list untouched.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        // The view is looked up again because it is weakly held and may have been collected
        // meanwhile.
        MvpView messageView = contentPresenterImpl.getView();
        if (messageView != null) {
            messageView.showMessage(R.string.err_server_create_assignment);
        }
    }
}
