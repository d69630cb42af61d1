/*
 * Checks the edge cases of the attendance screens, using AttendanceTest's helpers. The admin finds
 * no batch in the current slot and none on today's date. The teacher kiran filters the
 * take-attendance list by typing into its search box.
 */
package app.admin;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules attendance rests on: a slot with no batch, a day with no attendance taken, the search by name. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRulesTest extends ServedTest {

    @Test
    public void aSlotWithoutABatchOfTheTeacherShowsThatNoneIsFound() {
        // The admin account is used for a slot in which it has no batch.
        Activity attendance = AttendanceTest.attendanceAs("admin", "admin@123");
        attendance.findViewById(R.id.cardTakeAttendance).performClick();
        Activity take = next(attendance);
        awaitText(take, "No batch found in this time slot");
    }

    @Test
    public void aDayWithoutAttendanceTakenListsNoBatch() {
        Activity attendance = AttendanceTest.attendanceAs("admin", "admin@123");
        attendance.findViewById(R.id.cardViewAttendance).performClick();
        Activity view = next(attendance);
        AttendanceTest.pickShownDate();
        awaitText(view, "No results found");
    }

    @Test
    public void searchKeepsOnlyTheStudentsWhoseNameHoldsTheTermInAnyCase() {
        Activity attendance = AttendanceTest.attendanceAs("kiran", "kiran@123");
        attendance.findViewById(R.id.cardTakeAttendance).performClick();
        Activity take = next(attendance);
        // Waits for the list to load so the filter has rows to act on.
        awaitText(take, "Asha Rao");
        ((EditText) take.findViewById(R.id.inputSearch)).setText("RAV");
        RecyclerView list = take.findViewById(R.id.rv_attendanceList);
        // Upper-case "RAV" still matches "Ravi Kumar", which leaves one of the two rows.
        await("the list filtered", () -> list.getAdapter().getItemCount() == 1);
        awaitText(take, "Ravi Kumar");
        assertNull(app.start.Screens.withText(take.getWindow().getDecorView(), "Asha Rao"));
        ((EditText) take.findViewById(R.id.inputSearch)).setText("");
        // An empty search term brings both students back.
        await("the whole list again", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
