package app.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import stub.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stub server (stubs/server): starts the server before each test
 * (once per JVM) and stops Koin after it, and waits for what the app does off the main thread.
 */
public abstract class ServedTest {

    @Before
    public void startServer() {
        StubServer.start();
        startProviders();
    }

    /**
     * A validated network (which WorkManager's CONNECTED constraint asks for on API 26+), then the manifest's start-up
     * provider, created as the system does when the app's process starts (it initialises WorkManager).
     */
    public static void startProviders() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Each test has a new Application: the previous test's WorkManager and view-model factory (kept in statics)
        // must not serve it.
        try {
            for (String[] field : new String[][]{{"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.startup.AppInitializer", "sInstance"},
                    {"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance"}}) {
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.valnelor.nioseducation.androidx-startup");
    }

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    /** Runs the main looper until the condition holds (network answers come back on it), or fails after 15 s. */
    public static <T> T await(String what, Supplier<T> condition) {
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        return null;
    }

    /** The next activity the screen starts, started as the system would. */
    public static Activity next(Activity from) {
        Intent intent = await("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).getNextStartedActivity());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a screen to show the text (a view, a snackbar or a toast). */
    public static void awaitText(Activity screen, String text) {
        await("\"" + text + "\" on " + Screens.describe(screen),
                () -> Screens.visibleTexts(screen).contains(text) || text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Types the user name and password on a new log-in screen and taps Login; returns the screen. */
    public static Activity logIn(String username, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtUsername, username);
        type(login, R.id.txtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** The class name of the next activity the screen starts (without starting it). */
    public static String nextScreen(Activity from) {
        return await("the screen after " + from.getClass().getSimpleName(), () -> shadowOf(from).getNextStartedActivity())
                .getComponent().getClassName();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
