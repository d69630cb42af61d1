package app.dash;

import android.app.Activity;

import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import app.start.Screens;

import static org.junit.Assert.assertEquals;

/** The student's dashboard shows subjects, courses, continue studying and today's live classes from the server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServedTest {

    @Test
    public void aStudentSeesHerSubjectsCoursesAndWhatToContinue() {
        Activity dashboard = next(logIn("leela", "leela@123"));
        assertEquals(DashboardActivity.class, dashboard.getClass());
        awaitText(dashboard, "Science");
        awaitText(dashboard, "Inside the atom");
        awaitText(dashboard, "Algebra Essentials");
        awaitText(dashboard, "CBSE, Class 9");
    }

    @Test
    public void todaysLiveClassIsShown() {
        Activity dashboard = next(logIn("asha", "asha@123"));
        shows(dashboard, "Purpose: Algebra revision");
    }

    /** Waits for a visible text of the screen that holds the part. */
    static void shows(Activity screen, String part) {
        await("a text with \"" + part + "\" on " + Screens.describe(screen),
                () -> Screens.visibleTexts(screen).stream().anyMatch(t -> t.contains(part)));
    }
}
