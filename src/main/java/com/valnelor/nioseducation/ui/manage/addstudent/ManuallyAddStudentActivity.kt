/*
 * Adds a single student from a name and phone form by asking RegistrationViewModel for a
 * registration one-time password. Both fields are checked before the request and a progress bar
 * runs while it is pending. The screen closes only when the response carries a password, and
 * otherwise a toast is shown and the form stays open for another try.
 */
package com.valnelor.nioseducation.ui.manage.addstudent

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.coupon.ProfilePreferences
import app.institution.model.NewOneTimePassword
import app.institution.model.OneTimePassword
import app.registration.RegistrationViewModel
import app.ui.base2.ViewModelActivity
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import app.util.validateNotEmpty
import com.valnelor.nioseducation.R

/**
 * Adds one student typed in by hand: the name and phone number are sent as a registration
 * one-time-password request with the student role S1, as the contacts picker does for each
 * picked contact. The screen closes once the server has generated the password.
 */
class ManuallyAddStudentActivity : ViewModelActivity<RegistrationViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_manually_add_student

    /**
     * Zero means the screen has no options menu.
     */
    override fun getMenuResId(): Int = 0

    /**
     * Only the first item of the response is read, and a null response, an empty list or a missing
     * otp all count as failure.
     */
    private val otpObserver = Observer<NewOneTimePassword.NewOneTimePasswordResponse?> {
        showLoading(false)
        val otp = it?.responseList?.firstOrNull()?.institutionUserOtp?.otp
        if (otp != null) {
            finish()
        } else {
            Toast.makeText(this, "Unable to generate one time password, please try later...", Toast.LENGTH_SHORT).show()
        }
    }

    override fun initScreen(savedInstanceState: Bundle?) {
        // The observer is registered once here, and every click reuses it for the reply.
        setViewModel(ViewModelProviders.of(this).get(RegistrationViewModel::class.java))
        viewModel.otpResponse.observe(this, otpObserver)
        findViewById<Button>(R.id.btnAddStudent).setOnClickListener {
            val name = findViewById<EditText>(R.id.etStudentName)
            val phone = findViewById<EditText>(R.id.etStudentPhone)
            // The check short-circuits, so an empty name shows its error and the phone is not
            // checked until the name is filled.
            if (validateNotEmpty(name, R.string.err_empty_student_name) || validateNotEmpty(phone, R.string.err_empty_student_phone)) {
                return@setOnClickListener
            }
            // Without a network no request is made and the progress bar stays hidden.
            if (isNetworkAvailable()) {
                showLoading(true)
                // Both fields are trimmed before sending, and the student role S1 is fixed.
                viewModel.generateRegisterOtp(
                    OneTimePassword(name.text.toString().trim(), "", phone.text.toString().trim(), "S1", "",
                        ProfilePreferences.getInstitutionId(this), 0)
                )
            } else {
                Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The base class can call this, and the OTP observer always hides the bar on a reply.
     */
    override fun showLoading(loading: Boolean) {
        val progress = findViewById<ProgressBar>(R.id.addStudentProgress)
        if (loading) progress.show() else progress.hide()
    }

    override fun showMessage(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
