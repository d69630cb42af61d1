/*
 * Runs the profile, course and coupon network calls behind a dialog and publishes their results
 * through MutableLiveData fields that views observe. Each public method turns loading on, builds
 * an Rx call from one of four service objects, runs it through ViewUtils.applySchedulers with the
 * app scheduler provider, subscribes a success and an error consumer, and adds the subscription to
 * the inherited disposables. The consumers, mostly separate classes that take this view model as
 * owner, clear loading through access$setLoading and write either the result or null into the
 * matching LiveData. Fields are filled by instance initializers, which run before the constructor
 * body, so the services exist before any method can be called.
 */
package app.board.dialog;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.valnelor.nioseducation.R;
import app.coupon.CouponService;
import app.coupon.ProfilePreferences;
import app.coupon.User;
import app.model.student.ResponseEnvelope;
import app.profile.model.TeacherInfoResponse;
import app.profile.settings.CourseApi;
import app.profile.settings.ProfileApi;
import app.registration.BoardResponse;
import app.registration.ClassResponse;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import timber.log.Timber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ProfileViewModel extends ProgressViewModel {
    public final SchedulerProvider schedulers;
    /**
     * Coupon service; only redeemCoupon uses it.
     */
    public final CouponService profileRepository;
    /**
     * Serves getBoardBy and getClassByBoard.
     */
    public final CourseApi courseApi;
    /**
     * The settings ProfileApi, used only by updateProfile; the fully qualified app.profile.api
     * type below serves getProfile and teacherProfile.
     */
    public final ProfileApi profileService;
    public final app.profile.api.ProfileApi profileApi;
    public final MutableLiveData<TeacherInfoResponse> profileLiveData;
    public final MutableLiveData<ResponseEnvelope> detailLiveData;
    public final MutableLiveData<User> userLiveData;
    public final MutableLiveData<UpdateStudentBoard> stateLiveData;
    public final MutableLiveData<String> messageLiveData;
    public final MutableLiveData<Boolean> successLiveData;
    public final MutableLiveData<ResponseBody> responseLiveData;
    public final MutableLiveData<BoardResponse> formLiveData;
    public final MutableLiveData<ClassResponse> eventLiveData;

    /**
     * Static entry point the consumer classes use to write isLoading directly instead of calling
     * the inherited setLoading; every shown caller passes false once a call has ended.
     */
    public static final void access$setLoading(ProfileViewModel $this, boolean loading) {
        $this.isLoading.setValue(loading);
    }

    /**
     * Sends the user, converted by ProfilePreferences.toProfileModel, to the profile service. On
     * success the same User object goes to userLiveData; on failure userLiveData gets null and
     * statusCode gets a string resource, with messageResId as the fallback.
     */
    public final void updateProfile(final User user, @StringRes final int messageResId) {
        Disposable disposable;
        setLoading(true);
        disposable = ViewUtils.applySchedulers(this.profileService.updateUserProfile(ProfilePreferences.toProfileModel(user)), this.schedulers).subscribe(new Consumer<ResponseBody>() {
            @Override
            public final void accept(ResponseBody responseBody) {
                // Loading is cleared before the user is published, so an observer reacting to
                // userLiveData already sees loading off.
                ProfileViewModel.access$setLoading(ProfileViewModel.this, false);
                ProfileViewModel.this.userLiveData.setValue(user);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Timber.e(it);
                ProfileViewModel.access$setLoading(ProfileViewModel.this, false);
                ProfileViewModel $this$apply = ProfileViewModel.this;
                // Network failures get their own message; anything else shows the given one
                int message = messageResId;
                // UnknownHostException is not a subclass of ConnectException or of either timeout
                // type, so the order of these checks does not change the result. For example, a
                // SocketTimeoutException maps to msg_no_internet, an UnknownHostException to
                // err_server_host, and any other throwable keeps messageResId.
                if (it instanceof ConnectException || (it instanceof SocketTimeoutException) || (it instanceof TimeoutException)) {
                    message = R.string.msg_no_internet;
                } else if (it instanceof UnknownHostException) {
                    message = R.string.err_server_host;
                }
                // statusCode is set before userLiveData gets null, so an observer reacting to the
                // null can already read the message.
                $this$apply.statusCode.setValue(message);
                ProfileViewModel.this.userLiveData.setValue(null);
            }
        });
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Loads a teacher's education and experience into profileLiveData; null there means the load
     * failed.
     */
    public final void getProfile(String teacherId) {
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.profileApi.getTeacherInfo(teacherId), this.schedulers)
                .subscribe(new SchoolSuccessConsumer(this), new SchoolErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Loads the boards of an institution into formLiveData; null there means the load failed.
     */
    public final void getBoardBy(int institutionId) {
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.courseApi.getBoardsByInstitution(institutionId), this.schedulers)
                .subscribe(new ItemSuccessConsumer(this), new ItemErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Loads the classes of a board at an institution into eventLiveData; null there means the
     * load failed.
     */
    public final void getClassByBoard(int boardId, int institutionId) {
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.courseApi.getClassesByBoardAndInstitution(boardId, institutionId), this.schedulers)
                .subscribe(new DetailSuccessConsumer(this), new DetailErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Loads one student's details into detailLiveData; null there means the load failed.
     */
    public final void teacherProfile(String studentId) {
        setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(this.profileApi.getUserDetails(studentId), this.schedulers)
                .subscribe(new ProfileSuccessConsumer(this), new ProfileErrorConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    /**
     * Redeems a coupon code for the user; successLiveData gets whether the server answered
     * "success". A failed call only clears loading.
     */
    public final void redeemCoupon(String userId, String code) {
        setLoading(true);
        // userId fills both the first and third arguments of the Coupon. SuccessConsumer turns the
        // reply's status into a Boolean, while ErrorLogConsumer only logs the error and clears
        // loading.
        Disposable disposable = ViewUtils.applySchedulers(this.profileRepository.validateCoupon(new app.coupon.Coupon(userId, code, userId)), this.schedulers)
                .subscribe(new SuccessConsumer(this), new ErrorLogConsumer(this));
        ViewUtils.addTo(disposable, this.disposables);
    }

    {
        // Scheduler provider passed to every applySchedulers call in this class.
        this.schedulers = new AppSchedulerProvider();
    }

    {
        // Each service comes from a static holder's getService(). The two ProfileApi types are
        // different classes in different packages.
        this.profileRepository = CouponService.api.getService();
        this.courseApi = CourseApi.service.getService();
        this.profileService = ProfileApi.service.getService();
        this.profileApi = app.profile.api.ProfileApi.factory.getService();
        new MutableLiveData<>();
        this.profileLiveData = new MutableLiveData<>();
        this.detailLiveData = new MutableLiveData<>();
        this.userLiveData = new MutableLiveData<>();
        this.stateLiveData = new MutableLiveData<>();
        this.messageLiveData = new MutableLiveData<>();
        this.successLiveData = new MutableLiveData<>();
        this.responseLiveData = new MutableLiveData<>();
        this.formLiveData = new MutableLiveData<>();
        this.eventLiveData = new MutableLiveData<>();
    }
}
