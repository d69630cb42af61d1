/*
 * Drives the profile screens for student 1011 against the stub server. One test edits the city and
 * last name in the edit form, then checks the server's user record and the local profile
 * preferences. One logs out and checks that the session and profile preferences are cleared and
 * that a fresh splash leads to login. One hands a picture file to the image update service and
 * checks the stored image URL on the server and in preferences. The fragment helper is polled
 * until the wanted fragment has a view.
 */
package app.dash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.file.Files;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.login.LoginActivity;
import com.valnelor.nioseducation.ui.profile.services.ProfileImageUpdateService;
import com.valnelor.nioseducation.ui.profile.ui.ProfileActivity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.profile.settings.EditStudentProfileFragment;
import app.profile.settings.StudentProfileFragment;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** The student views her profile, edits it on the server, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServedTest {

    @Test
    public void theStudentEditsHerProfileOnTheServer() {
        nextScreen(logIn("leela", "leela@123"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        awaitText(profile, "9000000011");
        awaitText(profile, "leela@school.example");

        // The edit form is a fragment that appears a moment later, so it is awaited through
        // fragment(), which only returns one whose view exists.
        profile.onEditProfileRequested();
        EditStudentProfileFragment edit = await("the edit form", () -> (EditStudentProfileFragment) fragment(profile, EditStudentProfileFragment.class));
        // Waiting for the stored city means the fields are typed into only after the form shows
        // the current profile.
        awaitText(profile, "Kochi");
        type(profile, R.id.txtEditStudentCity, "Thrissur");
        type(profile, R.id.txtEditStudentLastName, "Menon");
        // Saving goes through the fragment's options handler with a fake menu item, as a tap on
        // the save action would.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        // The save does not finish at once, so the city is awaited; the last name is then checked
        // without waiting.
        await("the new city on the server", () -> "Thrissur".equals(StubServer.store().user(1011).get("city").getAsString()));
        assertEquals("Menon", StubServer.store().user(1011).get("lastName").getAsString());
        SharedPreferences prefs = profile.getSharedPreferences("preference::profile", Context.MODE_PRIVATE);
        // The preference is awaited too: the supplier yields the string only once it matches, and
        // null otherwise.
        assertEquals("Menon", await("the saved last name", () -> "Menon".equals(prefs.getString("prefKeyLastName", null)) ? "Menon" : null));
    }

    @Test
    public void loggingOutClearsTheSessionAndGoesBackToTheStart() {
        nextScreen(logIn("leela", "leela@123"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        StudentProfileFragment shown = await("the profile", () -> (StudentProfileFragment) fragment(profile, StudentProfileFragment.class));
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        // Logout must lead back to the splash screen rather than straight to login.
        assertEquals(SplashScreenActivity.class.getName(), nextScreen(profile));
        SharedPreferences session = profile.getSharedPreferences("prefs::session", Context.MODE_PRIVATE);
        SharedPreferences prefs = profile.getSharedPreferences("preference::profile", Context.MODE_PRIVATE);
        assertEquals(null, session.getString("prefKeyUsername", null));
        assertEquals(0, prefs.getInt("prefKeyStudentId", 0));
        // A new splash started after logout finds no session and must route to login.
        assertEquals(LoginActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    @Test
    public void aNewAvatarIsUploadedAndKept() throws Exception {
        nextScreen(logIn("leela", "leela@123"));
        File picture = File.createTempFile("avatar", ".jpg");
        // The expected URL is built from the file's name, which createTempFile makes different on
        // each run.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        Intent work = new Intent().putExtra("com.valnelor.nioseducation:EXTRA_PROFILE_IMAGE_PATH", picture.getPath());
        // onHandleWork is called directly on the created service, and the server is read right
        // after, so the test relies on the upload being done when this call returns.
        Robolectric.buildService(ProfileImageUpdateService.class).create().get().onHandleWork(work);

        String url = StubServer.store().user(1011).get("imageURL").getAsString();
        assertEquals("https://files.example/profile/1011/" + picture.getName(), url);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preference::profile", Context.MODE_PRIVATE);
        assertEquals(url, prefs.getString("prefKeyImageURL", null));
    }

    /**
     * Looks only at the activity's top-level support fragments and returns the first of the given
     * type whose view exists, else null, so await keeps waiting until it is shown.
     */
    static Fragment fragment(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
