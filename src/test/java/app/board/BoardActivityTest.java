/*
 * Drives registration's board screen under Robolectric once a student has logged in against the
 * stub server. One test picks a board, class and school, then checks that the three answers reach
 * both the profile preferences and the stub server's stored user. The other test opens the screen
 * with an institute extra and joins an institution by typing its code. The screen is built
 * directly with Robolectric rather than through navigation, so each test logs in before building
 * it. The tap helper clicks rows by their visible text, climbing to the nearest clickable
 * ancestor.
 */
package app.board;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.register.board.BoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Board and class picked through BoardActivity (registration's board, class and school screens; nothing in the code starts it, so the test
 * starts it as the system would, for a logged-in student): the board and class chosen are kept and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardActivityTest extends ServedTest {

    @Test
    public void aStudentChoosesBoardClassAndSchoolAndGoesToTheDashboard() {
        nextScreen(logIn("nandini", "nandini@123"));
        Activity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        tap(board, "NIOS");
        // The class screen is recognised by its selected-board label. await hands the label back
        // only once findViewById finds it, so reaching the assertion shows that the board tap took
        // effect.
        TextView boardName = await("the class screen", () -> board.findViewById(R.id.lblSelectedBoardName));
        assertEquals("NIOS", boardName.getText().toString());
        // The school is typed before the class is tapped and the setup button is pressed, so all
        // three values are on screen when setup completes.
        type(board, R.id.txtSchoolName, "Hillside High");
        tap(board, "Class IX");
        board.findViewById(R.id.imgBtnCompleteSetup).performClick();

        Activity dashboard = next(board);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        // The profile is read from the same private preferences file, under the keys the activity
        // writes. Each answer is checked here and again in the stub store, which shows it was both
        // kept on the device and sent.
        SharedPreferences profile = board.getSharedPreferences("preference::profile", Context.MODE_PRIVATE);
        assertEquals("NIOS", profile.getString("prefKeyUserBoard", null));
        assertEquals("Class IX", profile.getString("prefKeyClass", null));
        assertEquals("Hillside High", profile.getString("prefKeySchool", null));
        // Board and class are checked on the first role of the stored user only, while the school
        // sits on the user object itself.
        JsonObject role = StubServer.store().user(1821).getAsJsonArray("roles").get(0).getAsJsonObject();
        assertEquals("NIOS", role.get("board").getAsString());
        assertEquals("Class IX", role.get("studentClass").getAsString());
        assertEquals("Hillside High", StubServer.store().user(1821).get("schoolName").getAsString());
    }

    @Test
    public void aStudentJoinsAnInstitutionByItsCode() {
        nextScreen(logIn("omkar", "omkar@123"));
        // The institute extra set to "code" is what makes the screen show the code field and
        // verify button that this test uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoardActivity.class).putExtra("institute", "code");
        Activity board = Robolectric.buildActivity(BoardActivity.class, intent).setup().get();
        type(board, R.id.code_view, "HVA561");
        board.findViewById(R.id.btnVerifyInsCode).performClick();
        awaitText(board, "Added to Institution");
        // Waiting for the screen to finish after the confirmation text makes sure the join has
        // completed before the store is read.
        await("the screen to close", board::isFinishing);
        JsonObject role = StubServer.store().user(1822).getAsJsonArray("roles").get(0).getAsJsonObject();
        // The role is expected to carry 561, the digits of the code that was typed.
        assertEquals(561, role.get("institutionId").getAsLong());
    }

    /** Waits for a visible row showing the text and taps it (or the row around it that takes the tap). */
    static void tap(Activity screen, String text) {
        // The search starts at the window's decor view, so any visible view in the activity can
        // match.
        View view = await("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> app.start.Screens.visibleWithText(screen.getWindow().getDecorView(), text));
        // A row's label is often not clickable itself, so the loop climbs parents until one has a
        // click listener or there is no parent View left. The assertion then fails if the view it
        // reached handles no click, because performClick returns false in that case.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }
}
