package app.admin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/** J26 take attendance for a batch, J27 view the attendance taken: as the teacher kiran, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends ServedTest {

    /** Logs in and opens the attendance screen (nothing in the code starts it: started as the system would). */
    static Activity attendanceAs(String user, String password) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, password)));
        return Robolectric.buildActivity(AttendanceActivity.class).setup().get();
    }

    /** Takes attendance of the current slot with Asha present and Ravi absent; returns the stored record. */
    static JsonObject takeAttendance() {
        Activity attendance = attendanceAs("kiran", "kiran@123");
        attendance.findViewById(R.id.cardTakeAttendance).performClick();
        Activity take = next(attendance);
        assertEquals(TakeAttendanceActivity.class, take.getClass());
        awaitText(take, "Asha Rao");
        awaitText(take, "Ravi Kumar");
        int before = StubServer.store().table("attendance").size();
        ((CheckBox) app.start.Screens.withText(take.getWindow().getDecorView(), "Asha Rao")).setChecked(true);
        take.findViewById(R.id.rl_footer).performClick();
        awaitText(take, "Attendance has been submitted");
        assertTrue(take.isFinishing());
        return StubServer.store().table("attendance").get(StubServer.store().table("attendance").size() - 1);
    }

    @Test
    public void teacherMarksEachStudentOfTheBatchAndTheServerStoresTheRecord() {
        JsonObject record = takeAttendance();
        assertEquals(1004, record.get("teacherId").getAsInt());
        assertEquals("Class 9 Science", record.get("batchName").getAsString());
        assertEquals("[{\"sectionId\":0,\"studentId\":1001,\"status\":1},{\"sectionId\":0,\"studentId\":1002,\"status\":0}]",
                record.get("entries").toString());
    }

    @Test
    public void teacherViewsEachStudentsAttendanceOfTheBatchTakenToday() {
        takeAttendance();
        Activity attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        attendance.findViewById(R.id.cardViewAttendance).performClick();
        Activity view = next(attendance);
        assertEquals(ViewAttendanceActivity.class, view.getClass());
        pickShownDate();
        awaitText(view, "Class 9 Science");
        RecyclerView batches = view.findViewById(R.id.commonList);
        batches.getChildAt(0).performClick();
        Activity students = next(view);
        assertEquals(ViewAttendanceStudentListActivity.class, students.getClass());
        awaitText(students, "Ravi Kumar");
        String rows = Screens.rows(students);
        assertTrue(rows, rows.contains("Asha Rao 9000000001 Present") && rows.contains("Ravi Kumar 9000000002 Absent"));
    }

    /** Taps OK on the date picker the screen shows (today is picked). */
    static void pickShownDate() {
        DatePickerDialog dialog = await("the date picker", () -> (DatePickerDialog) ShadowDialog.getLatestDialog());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of each row of the screen's list, one row a line. */
    static final class Screens {
        static String rows(Activity screen) {
            RecyclerView list = screen.findViewById(R.id.commonList);
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.append(String.join(" ", texts(list.getChildAt(i), new java.util.ArrayList<>()))).append('\n');
            }
            return rows.toString();
        }

        private static java.util.List<String> texts(View view, java.util.List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return texts;
            }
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
