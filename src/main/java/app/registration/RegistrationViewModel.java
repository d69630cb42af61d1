package app.registration;

import androidx.lifecycle.MutableLiveData;

import app.registration.api.RegisterUserDetails;
import app.registration.api.RegisterUserResponse;
import app.registration.otp.ApiResponse;
import app.institution.model.NewOneTimePassword;
import app.institution.model.OneTimePassword;
import app.institution.model.OneTimePasswordService;
import app.institution.model.Response;
import app.student.data.StudentApi;
import app.login.api.InstituteRole;

import app.model.response.Student;

import com.valnelor.nioseducation.R;

import app.scheduler.AppSchedulerProvider;
import app.startup.model.ProgressViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.text.StringsKt;

import p.k0;

import timber.log.Timber;

import util.rx.ViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

/**
 * Drives the sign-up screens. Each request reports through one LiveData, and its subscription is
 * kept in disposables.
 */
public final class RegistrationViewModel extends ProgressViewModel {


    public final SignUpApi registerService = SignUpApi.Companion.create();

    public final RegistrationApi registerServiceAws;
    public final OneTimePasswordService otpServiceAws;
    public final SkywalkApi subscriptionServiceAws;
    public final AppSchedulerProvider schedulerProvider;
    public final StudentApi preferences;

    public RegistrationViewModel() {
        this.registerServiceAws = RegistrationApi.Companion.create();
        this.otpServiceAws = OneTimePasswordService.Companion.create();
        this.subscriptionServiceAws = SkywalkApi.Companion.create();
        this.schedulerProvider = new AppSchedulerProvider();
        this.preferences = StudentApi.Companion.create();
    }

    public final MutableLiveData<RegistrationRequestStates> registerState = new MutableLiveData<>();

    public final MutableLiveData<Pair<UserProfile, Integer>> registrationResult = new MutableLiveData<>();

    /**
     * Shared by both OTP requests. Null means either a non-success status or an error, so
     * observers cannot tell which happened.
     */
    public final MutableLiveData<NewOneTimePassword.NewOneTimePasswordResponse> otpResponse = new MutableLiveData<>();

    public final MutableLiveData<Response> pendingRequest = new MutableLiveData<>();

    public final MutableLiveData<ApiResponse> registerUiState = new MutableLiveData<>();

    public final MutableLiveData<Map<String, Student>> institutes = new MutableLiveData<>();

    public final MutableLiveData<k0> subscriptionState = new MutableLiveData<>();

    public final MutableLiveData<Pair<InstituteIdResponse, SignUpRequest>> studentResult = new MutableLiveData<>();


    /**
     * Asks the OTP service for a code. Only a case-insensitive "success" status publishes the
     * response.
     */
    public final void generateOneTimePassword(OneTimePassword oneTimePassword) {
        Disposable d = ViewUtils.applySchedulers(this.otpServiceAws.postOneTimePassword(oneTimePassword), this.schedulerProvider).subscribe(new Consumer<NewOneTimePassword.NewOneTimePasswordResponse>() {
            @Override
            public void accept(NewOneTimePassword.NewOneTimePasswordResponse it) {
                if (StringsKt.equals(it.getAttributes().getStatus(), "success", true))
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
        // Tracked so the subscription can be disposed along with the view model's others.
        ViewUtils.addTo(d, this.disposables);
    }

    /**
     * Clears loading before posting the message id to the status code.
     */
    private final void showMessageAndStopLoading(int messageId) {
        this.setLoading(false);
        this.getStatusCode().setValue(messageId);
    }

    /**
     * Posts the message id without touching the loading flag.
     */
    private final void showMessage(int messageId) {
        this.getStatusCode().setValue(messageId);
    }

    // Writes the progress state directly instead of going through setLoading.
    private final void setProgressValue(boolean visible) {
        this.getProgress().setValue(visible);
    }


    /**
     * Registers the user with the service. The id it returns becomes the student id in
     * registrationResult.
     */
    public final void registerUser(final SignUpRequest request, final String otp) {
        this.setLoading(true);
        UserProfile user = request.getUser();
        UserProfile.StudentDetail studentDetail = user.getInstitutionStudentDetail();
        RegisterUserDetails details = new RegisterUserDetails();
        details.setPrimaryContactNumber1(user.getPrimaryContactNumber1());
        details.setEnrollmentNumber(studentDetail != null ? studentDetail.getEnrollmentNumber() : null);
        details.setCountryCode(user.getCountryCode());
        // With no student detail, String.valueOf receives a null Integer, so the class id becomes
        // the text "null".
        details.setClassId(String.valueOf(studentDetail != null ? Integer.valueOf(studentDetail.getClassId()) : null));
        details.setGender(user.getGender());
        details.setPinCode(user.getPinCode());
        details.setStudyCentre(studentDetail != null ? studentDetail.getStudyCentre() : null);
        details.setFirstName(user.getFirstName());
        details.setEmailId(user.getEmailId());
        // The institution id is fixed here. Only the institution name comes from the request.
        details.setInstitutionId(538L);
        details.setInstitutionName(request.getInstitute().getInstitutionName());
        details.setInstitutionUserName(user.getInstitutionUserName());
        details.setInstitutionUserPassword(user.getInstitutionUserPassword());
        details.setInstitutionUserRole(user.getInstitutionUserRole());
        details.setInstitutionUserStatus(user.getInstitutionUserStatus());
        details.setLastName(user.getLastName());
        details.setLicenseKey(request.getLicense().getLicenseKey());
        details.setMiddleName(user.getMiddleName());
        details.setSecondaryContactNumber(user.getSecondaryContactNumber());
        details.setStreetAddress(user.getStreetAddress());
        details.setCity(user.getCity());
        details.setState(user.getState());
        details.setMobileNumber(user.getPrimaryContactNumber1());
        // The parts are joined with no separator: "Ann", "B", "Lee" gives "AnnBLee". A null middle
        // name is added as "null".
        details.setFullName(user.getFirstName() + user.getMiddleName() + user.getLastName());
        details.setUserTaxId(user.getUserTaxId());
        details.setUserTaxIdSecondary(user.getUserTaxIdSecondary());
        details.setUserEnrollDate(user.getUserEnrollDate());
        details.setUserEndDate(user.getUserEndDate());
        Disposable d = ViewUtils.applySchedulers(this.registerServiceAws.userRegistration(details),
                this.schedulerProvider).subscribe(new Consumer<RegisterUserResponse>() {
            @Override
            public void accept(RegisterUserResponse mResponse) {
                // Callbacks hide progress by writing it directly instead of calling setLoading.
                setProgressValue(false);
                // The long user id is narrowed to int, so values above Integer.MAX_VALUE wrap.
                int studentId = (int) mResponse.getResponseList().getResponse().getUserId().longValue();
                String status = mResponse.getResponseList().getResponse().getStatus();
                if (StringsKt.equals(status, "success", true)) {
                    // The message is posted first. A subscription fetch may follow, and
                    // registrationResult is set last.
                    showMessage(Objects.equals(request.getUser().getInstitutionUserRole(), InstituteRole.PARENT.getId()) ? R.string.msg_user_parent_created : R.string.msg_user_created);
                    // The subscription is fetched only for a non-empty OTP and the student role.
                    // The result is published for every role.
                    if (otp != null) {
                        if (otp.length() > 0)
                            if (Objects.equals(request.getUser().getInstitutionUserRole(), InstituteRole.STUDENT.getId()))
                                fetchSubscription(String.valueOf(studentId), otp);
                    }

                    registrationResult.setValue(new Pair(request.getUser(), studentId));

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
                // Connection and timeout failures map to no-internet, and an unknown host maps to
                // the server-host message. Any other failure shows the empty-data message.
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
     * Adds an existing user to an institution. The result uses the user id from the request, not
     * one from the server.
     */
    public final void registerSubscription(final RegisterRequest newRequest, final SignUpRequest request, final String otp) {
        this.setLoading(true);
        Disposable d = ViewUtils.applySchedulers(this.subscriptionServiceAws.addUserToInstitution(newRequest), this.schedulerProvider).subscribe(new Consumer<RegisterRequest.RegisterResponse>() {
            @Override
            public void accept(RegisterRequest.RegisterResponse mResponse) {
                setProgressValue(false);
                String status = mResponse.getAttributes().getStatus();
                // Unlike registerUser, this match is case-sensitive, so "SUCCESS" counts as a
                // failure.
                if (Objects.equals(status, "success")) {
                    showMessage(Objects.equals(request.getUser().getInstitutionUserRole(), InstituteRole.PARENT.getId()) ? R.string.msg_user_parent_created : R.string.msg_user_created);
                    if (otp != null) {
                        if (otp.length() > 0)
                            if (Objects.equals(request.getUser().getInstitutionUserRole(), InstituteRole.STUDENT.getId()))
                                fetchSubscription(String.valueOf(request.getUserId()), otp);
                    }

                    registrationResult.setValue(new Pair(request.getUser(), request.getUserId()));

                } else {
                    showMessage(R.string.err_register_response_failed);
                }

            }

        }, new Consumer<Throwable>() {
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
     * Same contract as generateOneTimePassword, but it calls the sign-up service's
     * institution-user OTP endpoint.
     */
    public final void generateRegisterOtp(OneTimePassword oneTimePassword) {
        Disposable d = ViewUtils.applySchedulers(this.registerService.postInstitutionUserOtp(oneTimePassword), this.schedulerProvider).subscribe(new Consumer<NewOneTimePassword.NewOneTimePasswordResponse>() {
            @Override
            public void accept(NewOneTimePassword.NewOneTimePasswordResponse it) {
                if (StringsKt.equals(it.getAttributes().getStatus(), "success", true)) {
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
     * Publishes the subscription response, or null on error. Note that the service receives the
     * OTP first and the student id second.
     */
    public final void fetchSubscription(String studentID, String otp) {
        // Arguments go to the service in this order: OTP, then student id.
        Disposable d = ViewUtils.applySchedulers(this.subscriptionServiceAws.studentSubscription(otp, studentID), this.schedulerProvider).subscribe(new Consumer<k0>() {
            @Override
            public void accept(k0 it) {

                subscriptionState.setValue(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                Timber.e(it);
                subscriptionState.setValue(null);
            }
        });
        ViewUtils.addTo(d, this.disposables);

    }
}
