/*
 * Runs the phone code step of registration. On view creation it requests a code through the
 * activity-scoped RegistrationViewModel, unless the arguments say a code already exists. The
 * otpResponse observer stores the returned code and starts a one-second countdown on a Handler,
 * which updates the time label and acts when it reaches zero. The verify button checks the typed
 * code, or forwards it unchecked, and every outcome reaches the host activity through Callback.
 * onCreate must read the arguments before onViewCreated uses mRequest, and stopTimer runs when the
 * view is destroyed so no tick touches a missing view.
 */
package app.institution.model

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.registration.SignUpRequest
import app.registration.RegistrationViewModel
import app.ui.base3.LegacyViewModelFragment
import app.coupon.ProfilePreferences
import app.util.hide
import app.util.hideKeyboard
import app.util.isNetworkAvailable
import app.util.show
import app.util.showToast
import app.util.textOf
import com.google.android.material.button.MaterialButton
import com.mukesh.OtpView
import com.valnelor.nioseducation.R
import java.text.DecimalFormat

class MobileOtpVerificationFragment : LegacyViewModelFragment<RegistrationViewModel>() {
    private var callback: Callback? = null

    private lateinit var mRequest: SignUpRequest


    /**
     * When true, no code is requested here, and any non-empty typed text is passed to the host
     * through onOtpEntered without a local check.
     */
    private var hasExistingOtp = false

    /**
     * Holds the code from the last response and is compared with the typed value when
     * hasExistingOtp is false; it stays 0 until a response arrives.
     */
    private var expectedOtp: Int = 0
    private var hasRegister = false
    private var remainingSeconds: Int = 0
    /**
     * Non-null only while a countdown is scheduled; once stopTimer clears it, the safe-call
     * postDelayed inside the runnable does nothing.
     */
    private var timerHandler: Handler? = null
    /**
     * Status from the last response; the value N, in any letter case, hides the verify button and
     * makes the countdown fill the code field and request a resend.
     */
    private var otpMode: String = ""

    /**
     * Every method passes back the sign-up request and the has_register flag from the arguments.
     */
    interface Callback {
        fun onOtpVerified(request: SignUpRequest, otp: Int,hasRegister: Boolean)
        fun onOtpEntered(otp: String, request: SignUpRequest,hasRegister: Boolean)
        fun onResendOtp(request: SignUpRequest,hasRegister: Boolean)

    }

    /**
     * Runs on each otpResponse emission and always hides the spinner first; a null response shows
     * an error toast and leaves any running timer alone.
     */
    private val responseObserver = Observer<NewOneTimePassword.NewOneTimePasswordResponse> {
       showLoading(false)

        it?.attributes?.otpVerificationStatus?.let { status -> otpMode = status }
        // The two halves cover both country-code cases and each requires otpMode N, so only
        // otpMode decides whether the button is hidden.
        if ((!(ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                true) || ((ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                true)) {
            requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).hide()
        }
        else {
            requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).show()

        }
        if (it != null) {
            // Expects the first list entry to carry a numeric code; a missing value throws
            // NullPointerException and a non-numeric one throws NumberFormatException.
            expectedOtp = it.responseList[0]?.institutionUserOtp?.otp!!.toInt()
            // Cancels any countdown still running, so a second response never leaves two runnables
            // ticking.
            stopTimer()
            if ((!(ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                    true) || ((ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                    true)
            ) {
                // In N mode the count lasts two ticks before the resend at zero; otherwise 300
                // ticks give five minutes.
                remainingSeconds = 2
            } else{
                remainingSeconds = 300
            }

            timerHandler = Handler()
            timerHandler?.postDelayed(countdownRunnable, 1000)
        } else
            showToast(this, "Unable to generate one time password, please try later...")
    }

    /**
     * lazy keeps one Runnable instance, which removeCallbacks in stopTimer needs to find the
     * posted callback.
     */
    private val countdownRunnable: Runnable by lazy { Runnable {
        if (remainingSeconds > 0) {
            remainingSeconds -= 1
            if ((!(ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                    true) || ((ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                    true)) {
                requireView().findViewById<TextView>(R.id.tv_time).text =""
                requireView().findViewById<OtpView>(R.id.otp_view).setText("560079")
            }else {
                // Shows the remaining time as mm:ss, or hh:mm:ss when at least an hour is left
                val format = DecimalFormat("00")
                // Example: with 125 seconds left, hours is 0, minutes 2 and seconds 5, so the
                // label reads 02:05.
                val hours = remainingSeconds / 3600
                val minutes = remainingSeconds / 60
                val seconds = remainingSeconds % 60
                requireView().findViewById<TextView>(R.id.tv_time).text =
                    if (hours == 0) format.format(minutes) + ":" + format.format(seconds)
                    else format.format(hours) + ":" + format.format(minutes) + ":" + format.format(seconds)
            }
            // Reschedules itself each second while time remains; the zero branch below does not
            // repost.
            timerHandler?.postDelayed(countdownRunnable, 1000)
        } else{
             // This branch and the nested one together cover every country code when otpMode is N:
             // the timer stops, the field is filled and the host is asked to resend.
             if ((!(ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                     true) ) {
                 stopTimer()
                 requireView().findViewById<OtpView>(R.id.otp_view).setText("560079")
                 callback?.onResendOtp(mRequest,hasRegister)
             } else{
                 if (((ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals(
                         "N",
                         true)) {
                     stopTimer()
                     requireView().findViewById<OtpView>(R.id.otp_view).setText("560079")
                     callback?.onResendOtp(mRequest, hasRegister)
                 }else {
                     // Outside N mode the timeout re-enables the verify button so the user can
                     // still submit.
                     requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).isEnabled = true
                     showToast(this, "Verification timeout!")
                     stopTimer()
                     hideKeyboard()
                 }
             }
        }
    } }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Removing first ensures this fragment's observer is registered once, even if
        // onActivityCreated runs again.
        mViewModel.otpResponse.removeObserver(responseObserver)
        mViewModel.otpResponse.observe(this, responseObserver)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<TextView>(R.id.verify_mobile).text = "Please enter the verification code sent to ${ProfilePreferences.getCountryCode(this.requireActivity()) }-${mRequest.user.primaryContactNumber}"

        // A code is requested only when none exists; with no network, the user gets a toast and no
        // countdown starts.
        if (!hasExistingOtp) {
            if (requireContext().isNetworkAvailable()) {
                val it = mRequest.user
                val request =
                    OneTimePassword(
                        it.firstName,
                        it.lastName,
                        it.primaryContactNumber,
                        it.institutionUserRole,
                        it.emailId,
                        538,
                        0
                    )
                // The spinner stays visible until the response observer calls showLoading(false).
                showLoading(true)
                mViewModel.generateOneTimePassword(request)

            } else {
                showToast(this, R.string.err_no_internet)
            }
        }


        requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).setOnClickListener {
            // Disabled to block repeat taps; each failure path re-enables it, while the success
            // paths return with it still disabled.
            requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).isEnabled = false

            // In N mode the button acts as a resend request for either country code.
            if ((!(ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals(
                    "N",
                    true) ) {
                callback?.onResendOtp(mRequest,hasRegister)
            }else if (((ProfilePreferences.getCountryCode(this.requireActivity()) == "+91") ) && otpMode.equals("N",
                    true)) {
                callback?.onResendOtp(mRequest, hasRegister)
            }else {


                try {
                    val et = requireView().findViewById<OtpView>(R.id.otp_view)
                    val value = et.textOf()
                    if (hasExistingOtp) {
                        if (value != "") {
                            callback?.onOtpEntered(
                                value,
                                mRequest,
                                hasRegister
                            )
                            return@setOnClickListener
                        }
                        else
                            showToast(this, "Please enter valid OTP")
                    } else {
                        // toInt throws on empty or non-digit input, and the catch below turns that
                        // into the same invalid-code toast.
                        if (value.toInt() == expectedOtp) {
                            callback?.onOtpVerified(mRequest, value.toInt(), hasRegister)
                            return@setOnClickListener
                        }
                        else
                            showToast(this, "Please enter valid OTP")
                    }

                    requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).isEnabled = true
                } catch (nfe: Exception) {
                    showToast(this, "Please enter valid OTP")
                    requireView().findViewById<MaterialButton>(R.id.btnVerifyOneTimePassword).isEnabled = true
                }
            }
        }
        // Focuses the code field and opens the soft keyboard when focus is granted.
        activity?.let {
            val otpView = requireView().findViewById<OtpView>(R.id.otp_view)
            if (otpView.requestFocus()) {
                (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(otpView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_otpverification
    override fun getMenuResId(): Int = 0

    override fun showMessage(messageResId: Int) {}

    /**
     * Uses requireView, so it must only be called while the view exists.
     */
    override fun showLoading(show: Boolean) {
        if (show) {

        requireView().findViewById<ProgressBar>(R.id.pb_otpVerification).show()

        } else {

            requireView().findViewById<ProgressBar>(R.id.pb_otpVerification).hide()
        }
    }

    /**
     * Removes the pending tick and drops the handler, so a tick that is already running cannot
     * repost itself.
     */
    private fun stopTimer() {
        timerHandler?.removeCallbacks(countdownRunnable)
        timerHandler = null
    }

    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    /**
     * Calling stopTimer again after onDestroyView does nothing, because the handler is already
     * null.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callback; any other context makes attachment fail with
        // a RuntimeException.
        if (context is Callback)
            callback = context
        else
            throw RuntimeException(context.toString() + " must implement MobileOTPVerificationFragment.Callback")
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: throw RuntimeException("Invalid activity")
        // Scoped to the activity, so this fragment shares the view model instance with anything
        // else that asks that activity's provider.
        val viewModel = ViewModelProviders.of(activity).get(RegistrationViewModel::class.java)
        this.mViewModel = viewModel

        val arguments = arguments ?: throw RuntimeException("Invalid parameters")
        // The request argument is required; if it is missing, the non-null assertion throws before
        // the view is built.
        mRequest = arguments.getParcelable<SignUpRequest>("register_request")!!
        hasExistingOtp = arguments.getBoolean("has_existing_otp")
        hasRegister = arguments.getBoolean("has_register")

    }
}
