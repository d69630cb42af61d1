/*
 * Success callback for the presenter's loadFile request, wrapped in ConsumerAdapter: it hands the
 * received ContentResponse to the view's showFile and then hides the loading indicator.
 */
package app.assignment.brasaren.presenter;

import app.assignment.ContentResponse;
import app.ui.mvp.MvpView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ContentFileHandler extends FunctionReferenceImpl implements Function1 {
    public ContentFileHandler(ContentPresenterImpl contentPresenterImpl) {
        // The name and signature strings only describe the reference; invoke below does the work
        // directly on the bound presenter.
        super(1, contentPresenterImpl, ContentPresenterImpl.class, "handleContentFile",
                "handleContentFile(Lcom/valnelor/nioseducation/ui/newassignement/data/BrasarenContent$Response;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        invoke((ContentResponse) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull ContentResponse contentResponse) {
        Intrinsics.checkNotNullParameter(contentResponse, "p1");
        ContentPresenterImpl contentPresenterImpl = (ContentPresenterImpl) this.receiver;
        ContentView contentView = contentPresenterImpl.getView();
        // The view is held weakly and may be gone, so each call rereads and null-checks it.
        if (contentView != null) {
            contentView.showFile(contentResponse);
        }
        MvpView loadingView = contentPresenterImpl.getView();
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }
}
