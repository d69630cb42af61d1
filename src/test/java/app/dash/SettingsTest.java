/*
 * Opens the privacy and version pages from the dashboard's drawer and checks the screens they
 * start. It then works the settings fragment: the about entry shows a toast and the
 * change-password entry starts the reset screen. The privacy activity is also built on its own,
 * which only checks that it sets up without throwing.
 */
package app.dash;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.privacypolicy.PrivacyActivity;
import com.valnelor.nioseducation.ui.profile.reset.ResetPasswordActivity;
import com.valnelor.nioseducation.ui.profile.ui.ProfileSettingActivity;
import com.valnelor.nioseducation.ui.register.WebRedirectActivity;
import com.valnelor.nioseducation.ui.versioninfo.AboutVersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, and the about, legal and privacy pages the dashboard's drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServedTest {

    @Test
    public void theDrawerOpensTheLegalPagesAndSettingsLeadToChangePassword() {
        DashboardActivity dashboard = (DashboardActivity) next(logIn("leela", "leela@123"));
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        dashboard.getNavigationView().getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        Activity privacy = next(dashboard);
        assertEquals(WebRedirectActivity.class, privacy.getClass());
        // Privacy opens the general web screen, so its title is what marks it as the privacy page.
        assertEquals(privacy.getString(R.string.action_privacy), String.valueOf(privacy.getTitle()));
        dashboard.getNavigationView().getMenu().performIdentifierAction(R.id.action_version, 0);
        assertEquals(AboutVersionActivity.class, next(dashboard).getClass());

        Activity settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        // The settings use the framework's PreferenceFragment, so it is found through
        // getFragmentManager and its tag, not through the support manager.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("Settings_Fragment");
        click(fragment, "about_us");
        assertEquals("About Us", String.valueOf(ShadowToast.getTextOfLatestToast()));
        click(fragment, "change_password");
        Intent reset = shadowOf(settings).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        Robolectric.buildActivity(PrivacyActivity.class).setup();
    }

    /**
     * Calls the preference's click listener directly; a missing key or a preference without a
     * listener fails with a NullPointerException.
     */
    static void click(PreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }
}
