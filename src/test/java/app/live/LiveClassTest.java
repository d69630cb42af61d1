/*
 * Walks one student session through three screens in order. On the dashboard's list of today's
 * classes, the first row's join button must fire a view intent to the meeting link and leave a
 * tracking record for student 1001 in class 701. On the live-class calendar tab, the same class's
 * row shows its subject and topic and opens the same link. On the content screen for class 701,
 * the first row opens the pdf viewer. Jobs is installed as a Robolectric shadow and cleared before
 * each test, and the pdf fragment is only checked after Jobs.run has reported work done.
 */
package app.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.LiveClassContentActivity;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.assign.Jobs;
import app.course.ViewerTest;
import app.start.ServedTest;
import e.a.a.a.pdf.LocalPdfViewerFragment;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student joins today's live class from the dashboard (the join is tracked on the server), sees it on the
 * live-class calendar tab, and reads the class's content (its pdf downloaded and shown).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class LiveClassTest extends ServedTest {

    @Before
    public void forgetEarlierWork() {
        // Cleared first so that jobs queued by an earlier test cannot count toward the download
        // awaited at the end.
        Jobs.clear();
    }

    @Test
    public void aStudentJoinsTodaysClassSeesItOnTheCalendarAndReadsItsContent() {
        Activity dashboard = next(logIn("asha", "asha@123"));
        RecyclerView today = await("today's live classes", () -> {
            RecyclerView list = dashboard.findViewById(R.id.meetingLists);
            // The supplier yields null until the adapter has items and rows are laid out, because
            // getChildAt(0) below needs a real child view.
            return list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0 ? list : null;
        });
        today.getChildAt(0).findViewById(R.id.join).performClick();
        Intent join = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("https://meet.example/j/9101", join.getDataString());
        // The tracking write can land after the intent has started, so it is polled rather than
        // checked once.
        await("the join tracked on the server", () -> StubServer.store().find("liveClassTracking",
                t -> t.get("Student_ID").getAsInt() == 1001 && t.get("liveclass_id").getAsInt() == 701));

        ((BottomNavigationView) dashboard.findViewById(R.id.dashboardBottomNav)).setSelectedItemId(R.id.bottom_nav_live_class);
        // the calendar lists the month's classes by day: today's row is found among them
        View todays = await("today's class on the calendar", () -> LiveCalendarTest.rows(dashboard).contains("Algebra revision")
                ? LiveCalendarTest.row(dashboard, "Algebra revision") : null);
        // The calendar row's url field holds subject and topic joined by a bar, not the link. The
        // link is checked on the started intent below.
        assertEquals("Mathematics | Linear equations", ((TextView) todays.findViewById(R.id.calendarLiveClassUrl)).getText().toString());
        todays.performClick();
        assertEquals("https://meet.example/j/9101", shadowOf(dashboard).getNextStartedActivity().getDataString());

        Activity content = Robolectric.buildActivity(LiveClassContentActivity.class,
                new Intent().putExtra("liveRoomId", "701")).setup().get();
        awaitText(content, "Linear equations notes");
        RecyclerView contents = content.findViewById(R.id.commonHorizontalList);
        contents.getChildAt(0).performClick();
        Activity pdf = next(content);
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        // Polled until Jobs.run reports having run something, so the pdf download has run before
        // the viewer is checked.
        await("the download", () -> Jobs.run() > 0);
        await("the class's pdf", () -> ViewerTest.shown(pdf, R.id.common_container, LocalPdfViewerFragment.class));
    }
}
