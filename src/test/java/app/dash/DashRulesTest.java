/*
 * Covers refusals and routing around the board, splash, referral and profile screens. Each refusal
 * is checked both in the message shown and in nothing reaching the stub server or preferences.
 * Tests log in as seeded students, then either drive the screen reached after login or build a
 * screen directly. Errors are read from an EditText's error or from the latest toast.
 */
package app.dash;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.profile.ui.ProfileActivity;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;
import com.valnelor.nioseducation.ui.register.referral.ReferralActivity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.profile.settings.EditStudentProfileFragment;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules and error paths of the board, dashboard, profile and referral jobs. */
@RunWith(RobolectricTestRunner.class)
public class DashRulesTest extends ServedTest {

    @Test
    public void theBoardFormAsksForSchoolThenBoardThenClass() {
        Activity board = next(logIn("sunil", "sunil@123"));
        // Continuing with an empty form stops first at the school name, set as that field's error.
        board.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter your school name", String.valueOf(((EditText) board.findViewById(R.id.txtSchoolName)).getError()));
        type(board, R.id.txtSchoolName, "Lakeside School");
        board.findViewById(R.id.btnContinue).performClick();
        // With a school but no board, the board is asked for next, by toast.
        assertEquals("Please select board", String.valueOf(ShadowToast.getTextOfLatestToast()));
        board.findViewById(R.id.selectClass).performClick();
        // Opening the class list before a board is chosen is refused with its own toast.
        assertEquals("Please select your board first", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts sent the school name to the server.
        assertFalse(StubServer.store().user(1014).has("schoolName"));
    }

    @Test
    public void theSplashSendsALoggedInStudentByHerBoard() {
        nextScreen(logIn("leela", "leela@123"));
        // Started without extras, the splash routes this logged-in student who has a board to the
        // main dashboard.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void aWrongOrEmptyReferralCodeIsRefused() {
        nextScreen(logIn("leela", "leela@123"));
        Activity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        referral.findViewById(R.id.btnRedeemCode).performClick();
        // An empty code gets the referral error on the field itself.
        assertEquals(referral.getString(R.string.err_referral_code),
                String.valueOf(((EditText) referral.findViewById(R.id.txtReferralCode)).getError()));
        type(referral, R.id.txtReferralCode, "NOSUCHCODE");
        referral.findViewById(R.id.btnRedeemCode).performClick();
        // A code the server does not know brings the same error, awaited since it depends on a
        // server answer.
        awaitText(referral, referral.getString(R.string.err_referral_code));
        // The redeem flag in session preferences stays false, and no redemption record exists for
        // the code.
        assertFalse(referral.getSharedPreferences("prefs::session", Context.MODE_PRIVATE).getBoolean("prefKeyRedeemDone", false));
        assertNull(StubServer.store().find("redemptions", d -> d.get("couponName").getAsString().equals("NOSUCHCODE")));
    }

    @Test
    public void aProfileWithoutFirstNameIsNotSent() {
        nextScreen(logIn("asha", "asha@123"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The edit form is opened through the activity's own callback, then awaited as a fragment.
        profile.onEditProfileRequested();
        EditStudentProfileFragment edit = await("the edit form", () -> (EditStudentProfileFragment) ProfileTest.fragment(profile, EditStudentProfileFragment.class));
        type(profile, R.id.txtEditStudentFirstName, "");
        type(profile, R.id.txtEditStudentCity, "Nagpur");
        // Save is triggered by handing the fragment a fake menu item with the save id.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(profile.getString(R.string.err_no_first_name),
                String.valueOf(((EditText) profile.findViewById(R.id.txtEditStudentFirstName)).getError()));
        // The server still holds the earlier city, so the new city was not sent while the first
        // name was empty.
        assertEquals("Pune", StubServer.store().user(1001).get("city").getAsString());
    }
}
