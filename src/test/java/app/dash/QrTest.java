/*
 * Opens the QR screen for the logged-in student and waits for her number in the screen's text, for
 * a QR record of user 1011 on the stub server, and for the QR image view to get a drawable.
 */
package app.dash;

import android.app.Activity;
import android.widget.ImageView;

import com.valnelor.nioseducation.R;

import com.valnelor.nioseducation.ui.profile.qr.UserQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import stub.server.StubServer;

/** The user's QR code comes from the QR service and shows, with her name and number beside it. */
@RunWith(RobolectricTestRunner.class)
public class QrTest extends ServedTest {

    @Test
    public void theStudentSeesHerQrCode() {
        nextScreen(logIn("leela", "leela@123"));
        Activity qr = Robolectric.buildActivity(UserQRCodeActivity.class).setup().get();
        // shows matches part of a text, so the leading line break means the number must begin a
        // line inside a longer text.
        DashboardTest.shows(qr, "\n9000000011");
        await("the QR code made on the server", () -> StubServer.store().find("qrCodes",
                q -> q.get("user_id").getAsString().equals("1011")));
        ImageView code = qr.findViewById(R.id.imv_qrcode);
        await("the QR code's image", () -> code.getDrawable() != null);
    }
}
