/*
 * Lets a student enter a referral code and redeem it for coins, showing a reward dialog on
 * success. onViewCreated builds a styled greeting header and wires the redeem and close buttons.
 * submitReferralCode validates the field and calls redeemCoupon on the view model. The view
 * model's successLiveData reaches onRedeemResult through redeemObserver: true stores a session
 * flag and opens the reward dialog, false shows an error toast. showLoading toggles a progress
 * view while a request runs.
 */
package app.referral.ui

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.valnelor.nioseducation.R
import app.board.dialog.ProfileViewModel
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.hide
import app.util.textOf
import app.util.putPreference
import app.util.show
import app.util.showToast
import app.util.setFormattedText
import app.util.validateNotEmpty

/**
 * Shares the activity-scoped ProfileViewModel set in onCreate, so the redeem result outlives the
 * fragment's view.
 */
class ReferralFragment : LegacyViewModelFragment<ProfileViewModel>() {
    private fun onCloseClicked() {
        goBack()
    }

    /**
     * A single stored instance is kept so that removeObserver can find the exact observer that was
     * registered.
     */
    private val redeemObserver =
        Observer<Boolean> { onRedeemResult(it) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to the fragment's own lifecycle rather than the view's, so removing
        // it first keeps just one registration if onActivityCreated runs again for this instance.
        viewModel.successLiveData.removeObserver(redeemObserver)
        viewModel.successLiveData.observe(this, redeemObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerTextView = requireView().findViewById<TextView>(R.id.referralHeader)
        val stringBuilder = SpannableStringBuilder()
        val profilePreferences = ProfilePreferences(requireContext())
        val studentName = profilePreferences.firstName
        // On an empty builder, spanStart and spanEnd are both 0, so the bold and 1.2x spans both
        // cover the greeting line including its newline. For example, a three-letter first name
        // gives "Hi, " (4) + 3 + "\n" = 8 characters, so the spans run 0..8, and the second
        // segment starts at 8.
        var spanStart = stringBuilder.length
        var sizeSpan = RelativeSizeSpan(1.2F)
        var spanEnd = stringBuilder.length
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        // Exclusive-exclusive bounds stop text appended at a span's edge from inheriting it, so
        // the 1.3x segment gets neither bold nor 1.2x.
        var spanFlag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        stringBuilder.append("Hi, $studentName\n")
        stringBuilder.setSpan(boldStyleSpan, spanEnd, stringBuilder.length, spanFlag)
        stringBuilder.setSpan(sizeSpan, spanStart, stringBuilder.length, spanFlag)
        spanStart = stringBuilder.length
        sizeSpan = RelativeSizeSpan(1.3F)
        stringBuilder.append("Enter referral code and\nearn 100 coins")
        stringBuilder.setSpan(sizeSpan, spanStart, stringBuilder.length, spanFlag)
        // SpannedString takes an immutable copy of the builder's text and spans before display.
        headerTextView.setFormattedText(SpannedString(stringBuilder))
        requireView().findViewById<MaterialButton>(R.id.btnRedeemCode)
            .setOnClickListener { submitReferralCode() }

        requireView().findViewById<ImageButton>(R.id.closeReferral)
            .setOnClickListener { onCloseClicked() }
    }

    private fun submitReferralCode() {
        val couponCodeTextInputEditText =
            requireView().findViewById<TextInputEditText>(R.id.txtReferralCode)
        // Redeem only when the validation reported no error for the field
        if (!validateNotEmpty(couponCodeTextInputEditText, R.string.err_referral_code)) {
            // The student id is turned into a string for redeemCoupon, whatever type the
            // preference returns.
            val sId = ProfilePreferences.getStudentId(requireContext()).toString()
            val coupon = requireView().findViewById<TextInputEditText>(R.id.txtReferralCode)
            viewModel.redeemCoupon(sId, coupon.textOf())
        }
    }

    override fun showLoading(loading: Boolean) {
        if (loading) requireView().findViewById<View>(R.id.referralProgress).show()
        else requireView().findViewById<View>(R.id.referralProgress).hide()
    }

    override fun showMessage(messageRes: Int) {
        showToast(this, messageRes)
    }

    private fun onRedeemResult(redeemed: Boolean) {
        if (redeemed) {
            // Stores true under prefKeyRedeemDone in the prefs::session preferences.
            requireContext().putPreference("prefs::session", "prefKeyRedeemDone", redeemed)

            val dialog1 = Dialog(requireActivity())
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Taps outside the dialog do not dismiss it, so the close icon is the way out.
            dialog1.setCanceledOnTouchOutside(false)

            dialog1.window?.attributes?.windowAnimations = R.style.ZoomAnimation
            dialog1.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // The dialog is sized from screen pixels: on 1080x1920 it becomes 0.9*1080=972 by
            // 0.7*1920=1344 after toInt truncation.
            val screenWidth = 0.9 * this.resources.displayMetrics.widthPixels
            val screenHeight = 0.7 * this.resources.displayMetrics.heightPixels

            // The content view must be set before the findViewById calls below, or those lookups
            // have no views to find.
            dialog1.setContentView(R.layout.custom_dialog)
            dialog1.window?.setLayout(screenWidth.toInt(), screenHeight.toInt())
            val closeButton: View = dialog1.findViewById(R.id.imv_close)
            // The close icon's listener gets both the dialog and the hosting activity.
            closeButton.setOnClickListener(DismissAndFinishListener(dialog1, requireActivity()))
            val referralCoinsHeading: TextView = dialog1.findViewById(R.id.tv_coins)
            referralCoinsHeading.visibility = View.VISIBLE
            referralCoinsHeading.setText("You have Collected: 100 Coins")
            dialog1.show()
        } else {
            showToast(this, R.string.err_referral_code)
        }
    }

    override fun getLayoutResId() = R.layout.fragment_referal

    override fun getMenuResId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is assigned only when an activity is attached, and onActivityCreated relies on
        // it being set by then.
        if (activity != null) {
            viewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
