/*
 * Error handler that logs the throwable, clears loading on the StudentGroupViewModel, posts a
 * message resource id to statusCode and sets userLiveData to null, the field SuccessValueConsumer
 * fills on success.
 */
package app.group.student;

import com.valnelor.nioseducation.R;
import app.startup.model.ProgressViewModel;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;
import io.reactivex.functions.Consumer;

public final class ConnectionErrorConsumer<T> implements Consumer<Throwable> {
    public final StudentGroupViewModel viewModel;
    /**
     * String resource id posted when the throwable matches none of the network exception types.
     */
    public final int fallbackMessageRes;

    public ConnectionErrorConsumer(StudentGroupViewModel studentGroupViewModel, int fallbackMessageRes) {
        this.viewModel = studentGroupViewModel;
        this.fallbackMessageRes = fallbackMessageRes;
    }

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
        StudentGroupViewModel.setLoading(this.viewModel, false);
        // The view model is used as a ProgressViewModel to reach statusCode; instanceof also
        // matches subclasses, so a SocketTimeoutException gives msg_no_internet and a plain
        // IOException gives fallbackMessageRes.
        ProgressViewModel progressViewModel = this.viewModel;
        // Network failures get their own message; anything else uses the fallback
        progressViewModel.statusCode.setValue(Integer.valueOf((((throwable instanceof ConnectException) || (throwable instanceof SocketTimeoutException)) || (throwable instanceof TimeoutException)) ? R.string.msg_no_internet : throwable instanceof UnknownHostException ? R.string.err_server_host : this.fallbackMessageRes));
        this.viewModel.userLiveData.setValue(null);
    }
}
