/*
 * Error callback for the presenter's loadFile request, wrapped in ConsumerAdapter; it casts its
 * bound receiver to the presenter and passes the throwable to reportError, which prints it,
 * empties the content list, and hides loading.
 */
package app.assignment.brasaren.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ErrorHandler extends FunctionReferenceImpl implements Function1 {
    public ErrorHandler(ContentPresenterImpl contentPresenterImpl) {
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
