/*
 * Tests the one-time-password path that makes a user a student of a school. The admin's
 * add-student screen reads the contacts through the Contacts provider registered here; checking
 * Isha's number and submitting sends a request, and the test reads the code it produced from the
 * stub server's store by the number's digits. Logged in as Isha, the OTP screen shows that number
 * and takes the code, after which roleIn finds her role in the admin's institution. A second test
 * types a code on Ria's screen and checks that it is refused with a toast and that no role is
 * added.
 */
package app.admin;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity;
import com.valnelor.nioseducation.ui.register.otp.AddNewStudentNumberValidate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a student by phone: the admin picks the student's number from the contacts, which is sent a one-time
 * password; the student, logged in, types it on the OTP screen (AddNewStudentNumberValidate, which nothing in the code
 * starts: started as the system would) and so becomes a student of the admin's school.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpStudentTest extends ServedTest {

    /** The admin's address book: the student Isha (of another school). */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort: every query gets the same one-row
         * cursor with name and number columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"Isha Verma", "+91 98111 00001"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not supported: they change nothing and report nothing done.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The student's role in the school, or null. */
    static JsonObject roleIn(long student, long institution) {
        // Returns the first role whose institutionId matches, or null once the roles run out.
        for (JsonElement e : StubServer.store().user(student).getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            if (role.get("institutionId").getAsLong() == institution) {
                return role;
            }
        }
        return null;
    }

    /** Logs in as the student and opens the OTP screen. */
    static Activity otpScreen(String user, String password) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, password)));
        return Robolectric.buildActivity(AddNewStudentNumberValidate.class).setup().get();
    }

    @Test
    public void theStudentTypesTheOtpTheAdminsRequestSentAndJoinsTheSchool() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("admin", "admin@123")));
        // Granted before the screen is built, so it can read the contacts when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering under the contacts authority makes queries to ContactsContract URIs reach
        // the Contacts class.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity add = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        RecyclerView contacts = add.findViewById(R.id.selectedContactRecycler);
        app.start.Screens.layoutAll(contacts);
        View row = app.start.Screens.withText(contacts, "Isha Verma");
        // Climbs to the list's direct child, the row that holds the checkbox.
        while (row.getParent() != contacts) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.chkboxSelectContacts).performClick();
        add.findViewById(R.id.btnGetSelectedContacts).performClick();
        // The screen closing marks the request as sent.
        await("the request sent", add::isFinishing);
        // The store is keyed by the number without the country code and spaces: "+91 98111 00001"
        // becomes "9811100001".
        String otp = StubServer.store().otpOf("9811100001");

        Activity verify = otpScreen("isha", "isha@123");
        // The screen shows the same number with its country code and no spaces.
        awaitText(verify, "Please type the verification code sent to +919811100001");
        type(verify, R.id.otp_view, otp);
        verify.findViewById(R.id.btnVerifyOneTimePassword).performClick();

        await("the screen closed", verify::isFinishing);
        // await waits until student 3401 holds a role in institution 538.
        JsonObject role = await("Isha a student of the admin's school", () -> roleIn(3401, 538));
        assertEquals("S1", role.get("roleId").getAsString());
        assertEquals("CBSE", role.get("board").getAsString());
    }

    @Test
    public void aWrongOtpIsRefusedAndTheStudentStaysOutOfTheSchool() {
        // No admin request is made in this test; Ria's screen still shows her own number.
        Activity verify = otpScreen("ria", "ria@123");
        awaitText(verify, "Please type the verification code sent to +919811100011");
        type(verify, R.id.otp_view, "123456");
        verify.findViewById(R.id.btnVerifyOneTimePassword).performClick();

        awaitText(verify, "The OTP is wrong.");
        // The screen stays open after the refusal.
        assertFalse(verify.isFinishing());
        // Student 3411 gains no role in institution 538.
        assertNull(roleIn(3411, 538));
        assertEquals("The OTP is wrong.", ShadowToast.getTextOfLatestToast());
    }
}
