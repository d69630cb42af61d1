/*
 * Drives user registration from the view layer: it requests one-time passwords, registers a user
 * or adds one to an institution, and fetches a subscription for students who have an OTP. Each
 * call subscribes through ViewUtils.applySchedulers and records the Disposable in the inherited
 * disposables. Results go back only by setting MutableLiveData fields, and null stands for failure
 * on the OTP and subscription outputs. Loading is switched on through the inherited setLoading and
 * off by writing isLoading directly. User-facing messages go out as string resource ids on the
 * inherited statusCode.
 */
package app.registration;

import androidx.lifecycle.MutableLiveData;

import app.registration.model.ApiResponse;
import app.registration.model.UserDetails;
import app.institution.model.NewOneTimePassword;
import app.institution.model.OneTimePassword;
import app.institution.model.OneTimePasswordService;
import app.institution.model.Response;
import app.student.data.StudentApi;
import app.login.api.Institute.InstituteRole;

import app.model.response.Student;

import com.valnelor.nioseducation.R;

import app.scheduler.AppSchedulerProvider;
import app.startup.model.ProgressViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import timber.log.Timber;

import app.util.ViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

public final class RegistrationViewModel extends ProgressViewModel {


    /**
     * Built during field initialization, before the constructor body creates the other services.
     */
    public final SignUpApi registerService = SignUpApi.api.getService();

    public final RegistrationApi registerServiceAws;
    public final OneTimePasswordService otpServiceAws;
    public final SkywalkApi subscriptionService;
    /**
     * Supplies the schedulers that every request here is wrapped with through
     * ViewUtils.applySchedulers.
     */
    public final AppSchedulerProvider schedulers;
    public final StudentApi studentApi;

    public RegistrationViewModel() {
        this.registerServiceAws = RegistrationApi.api.getService();
        this.otpServiceAws = OneTimePasswordService.factory.getService();
        this.subscriptionService = SkywalkApi.api.getService();
        this.schedulers = new AppSchedulerProvider();
        this.studentApi = StudentApi.factory.getService();
    }

    public final MutableLiveData<RegistrationState> registrationState = new MutableLiveData<>();

    /**
     * Carries the registered user with an id: the server's userId from registerUser, or the
     * request's userId from registerSubscription.
     */
    public final MutableLiveData<Pair<UserProfile, Integer>> registrationResult = new MutableLiveData<>();

    /**
     * Shared by generateOneTimePassword and generateRegisterOtp; null means a non-success status
     * or an error, and whichever call finishes last sets the final value.
     */
    public final MutableLiveData<NewOneTimePassword.NewOneTimePasswordResponse> otpResponse = new MutableLiveData<>();

    public final MutableLiveData<Response> pendingRequest = new MutableLiveData<>();

    public final MutableLiveData<app.institution.model.ApiResponse> registerUiState = new MutableLiveData<>();

    /**
     * Keyed by student id, as InstitutesTransform builds it; ErrorObserver sets it to null on
     * failure.
     */
    public final MutableLiveData<Map<String, Student>> institutes = new MutableLiveData<>();

    /**
     * Holds the raw subscription body from fetchSubscription, or null after an error.
     */
    public final MutableLiveData<ResponseBody> subscriptionState = new MutableLiveData<>();

    public final MutableLiveData<Pair<InstituteIdResponse, SignUpRequest>> studentResult = new MutableLiveData<>();


    /**
     * Sends the OTP request through otpServiceAws. The status check ignores case, so "Success" and
     * "SUCCESS" both count, and any other status posts null.
     */
    public final void generateOneTimePassword(OneTimePassword oneTimePassword) {
        Disposable d = ViewUtils.applySchedulers(this.otpServiceAws.postOneTimePassword(oneTimePassword), this.schedulers).subscribe(new Consumer<NewOneTimePassword.NewOneTimePasswordResponse>() {
            @Override
            public void accept(NewOneTimePassword.NewOneTimePasswordResponse it) {
                if (StringsKt.equals(it.attributes.status, "success", true))
                    otpResponse.setValue(it);
                else {
                    otpResponse.setValue(null);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Timber.e(it);
                otpResponse.setValue(null);
            }
        });
        // Tracks this subscription together with the view model's other requests in the inherited
        // disposables.
        ViewUtils.addTo(d, this.disposables);
    }

    /**
     * These static bridges let code outside this class reach the instance versions, two of which
     * are private; each one forwards to the given view model.
     */
    public static final void setLoading(RegistrationViewModel viewModel, boolean loading) {
        viewModel.setLoading(loading);
    }

    public static final void showMessage(RegistrationViewModel viewModel, int messageId) {
        viewModel.showMessage(messageId);
    }

    public static final void showMessageAndStopLoading(RegistrationViewModel viewModel, int messageId) {
        viewModel.showMessageAndStopLoading(messageId);
    }

    /**
     * Stops loading, then posts the message id. The request callbacks below do not use this; they
     * call setProgressValue and showMessage separately.
     */
    private final void showMessageAndStopLoading(int messageId) {
        this.setLoading(false);
        this.statusCode.setValue(messageId);
    }

    private final void showMessage(int messageId) {
        this.statusCode.setValue(messageId);
    }

    // Writes the progress state directly instead of going through setLoading.
    private final void setProgressValue(boolean visible) {
        this.isLoading.setValue(visible);
    }


    /**
     * Builds UserDetails from the request's user, student detail, institute and license, and posts
     * it with userRegistration. Loading starts here and is cleared in both callbacks. On success,
     * the message depends on the role, a student with a non-empty OTP also triggers
     * fetchSubscription, and registrationResult receives the user with the returned id. A
     * non-success status only posts the failure message.
     */
    public final void registerUser(final SignUpRequest request, final String otp) {
        this.setLoading(true);
        UserProfile user = request.user;
        UserProfile.StudentDetail studentDetail = user.institutionStudentDetail;
        UserDetails details = new UserDetails();
        details.primaryContactNumber = user.primaryContactNumber;
        // Enrollment number and study centre come from the student detail, like the class, and
        // stay null without it.
        details.enrollmentNumber = studentDetail != null ? studentDetail.enrollmentNumber : null;
        details.countryCode = user.countryCode;
        // With no student detail, the class id is left null.
        details.className = studentDetail != null ? String.valueOf(studentDetail.studentClass) : null;
        details.gender = user.gender;
        details.pincode = user.pincode;
        details.studyCentre = studentDetail != null ? studentDetail.studyCentre : null;
        details.firstName = user.firstName;
        details.emailId = user.emailId;
        // The institution id is a fixed value rather than one taken from request.institute, while
        // the institution name does come from the institute.
        details.institutionId = 538L;
        details.institutionName = request.institute.institutionName;
        details.institutionUserName = user.institutionUserName;
        details.institutionUserPassword = user.institutionUserPassword;
        details.institutionUserRole = user.institutionUserRole;
        details.institutionUserStatus = user.institutionUserStatus;
        details.lastName = user.lastName;
        details.licenseKey = request.license.licenseKey;
        details.middleName = user.middleName;
        details.secondaryContactNumber = user.secondaryContactNumber;
        details.streetAddress = user.streetAddress;
        details.city = user.city;
        details.state = user.state;
        // The mobile number repeats the primary contact number.
        details.mobileNumber = user.primaryContactNumber;
        // The parts are joined with spaces: "Ann", "B", "Lee" gives "Ann B Lee". A missing middle
        // name is skipped.
        details.fullName = (user.middleName == null || user.middleName.isEmpty())
                ? user.firstName + " " + user.lastName
                : user.firstName + " " + user.middleName + " " + user.lastName;
        details.userTaxId = user.userTaxId;
        details.userTaxIdSecondary = user.userTaxIdSecondary;
        details.userEnrollDate = user.userEnrollDate;
        details.userEndDate = user.userEndDate;
        Disposable d = ViewUtils.applySchedulers(this.registerServiceAws.userRegistration(details),
                this.schedulers).subscribe(new Consumer<ApiResponse>() {
            @Override
            public void accept(ApiResponse mResponse) {
                // Progress is hidden before the status is checked, so it also goes off for failure
                // statuses.
                setProgressValue(false);
                // The long id is narrowed to int, which keeps only the low 32 bits: 4294967297
                // becomes 1.
                int studentId = (int) mResponse.responseList.response.userId.longValue();
                String status = mResponse.responseList.response.status;
                // This match ignores case, unlike the exact check in registerSubscription.
                if (StringsKt.equals(status, "success", true)) {
                    // Parents get their own created message; every other role, student included,
                    // gets the general one.
                    showMessage(Objects.equals(request.user.institutionUserRole, InstituteRole.PARENT.getId()) ? R.string.msg_user_parent_created : R.string.msg_user_created);
                    // The subscription fetch needs all three conditions: a non-null OTP, at least
                    // one character, and the student role. An OTP of "" or a parent role skips it.
                    if (otp != null) {
                        if (otp.length() > 0)
                            if (Objects.equals(request.user.institutionUserRole, InstituteRole.STUDENT.getId()))
                                fetchSubscription(String.valueOf(studentId), otp);
                    }

                    // This is set right after fetchSubscription only starts its request, so
                    // subscriptionState can change after this result is posted.
                    registrationResult.setValue(new Pair(request.user, studentId));

                } else {
                    showMessage(R.string.err_register_response_failed);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Timber.e(it);
                setProgressValue(false);
                int errorMessageId;
                // Connection refusals and both kinds of timeout map to the no-internet message, an
                // unknown host maps to the server-host message, and any other error maps to the
                // empty-data message.
                if (it instanceof ConnectException || it instanceof SocketTimeoutException || it instanceof TimeoutException) {
                    errorMessageId = R.string.msg_no_internet;

                } else if (it instanceof UnknownHostException) {
                    errorMessageId = R.string.err_server_host;

                } else errorMessageId = R.string.err_empty_data;

                showMessage(errorMessageId);
            }


        });
        ViewUtils.addTo(d, this.disposables);
    }

    /**
     * Adds an existing user to an institution with addUserToInstitution instead of creating one.
     * It then follows registerUser's success handling, using request.userId in place of an id
     * returned by the server.
     */
    public final void registerSubscription(final RegisterRequest newRequest, final SignUpRequest request, final String otp) {
        this.setLoading(true);
        Disposable d = ViewUtils.applySchedulers(this.subscriptionService.addUserToInstitution(newRequest), this.schedulers).subscribe(new Consumer<RegisterRequest.RegisterResponse>() {
            @Override
            public void accept(RegisterRequest.RegisterResponse mResponse) {
                setProgressValue(false);
                String status = mResponse.attributes.status;
                // This is an exact, case-sensitive match, so a status of "SUCCESS" counts as
                // failure here.
                if (Objects.equals(status, "success")) {
                    showMessage(Objects.equals(request.user.institutionUserRole, InstituteRole.PARENT.getId()) ? R.string.msg_user_parent_created : R.string.msg_user_created);
                    if (otp != null) {
                        if (otp.length() > 0)
                            if (Objects.equals(request.user.institutionUserRole, InstituteRole.STUDENT.getId()))
                                fetchSubscription(String.valueOf(request.userId), otp);
                    }

                    registrationResult.setValue(new Pair(request.user, request.userId));

                } else {
                    showMessage(R.string.err_register_response_failed);
                }

            }

        }, new Consumer<Throwable>() {
            // Errors map to the same messages as in registerUser, but they are not logged.
            @Override
            public void accept(Throwable it) {
                setProgressValue(false);
                int errorMessageId;
                if (it instanceof ConnectException || it instanceof SocketTimeoutException
                        || it instanceof TimeoutException) {
                    errorMessageId =  R.string.msg_no_internet;

                } else if (it instanceof UnknownHostException) {
                    errorMessageId =  R.string.err_server_host;

                } else {
                    errorMessageId =  R.string.err_empty_data;

                }
                showMessage(errorMessageId);
            }
        });
        ViewUtils.addTo(d, this.disposables);
    }

    /**
     * Same handling as generateOneTimePassword, but the request goes through registerService's
     * institution-user OTP call; both methods write otpResponse.
     */
    public final void generateRegisterOtp(OneTimePassword oneTimePassword) {
        Disposable d = ViewUtils.applySchedulers(this.registerService.postInstitutionUserOtp(oneTimePassword), this.schedulers).subscribe(new Consumer<NewOneTimePassword.NewOneTimePasswordResponse>() {
            @Override
            public void accept(NewOneTimePassword.NewOneTimePasswordResponse it) {
                if (StringsKt.equals(it.attributes.status, "success", true)) {
                    otpResponse.setValue(it);
                } else {
                    otpResponse.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Timber.e(it);
                otpResponse.setValue(null);
            }
        });
        ViewUtils.addTo(d, this.disposables);

    }


    /**
     * Called from the registration success paths with a student id and an OTP. The service
     * receives the OTP first and the id second, and the response body is passed on without being
     * read.
     */
    public final void fetchSubscription(String studentID, String otp) {
        Disposable d = ViewUtils.applySchedulers(this.subscriptionService.studentSubscription(otp, studentID), this.schedulers).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody it) {

                subscriptionState.setValue(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Timber.e(it);
                // Null marks failure, so observers must check for it before reading the body.
                subscriptionState.setValue(null);
            }
        });
        ViewUtils.addTo(d, this.disposables);

    }
}
