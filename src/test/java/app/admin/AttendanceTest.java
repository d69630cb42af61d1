/*
 * Walks kiran through taking attendance and then viewing it, under Robolectric with the stub
 * server, and provides helpers that the other admin tests reuse. attendanceAs logs in and builds
 * the attendance screen. takeAttendance opens the take screen, lets a caller pick a slot, waits
 * for both students, checks Asha, submits, and returns the newest row of the stub's attendance
 * table. The view test picks today, opens the first batch and reads each row's texts through
 * Screens.rows.
 */
package app.admin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.attendance.AttendanceActivity;
import com.valnelor.nioseducation.ui.attendance.TakeAttendanceActivity;
import com.valnelor.nioseducation.ui.attendance.ViewAttendanceActivity;
import com.valnelor.nioseducation.ui.attendance.ViewAttendanceStudentListActivity;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking attendance for a batch and viewing the attendance taken: as the teacher kiran, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends ServedTest {

    /** Logs in and opens the attendance screen (nothing in the code starts it: started as the system would). */
    static Activity attendanceAs(String user, String password) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, password)));
        // The screen is built directly, with no intent extras.
        return Robolectric.buildActivity(AttendanceActivity.class).setup().get();
    }

    /** Takes attendance of the current slot with Asha present and Ravi absent; returns the stored record. */
    static JsonObject takeAttendance() {
        // The no-op keeps whatever slot the screen opens on.
        return takeAttendance(take -> { });
    }

    /** The same, after {@code slot} has picked the slot on the take-attendance screen. */
    static JsonObject takeAttendance(java.util.function.Consumer<Activity> slot) {
        Activity attendance = attendanceAs("kiran", "kiran@123");
        attendance.findViewById(R.id.cardTakeAttendance).performClick();
        Activity take = next(attendance);
        assertEquals(TakeAttendanceActivity.class, take.getClass());
        // The slot is picked before the students are awaited, so the rows marked belong to the
        // chosen slot.
        slot.accept(take);
        awaitText(take, "Asha Rao");
        awaitText(take, "Ravi Kumar");
        int before = StubServer.store().table("attendance").size();
        ((CheckBox) app.start.Screens.withText(take.getWindow().getDecorView(), "Asha Rao")).setChecked(true);
        take.findViewById(R.id.rl_footer).performClick();
        awaitText(take, "Attendance has been submitted");
        assertTrue(take.isFinishing());
        // Takes the newest row of the table as the record just submitted.
        return StubServer.store().table("attendance").get(StubServer.store().table("attendance").size() - 1);
    }

    @Test
    public void teacherMarksEachStudentOfTheBatchAndTheServerStoresTheRecord() {
        JsonObject record = takeAttendance();
        assertEquals(1004, record.get("teacherId").getAsInt());
        assertEquals("Class 9 Science", record.get("batchName").getAsString());
        // Entries follow the list order: Asha (1001) is present with status 1, then Ravi (1002) is
        // absent with status 0.
        assertEquals("[{\"sectionId\":0,\"studentId\":1001,\"status\":1},{\"sectionId\":0,\"studentId\":1002,\"status\":0}]",
                record.get("entries").toString());
    }

    @Test
    public void theSlotSearchedIsTheSlotTheRecordIsFiledUnder() {
        JsonObject record = takeAttendance(take -> {
            awaitText(take, "Asha Rao");
            // Picks the slot from 00:10 to 00:40 and then searches it.
            pickTime(take, R.id.startTimeLayout, 0, 10);
            pickTime(take, R.id.endTimeLayout, 0, 40);
            take.findViewById(R.id.imv_search).performClick();
            ProgressBar loading = take.findViewById(R.id.pb_progress);
            // The search is done once the progress bar is no longer visible.
            await("the searched slot's students", () -> loading.getVisibility() != View.VISIBLE);
        });
        // The stored times end in T00:10:00 and T00:40:00, matching the picked slot. The record's
        // JSON serves as the failure message.
        assertTrue(record.toString(), record.get("batchStartTime").getAsString().endsWith("T00:10:00"));
        assertTrue(record.toString(), record.get("batchEndTime").getAsString().endsWith("T00:40:00"));
    }

    /** Opens the time picker of the layout and sets the time. */
    static void pickTime(Activity screen, int layout, int hour, int minute) {
        screen.findViewById(layout).performClick();
        // Polls until the latest dialog is the time picker.
        TimePickerDialog dialog = await("the time picker", () -> (TimePickerDialog) ShadowDialog.getLatestDialog());
        dialog.updateTime(hour, minute);
        // OK confirms the time set on the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void teacherViewsEachStudentsAttendanceOfTheBatchTakenToday() {
        takeAttendance();
        // A new attendance screen, started as the system would start it.
        Activity attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        attendance.findViewById(R.id.cardViewAttendance).performClick();
        Activity view = next(attendance);
        assertEquals(ViewAttendanceActivity.class, view.getClass());
        pickShownDate();
        awaitText(view, "Class 9 Science");
        RecyclerView batches = view.findViewById(R.id.commonList);
        // Taps the first batch row, which opens that batch's student list.
        batches.getChildAt(0).performClick();
        Activity students = next(view);
        assertEquals(ViewAttendanceStudentListActivity.class, students.getClass());
        awaitText(students, "Ravi Kumar");
        String rows = Screens.rows(students);
        // Each row joins its texts with spaces, for example "Asha Rao 9000000001 Present".
        assertTrue(rows, rows.contains("Asha Rao 9000000001 Present") && rows.contains("Ravi Kumar 9000000002 Absent"));
    }

    /** Taps OK on the date picker the screen shows (today is picked). */
    static void pickShownDate() {
        // Keeps the picker's preset date and confirms it.
        DatePickerDialog dialog = await("the date picker", () -> (DatePickerDialog) ShadowDialog.getLatestDialog());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of each row of the screen's list, one row a line. */
    static final class Screens {
        static String rows(Activity screen) {
            RecyclerView list = screen.findViewById(R.id.commonList);
            StringBuilder rows = new StringBuilder();
            // Reads only the rows currently attached to the list as children.
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.append(String.join(" ", texts(list.getChildAt(i), new java.util.ArrayList<>()))).append('\n');
            }
            return rows.toString();
        }

        private static java.util.List<String> texts(View view, java.util.List<String> texts) {
            // A hidden view is skipped together with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return texts;
            }
            // Empty texts are left out so they add no blank words to a row.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
            return texts;
        }
    }
}
