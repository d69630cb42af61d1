/*
 * Screen callbacks the registration flow invokes: showing an OTP step, the parent home, or the
 * next sign-up screen.
 */
package e.a.a.a.i.register;

import app.registration.SignUpRequest;
import app.registration.UserProfile;
import app.ui.mvp.MvpView;

public interface RegisterView extends MvpView<RegisterPresenter> {
    public void showOtp(UserProfile user , int otp );
    public void showParentHome();
    public void showNextScreen(SignUpRequest request );
}
