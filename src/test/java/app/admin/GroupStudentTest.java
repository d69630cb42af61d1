/*
 * Exercises a group's student list on the groups screen as the teacher kiran. open taps a group
 * and waits until both Tara's and Dev's rows show; filter applies a board and class through the
 * screen's filter menu item; member asks the stub server's groupStudents table whether a student
 * belongs to a group. The static helpers pick, texts, member and filter are also called by the
 * other group tests. Each test checks both what the screen shows and what the server stored, and
 * leave destroys the screen afterwards.
 */
package app.admin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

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

import java.util.List;

import app.start.Screens;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The students of a group: filtered by board and class, the add dialog's students, removing a checked student. */
@RunWith(RobolectricTestRunner.class)
public class GroupStudentTest extends ServedTest {

    /**
     * Null until open builds the screen; leave uses it to destroy the screen.
     */
    private ActivityController<GroupActivity> screen;

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Tara is CBSE class 10 and Dev is WB class 8, so a board and class filter can tell them
     * apart.
     */
    static final String TARA = "Tara Sen\nBoard: CBSE, Class: 10";
    static final String DEV = "Dev Nair\nBoard: WB, Class: 8";

    /** Logs in as the teacher, opens the groups (started as the system would) and taps the group (both hold Tara and Dev). */
    Activity robotics() {
        return open("Robotics Club");
    }

    Activity open(String group) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("kiran", "kiran@123")));
        screen = Robolectric.buildActivity(GroupActivity.class).setup();
        Activity groups = screen.get();
        // Waiting for the group's name first means the list has loaded before its row is tapped.
        awaitText(groups, group);
        GroupTest.row(groups, group).performClick();
        awaitText(groups, TARA);
        awaitText(groups, DEV);
        return groups;
    }

    /**
     * Shared with GroupAddTest, which checks the group screen through it.
     */
    static List<String> texts(Activity activity) {
        return Screens.visibleTexts(activity);
    }

    /**
     * True when groupStudents holds a row with exactly this group and student, so membership in
     * one group says nothing about another.
     */
    static boolean member(long group, long student) {
        return StubServer.store().find("groupStudents", m -> m.get("groupID").getAsLong() == group
                && m.get("studentId").getAsLong() == student) != null;
    }

    /** Picks the entry in the spinner as the user would; the app's listener hears of it. */
    static void pick(Spinner spinner, Object entry) {
        // -1 marks no match; the loop runs over every entry, so if an entry appears twice the last
        // index wins.
        int at = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // equals is called on the given entry, so it must match the adapter's item type, as
            // the String labels the tests pass do.
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                at = i;
            }
        }
        assertTrue("no " + entry + " in the spinner", at >= 0);
        spinner.setSelection(at);
        // The listener is called by hand, with the index as both position and id, so the app's
        // handler runs now rather than waiting for the spinner to report the change.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), at, at);
    }

    /** Opens the filter, picks the board and class, applies. */
    static void filter(Activity groups, String board, String className) {
        // The filter is a menu item of the screen, so it is clicked through the shadow activity's
        // menu.
        shadowOf(groups).clickMenuItem(R.id.action_filter);
        MaterialDialog dialog = GroupTest.shownDialog();
        View content = DialogCustomViewExtKt.getCustomView(dialog);
        pick(content.findViewById(R.id.spinner_board), board);
        pick(content.findViewById(R.id.spinner_class), className);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void teacherFiltersAGroupByBoardAndClassAndRemovesAStudent() {
        Activity groups = open("Chess Club");

        filter(groups, "CBSE", "10");
        // Waits for Dev, WB class 8, to drop out of the CBSE class 10 list.
        await("only the CBSE class 10 student", () -> !texts(groups).contains(DEV));
        assertTrue(texts(groups).contains(TARA));

        // The row's text is the checkbox's own label, so withText returns the checkbox itself.
        CheckBox tara = (CheckBox) app.start.Screens.withText(groups.findViewById(R.id.commonList), TARA);
        tara.performClick();
        // Delete works on the checked rows, and only Tara is checked.
        groups.findViewById(R.id.btnCommonDelete).performClick();
        // Group 4 losing student 1201 on the server shows the removal was stored.
        await("Tara out of the group", () -> !member(4, 1201));
        await("the group reloaded without Tara", () -> texts(groups).contains(DEV) && !texts(groups).contains(TARA));
        // The unchecked student 1202 stays in group 4.
        assertTrue(member(4, 1202));
        // Student 1201's membership of group 2 is untouched: the removal affects one group only.
        assertTrue(member(2, 1201));
    }

    @Test
    public void theAddDialogListsTheInstitutionsOtherStudentsAndItsSearchNarrowsThem() {
        Activity groups = robotics();

        // The students not in the group load beside the group's own: until they arrive the dialog opens empty, so the
        // user opens it again.
        Dialog dialog = await("the add-students dialog listing the students not in the group", () -> {
            groups.findViewById(R.id.btnCommonAdd).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            app.start.Screens.layoutAll(d.findViewById(R.id.selectedContactRecycler));
            // Asha Rao is not in the group, so her row shows the other students have arrived.
            if (app.start.Screens.withText(d.findViewById(R.id.selectedContactRecycler), "Asha Rao") != null) {
                return d;
            }
            // Dismissed before the retry so each attempt opens its own dialog.
            d.dismiss();
            return null;
        });
        RecyclerView list = dialog.findViewById(R.id.selectedContactRecycler);
        // Tara already belongs to the group, so she must not be offered for adding.
        assertNull(app.start.Screens.withText(list, "Tara Sen"));

        ((EditText) dialog.findViewById(R.id.etSearchContact)).setText("asha");
        app.start.Screens.layoutAll(list);
        assertNotNull(app.start.Screens.withText(list, "Asha Rao"));
        // Every entry the adapter keeps must hold the term in title plus subtitle, ignoring case;
        // for example "Asha Rao" lowered contains "asha".
        for (app.student.model.Record shown : ((ui.contacts.select.ContactsAdapter) list.getAdapter()).contacts) {
            assertTrue(shown.title + shown.subtitle, (shown.title + shown.subtitle).toLowerCase().contains("asha"));
        }
    }

    @Test
    public void aFilterMatchingNoStudentEmptiesTheListAndDeleteWithNothingCheckedRemovesNoOne() {
        Activity groups = robotics();
        // Delete is tapped with nothing checked, before any filter, and must remove no one.
        groups.findViewById(R.id.btnCommonDelete).performClick();
        // CBSE class 12 matches neither Tara (CBSE 10) nor Dev (WB 8).
        filter(groups, "CBSE", "12");
        await("no student left on screen", () -> !texts(groups).contains(TARA) && !texts(groups).contains(DEV));
        // Both memberships of group 2 survive the delete that had nothing checked.
        assertTrue(member(2, 1201));
        assertTrue(member(2, 1202));
        assertFalse(texts(groups).contains(TARA));
    }
}
