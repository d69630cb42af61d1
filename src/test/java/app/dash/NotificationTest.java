/*
 * Checks the notification screen against the stub server. After logging in, the test opens the
 * screen directly and waits for the server's notifications to appear. It then waits until the
 * server holds no unread notification for user 1011, taps the course notification and checks which
 * course screen it starts. The row helper finds a notification row by its title and is polled
 * through await until that row exists.
 */
package app.dash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity;
import com.valnelor.nioseducation.ui.notification.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's notifications come from the server, are marked seen, and a course notification opens its course. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends ServedTest {

    @Test
    public void theStudentReadsHerNotificationsAndOpensTheCourseOne() {
        nextScreen(logIn("leela", "leela@123"));
        Activity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        awaitText(notifications, "Holiday notice");
        awaitText(notifications, "Classes resume on Monday");
        // Reading the list must mark the notifications seen: the condition holds once no
        // notification of user 1011 has a Read_Receipt_Flag other than Y.
        await("all notifications seen on the server", () -> StubServer.store().findAll("notifications",
                n -> n.get("User_ID").getAsInt() == 1011 && !"Y".equals(n.get("Read_Receipt_Flag").getAsString())).isEmpty());

        row(notifications, "New course").performClick();
        Intent course = await("the course screen", () -> shadowOf(notifications).getNextStartedActivity());
        assertEquals(UnSubscribedCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course notification must pass course 104 on as the int extra id.
        assertEquals(104, course.getIntExtra("id", 0));
    }

    /** The shown row of the list whose title is the text. */
    static View row(Activity screen, String title) {
        // Returning null keeps await waiting, since rows appear only after the list is filled and
        // laid out; only children currently attached to the RecyclerView are searched.
        return await("the row \"" + title + "\"", () -> {
            RecyclerView list = screen.findViewById(R.id.commonList);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.notificationTitle);
                if (text != null && title.contentEquals(text.getText())) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }
}
