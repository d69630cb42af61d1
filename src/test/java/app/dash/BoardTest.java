/*
 * Takes a student without board or class through the board form after login and checks where the
 * choices end up. The form is filled by typing and by pick, which finds a row in whichever list
 * dialog is open and taps it. After continuing, the test reads the picks back from the profile
 * preferences and from the stub server's user record. It also checks that changing the board drops
 * the class chosen under the earlier one.
 */
package app.dash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dashboard.AdDialogFragment;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** A student without board and class picks them after logging in; they are kept and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest extends ServedTest {

    @Test
    public void aStudentPicksBoardAndClassAndGoesToTheDashboard() {
        // This login has no board or class, so the screen after login is the board form.
        Activity board = next(logIn("vikram", "vikram@123"));
        assertEquals(NewBoardActivity.class, board.getClass());
        type(board, R.id.txtSchoolName, "Lakeside School");
        board.findViewById(R.id.selectBoard).performClick();
        pick(board, "CBSE");
        board.findViewById(R.id.selectClass).performClick();
        pick(board, "Class 9");
        // Waiting for the label confirms the pick was applied before the next tap.
        awaitText(board, "Class: Class 9");
        // another board drops the class picked under the first
        board.findViewById(R.id.selectBoard).performClick();
        pick(board, "NIOS");
        awaitText(board, "Board: NIOS");
        board.findViewById(R.id.btnContinue).performClick();
        // Continuing after the board change is refused because the earlier class was dropped.
        assertEquals("Please select class", ShadowToast.getTextOfLatestToast());
        board.findViewById(R.id.selectClass).performClick();
        pick(board, "Senior Secondary");
        awaitText(board, "Class: Senior Secondary");
        board.findViewById(R.id.btnContinue).performClick();

        Activity dashboard = next(board);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        // The dashboard's ad dialog is awaited as the sign that the dashboard has started before
        // stored values are read.
        await("the ad dialog the dashboard opens with", () -> ((FragmentActivity) dashboard).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof AdDialogFragment));
        SharedPreferences profile = board.getSharedPreferences("preference::profile", Context.MODE_PRIVATE);
        assertEquals("NIOS", profile.getString("prefKeyUserBoard", null));
        assertEquals("Senior Secondary", profile.getString("prefKeyClass", null));
        // The picks are kept on the first role of user 1013, while the school name is on the user
        // record itself.
        JsonObject role = StubServer.store().user(1013).getAsJsonArray("roles").get(0).getAsJsonObject();
        assertEquals("NIOS", role.get("board").getAsString());
        assertEquals("Senior Secondary", role.get("studentClass").getAsString());
        assertEquals("Lakeside School", StubServer.store().user(1013).get("schoolName").getAsString());
    }

    /** Waits for the open list dialog to show the row, and taps it. */
    static void pick(Activity screen, String row) {
        // Each poll rebuilds the rows of every open dialog's list from its adapter, so a row is
        // found even if the list has not laid it out.
        View item = await("\"" + row + "\" in the dialog", () -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.common_list);
                    RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
                    // The adapter check in the loop condition skips a dialog without the list or
                    // without an adapter yet.
                    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                        // the row as the list would show it
                        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                        adapter.bindViewHolder(holder, i);
                        TextView text = holder.itemView.findViewById(R.id.headingText);
                        // Only the heading text is compared, exactly, character by character.
                        if (text != null && row.contentEquals(text.getText())) {
                            return holder.itemView;
                        }
                    }
                }
            }
            return null;
        });
        // The click goes to a view the test built from the adapter, so it reaches whatever
        // listener the adapter's binding set on the row.
        item.performClick();
    }
}
