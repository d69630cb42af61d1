/*
 * Drives the group screen's add-students dialog against the stub server as the teacher rohan. open
 * logs in, starts the groups screen, taps a group and waits for its member Om; addDialog then
 * reopens the add dialog until the students outside the group have loaded. filter applies a board
 * and class through the dialog's own filter dialog, and shown reads the names the dialog's adapter
 * holds. The tests check the outcome both on screen and in the server's groupStudents table, and
 * leave tears the screen down after each test.
 */
package app.admin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.manage.group.GroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.start.ServedTest;
import app.student.model.Record;
import ui.contacts.select.ContactsAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding students to a group from the group screen's add dialog, and that dialog's board and class filter. */
@RunWith(RobolectricTestRunner.class)
public class GroupAddTest extends ServedTest {

    /**
     * Set by open and destroyed in leave; stays null if a test fails before the screen is built.
     */
    private ActivityController<GroupActivity> screen;

    @After
    public void leave() {
        // Guards tests that fail before open has built the screen.
        if (screen != null) {
            // Runs the remaining lifecycle steps in order, as the user leaving the screen would.
            screen.pause().stop().destroy();
        }
    }

    /**
     * A student row's full text is the name, a newline, then board and class; tests match it whole
     * against the screen's texts.
     */
    static final String OM = "Om Prakash\nBoard: CBSE, Class: 9";
    static final String ZOYA = "Zoya Khan\nBoard: ICSE, Class: 7";

    /** Logs in as the teacher, opens the groups (started as the system would) and taps the group, which holds Om. */
    Activity open(String group) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("rohan", "rohan@123")));
        // setup() takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(GroupActivity.class).setup();
        Activity groups = screen.get();
        RecyclerView list = groups.findViewById(R.id.commonList);
        // the groups below the screen's fold are laid out as the user scrolls to them
        await("the group " + group, () -> {
            app.start.Screens.layoutAll(list);
            return app.start.Screens.withText(list, group);
        });
        GroupTest.row(groups, group).performClick();
        // Om's row appearing proves the group's own students have loaded before the caller goes
        // on.
        awaitText(groups, OM);
        return groups;
    }

    /**
     * Taps the add button; the students not in the group load beside the group's own, and until they arrive the dialog
     * opens empty, so the user opens it again.
     */
    static Dialog addDialog(Activity groups) {
        return await("the add dialog listing Zoya", () -> {
            // Each attempt taps add afresh, so a dialog that opened before the other students
            // arrived is replaced by a new one.
            groups.findViewById(R.id.btnCommonAdd).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            app.start.Screens.layoutAll(d.findViewById(R.id.selectedContactRecycler));
            // Zoya is not in the group, so her name in the dialog shows the other students have
            // loaded.
            if (app.start.Screens.withText(d.findViewById(R.id.selectedContactRecycler), "Zoya Khan") != null) {
                return d;
            }
            // Dismissed so the empty dialog is not left under the next attempt's; returning null
            // makes await try again.
            d.dismiss();
            return null;
        });
    }

    static List<String> shown(Dialog dialog) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's contacts list rather than the laid-out rows, so every entry the
        // filter kept is counted.
        for (Record record : ((ContactsAdapter) ((RecyclerView) dialog.findViewById(R.id.selectedContactRecycler)).getAdapter()).contacts) {
            names.add(record.title);
        }
        return names;
    }

    /** Opens the add dialog's filter, picks the board and class, applies. */
    static void filter(Dialog dialog, String board, String className) {
        dialog.findViewById(R.id.filter).performClick();
        // The filter opens as a separate MaterialDialog above the add dialog.
        MaterialDialog filter = GroupTest.shownDialog();
        View content = DialogCustomViewExtKt.getCustomView(filter);
        GroupStudentTest.pick(content.findViewById(R.id.spinner_board), board);
        GroupStudentTest.pick(content.findViewById(R.id.spinner_class), className);
        DialogActionExtKt.getActionButton(filter, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void teacherAddsAStudentFoundByTheFilterAndTheGroupReloadsWithHer() {
        Activity groups = open("Art Club");
        Dialog dialog = addDialog(groups);
        // Narrowing to ICSE class 7 leaves Zoya in the list.
        filter(dialog, "ICSE", "7");
        RecyclerView list = dialog.findViewById(R.id.selectedContactRecycler);
        app.start.Screens.layoutAll(list);
        View row = app.start.Screens.withText(list, "Zoya Khan");
        // withText returns the name's text view; climbing to the list's direct child gives the row
        // that holds the checkbox.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.chkboxSelectContacts).performClick();
        // With one box checked, submitting should close the dialog and send only that student.
        dialog.findViewById(R.id.btnGetSelectedContacts).performClick();

        assertFalse(dialog.isShowing());
        // Group 342 with student 3421 must be stored on the server before the reloaded screen is
        // checked.
        await("Zoya in the group on the server", () -> GroupStudentTest.member(342, 3421));
        awaitText(groups, ZOYA);
        // Om still listed shows the group was reloaded whole, not replaced by the new student.
        assertTrue(GroupStudentTest.texts(groups).contains(OM));
        // Ria, listed before Zoya among the students not in the group, stays out
        assertFalse(GroupStudentTest.member(342, 3411));
    }

    @Test
    public void theFilterKeepsTheStudentsOfTheBoardAndClassAndSelectingNoneAddsNoOne() {
        Activity groups = open("Quiz Team");
        Dialog dialog = addDialog(groups);

        // Submitting with nothing checked leaves the dialog open and only shows a toast.
        dialog.findViewById(R.id.btnGetSelectedContacts).performClick();
        assertEquals("You have not selected any students", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        filter(dialog, "ICSE", "7");
        // Among the dialog's students only Zoya is ICSE class 7.
        assertEquals(List.of("Zoya Khan"), shown(dialog));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.selectedContactRecycler).getVisibility());

        // A board and class that no listed student has empties the list and hides it.
        filter(dialog, "NEET", "Other");
        assertEquals("No Students available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.selectedContactRecycler).getVisibility());
        // The failed attempts added no one: group 341 still has exactly two memberships.
        assertEquals(2, stub.server.StubServer.store().findAll("groupStudents", m -> m.get("groupID").getAsLong() == 341).size());
    }
}
