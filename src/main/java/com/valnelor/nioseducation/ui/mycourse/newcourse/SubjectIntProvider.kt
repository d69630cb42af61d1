/*
 * Supplies the Int for a lazy property: case 0 reads the student id from ProfilePreferences, and
 * any other case reads the intent's "id" extra, defaulting to 0.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse

import app.coupon.ProfilePreferences

internal class SubjectIntProvider(private val intCase: Int, private val context: SubjectContentActivity) : Function0<Int> {
    override fun invoke(): Int {
        return when (intCase) {
            0 -> ProfilePreferences.getStudentId(context)
            else -> context.intent.getIntExtra("id", 0)
        }
    }
}
