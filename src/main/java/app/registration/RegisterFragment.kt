package app.registration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.annotation.StringRes
import app.attachments.LegalLink
import app.login.api.Institute.InstituteRole
import app.ui.base3.BaseFragment
import app.shared.user.profile.builder.dsl.userProfile
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.register.WebRedirectActivity
import kotlinx.android.synthetic.main.activity_new_register.*
import app.util.formatDate
import app.util.putPreference
import app.util.showErrorIfEmpty
import app.util.showToast
import app.util.textOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Collects a registration form, validates it, builds a user profile and hands the resulting
 * SignUpRequest to the hosting activity through OnRegisterListener. The selected role must arrive
 * in the fragment arguments, and the host must implement the listener.
 */
class RegisterFragment : BaseFragment() {

    /**
     * Implemented by the host activity. goToOtp is true when the button is in verify mode, so only
     * the mobile number was checked, and false after the full form passed validation.
     */
    interface OnRegisterListener {
        fun onRegisterRequested(signUpRequest: SignUpRequest, goToOtp: Boolean)
    }

    /**
     * One shared libphonenumber instance that validateMobile uses to parse and check numbers.
     */
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    private lateinit var txtUserFirstName: EditText
    lateinit var txtUserMobile: EditText
    private lateinit var btnRegister: Button

    private lateinit var mSelectedRole: InstituteRole

    /**
     * Region passed to the phone parser, so numbers typed without a leading + are read as numbers
     * of this region.
     */
    private var countryCode = "IN"
    /**
     * Set in onAttach and cleared in onDetach. submitRegistration calls it null-safely, so a
     * submit after detach sends nothing.
     */
    private var listener: OnRegisterListener? = null

    override fun getMenuResId(): Int {
        return 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_register
    }

    override fun onViewCleared() {
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtUserFirstName = view.findViewById(R.id.txt_user_name)
        txtUserMobile = view.findViewById(R.id.txt_user_mobile)
        btnRegister = view.findViewById(R.id.btnRegister)

        requireActivity().putPreference("preference::profile", "prefKeyUserCountryCode", "+91")

        lblTermsOfUser.setOnClickListener {
            context?.run {
                startActivity(WebRedirectActivity.createIntent(this, LegalLink.TOU))
            }
        }

        lblPrivacyStatement.setOnClickListener {
            context?.run {
                startActivity(WebRedirectActivity.createIntent(this, LegalLink.PRIVACY_POLICY))
            }
        }

        closeRegister.setOnClickListener {
            goBack()
        }

        btnRegister.setOnClickListener {
            // The button label picks the mode. In verify mode only the mobile number is checked;
            // otherwise the whole form must pass.
            if (btnRegister.text == getString(R.string.action_verify)) {
                if (validateMobile(R.string.err_invalid_mobile)) {
                    submitRegistration(true)
                }
            } else {
                // The && chain short-circuits, so checks run top to bottom and stop at the first
                // failing field. Only that field's error is shown.
                if (!showErrorIfEmpty(txtUserFirstName, "Enter your name")
                        && validateMobile(R.string.err_invalid_mobile)
                        && !showErrorIfEmpty(txtStreetAddress, "Enter street address")
                        && !showErrorIfEmpty(txtCity, "Enter your city")
                        && !showErrorIfEmpty(txtState, "Enter your state")
                        && !showErrorIfEmpty(txtPincode, "Enter your pincode")) {
                    if (!chkTermsOfUse.isChecked) {
                        showToast(this, R.string.msg_accept_tou)
                    } else {
                        submitRegistration(false)
                    }
                }
            }
        }
    }

    /**
     * Returns true only for a non-empty number that parses and is valid for countryCode. Empty,
     * unparseable and invalid input all fall through to the same toast and return false.
     */
    private fun validateMobile(@StringRes errorResId: Int): Boolean {
        var valid = false
        if (txtUserMobile.textOf().length > 0) {
            try {
                val number = phoneNumberUtil.parse(txtUserMobile.textOf(), countryCode)
                valid = phoneNumberUtil.isValidNumber(number)
            } catch (e: NumberParseException) {
                // Unparseable input is reported like any other invalid number
                valid = false
            }
            if (valid) return valid
        }
        showToast(this, errorResId)
        return valid
    }

    /**
     * Reads every field again when called. It relies on mSelectedRole having been set in onCreate.
     */
    private fun submitRegistration(goToOtp: Boolean) {
        val updatedUserProfile = userProfile {
            val userName = txtUserFirstName.textOf()
            val city = txtCity.textOf()
            val street = txtStreetAddress.textOf()
            val state = txtState.textOf()
            val pincode = txtPincode.textOf()
            // Splits the name at the first space. "A B C" gives firstName "A" and lastName "B C".
            // "A  B" gives lastName "B" after trimStart. A single word becomes firstName, with an
            // empty lastName from the "" default.
            this.firstName = userName.substringBefore(" ")
            this.lastName = userName.substringAfter(" ", "").trimStart()
            this.primaryContactNumber = txtUserMobile.textOf()
            this.institutionUserName = txtUserMobile.textOf()
            this.institutionUserPassword = txtUserMobile.textOf()
            // Joins the separate address fields into one comma-separated string, while city, state
            // and pincode are also stored on their own below.
            this.streetAddress = "$street, $city, $state, $pincode, India"
            this.address = ""
            this.city = city
            this.state = state
            this.pincode = pincode
            this.institutionUserRole = mSelectedRole.id
            this.userEnrollDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // The end date is the current date moved forward one calendar year, in the same
            // yyyy-MM-dd pattern as the enroll date.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            this.userEndDate = calendar.formatDate("yyyy-MM-dd")

            this.lastUpdateTimestamp = UserProfile.formatTimestamp(Date())

            // Exactly one detail block is filled, by role. Every role other than TEACHER and
            // PARENT gets student detail.
            if (mSelectedRole == InstituteRole.TEACHER) {
                this.institutionTeacherDetail = UserProfile.TeacherDetail().apply(NoOpLambda.INSTANCE)
            } else if (mSelectedRole == InstituteRole.PARENT) {
                val detail = UserProfile.GuardianDetail().apply(ParentNameInitializer.INSTANCE)
                this.guardianDetail = detail
            } else {
                this.institutionStudentDetail = UserProfile.StudentDetail().apply(UpdateUserNameLambda(userName))
            }
        }
        val license = License("ACME", 538)
        val studentDetail = UserProfile.StudentDetail.InstitutionName("")
        listener?.onRegisterRequested(SignUpRequest(studentDetail, license, updatedUserProfile, 0), goToOtp)
    }

    /**
     * Throws when the host does not implement OnRegisterListener, so listener is non-null from
     * attach until detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRegisterListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnRegisterListener")
        }
    }

    /**
     * A missing role argument throws here. Because valueOf is used, a name that matches no
     * InstituteRole also throws, so a fragment that is created always has mSelectedRole set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelectedRole = InstituteRole.valueOf(arguments?.getString("com.valnelor.nioseducation:BUNDLE_SELECTED_ROLE")
                ?: throw RuntimeException("Invalid role provided"))
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
