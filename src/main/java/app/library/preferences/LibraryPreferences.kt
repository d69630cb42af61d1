package app.library.preferences

import android.content.Context
import app.coupon.ProfilePreferences

// The signed-in user's id and role, as the library's player reads them (from the profile preferences).

/** The signed-in user's institution user id. */
fun Context.studentId(): Int = ProfilePreferences.getStudentId(this)

/** The signed-in user's role id ("S1", "TA", "A1" ...). */
fun Context.role(): String? = ProfilePreferences.getRole(this)
