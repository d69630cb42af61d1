/*
 * Robolectric tests, on a tablet-sized screen, that open the calendar's new-meeting form and check
 * what it refuses to save and what it sends. Each test logs in through the log-in screen first,
 * waits only until that screen starts its next activity, and then builds a fresh CalendarActivity.
 * The form is then driven through its dialogs. Results are read from field errors, visible texts
 * or toasts, and from the stub server's store. Filling and timing come from MeetingTest's helpers,
 * and chooseAllGroups here is reused by ParentMeetingTest.
 */
package app.meeting;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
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

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths of scheduling a meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class MeetingRulesTest extends ServedTest {

    /**
     * Logs in as the teacher kiran and taps the meeting button. It returns only once "Meeting to"
     * is visible, which shows the form has opened inside the calendar activity itself, so that
     * activity is what the tests go on to drive.
     */
    private Activity newMeeting() {
        nextScreen(logIn("kiran", "kiran@123"));
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        calendar.findViewById(R.id.fabMenuMeeting).performClick();
        awaitText(calendar, "Meeting to");
        return calendar;
    }

    @Test
    public void aMeetingWithoutTypeOrSubjectIsNotSent() {
        Activity calendar = newMeeting();
        ((TextView) calendar.findViewById(R.id.txtType)).setText("");
        // With the type cleared, saving must stop at the type check. awaitText passes whether the
        // message lands on a view or in a toast.
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        awaitText(calendar, calendar.getString(R.string.err_empty_type));

        // fillMeeting sets the type again and an empty subject, so this second save gets past the
        // type check and fails on the subject instead.
        MeetingTest.fillMeeting(calendar, "", 9, 10);
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // instead of a NullPointerException.
        assertEquals(calendar.getString(R.string.err_empty_subject),
                String.valueOf(((TextView) calendar.findViewById(R.id.txtSubject)).getError()));
        // Neither refused save may have put a meeting with an empty subject into the store.
        assertNull(StubServer.store().find("meetings", m -> m.get("subject").getAsString().isEmpty()));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        Activity calendar = newMeeting();
        // The end hour 14 falls before the start hour 15 on the same day, so the end-time choice
        // is refused: the error goes on the date label and the end time stays blank.
        MeetingTest.setDateAndTimes(calendar, 15, 14);
        assertEquals(calendar.getString(R.string.err_end_date),
                String.valueOf(((TextView) calendar.findViewById(R.id.lblDate)).getError()));
        assertEquals("", ((TextView) calendar.findViewById(R.id.lblEndTime)).getText().toString());
    }

    @Test
    public void aMeetingForAGroupReachesItsMembers() {
        Activity calendar = newMeeting();
        // Group receivers replace fillMeeting's Individual students here, so the saved meeting is
        // addressed to a group.
        chooseAllGroups(calendar);
        type(calendar, R.id.txtSubject, "Science club meeting");
        MeetingTest.setDateAndTimes(calendar, 12, 13);
        type(calendar, R.id.txtDescription, "Plans for the fair");
        // "Both": by text message and mail (the list has no buttons, so the tap itself chooses)
        calendar.findViewById(R.id.notifyByLayout).performClick();
        MaterialDialog notify = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lets the list lay out its rows; without it the row holder at position 2 may not
        // exist yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogListExtKt.getRecyclerView(notify).findViewHolderForAdapterPosition(2).itemView.performClick();
        awaitText(calendar, "Both");
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        awaitText(calendar, calendar.getString(R.string.msg_schedule_created));
        // The notification choice is read back from the first notificationDetails entry of the
        // meeting the server kept.
        com.google.gson.JsonObject meeting = StubServer.store().find("meetings", m -> "Science club meeting".equals(m.get("subject").getAsString()));
        assertEquals("Both", meeting.getAsJsonArray("notificationDetails").get(0).getAsJsonObject().get("notificationType").getAsString());

        // asha was never picked herself, so her calendar shows the meeting only because she is
        // reached through the chosen groups.
        nextScreen(logIn("asha", "asha@123"));
        Activity member = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        awaitText(member, "Science club meeting");
    }

    /** Chooses the "Group" type, then every group in the group picker. */
    static void chooseAllGroups(Activity calendar) {
        // Row 0 of the type list is taken as "Group", as this method's own comment says.
        calendar.findViewById(R.id.txtType).performClick();
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogSingleChoiceExtKt.checkItem(types, 0);
        DialogActionExtKt.getActionButton(types, WhichButton.POSITIVE).performClick();
        // The groups arrive over the network, so the receiver field is tapped again on every try
        // until a dialog other than the type dialog opens; returning null keeps await looping.
        MaterialDialog groups = await("the group picker", () -> {
            calendar.findViewById(R.id.txtReceiver).performClick();
            return ShadowDialog.getLatestDialog() != types ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
        });
        DialogMultiChoiceExtKt.checkAllItems(groups);
        DialogActionExtKt.getActionButton(groups, WhichButton.POSITIVE).performClick();
    }

    @Test
    public void aWeeklyMeetingIsKeptForEachWeekUpToItsLastDate() {
        // Subject "Weekly check-in" runs from 8 to 9 today, with a repeat and a last date added on
        // top.
        Activity calendar = newMeeting();
        MeetingTest.fillMeeting(calendar, "Weekly check-in", 8, 9);
        calendar.findViewById(R.id.repeatLayout).performClick();
        // a tap on "Weekly": the repeat list has no buttons, so the tap itself chooses
        MaterialDialog repeat = (MaterialDialog) ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogListExtKt.getRecyclerView(repeat).findViewHolderForAdapterPosition(2).itemView.performClick();
        awaitText(calendar, "Weekly");
        calendar.findViewById(R.id.terminateDateLayout).performClick();
        android.app.DatePickerDialog last = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate end = java.time.LocalDate.now().plusWeeks(2);
        // DatePickerDialog counts months from 0 and LocalDate from 1, hence the minus one.
        last.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        last.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        // A last date two weeks ahead gives three occurrences: today, today plus 7 days and today
        // plus 14 days. await treats false as "not yet", so it loops until exactly three are
        // stored.
        await("three weekly meetings on the server", () -> StubServer.store().findAll("meetings",
                m -> "Weekly check-in".equals(m.get("subject").getAsString())).size() == 3);
    }
}
