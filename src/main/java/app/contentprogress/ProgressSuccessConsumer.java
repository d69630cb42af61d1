package app.contentprogress;

import app.contentprogress.model.ContentProgressResponse;

/**
 * Handles a successful answer fetch by clearing the view model's loading flag and publishing the
 * response in progressResult.
 */
public final class ProgressSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final ContentProgressViewModel viewModel;

    public ProgressSuccessConsumer(ContentProgressViewModel contentProgressViewModel) {
        this.viewModel = contentProgressViewModel;
    }

    @Override
    public void accept(Object o) {
        ContentProgressResponse contentProgressResponse = (ContentProgressResponse) o;
        // Loading is cleared before the result is set, so an observer of progressResult already
        // sees loading as false.
        this.viewModel.isLoading.setValue(Boolean.valueOf(false));
        this.viewModel.progressResult.setValue(contentProgressResponse);
    }
}
