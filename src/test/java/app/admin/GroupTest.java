/*
 * Walks a teacher through creating, renaming and deleting a group on the groups screen, and
 * through opening a group to see its students, checking both the list and the stub server's groups
 * table. groupsAs logs in and starts the screen, keeping its controller so leave can destroy it.
 * The static helpers are reused by the other group tests: shownDialog waits for a showing
 * MaterialDialog, enter fills and confirms it, row finds a list row by its text, and group looks a
 * group up in the server store by name.
 */
package app.admin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.JsonObject;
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

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A teacher creates, renames and deletes a group of students. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest extends ServedTest {

    /** Logs in and opens the groups (nothing in the code starts the screen: started as the system would). */
    Activity groupsAs(String user, String password) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, password)));
        screen = Robolectric.buildActivity(GroupActivity.class).setup();
        return screen.get();
    }

    private ActivityController<GroupActivity> screen;

    /** Leaves the screen as the user would: its observers of the shared group repository stop with it. */
    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    static MaterialDialog shownDialog() {
        // The latest dialog counts only once it is a MaterialDialog and showing; otherwise null
        // keeps await waiting.
        return await("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
        });
    }

    /** Types the text into the shown input dialog and taps its positive button. */
    static void enter(String text) {
        MaterialDialog dialog = shownDialog();
        // Relies on the dialog opened by the preceding tap, which shownDialog has waited for.
        DialogInputExtKt.getInputField(dialog).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    /** The list row that shows the text, once there: the list laid out tall, as scrolling would show every row. */
    static View row(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.commonList);
        View view = await("a row showing " + text, () -> {
            // Laid out before each search so rows beyond the visible area get views too.
            app.start.Screens.layoutAll(list);
            return app.start.Screens.withText(list, text);
        });
        // Climbs from the matched text view to the RecyclerView's direct child, so callers can
        // click the row or find its edit and delete buttons.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static JsonObject group(String name) {
        // Matches on groupDescription, the field that holds the group's name.
        return StubServer.store().find("groups", g -> name.equals(g.get("groupDescription").getAsString()));
    }

    @Test
    public void teacherCreatesRenamesAndDeletesAGroup() {
        Activity groups = groupsAs("kiran", "kiran@123");
        awaitText(groups, "Science Club");
        // The existing group shows its student count as well as its name.
        awaitText(groups, "Students: 1");

        groups.findViewById(R.id.fabMenuCreateGroup).performClick();
        enter("Maths Olympiad");
        // Waiting for the row makes sure the create round trip has finished before the store is
        // read.
        row(groups, "Maths Olympiad");
        assertEquals(1004, group("Maths Olympiad").get("teacherId").getAsInt());

        row(groups, "Maths Olympiad").findViewById(R.id.edit).performClick();
        enter("Maths Circle");
        awaitText(groups, "Successfully Updated");
        // The id is read while the name still finds the group, so the server check after the
        // delete can use it.
        long id = group("Maths Circle").get("groupID").getAsLong();

        row(groups, "Maths Circle").findViewById(R.id.delete).performClick();
        // Delete asks for confirmation in a second dialog, and its positive button confirms.
        DialogActionExtKt.getActionButton(shownDialog(), WhichButton.POSITIVE).performClick();
        awaitText(groups, "Successfully Deleted");
        // Waiting on the list as well as the toast makes sure the list has dropped the row.
        await("the group gone from the list", () -> app.start.Screens.withText(groups.findViewById(R.id.commonList), "Maths Circle") == null);
        assertNull(StubServer.store().find("groups", g -> g.get("groupID").getAsLong() == id));
        assertFalse(app.start.Screens.visibleTexts(groups).contains("Maths Circle"));
    }

    @Test
    public void aTappedGroupShowsItsStudents() {
        Activity groups = groupsAs("kiran", "kiran@123");
        awaitText(groups, "Science Club");
        row(groups, "Science Club").performClick();
        await("the group's students", () -> {
            return app.start.Screens.visibleTexts(groups).stream().anyMatch(t -> t.startsWith("Asha Rao"));
        });
        // Ravi Kumar's absence shows the list is narrowed to the tapped group's students.
        assertFalse(app.start.Screens.visibleTexts(groups).stream().anyMatch(t -> t.startsWith("Ravi Kumar")));
    }
}
