/*
 * Error callback for the QR request: logs the throwable with Timber, turns the view model's
 * loading flag off and sets qrResult to null, which the fragment's observer ignores.
 */
package app.qrcode;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class QrErrorConsumer<T> implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable);
        viewModel.isLoading.setValue(Boolean.valueOf(false));
        viewModel.qrResult.setValue(null);
        return;
    }

    public QrErrorConsumer(QrViewModel viewmodel) {
        viewModel = viewmodel;
    }

    public final QrViewModel  viewModel;
}
