/*
 * Registration actions: checking a sign-up request, and finding a free user name before
 * registering.
 */
package e.a.a.a.i.register;

import app.registration.SignUpRequest;
import app.ui.mvp.BasePresenter;

public interface RegisterPresenter extends BasePresenter {
    public void verifyUserAndSendOtp(SignUpRequest request, String string);
    public void validateRegistration(SignUpRequest request);

}
