/*
 * Turns a numeric index into a settings action: 4 opens the password reset screen, and 0 to 3 and
 * 5 show a short toast with a fixed label. The fragment argument is cast to
 * ProfileSettingsFragment on each click, so any other type throws.
 */
package app.profile.settings

import android.preference.Preference
import android.widget.Toast
import com.valnelor.nioseducation.ui.profile.reset.ResetPasswordActivity
import org.jetbrains.anko.internals.AnkoInternals

class PreferenceClickListener(private val index: Int, private val fragment: Any) :
    Preference.OnPreferenceClickListener {

  override fun onPreferenceClick(preference: Preference?): Boolean {
    when (index) {
      0 -> toasty("About Us")
      1 -> toasty("Contact Us")
      2 -> toasty("Privacy Policy")
      3 -> toasty("Follow us on Facebook")
      4 -> resetPassword()
      5 -> toasty("Feedback")
      else -> throw NullPointerException()
    }
    // Returning true tells the preference framework the click was handled.
    return true
  }

  private fun toasty(messageResId: String) {
    Toast.makeText((fragment as ProfileSettingsFragment).activity, messageResId, Toast.LENGTH_SHORT).show()
  }

  private fun resetPassword() {
    (fragment as ProfileSettingsFragment).activity?.let {
      AnkoInternals.internalStartActivity(it, ResetPasswordActivity::class.java, arrayOf())
    }
  }
}
