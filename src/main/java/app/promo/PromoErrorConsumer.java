/*
 * Handles a failed promo load: logs the throwable, publishes an empty list and clears the view
 * model's loading flag.
 */
package app.promo;

import java.util.Collections;

import io.reactivex.functions.Consumer;

public final class PromoErrorConsumer implements Consumer<Throwable> {
    public final PromoViewModel viewModel;

    /**
     * LiveData.setValue must run on the main thread, so this consumer must be invoked there.
     */
    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        viewModel.promos.setValue(Collections.emptyList());
        viewModel.isLoading.setValue(false);
    }

    public PromoErrorConsumer(PromoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
