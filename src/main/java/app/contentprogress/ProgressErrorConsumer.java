/*
 * Handles a failed answer fetch: logs the error, clears the loading flag and sets progressResult
 * to null, so observers see a failure as a null result.
 */
package app.contentprogress;

public final class ProgressErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ContentProgressViewModel viewModel;

    public ProgressErrorConsumer(ContentProgressViewModel contentProgressViewModel) {
        this.viewModel = contentProgressViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        timber.log.Timber.e(th);
        this.viewModel.isLoading.setValue(Boolean.valueOf(false));
        this.viewModel.progressResult.setValue(null);
    }
}
