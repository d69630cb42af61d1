package app.qrcode;

import m.a.x.b;

public final class QrErrorConsumer<T> implements b<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        v.a.a.d.b(throwable);
        viewModel.isLoading.setValue(Boolean.valueOf(false));
        // A null result still notifies observers. showQrCode ignores null, so any code already
        // shown stays.
        viewModel.qrResult.setValue(null);
        return;
    }

    public QrErrorConsumer(QrViewModel viewmodel) {
        viewModel = viewmodel;
    }

    public final QrViewModel  viewModel;
}
