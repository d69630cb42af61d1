/*
 * Drives the add-student screen under Robolectric against the stub server, logged in as the admin.
 * addStudent logs in, grants READ_CONTACTS and registers the Contacts provider under the contacts
 * authority, then builds AddStudentActivity so the screen lists the two contacts. The tests check
 * a box or none, tap the send button, and look up a one-time password per number in the stub
 * store. The last test skips the grant and the provider to reach the refusal path.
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
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin adds a student from the phone's contacts: the picked number is sent a one-time password. */
@RunWith(RobolectricTestRunner.class)
public class AddStudentTest extends app.start.ServedTest {

    /** The phone's address book: two contacts. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns the same two rows, each with a name and a number, whatever the
            // URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"Kabir Das", "+91 98765 43210"});
            cursor.addRow(new Object[] {"Lata Iyer", "9123400001"});
            return cursor;
        }
        /**
         * The provider is read-only: inserts, deletes and updates change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static Activity addStudent() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("admin", "admin@123")));
        // The grant and the provider are in place before setup() runs the screen's lifecycle, so
        // both exist by the time it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        return Robolectric.buildActivity(AddStudentActivity.class).setup().get();
    }

    @Test
    public void aPickedContactIsSentAOneTimePasswordAndTheScreenCloses() {
        Activity add = addStudent();
        RecyclerView list = add.findViewById(R.id.selectedContactRecycler);
        // Lays the list out so its rows exist as child views that can be searched and clicked.
        app.start.Screens.layoutAll(list);
        assertNotNull(app.start.Screens.withText(list, "Lata Iyer"));
        android.view.View row = app.start.Screens.withText(list, "Kabir Das");
        // Climbs from the matched text to the list's direct child, which is the row, so the
        // checkbox found belongs to Kabir's row and not to another.
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        CheckBox kabir = row.findViewById(R.id.chkboxSelectContacts);
        kabir.performClick();
        add.findViewById(R.id.btnGetSelectedContacts).performClick();
        await("the screen closed", add::isFinishing);
        // Kabir's number was given as "+91 98765 43210", but the password is looked up under
        // "9876543210", with no prefix or spaces. Lata was left unchecked and gets none.
        assertNotNull(StubServer.store().otpOf("9876543210"));
        assertNull(StubServer.store().otpOf("9123400001"));
    }

    @Test
    public void withNoContactPickedNothingIsSent() {
        Activity add = addStudent();
        // This is read before the tap, so the check holds whatever the store already had for that
        // number.
        String before = StubServer.store().otpOf("9876543210");
        app.start.Screens.layoutAll(add.findViewById(R.id.selectedContactRecycler));
        add.findViewById(R.id.btnGetSelectedContacts).performClick();
        assertEquals("You have not selected any students", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, StubServer.store().otpOf("9876543210"));
    }

    @Test
    public void withTheAddressBookRefusedSendingOnlyWarns() {
        // Unlike addStudent, this grants no permission and registers no provider.
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("admin", "admin@123")));
        Activity add = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        add.findViewById(R.id.btnGetSelectedContacts).performClick();
        assertEquals("You have not selected any students", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
