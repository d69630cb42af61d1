package app.coupon;

import android.content.Context;
import android.content.ContextWrapper;

import j.a.a.b.g.i_2;

public final class SessionPreferences extends ContextWrapper {

    public SessionPreferences(Context context) {
        super(context);
    }

    public final void saveCredentials(String username, String password) {
        i_2.b(this, "prefs::session", "prefKeyUsername", username);
        i_2.b(this, "prefs::session", "prefKeyPassword", password);
        Boolean value = true;
        i_2.b(this, "prefs::session", "prefKeyHasLogin", value);
        i_2.b(this, "prefs::session", "prefKeyHasSeenIntro", value);
    }

    public static final boolean isLoggedIn(Context context) {
        return i_2.a(context, "prefs::session", "prefKeyHasLogin", Boolean.valueOf(false)).booleanValue();
    }
}
