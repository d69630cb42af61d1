/*
 * Drives the content library screen as a teacher in two tests. The first taps a library item and
 * confirms the dialog, then checks the assignment record the stub server stored, then logs in as a
 * student and looks for the assignment in the incomplete list. The second applies board and class
 * filters through the filter dialog, then checks the count, the heading, the validation error and
 * the empty state. The static filter helper opens the menu's filter dialog and calls pick once per
 * spinner, board first, before pressing the positive button.
 */
package app.assign;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.assignment.creamsoncontent.BrasarenContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.start.ServedTest;
import app.ui.assignment.IncompleteAssignmentFragment;
import stub.server.StubServer;

import static app.assign.AssignmentTest.page;
import static app.assign.AssignmentTest.showAssignments;
import static app.assign.AssignmentTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher makes an assignment from the content library, filtered by board and class. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAssignmentTest extends ServedTest {

    @Test
    public void teacherPicksLibraryContentAsANewAssignmentAndTheStudentGetsIt() {
        nextScreen(logIn("kiran", "kiran@123"));
        // The library is built only after the login screen has been passed, so it loads with the
        // teacher's session; the unfiltered count is awaited before anything is tapped.
        BrasarenContentActivity library = Robolectric.buildActivity(BrasarenContentActivity.class).setup().get();
        awaitText(library, "2 content found");
        awaitText(library, "Motion in a straight line");

        tapItem(library, "Motion in a straight line");
        // ShadowDialog only reports the most recent dialog, so the lambda returns null until one
        // exists and is showing, and await keeps polling until the confirm dialog is up.
        Dialog confirm = await("the confirm dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
        assertTrue(AssignmentTest.Screens.texts(confirm.getWindow().getDecorView())
                .contains("Do you want to create Motion in a straight line as new assignment?"));
        // The positive action creates the assignment; the screen then shows its success text and
        // finishes with RESULT_OK, which the next three checks assert in that order.
        DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();
        awaitText(library, "Successfully created");
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());

        // The stored record is titled motion-notes, not the display name tapped above; its first
        // file's path and its contentMasterId are what tie it to the library item.
        JsonObject assignment = StubServer.store().find("assignments", a -> "motion-notes".equals(a.get("title").getAsString()));
        assertEquals("http://files.example/uploads/motion-notes.pdf",
                assignment.getAsJsonArray("files").get(0).getAsJsonObject().get("path").getAsString());
        assertEquals("801", assignment.get("contentMasterId").getAsString());

        // The student's list is read through the adapter of the incomplete page's RecyclerView
        // inside await, since the page and its rows may appear only after the tab is shown.
        FragmentActivity dashboard = (FragmentActivity) next(logIn("asha", "asha@123"));
        showAssignments(dashboard);
        await("the library assignment in the student's list", () -> {
            android.view.View page = page(dashboard, IncompleteAssignmentFragment.class);
            return page != null && ((IncompleteAssignmentFragment.AssignmentAdapter) ((RecyclerView) page.findViewById(R.id.commonHorizontalList))
                    .getAdapter()).getAssignments().stream().anyMatch(a -> "motion-notes".equals(a.title));
        });
    }

    @Test
    public void theLibraryIsFilteredByBoardAndClassAndBothAreNeeded() {
        nextScreen(logIn("kiran", "kiran@123"));
        BrasarenContentActivity library = Robolectric.buildActivity(BrasarenContentActivity.class).setup().get();
        awaitText(library, "2 content found");

        // Filtering narrows the two items to one, and the heading shows both chosen values.
        filter(library, "NIOS", "Class X");
        awaitText(library, "1 content found");
        awaitText(library, "Board - NIOS, Class - Class X");
        RecyclerView list = library.findViewById(R.id.brasarenContentList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Secondary English reader", ((BrasarenContentActivity.ContentAdapter) list.getAdapter()).getContents().get(0).contentMasterName);

        // search is called directly with an empty second value, bypassing the dialog; the board
        // error that follows shows the filter refuses it.
        BrasarenContentActivity.search(library, "Class X", "");
        awaitText(library, "Board cannot be empty");
        // A board and class pair that matches no content.
        filter(library, "CBSE", "12");
        // nothing found: the rows go; the empty message is set, though hiding the loader hides it too (see showLoading)
        await("the list emptied", () -> list.getVisibility() == android.view.View.GONE);
        assertEquals(library.getString(R.string.err_no_brasaren_content),
                ((android.widget.TextView) library.findViewById(R.id.contentEmptyMessage)).getText().toString());
    }

    /** Picks the board, then the class it offers, in the library's filter dialog and applies them, as the teacher does. */
    static void filter(BrasarenContentActivity library, String board, String whichClass) {
        // The dialog is taken as the latest one shown, so no other dialog may open between the
        // menu click and this line.
        shadowOf(library).clickMenuItem(R.id.action_filter);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The board is picked first because the class spinner's items are awaited only after it,
        // and pick waits for the class to be offered.
        pick(dialog.findViewById(R.id.spinner_board), board);
        pick(dialog.findViewById(R.id.spinner_class), whichClass);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    /**
     * Waits until the spinner's adapter offers the item and takes its position, then selects it
     * and waits until both the position and the item are reported as selected. A null adapter
     * counts as no items, so the lambda returns null and polling goes on instead of failing.
     * Example: items NIOS and CBSE with item CBSE give position 1.
     */
    private static void pick(Spinner spinner, String item) {
        int position = await("\"" + item + "\" offered", () -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (item.equals(spinner.getAdapter().getItem(i))) {
                    return i;
                }
            }
            return null;
        });
        spinner.setSelection(position);
        // Both the selected position and the selected item are checked before the caller moves on
        // to the next spinner or the positive button.
        await("\"" + item + "\" picked", () -> spinner.getSelectedItemPosition() == position && item.equals(spinner.getSelectedItem()));
    }
}
