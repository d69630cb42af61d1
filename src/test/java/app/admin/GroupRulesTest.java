/*
 * Checks two rules of groups on the groups screen as the teacher kiran: the create dialog will not
 * make a nameless group, and the search box narrows the list by name regardless of case. groups()
 * logs in, starts the screen and waits for Science Club, the existing group both tests rely on,
 * and leave destroys the screen after each test. The stub server's groups table is read directly
 * to see whether anything was created, and the search test removes the group it added.
 */
package app.admin;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.manage.group.GroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules groups rest on: a group needs a name, and the search keeps the groups whose name holds the term. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest extends ServedTest {
    /**
     * Built in groups() and destroyed in leave; null if a test fails before then.
     */
    private ActivityController<GroupActivity> screen;

    private Activity groups() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("kiran", "kiran@123")));
        screen = Robolectric.buildActivity(GroupActivity.class).setup();
        Activity groups = screen.get();
        awaitText(groups, "Science Club");
        return groups;
    }

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aGroupWithoutANameCannotBeCreated() {
        Activity groups = groups();
        // Counted first so the later check catches any row the tap might add.
        int before = StubServer.store().table("groups").size();
        groups.findViewById(R.id.fabMenuCreateGroup).performClick();
        MaterialDialog dialog = GroupTest.shownDialog();
        // Clearing the field leaves the name empty, which the positive button's enabled state must
        // reflect.
        DialogInputExtKt.getInputField(dialog).setText("");
        assertFalse(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).isEnabled());
        // Tapped anyway, to show that a click on the disabled button creates nothing either.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Runs the work the tap posted to the main looper before the table is counted again.
        shadowIdle();
        assertEquals(before, StubServer.store().table("groups").size());
    }

    @Test
    public void searchKeepsTheGroupsWhoseNameHoldsTheTermInAnyCase() {
        Activity groups = groups();
        groups.findViewById(R.id.fabMenuCreateGroup).performClick();
        GroupTest.enter("History Club");
        // Waiting for the new row means the search then runs over two clubs, one of which lacks
        // the term.
        GroupTest.row(groups, "History Club");
        RecyclerView list = groups.findViewById(R.id.commonList);
        ((EditText) groups.findViewById(R.id.inputSearch)).setText("sCI");
        // Exactly one item left means History Club, which lacks the term, has been dropped.
        await("only Science Club", () -> list.getAdapter().getItemCount() == 1);
        awaitText(groups, "Science Club");
        assertNull(app.start.Screens.withText(list, "History Club"));
        // the group made here is not left for other tests' lists
        StubServer.store().table("groups").removeIf(g -> "History Club".equals(g.get("groupDescription").getAsString()));
    }

    /**
     * Runs the tasks already due on the main looper.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
