/*
 * Holds the promo screen state: the PromoService client, a scheduler provider, and the promos
 * LiveData that the success and error consumers write along with the inherited isLoading.
 */
package app.promo;

import androidx.lifecycle.MutableLiveData;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;

import java.util.List;

public final class PromoViewModel extends ProgressViewModel {

    public final PromoService repository = PromoService.api.getService();

    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();

    public final MutableLiveData<List<Promo>> promos = new MutableLiveData<>();

}
