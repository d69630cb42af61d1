/*
 * Supplies the String for a lazy property: case 0 reads prefKeyClass from the preference::profile
 * store, case 1 reads the board from ProfilePreferences, and any other case reads the intent's
 * "name" extra, falling back to an empty string.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse

import app.coupon.ProfilePreferences
import app.util.getPreference

internal class SubjectStringProvider(private val intCase: Int, private val context: SubjectContentActivity) : Function0<String> {
    override fun invoke(): String {
        return when (intCase) {
            0 -> context.getPreference("preference::profile", "prefKeyClass", "") as String
            1 -> ProfilePreferences.getBoard(context)
            else -> context.intent?.getStringExtra("name") ?: ""
        }
    }
}
