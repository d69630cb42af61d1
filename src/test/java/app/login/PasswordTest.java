/*
 * Covers both ways of changing a password against the server's store. In the forgotten-password
 * flow, started from the log-in screen, an OTP is sent to a phone number, the code is read back
 * from the store, and a new password is set. A parent also changes the password while logged in.
 * Each test proves the change by logging in with the new password, and the reset test also proves
 * the old one is refused. Both tests alter seeded accounts, so an after-hook writes the seed
 * passwords back.
 */
package app.login;

import android.app.Activity;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.profile.reset.ResetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.forgotpassword.flow.ForgotPasswordActivity;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password (phone + OTP → new password), and change password while logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ServedTest {

    /** Other tests log in as these two: their seed passwords come back after each test here. */
    @After
    public void restorePasswords() {
        // Runs after every test, passed or failed, so a half-finished change cannot reach later
        // tests.
        StubServer.store().userByName("admin").addProperty("institutionUserPassword", "admin@123");
        StubServer.store().userByName("meena").addProperty("institutionUserPassword", "meena@123");
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedOtp() {
        Activity login = Robolectric.buildActivity(com.valnelor.nioseducation.ui.login.LoginActivity.class).setup().get();
        login.findViewById(R.id.lblForgotPassword).performClick();
        Activity forgot = next(login);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());

        type(forgot, R.id.txt_user_mobile, "9000000005");
        forgot.findViewById(R.id.fabSendMail).performClick();
        // Each step of the flow swaps views inside the same activity, so the next field is awaited
        // by id rather than as a new screen.
        await("the OTP screen", () -> forgot.findViewById(R.id.otp_view));
        // The code is read from the server's store, because no text message is delivered in the
        // test.
        type(forgot, R.id.otp_view, StubServer.store().otpOf("9000000005"));
        forgot.findViewById(R.id.btnVerifyOneTimePassword).performClick();
        await("the new password screen", () -> forgot.findViewById(R.id.btnReset));
        type(forgot, R.id.txtNewPassword, "new-admin-pw");
        type(forgot, R.id.txtConfirmPassword, "new-admin-pw");
        forgot.findViewById(R.id.btnReset).performClick();
        awaitText(forgot, "Password Updated Successfully");
        assertTrue(forgot.isFinishing());

        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("admin", "new-admin-pw")));
        // The old password must now fail with the wrong-password message.
        Activity oldOne = logIn("admin", "admin@123");
        awaitText(oldOne, oldOne.getString(R.string.err_wrong_password));
    }

    @Test
    public void aLoggedInParentChangesThePassword() {
        nextScreen(logIn("meena", "meena@123"));
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.txtNewPassword, "meena-2");
        type(reset, R.id.txtConfirmPassword, "meena-2");
        reset.findViewById(R.id.btnReset).performClick();
        awaitText(reset, "Password Updated Successfully");

        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("meena", "meena-2")));
    }
}
