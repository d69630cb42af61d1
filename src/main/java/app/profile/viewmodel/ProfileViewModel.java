package app.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.coupon.CouponService;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;

import okhttp3.ResponseBody;

public final class ProfileViewModel extends ProgressViewModel {
    public final MutableLiveData<ResponseBody> profile = new MutableLiveData<>();

    public final SchedulerProvider repository = new AppSchedulerProvider();
    public final CouponService settings = CouponService.api.getService();
}
