/*
 * RxJava error handler for the registration presenter. It prints the stack trace, turns off the
 * view's loading indicator and shows a message chosen by the throwable's type.
 */
package e.a.a.a.i.register;


import com.valnelor.nioseducation.R;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer<T> implements Consumer<Throwable> {

    public final RegisterPresenterImpl presenter;

    public ErrorConsumer(RegisterPresenterImpl presenter) {
        
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {

        it.printStackTrace();
        this.presenter.getView().showLoading(false);
        RegisterView mView = (RegisterView) this.presenter.getView();
        Intrinsics.checkNotNullExpressionValue(it, "it");

        // Connection failures and both timeout types map to the no-internet text, an unknown host
        // maps to the server-host text, and anything else keeps this default.
        int msgId = R.string.err_empty_data;
        if (   it instanceof ConnectException
                || it instanceof SocketTimeoutException
                || it instanceof TimeoutException)
            msgId = R.string.msg_no_internet;
        else if (it instanceof UnknownHostException)
            msgId = R.string.err_server_host;

        mView.showMessage(msgId);

    }
}
