/*
 * Loads the profile settings screen from an XML preference resource and wires each entry by key.
 * Most entries go to PreferenceClickListener with a fixed index, while sign out is handled here.
 * The keys must match the resource, because each findPreference result is dereferenced directly
 * and a missing key would fail when its listener is assigned.
 */
package app.profile.settings

import android.content.Context
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ProfileSettingsFragment : PreferenceFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    addPreferencesFromResource(R.xml.pref_profile_settings)

    /** Click listeners for the settings items */
    findPreference("about_us").onPreferenceClickListener = PreferenceClickListener(0, this)
    findPreference("contact_us").onPreferenceClickListener = PreferenceClickListener(1, this)

    // Sign out is handled inline rather than through the index table, and returning true consumes
    // the click.
    findPreference("sign_out").onPreferenceClickListener = Preference.OnPreferenceClickListener {
      signOut()
      true
    }

    findPreference("privacy_policy").onPreferenceClickListener = PreferenceClickListener(2, this)
    findPreference("follow_us_on_facebook").onPreferenceClickListener =
        PreferenceClickListener(3, this)
    findPreference("change_password").onPreferenceClickListener = PreferenceClickListener(4, this)
    findPreference("feedback").onPreferenceClickListener = PreferenceClickListener(5, this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun signOut() {
    // The image caches are cleared in the background, then the activity finishes on the UI thread
    doAsync {
      activity?.let {
        Glide.get(it as Context).bitmapPool.clearMemory()
        Glide.get(it).arrayPool.clearMemory()
        Glide.get(it).clearDiskCache()
      }
      // Finishing runs only after the cache clearing, and activity is read again here since the
      // fragment may have detached meanwhile.
      uiThread { activity?.finish() }
    }
  }
}
