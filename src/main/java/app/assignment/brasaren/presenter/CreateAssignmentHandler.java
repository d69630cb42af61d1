/*
 * Success callback for the presenter's create request: it hides loading, then reads the response
 * status to decide between a success message followed by the view's onAssignmentCreated, or a
 * server-error message.
 */
package app.assignment.brasaren.presenter;

import app.assignment2.AssignmentResponse;
import app.ui.mvp.MvpView;

import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class CreateAssignmentHandler extends FunctionReferenceImpl implements Function1 {
    public CreateAssignmentHandler(ContentPresenterImpl contentPresenterImpl) {
        super(1, contentPresenterImpl, ContentPresenterImpl.class, "handleCreateAssignment",
                "handleCreateAssignment(Lcom/valnelor/nioseducation/ui/assignment/Assignment$Response;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        invoke((AssignmentResponse) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AssignmentResponse response) {
        Intrinsics.checkNotNullParameter(response, "p1");
        ContentPresenterImpl contentPresenterImpl = (ContentPresenterImpl) this.receiver;
        // Loading is hidden before the status check, so it goes away on both outcomes.
        MvpView loadingView = contentPresenterImpl.getView();
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        // Compared ignoring case: "success" or "SUCCESS" takes this branch; any other status, such
        // as "failed", falls through to the error message.
        if (StringsKt.equals(response.status, "success", true)) {
            MvpView messageView = contentPresenterImpl.getView();
            if (messageView != null) {
                messageView.showMessage(R.string.success_create_assignment);
            }
            ContentView contentView = contentPresenterImpl.getView();
            if (contentView != null) {
                contentView.onAssignmentCreated();
                // Both returns end the method here, so the error message below is never shown
                // after a success, even when the view is gone.
                return;
            }
            return;
        }
        MvpView messageView = contentPresenterImpl.getView();
        if (messageView != null) {
            messageView.showMessage(R.string.err_server_create_assignment);
        }
    }
}
