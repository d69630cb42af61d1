package app.live;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live-class calendar tab lists the user's classes of the month by day (today's, upcoming and completed ones):
 * a student's classes, a teacher's classes; today's row opens the join link, an upcoming row says when to come back; a
 * swipe moves to another month.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCalendarTest extends ServedTest {

    /** The seeded classes (stubs/server/seed-live.json) held this month, by day offset from today, in day order. */
    private static List<String> thisMonth() {
        List<String> names = new ArrayList<>();
        String[][] classes = {{"-3", "Poetry reading"}, {"0", "Algebra revision"}, {"2", "Cell structure"}};
        for (String[] c : classes) {
            if (LocalDate.now().plusDays(Long.parseLong(c[0])).getMonth() == LocalDate.now().getMonth()) {
                names.add(c[1]);
            }
        }
        return names;
    }

    private static Activity calendarOf(String user, String password) {
        Activity dashboard = next(logIn(user, password));
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboardBottomNav)).setSelectedItemId(R.id.bottom_nav_live_class);
        return dashboard;
    }

    /** The names of the list's rows (all of them, not only those the small test screen lays out). */
    public static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.commonHorizontalList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(screen, i).findViewById(R.id.calendarLiveClassName)).getText().toString());
        }
        return names;
    }

    /** The row at the position, bound by the list's adapter. */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.commonHorizontalList);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static View row(Activity screen, String name) {
        return row(screen, rows(screen).indexOf(name));
    }

    @Test
    public void aStudentSeesTheMonthsClassesByDayAndJoinsTodays() {
        Activity dashboard = calendarOf("asha", "asha@123");
        List<String> expected = thisMonth();
        await("the month's classes", () -> rows(dashboard).size() == expected.size());
        assertEquals(expected, rows(dashboard));

        row(dashboard, "Algebra revision").performClick();
        Intent join = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("https://meet.example/j/9101", join.getDataString());
        if (expected.contains("Cell structure")) {
            row(dashboard, "Cell structure").performClick();
            String day = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault()));
            assertEquals("Please comeback on " + day + " to join this meeting", ShadowToast.getTextOfLatestToast());
        }

        // the calendar's month bar is hidden: a swipe to the left moves a month on (two months on, the seed holds no class)
        swipeLeft(dashboard.findViewById(R.id.commonCalendar));
        swipeLeft(dashboard.findViewById(R.id.commonCalendar));
        awaitText(dashboard, "No live classes schedule for this month");
    }

    /** A finger moving from right to left across the view. */
    private static void swipeLeft(View view) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 600, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 350, 105, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, 100, 110, 0));
    }

    @Test
    public void aTeacherSeesTheClassesTheyTeach() {
        Activity dashboard = calendarOf("kiran", "kiran@123");
        List<String> expected = thisMonth();
        await("the teacher's classes", () -> rows(dashboard).size() == expected.size());
        assertEquals(expected, rows(dashboard));
    }

    @Test
    public void aUserInNoClassIsToldThereIsNoneThisMonth() {
        Activity dashboard = calendarOf("sunita", "sunita@123");
        awaitText(dashboard, "No live classes schedule for this month");
    }
}
