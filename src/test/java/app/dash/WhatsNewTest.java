/*
 * Opens What's new from the dashboard drawer. It checks that today's promotions for the student's
 * board and class are listed and that one which should not run is absent.
 */
package app.dash;

import android.app.Activity;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.whatsnew.WhatsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What's new lists the promotions running today for the student's board and class. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest extends ServedTest {

    @Test
    public void theStudentSeesTodaysPromotions() {
        DashboardActivity dashboard = (DashboardActivity) next(logIn("leela", "leela@123"));
        dashboard.getNavigationView().getMenu().performIdentifierAction(R.id.nav_what_new, 0);
        Activity whatsNew = next(dashboard);
        assertEquals(WhatsNewActivity.class, whatsNew.getClass());
        awaitText(whatsNew, "Science week quiz: win a telescope");
        awaitText(whatsNew, "Live doubt classes every Saturday");
        // This check runs only after the wanted promotions have appeared, so the list is already
        // filled; the text counts only if it equals a whole visible text.
        assertFalse(Screens.visibleTexts(whatsNew).contains("Summer camp sign-up"));
    }
}
