/*
 * Saves a user's profile through ProfileApi and reports loading, success or failure on one
 * PublishSubject, which observers read through getUpdates. getInstance hands out a single shared
 * instance that is created on the first call. Each caller passes in the CompositeDisposable that
 * owns its save request.
 */
package app.dashboard.data;

import app.coupon.User;
import app.profile.settings.ProfileApi;
import app.coupon.ProfilePreferences;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.util.ViewUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public final class ProfileUpdaterImpl implements ProfileUpdater {

    public static ProfileUpdater instance;
    public final ProfileApi profileService;

    public final SchedulerProvider scheduler;

    /**
     * A PublishSubject delivers each event only to the observers subscribed at that moment, so a
     * later subscriber misses earlier results.
     */
    public final PublishSubject<Resource<User>> updateSubject;

    public ProfileUpdaterImpl(){
        DashboardApi loginApi = DashboardApi.service.getService();
        DashboardService dashboardService = DashboardService.service.getService();
        this.profileService = ProfileApi.service.getService();
        this.scheduler = new AppSchedulerProvider();
        this.updateSubject = PublishSubject.create();
        // a second subject is created but not kept
        PublishSubject.create();
    }

    /**
     * The lock is double-checked. The first null test skips the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static ProfileUpdater getInstance() {
        ProfileUpdater instance = ProfileUpdaterImpl.instance;
        if (instance == null) {
            synchronized (ProfileUpdater.class) {
                instance = ProfileUpdaterImpl.instance;
                if (instance == null) {
                    instance = new ProfileUpdaterImpl();
                    ProfileUpdaterImpl.instance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public void updateUser(User user, CompositeDisposable disposable) {
        // Loading is emitted before the request starts. On success, the subject carries the same
        // user object that was passed in, not data from the response.
        ViewUtils.setLoading(updateSubject, true);
        Disposable d = ViewUtils.applySchedulers(profileService.updateUserProfile(
                ProfilePreferences.toProfileModel(user)), scheduler)
                .subscribe(it -> ViewUtils.setSuccess(updateSubject, user),
                        it -> {
                            // The error is logged and also sent on the subject. Because subscribe
                            // has an error handler, the error does not reach RxJava's global
                            // handler.
                            Timber.e(it);
                            ViewUtils.setFailed(updateSubject, it);
                        });

        // Disposing the caller's CompositeDisposable cancels the request along with any later
        // events.
        ViewUtils.addTo(d, disposable);
    }

    @Override
    public PublishSubject<Resource<User>> getUpdates() {
        return updateSubject;
    }
}
