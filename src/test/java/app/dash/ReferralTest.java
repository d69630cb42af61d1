/*
 * Types a coupon code into the referral screen and taps redeem, then waits for two results: the
 * redeemed flag in the session preferences and a redemption row for user 1011 on the stub server.
 */
package app.dash;

import android.app.Activity;
import android.content.Context;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.register.referral.ReferralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import stub.server.StubServer;

/** The student redeems a coupon code on the server. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest extends ServedTest {

    @Test
    public void theStudentRedeemsACode() {
        nextScreen(logIn("leela", "leela@123"));
        Activity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        type(referral, R.id.txtReferralCode, "WELCOME50");
        referral.findViewById(R.id.btnRedeemCode).performClick();
        // The flag defaults to false, so the wait ends only once the screen has stored true.
        await("the redeemed flag", () -> referral.getSharedPreferences("prefs::session", Context.MODE_PRIVATE)
                .getBoolean("prefKeyRedeemDone", false));
        await("the redemption on the server", () -> StubServer.store().find("redemptions",
                d -> d.get("userId").getAsString().equals("1011")));
    }
}
