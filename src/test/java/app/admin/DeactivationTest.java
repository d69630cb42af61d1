/*
 * Logged in as admin, checks that a student removed through StudentGroupViewModel appears on the
 * deactivated-users screen and in the stub's deactivatedUsers table. Also checks that the
 * all-children screen lists a parent's child with class and board, or shows a notice for a user
 * with no children.
 */
package app.admin;

import android.app.Activity;

import com.valnelor.nioseducation.ui.child.AllChildActivity;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.manage.deactiveuser.DeActiveUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.group.student.StudentGroupViewModel;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A student removed from the institution is listed among the deactivated users; a parent's children. */
@RunWith(RobolectricTestRunner.class)
public class DeactivationTest extends ServedTest {

    @Test
    public void aStudentRemovedFromTheInstitutionIsListedAsDeactivated() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("admin", "admin@123")));
        // The student list's delete button calls this (StudentListFragment has no host screen in the tree).
        StudentGroupViewModel viewModel = new StudentGroupViewModel();
        // Passes the ids 538 and 1101; 1101 is the studentId looked for in the stub table below.
        viewModel.deleteStudents("538", "1101");
        // Waits until the view model has posted a save result, so the server has handled the
        // removal before the list is opened.
        assertNotNull(await("the removal on the server", () -> viewModel.saveResultLiveData.getValue()));
        Activity deactivated = Robolectric.buildActivity(DeActiveUserActivity.class).setup().get();
        awaitText(deactivated, "Neha Joshi");
        awaitText(deactivated, "9000001101");
        assertNotNull(StubServer.store().find("deactivatedUsers", d -> d.get("studentId").getAsLong() == 1101));
    }

    @Test
    public void aParentSeesTheirChildWithClassAndBoard() {
        nextScreen(logIn("meena", "meena@123"));
        Activity children = Robolectric.buildActivity(AllChildActivity.class).setup().get();
        awaitText(children, "Asha Rao");
        // The class and board of meena's child are shown on one line.
        awaitText(children, "Class: Class 9, Board: CBSE");
    }

    @Test
    public void aUserWithoutChildrenSeesThatNoneIsFound() {
        // kiran is logged in as a user with no children.
        nextScreen(logIn("kiran", "kiran@123"));
        Activity children = Robolectric.buildActivity(AllChildActivity.class).setup().get();
        awaitText(children, "No students found");
    }
}
