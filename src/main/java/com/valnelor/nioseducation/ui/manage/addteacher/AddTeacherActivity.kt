package com.valnelor.nioseducation.ui.manage.addteacher

import com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity

/**
 * Adds teachers to the institution: the same contacts picker as for students, but each picked
 * contact is sent a registration one-time password with the teacher role TA.
 */
class AddTeacherActivity : AddStudentActivity() {
    override val role = "TA"
}
