package app.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.coupon.CouponService;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.login.api.PasswordRequest;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;

import okhttp3.ResponseBody;

public final class ProfileViewModel extends ProgressViewModel {
    public final MutableLiveData<ResponseBody> passwordUpdate = new MutableLiveData<>();

    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final CouponService couponService = CouponService.api.getService();

    // A successful update posts the server's reply to passwordUpdate; a failure is only logged.
    public final void updateStudentPassword(String userId, PasswordRequest body) {
        ViewUtils.addTo(ViewUtils.applySchedulers(couponService.updatePassword(userId, body), schedulerProvider)
                .subscribe(new ProfileDataConsumer<>(this), ThrowableLogger.instance), disposables);
    }
}
