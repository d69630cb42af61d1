/*
 * Signs a new student up through the log-in screen's register link and the OTP step. signUp is
 * shared with RulesTest. It fills the form, ticks the terms of use and returns only once the OTP
 * view is up, its progress bar is gone and its countdown is running, so callers can type a code at
 * once. The test then reads the sent OTP from the server's store and verifies it. It expects the
 * board picker and a stored user with first name Nila and first role S1, who can log in with the
 * phone number as password.
 */
package app.login;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.login.LoginActivity;
import com.valnelor.nioseducation.ui.register.RegisterActivity;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** A new student signs up with name, phone and address, confirms the texted OTP and is registered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServedTest {

    /** Opens sign-up from the log-in screen, fills the form and taps Register; returns once the OTP has been sent. */
    static Activity signUp(String name, String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.lblRegister).performClick();
        Activity register = next(login);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.txt_user_name, name);
        type(register, R.id.txt_user_mobile, phone);
        type(register, R.id.txtStreetAddress, "12 Lake Road");
        type(register, R.id.txtCity, "Pune");
        type(register, R.id.txtState, "Maharashtra");
        type(register, R.id.txtPincode, "411001");
        ((CheckBox) register.findViewById(R.id.chkTermsOfUse)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        await("the OTP screen", () -> register.findViewById(R.id.otp_view));
        // The progress bar going away marks the OTP request as answered, even when the OTP view
        // was already shown.
        await("the OTP request's answer", () -> register.findViewById(R.id.pb_otpVerification).getVisibility() != View.VISIBLE);
        // the countdown starts once the app holds the sent OTP
        await("the OTP's countdown", () -> ((android.widget.TextView) register.findViewById(R.id.tv_time)).getText().length() > 0);
        return register;
    }

    @Test
    public void aNewStudentRegistersWithTheTextedOtpAndPicksBoardNext() {
        Activity register = signUp("Nila Menon", "9123456780");
        String otp = await("the texted OTP", () -> StubServer.store().otpOf("9123456780"));
        type(register, R.id.otp_view, otp);
        register.findViewById(R.id.btnVerifyOneTimePassword).performClick();

        assertEquals(NewBoardActivity.class.getName(), nextScreen(register));
        JsonObject user = StubServer.store().userByPhone("9123456780");
        // Only the first word of the entered name is checked as the first name.
        assertEquals("Nila", user.get("firstName").getAsString());
        assertEquals("S1", user.getAsJsonArray("roles").get(0).getAsJsonObject().get("roleId").getAsString());
        // Logging in again also lands on the board picker, since the new student has not picked
        // one yet.
        assertEquals(NewBoardActivity.class.getName(), nextScreen(logIn("9123456780", "9123456780")));
    }
}
