/*
 * Checks BoardActivity's class screen and its back navigation after login. Tapping a board moves
 * to the class screen. Completing setup without a school name sets an error on the field; with a
 * name it opens class selection without starting another activity or saving the board to the
 * user's role. Back steps from the classes to the board list, and back from there shows a confirm
 * dialog whose positive button finishes the activity.
 */
package app.board;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.register.board.BoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of BoardActivity's screens: what the class screen asks for, and where back leads. */
@RunWith(RobolectricTestRunner.class)
public class BoardActivityRulesTest extends ServedTest {

    @Test
    public void theClassScreenWantsASchoolAndAClassAndBackAsksBeforeLeaving() {
        nextScreen(logIn("nandini", "nandini@123"));
        Activity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        // The complete button is awaited because the class screen appears only after the board
        // tap.
        BoardActivityTest.tap(board, "WB");
        await("the class screen", () -> board.findViewById(R.id.imgBtnCompleteSetup));

        board.findViewById(R.id.imgBtnCompleteSetup).performClick();
        assertEquals(board.getString(R.string.err_no_school_name),
                String.valueOf(((TextView) board.findViewById(R.id.txtSchoolName)).getError()));
        type(board, R.id.txtSchoolName, "Hillside High");
        board.findViewById(R.id.imgBtnCompleteSetup).performClick();
        awaitText(board, board.getString(R.string.dialog_title_select_class));
        // No activity starts and the stored role's board is not yet WB, so a school name alone
        // does not finish setup; has guards against a role with no board key, which compares as
        // null.
        assertNull(shadowOf(board).getNextStartedActivity());
        JsonObject role = StubServer.store().user(1821).getAsJsonArray("roles").get(0).getAsJsonObject();
        assertNotEquals("WB", role.has("board") ? role.get("board").getAsString() : null);

        // back from the classes returns to the boards; back from there asks first, and Yes leaves
        board.onBackPressed();
        await("the board list again", () -> board.findViewById(R.id.boardList));
        board.onBackPressed();
        // The exit confirmation is taken as the latest dialog shown after the second back press.
        MaterialDialog exit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        DialogActionExtKt.getActionButton(exit, WhichButton.POSITIVE).performClick();
        assertTrue(board.isFinishing());
    }
}
