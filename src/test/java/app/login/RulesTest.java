/*
 * Gathers the failure paths of log-in, sign-up and password reset, and each test stands alone. The
 * cases are a wrong password, a student sent to the board picker, a wrong OTP that must leave no
 * user stored, an unknown number that must get no OTP, and empty fields that are refused.
 */
package app.login;

import android.app.Activity;
import android.widget.EditText;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.profile.reset.ResetPasswordActivity;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.forgotpassword.flow.ForgotPasswordActivity;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules and error paths the log-in, sign-up and password jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends ServedTest {

    @Test
    public void aWrongPasswordShowsTheMessage() {
        Activity login = logIn("asha", "not-her-password");
        awaitText(login, login.getString(R.string.err_wrong_password));
    }

    @Test
    public void aStudentWithoutBoardOrClassIsSentToPickThem() {
        assertEquals(NewBoardActivity.class.getName(), nextScreen(logIn("ravi", "ravi@123")));
    }

    @Test
    public void aWrongOtpDoesNotRegister() {
        Activity register = RegisterTest.signUp("Tara Iyer", "9345678012");
        String otp = await("the texted OTP", () -> StubServer.store().otpOf("9345678012"));
        // Types a code sure to differ from the real one: 123456, or 654321 when the real code is
        // 123456.
        type(register, R.id.otp_view, otp.equals("123456") ? "654321" : "123456");
        register.findViewById(R.id.btnVerifyOneTimePassword).performClick();
        awaitText(register, "Please enter valid OTP");
        // A null lookup proves no user was created for the number.
        assertNull(StubServer.store().userByPhone("9345678012"));
    }

    @Test
    public void anUnknownNumberGetsNoOtp() {
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.txt_user_mobile, "9456780123");
        forgot.findViewById(R.id.fabSendMail).performClick();
        awaitText(forgot, "User doesn't Exist !!");
        // No OTP is stored for the unknown number either.
        assertNull(StubServer.store().otpOf("9456780123"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.findViewById(R.id.fabSendMail).performClick();
        awaitText(forgot, "Please enter your mobile number");

        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        reset.findViewById(R.id.btnReset).performClick();
        // The reset screen reports an empty form as an error on the new-password field, not as a
        // toast, and the text it uses is the confirm-password-empty string.
        assertEquals(reset.getString(R.string.err_confirm_password_empty),
                String.valueOf(((EditText) reset.findViewById(R.id.txtNewPassword)).getError()));
    }
}
