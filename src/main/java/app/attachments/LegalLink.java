/*
 * Pairs each legal or contact screen entry with a string resource for its title and the web
 * address it opens. The getters return the same values as the public final fields.
 */
package app.attachments;

import androidx.annotation.StringRes;

import com.valnelor.nioseducation.R;

public enum LegalLink {
    PRIVACY_POLICY(R.string.action_privacy,"https://portal.example/privacy-policy"),
    TOU(R.string.action_tou,"https://portal.example/terms-of-use"),
    CONTACT_US(R.string.action_contact_us,"https://vendor.example/sis.html"),
    ;

    public final int titleRes;
    public final String url;

    LegalLink(@StringRes int title, String s) {
        this.titleRes = title;
        url = s;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final String getUrl() {
        return url;
    }

}
