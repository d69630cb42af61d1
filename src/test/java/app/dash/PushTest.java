/*
 * Feeds a data-only course message straight into the messaging service, then checks the
 * notification it posts. The checks cover its title and that its tap intent targets the splash
 * screen. That same intent is then used to start the splash, which must go on to the course detail
 * screen for course 104.
 */
package app.dash;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.valnelor.nioseducation.firebase.AppMessagingService;
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification whose tap re-enters the splash, which routes by its page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServedTest {

    @Test
    public void aCoursePushOpensTheCourseThroughTheSplash() {
        nextScreen(logIn("leela", "leela@123"));
        Map<String, String> data = new HashMap<>();
        data.put("custom-title", "New course");
        data.put("custom-body", "Algebra Essentials is open for you");
        data.put("page", "course");
        data.put("page_id", "104");
        // The message carries only a data map; page and page_id are what the splash later routes
        // by.
        Robolectric.buildService(AppMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is checked.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New course", shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());

        // The splash is built with the tapped intent as its starting intent, so its extras decide
        // the next screen: page_id given as the string 104 must arrive as the int extra id 104.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup().get();
        Intent course = await("the course screen", () -> shadowOf(splash).getNextStartedActivity());
        assertEquals(UnSubscribedCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(104, course.getIntExtra("id", 0));
    }
}
