/*
 * Logs a teacher in and checks what the session leaves behind. User name and role are kept in two
 * private preference files, along with user id 1004. A device token record for that id must reach
 * the server. The institution code arrives later, so it is awaited rather than read once.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** Log in with user name and password against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServedTest {

    @Test
    public void teacherLogsInToTheDashboardAndTheDeviceTokenReachesTheServer() {
        Activity login = logIn("kiran", "kiran@123");
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));

        // Read through the log-in activity's context after it has moved on, and the file names
        // must match what the app writes.
        SharedPreferences session = login.getSharedPreferences("prefs::session", Context.MODE_PRIVATE);
        SharedPreferences profile = login.getSharedPreferences("preference::profile", Context.MODE_PRIVATE);
        assertEquals("kiran", session.getString("prefKeyUsername", null));
        assertEquals("TA", profile.getString("prefKeyUserRole", null));
        assertEquals(1004, profile.getInt("prefKeyStudentId", 0));
        await("the device token on the server", () -> StubServer.store().find("deviceTokens",
                t -> t.get("userId").getAsInt() == 1004));
        assertEquals("RPS538", await("the institution code", () -> profile.getString("prefKeyInstitutionCode", null)));
    }
}
