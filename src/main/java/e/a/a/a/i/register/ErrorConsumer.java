package e.a.a.a.i.register;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import app.Messages;
import m.a.x.Consumer;
import o.x.c.Intrinsics;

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
        Intrinsics.b(it, "it");

        int msgId = Messages.err_empty_data;
        if (   it instanceof ConnectException
                || it instanceof SocketTimeoutException
                || it instanceof TimeoutException)
            msgId = Messages.msg_no_internet;
        else if (it instanceof UnknownHostException)
            msgId = Messages.err_server_host;

        mView.showMessage(msgId);

    }
}
