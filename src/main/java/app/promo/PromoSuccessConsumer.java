/*
 * Handles a successful promo load: publishes the list to the view model, then clears its loading
 * flag.
 */
package app.promo;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class PromoSuccessConsumer implements Consumer<List<Promo>> {
    public final PromoViewModel viewModel;

    @Override
    public void accept(List<Promo> response) {
        // The list is set before isLoading turns false, so observers see the new list by the time
        // loading ends.
        viewModel.promos.setValue(response);
        viewModel.isLoading.setValue(false);
    }

    public PromoSuccessConsumer(PromoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
