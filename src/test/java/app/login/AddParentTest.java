/*
 * Fills the add-parent form as a logged-in student and saves it from the menu, then checks the
 * store. The user found by the new mobile number must have a first role G1 tied to studentId 1001.
 * The same number, given as both name and password, must log in to the dashboard.
 */
package app.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.profile.ui.AddParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in student adds a parent profile; the parent then exists on the server and can log in. */
@RunWith(RobolectricTestRunner.class)
public class AddParentTest extends ServedTest {

    @Test
    public void aStudentAddsAParentWhoCanThenLogIn() {
        nextScreen(logIn("asha", "asha@123"));
        Activity addParent = Robolectric.buildActivity(AddParentActivity.class).setup().get();
        type(addParent, R.id.txtParentFirstName, "Vijay");
        type(addParent, R.id.txtParentLastName, "Rao");
        type(addParent, R.id.txtParentRelationship, "Father");
        type(addParent, R.id.txtParentMobile, "9234567801");
        type(addParent, R.id.txtParentEmail, "vijay@home.example");
        // Saving is a menu action, not a button, so it is fired through the activity's shadow.
        shadowOf(addParent).clickMenuItem(R.id.action_add_parent);

        awaitText(addParent, "New parent added");
        // The screen closes itself after a successful add.
        assertTrue(addParent.isFinishing());
        JsonObject parent = StubServer.store().userByPhone("9234567801");
        JsonObject role = parent.getAsJsonArray("roles").get(0).getAsJsonObject();
        assertEquals("G1", role.get("roleId").getAsString());
        assertEquals(1001, role.get("studentId").getAsInt());
        // The parent's password is expected to be the mobile number, so both log-in fields take
        // it.
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("9234567801", "9234567801")));
    }
}
