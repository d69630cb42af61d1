package app.start;

import android.app.Activity;
import android.content.Intent;

import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app from its launcher activity under Robolectric and prints each
 * screen it reaches with its visible texts, with the stub server (stubs/server) standing in for the app's servers. Not a test (its name keeps it out of the test run):
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        StubServer.start();
        ServedTest.startProviders();
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int step = 0; step < 5; step++) {
            System.out.println("showing: " + Screens.describe(screen));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }
}
