/*
 * Job that uploads a push token taken from the job extras to the login API, together with the
 * student id, a readable device name, the current time and fixed app strings. onStartJob
 * subscribes to the request on the scheduler's threads and returns true, so the job stays open.
 * The success or error callback then ends it with jobFinished(false). In-flight subscriptions sit
 * in a shared CompositeDisposable, which onDestroy disposes.
 */
package com.valnelor.nioseducation.firebase;

import android.os.Build;
import android.os.Bundle;

import app.coupon.ProfilePreferences;
import app.login.api.LoginApi;
import app.login.api.SignUpApi;
import app.model.Token;
import app.scheduler.AppSchedulerProvider;
import app.util.ViewUtils;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;
import timber.log.Timber;

public final class TokenJobService extends JobService {

    public final AppSchedulerProvider scheduler = new AppSchedulerProvider();

    public final LoginApi loginService = LoginApi.provider.getService();
    /**
     * Holds every request still in flight; disposing it in onDestroy cancels any that have not
     * finished.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public TokenJobService() {
        SignUpApi signUpService = SignUpApi.client.getService();
    }



    /**
     * Upper-cases only the first character: "samsung" gives "Samsung", "Pixel 7" comes back
     * unchanged, and null or empty gives "".
     */
    public final String capitalize(String it) {
        if (it == null || it.length() == 0) {
            return "";
        }
        char charAt = it.charAt(0);
        if (Character.isUpperCase(charAt)) {
            return it;
        }
        StringBuilder append = new StringBuilder().append(String.valueOf(Character.toUpperCase(charAt)));
        String substring = it.substring(1);
        return append.append(substring).toString();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {

        // Returning false means no work is pending, so the dispatcher treats the job as done. A
        // missing token ends the job the same way.
        if (jobParameters == null) return false;

        if (jobParameters.getExtras() == null) {
            return false;
        }
        Bundle extras = jobParameters.getExtras();
        String token = extras != null ? extras.getString("com.valnelor.nioseducation:EXTRA_KEY_TOKEN") : null;
        if (token == null) {
            return false;
        }
        LoginApi loginApi = this.loginService;

        final int studentId = ProfilePreferences.getStudentId(this);

        // Example: manufacturer "samsung" with model "SM-G960F" gives "Samsung SM-G960F", while
        // manufacturer "motorola" with model "motorola one" gives "Motorola one".
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String mDeviceModel = model.toLowerCase();
        String mDeviceManufacturer = manufacturer.toLowerCase();
        // Skip the manufacturer when the model name already includes it.
        String mDevice = StringsKt.startsWith(mDeviceModel, mDeviceManufacturer, false)
                ? capitalize(model)
                : capitalize(manufacturer) + " " + model;
        final int studentId2 = ProfilePreferences.getStudentId(this);

        final long currentTimeMillis = System.currentTimeMillis();

        // Each job's own request, which its success takes out of the shared container.
        final Disposable[] request = new Disposable[1];
        // The one-element array lets the success callback read the Disposable, which is stored
        // only after subscribe returns, because anonymous classes can capture only effectively
        // final locals.
        Disposable disposable = request[0] = ViewUtils.applySchedulers(loginApi.addDeviceIdByUser(new Token("elsa", token, studentId, mDevice, studentId2, currentTimeMillis, "1.6")), this.scheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        handleResponse(TokenJobService.this, jobParameters, (ResponseBody) response, request[0]);

                    }
                }, new Consumer() {


                    @Override
                    public void accept(Object throwable) {
                        handleError(TokenJobService.this, jobParameters, (Throwable) throwable);

                    }
                });
        ViewUtils.addTo(disposable, this.disposables);
        // Returns before the request finishes. Both callbacks later call jobFinished(jobParameters, false).
        return true;
    }

    public static final void handleResponse(TokenJobService reference, JobParameters jobParameters, ResponseBody it, Disposable request) throws Exception {
        // string() reads the whole body and closes it, so the body can be read only once.
        Timber.d("Response received: " + it.string(), new Object[0]);
        // false means the dispatcher does not reschedule this job.
        reference.jobFinished(jobParameters, false);
        // Only the success path takes its request out; other jobs' requests go on. The error path
        // leaves it to onDestroy.
        reference.disposables.remove(request);
    }

    /**
     * Logs the failure and finishes without rescheduling, so this job never retries a failed
     * upload.
     */
    public static final void handleError(TokenJobService reference, JobParameters jobParameters, Throwable th) {
        Timber.e(th);
        reference.jobFinished(jobParameters, false);
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Timber.w("onStop: " + jobParameters, new Object[0]);
        // Returning true asks the dispatcher to run the job again after it is stopped early; the
        // running request itself is not cancelled here.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }
}
