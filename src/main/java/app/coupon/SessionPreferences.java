/*
 * Keeps the login session in the "prefs::session" store. saveCredentials records the username and
 * password and marks login and intro as done, and isLoggedIn reads the login flag, defaulting to
 * false.
 */
package app.coupon;

import android.content.Context;
import android.content.ContextWrapper;

import app.util.ViewUtils;

public final class SessionPreferences extends ContextWrapper {

    public SessionPreferences(Context context) {
        super(context);
    }

    public final void saveCredentials(String username, String password) {
        ViewUtils.putPreference(this, "prefs::session", "prefKeyUsername", username);
        ViewUtils.putPreference(this, "prefs::session", "prefKeyPassword", password);
        // One Boolean true is reused for both flags, so a saved login also counts as having seen
        // the intro.
        Boolean value = true;
        ViewUtils.putPreference(this, "prefs::session", "prefKeyHasLogin", value);
        ViewUtils.putPreference(this, "prefs::session", "prefKeyHasSeenIntro", value);
    }

    public static final boolean isLoggedIn(Context context) {
        return ViewUtils.getPreference(context, "prefs::session", "prefKeyHasLogin", Boolean.valueOf(false)).booleanValue();
    }
}
