/*
 * Success callback for the QR request: turns the view model's loading flag off and publishes the
 * response body through qrResult for the fragment to draw.
 */
package app.qrcode;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public final class QrSuccessConsumer<T> implements Consumer<ResponseBody> {

    @Override
    public void accept(ResponseBody responseBody) {
        viewModel.isLoading.setValue(Boolean.valueOf(false));
        viewModel.qrResult.setValue(responseBody);
        return;
    }

    public QrSuccessConsumer(QrViewModel viewmodel) {
        viewModel = viewmodel;

    }

    public final QrViewModel viewModel;
}
