/*
 * End-to-end test of a teacher scheduling an Individual meeting for every student; it also holds
 * the static form helpers that the other meeting tests call. fillMeeting sets the type first, then
 * the receivers, subject, date and times, and description. setDateAndTimes opens each picker in
 * turn and drains the main looper after each confirmation, so the next picker opens only once the
 * previous choice has arrived.
 */
package app.meeting;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.calendar.CalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher schedules a meeting with students from the calendar of meetings; the server keeps it and a
 * receiving student sees it on their own calendar. (The calendar fetches on tablets only, hence the screen size.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class MeetingTest extends ServedTest {

    /**
     * Runs the whole path: kiran saves, the server store holds the meeting, and asha's freshly
     * built calendar shows it.
     */
    @Test
    public void aTeacherSchedulesAMeetingThatItsStudentSeesOnTheCalendar() {
        nextScreen(logIn("kiran", "kiran@123"));
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        calendar.findViewById(R.id.fabMenuMeeting).performClick();
        awaitText(calendar, "Meeting to");
        fillMeeting(calendar, "Parents' evening", 17, 18);
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        awaitText(calendar, calendar.getString(R.string.msg_schedule_created));
        // The success message alone is not enough; the meeting must also be found in the store by
        // its subject.
        await("the meeting on the server", () -> StubServer.store().find("meetings",
                m -> "Parents' evening".equals(m.get("subject").getAsString())));

        nextScreen(logIn("asha", "asha@123"));
        Activity studentCalendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        awaitText(studentCalendar, "Parents' evening");
    }

    /** Type Individual, every student as receiver, the subject, today from the hours given, a description. */
    static void fillMeeting(Activity screen, String subject, int startHour, int endHour) {
        // The type dialog is remembered so the student picker can be told apart from it; until the
        // students load, tapping the receiver leaves the type dialog as the latest.
        chooseType(screen);
        Dialog typeDialog = ShadowDialog.getLatestDialog();
        MaterialDialog students = await("the student picker", () -> {
            screen.findViewById(R.id.txtReceiver).performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != typeDialog ? (MaterialDialog) latest : null;
        });
        // Every student is checked, which includes asha, so her calendar can show the meeting.
        DialogMultiChoiceExtKt.checkAllItems(students);
        DialogActionExtKt.getActionButton(students, WhichButton.POSITIVE).performClick();
        type(screen, R.id.txtSubject, subject);
        setDateAndTimes(screen, startHour, endHour);
        type(screen, R.id.txtDescription, "To talk about the term");
    }

    /**
     * Row 1 of the type list is taken as Individual, matching fillMeeting's comment; the positive
     * button confirms the choice.
     */
    static void chooseType(Activity screen) {
        screen.findViewById(R.id.txtType).performClick();
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogSingleChoiceExtKt.checkItem(types, 1);
        DialogActionExtKt.getActionButton(types, WhichButton.POSITIVE).performClick();
    }

    /**
     * The date is always today, and each time is set on the hour (minute 0), so 17 and 18 give a
     * 17:00 to 18:00 meeting. The end is set last because it is checked against the start already
     * chosen.
     */
    static void setDateAndTimes(Activity screen, int startHour, int endHour) {
        LocalDate today = LocalDate.now();
        screen.findViewById(R.id.dateLayout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the button's click is delivered through the main looper: let it arrive before the next picker opens
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.startTimeLayout).performClick();
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        start.updateTime(startHour, 0);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.endTimeLayout).performClick();
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        end.updateTime(endHour, 0);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
