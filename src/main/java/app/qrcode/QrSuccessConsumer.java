package app.qrcode;

import m.a.x.b;

import p.k0;

public final class QrSuccessConsumer<T> implements b<k0> {

    @Override
    public void accept(k0 responseBody) {
        // Loading is cleared before the result is published, so observers of qrResult see the
        // spinner already off.
        viewModel.isLoading.setValue(Boolean.valueOf(false));
        viewModel.qrResult.setValue(responseBody);
        return;
    }

    public QrSuccessConsumer(QrViewModel viewmodel) {
        viewModel = viewmodel;

    }

    public final QrViewModel viewModel;
}
