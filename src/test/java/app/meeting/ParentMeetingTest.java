/*
 * Tests of a parent booking a meeting: logged in as meena, the parent opens the calendar's create
 * button, picks a teacher and saves. The first test follows the meeting into the store, checking
 * how its receiver is sent, and onto the chosen teacher's calendar. The second shows that saving
 * with no teacher, with a teacher picked and then removed, or with groups in place of a teacher
 * always ends in err_select_student and nothing stored. The teacher picker only opens once the
 * teachers have loaded, so it is reached by polling.
 */
package app.meeting;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.calendar.CalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meetings for a parent: the parent picks a teacher of the school (the roles other than teacher and admin meet one teacher),
 * the server keeps the meeting and the teacher sees it on the calendar. (The calendar fetches on tablets only.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class ParentMeetingTest extends ServedTest {

    /**
     * Teacher kiran is booked by name, and his own calendar must then show the meeting.
     */
    @Test
    public void aParentBooksAMeetingWithATeacherWhoSeesItOnTheCalendar() {
        Activity calendar = newMeeting();
        MaterialDialog teachers = teacherPicker(calendar);
        // The row is found by its shown name, so the test does not depend on the order in which
        // the server lists the teachers.
        DialogSingleChoiceExtKt.checkItem(teachers, rowOf(teachers, "Kiran"));
        DialogActionExtKt.getActionButton(teachers, WhichButton.POSITIVE).performClick();
        awaitText(calendar, "Kiran");
        type(calendar, R.id.txtSubject, "Meena about Asha's maths");
        MeetingTest.setDateAndTimes(calendar, 16, 17);
        type(calendar, R.id.txtDescription, "Homework and the term test");
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        awaitText(calendar, calendar.getString(R.string.msg_schedule_created));
        JsonObject meeting = await("the meeting on the server", () -> StubServer.store().find("meetings",
                m -> "Meena about Asha's maths".equals(m.get("subject").getAsString())));
        // The first notificationDetails entry is the receiver, sent as an Individual entry whose
        // groupId is checked exactly.
        JsonObject receiver = meeting.getAsJsonArray("notificationDetails").get(0).getAsJsonObject();
        assertEquals("Individual", receiver.get("group").getAsString());
        assertEquals(1004, receiver.get("groupId").getAsLong());

        nextScreen(logIn("kiran", "kiran@123"));
        Activity teacherCalendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        awaitText(teacherCalendar, "Meena about Asha's maths");
    }

    @Test
    public void aParentsMeetingNeedsATeacher() {
        // Subject, date and times are filled but no teacher is picked. The error is expected on
        // the date label, and the store must hold nothing under this subject.
        Activity calendar = newMeeting();
        type(calendar, R.id.txtSubject, "Without a teacher");
        MeetingTest.setDateAndTimes(calendar, 10, 11);
        type(calendar, R.id.txtDescription, "No one to meet");
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        assertEquals(calendar.getString(R.string.err_select_student),
                String.valueOf(((TextView) calendar.findViewById(R.id.lblDate)).getError()));
        assertNull(StubServer.store().find("meetings", m -> "Without a teacher".equals(m.get("subject").getAsString())));

        // a teacher chosen and then dropped again (the chip's close icon) is no teacher
        MaterialDialog teachers = teacherPicker(calendar);
        // Whichever teacher is in row 0 is enough, since it is removed again straight after.
        DialogSingleChoiceExtKt.checkItem(teachers, 0);
        DialogActionExtKt.getActionButton(teachers, WhichButton.POSITIVE).performClick();
        com.google.android.material.chip.Chip chip = (com.google.android.material.chip.Chip)
                ((android.view.ViewGroup) calendar.findViewById(R.id.groupContainer)).getChildAt(0);
        // performCloseIconClick returns true only when a close-icon listener was set and has run,
        // so this also proves the chip can be removed.
        assertTrue(chip.performCloseIconClick());
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        assertNull(StubServer.store().find("meetings", m -> "Without a teacher".equals(m.get("subject").getAsString())));

        // groups chosen instead of a teacher are no teacher either
        MeetingRulesTest.chooseAllGroups(calendar);
        ((TextView) calendar.findViewById(R.id.lblDate)).setError(null);
        // The error was cleared just before, so finding it again proves this save set it anew.
        shadowOf(calendar).clickMenuItem(R.id.action_save);
        assertEquals(calendar.getString(R.string.err_select_student),
                String.valueOf(((TextView) calendar.findViewById(R.id.lblDate)).getError()));
        assertNull(StubServer.store().find("meetings", m -> "Without a teacher".equals(m.get("subject").getAsString())));
    }

    /** The parent meena's new meeting, from the calendar's single button. */
    private Activity newMeeting() {
        // A parent's calendar has a single create button rather than the teacher's meeting menu,
        // and "Select teacher" confirms the parent form has opened.
        nextScreen(logIn("meena", "meena@123"));
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        calendar.findViewById(R.id.fb_createSchedule).performClick();
        awaitText(calendar, "Select teacher");
        return calendar;
    }

    /** The row of the picker that shows the name, as its list shows it. */
    private static int rowOf(MaterialDialog picker, String name) {
        // Each row is bound into a new holder rather than taken from the list, so rows that are
        // not laid out on screen are checked too. The first matching index wins, and a missing
        // name fails the test with an AssertionError.
        RecyclerView list = DialogListExtKt.getRecyclerView(picker);
        RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(picker);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (shows(holder.itemView, name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not in the picker");
    }

    private static boolean shows(android.view.View view, String text) {
        // Checks the view and then its children depth-first. contentEquals compares any
        // CharSequence, styled text included, without converting it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a view that is not a group simply
        // skips the loop.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the receiver field until the teachers have loaded and their picker opens. */
    private static MaterialDialog teacherPicker(Activity calendar) {
        // The latest dialog is captured once, before any tap, so any dialog opened afterwards
        // counts as the picker.
        Dialog before = ShadowDialog.getLatestDialog();
        return await("the teacher picker", () -> {
            calendar.findViewById(R.id.txtReceiver).performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before ? (MaterialDialog) latest : null;
        });
    }
}
