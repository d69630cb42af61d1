/*
 * Walks the student's course flows through real activities under Robolectric. The first flow opens
 * a subscribed course from the dashboard's course tab. The second reaches a subject's courses
 * through the splash screen with notification extras. The third subscribes from a course's detail
 * screen. Each test logs in, follows screens with next and waits for texts. The row helpers find a
 * RecyclerView child that contains a given text anywhere in its subtree, and CourseRulesTest uses
 * row as well.
 */
package app.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubjectContentActivity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubscribedCourseActivity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A student browses a subject's courses, subscribes to a free one, and opens a subscribed course's modules, sections and contents. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends ServedTest {

    @Test
    public void aStudentOpensASubscribedCourseFromTheCourseTab() {
        Activity dashboard = next(logIn("asha", "asha@123"));
        assertEquals(DashboardActivity.class, dashboard.getClass());
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboardBottomNav)).setSelectedItemId(R.id.bottom_nav_course);
        // Selecting the course item switches the dashboard's content. The subscribed course's name
        // must show there, and an unsubscribed course must not.
        awaitText(dashboard, "Physics Basics");
        assertFalse(Screens.visibleTexts(dashboard).contains("Chemistry Starter"));

        // The whole row that contains the course name is clicked, not just its label.
        row(dashboard, R.id.subscribedCourseList, "Physics Basics").performClick();
        Activity course = next(dashboard);
        assertEquals(CourseDetailsV2Activity.class, course.getClass());
        awaitText(course, "Describing Motion");
        // A section's contents show once its "Study Materials" button is tapped.
        assertFalse(Screens.visibleTexts(course).contains("Speed explained"));
        // The button is looked up inside the matched section row, so it taps that section's button
        // and not the first such button in the list.
        row(course, R.id.moduleList, "Speed and Velocity").findViewById(R.id.sectionStudyMaterialBtn).performClick();
        awaitText(course, "Speed explained");
        awaitText(course, "Velocity in one minute");
    }

    @Test
    public void aSubjectNotificationOpensTheSubjectsCoursesAndTopics() {
        next(logIn("asha", "asha@123"));
        // These extras stand for a notification naming subject 11. The splash screen is expected
        // to route them to the subject screen rather than to the dashboard.
        Intent open = new Intent().putExtra("page", "subject").putExtra("page_id", "11");
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, open).setup().get();
        Activity subject = next(splash);
        assertEquals(SubjectContentActivity.class, subject.getClass());
        awaitText(subject, "All Science Courses");
        awaitText(subject, "Motion");
        awaitText(subject, "Physics Olympiad");
        awaitText(subject, "Chemistry Starter");
        // Already subscribed: not offered again; another subject's course: not shown.
        assertFalse(Screens.visibleTexts(subject).contains("Physics Basics"));
        assertFalse(Screens.visibleTexts(subject).contains("Algebra Essentials"));

        row(subject, R.id.all_subject_courses, "Chemistry Starter").performClick();
        Activity details = next(subject);
        assertEquals(UnSubscribedCourseDetailActivity.class, details.getClass());
        awaitText(details, "Atoms, molecules and reactions");
    }

    @Test
    public void aStudentSubscribesToAFreeCourseAndIsRefusedAPaidOne() {
        nextScreen(logIn("gita", "gita@123"));
        Intent open = new Intent().putExtra("page", "subject").putExtra("page_id", "11");
        Activity subject = next(Robolectric.buildActivity(SplashScreenActivity.class, open).setup().get());
        row(subject, R.id.all_subject_courses, "Physics Olympiad").performClick();
        Activity paid = next(subject);
        awaitText(paid, "Problem solving for olympiads");
        // Subscribing to the paid course must leave its detail screen open with a payment message.
        // The free course, by contrast, moves on to the course screen.
        paid.findViewById(R.id.btnSubscribe).performClick();
        awaitText(paid, "Payment required");
        assertFalse(paid.isFinishing());

        // The subject screen is still the earlier activity, so its list is reused to open the free
        // course after the paid screen stayed open.
        row(subject, R.id.all_subject_courses, "Chemistry Starter").performClick();
        Activity free = next(subject);
        awaitText(free, "Atoms, molecules and reactions");
        free.findViewById(R.id.btnSubscribe).performClick();
        Activity course = next(free);
        assertEquals(CourseDetailsV2Activity.class, course.getClass());
        awaitText(course, "Atoms");
    }

    /** Logs the user in and opens the course's modules (SubscribedCourseActivity: nothing in the code starts it, so as the system would). */
    public static Activity modules(String user, int course) {
        // The password is the username followed by @123, so this helper only works for seeded
        // users whose password follows that pattern.
        nextScreen(logIn(user, user + "@123"));
        return Robolectric.buildActivity(SubscribedCourseActivity.class, new Intent().putExtra("id", course)).setup().get();
    }

    /** Waits for the list to show a row with the text, and returns the row. */
    public static View row(Activity screen, int listId, String text) {
        // Searching from the decor view covers every view in the activity's window.
        return row(screen.getWindow().getDecorView(), listId, text);
    }

    /** Waits for the list inside the view to show a row with the text, and returns the row. */
    static View row(View root, int listId, String text) {
        // The supplier returns null until the list exists and one of its current children matches,
        // which lets await try again. Only attached children are scanned, so a row outside the
        // laid-out part of the list is not found.
        return await("\"" + text + "\" in the list", () -> {
            RecyclerView list = root.findViewById(listId);
            // The null check covers the moment before the list has been inflated.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /**
     * A depth-first search: a TextView matches only when its whole text equals the string, so a
     * prefix or substring never matches. contentEquals also compares styled text by its
     * characters.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Non-text containers are searched through their children. Any other view ends this branch
        // with false.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
