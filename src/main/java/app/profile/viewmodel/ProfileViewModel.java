/*
 * Runs the student password update against CouponService and reports the outcome through LiveData:
 * passwordUpdate carries the reply, and the inherited statusCode carries errors. The request runs
 * on the threads chosen by schedulerProvider, and its subscription is added to the inherited
 * disposables.
 */
package app.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.valnelor.nioseducation.R;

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

    // A successful update posts the server's reply to passwordUpdate; a failure is logged and
    // posts a message to statusCode.
    public final void updateStudentPassword(String userId, PasswordRequest body) {
        ViewUtils.addTo(ViewUtils.applySchedulers(couponService.updatePassword(userId, body), schedulerProvider)
                .subscribe(new ProfileDataConsumer<>(this), throwable -> {
                    ThrowableLogger.instance.accept(throwable);
                    // The same error string is posted for every kind of failure, whatever the
                    // throwable was.
                    statusCode.setValue(R.string.err_empty_data);
                }), disposables);
    }
}
