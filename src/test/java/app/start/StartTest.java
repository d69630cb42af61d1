/*
 * Checks that a fresh start shows the splash screen and then moves on to log-in after a delay. It
 * does not use the stub server: only the main looper's clock is advanced.
 */
package app.start;

import android.content.Intent;

import com.valnelor.nioseducation.ui.login.LoginActivity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Koin's global context outlives a test; stopping it lets the next test's app start Koin
     * again.
     */
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void freshInstallShowsTheSplashThenLogin() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // After one second of looper time the splash must not have started anything yet.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // peek reads the next started activity without consuming it, unlike the get used further
        // down.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        // A second second of looper time is enough for the log-in screen to start, so the splash
        // waits more than one second and no more than two.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Log-in is built from the splash's own intent, as the system would launch it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(LoginActivity.class, login.getClass());
    }
}
