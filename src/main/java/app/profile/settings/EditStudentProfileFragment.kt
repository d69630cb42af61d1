/*
 * Shows and edits the signed-in user's profile: the fields are filled from the
 * "preference::profile" store, and each edit is copied into a User object that is sent to the
 * shared ProfileViewModel when Save is pressed. Text fields report every change through RxJava
 * subscriptions to FieldChangeHandler, which checks the required fields and writes into formState.
 * The gender and date-of-birth views open dialogs that also write into formState. After a save
 * request, the next User published by the view model's userLiveData is written back to preferences
 * and the screen closes; the pendingSave flag links those two steps.
 */
package app.profile.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.profile.ui.ProfileActivity
import app.board.dialog.ProfileViewModel
import app.ui.base3.LegacyViewModelFragment
import app.coupon.ProfilePreferences
import app.coupon.User
import app.login.api.Institute.InstituteRole
import app.util.addTo
import app.util.dayOfMonth
import app.util.fillUser
import app.util.formatDate
import app.util.getPreference
import app.util.getColorCompat
import app.util.hide
import app.util.month
import app.util.putPreference
import app.util.show
import app.util.showToast
import app.util.textChanges
import app.util.validateNotEmpty
import app.util.year
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditStudentProfileFragment : LegacyViewModelFragment<ProfileViewModel>(), DatePickerDialog.OnDateSetListener {
  /**
   * Set only by a save request and cleared when the result arrives, so a User that LiveData
   * redelivers on observe, or emits for other reasons, is ignored rather than written to
   * preferences.
   */
  private var pendingSave: Boolean = false
  /**
   * Starts at the current time, so the date picker opens on today rather than on the stored date
   * of birth.
   */
  private var calendar: Calendar = Calendar.getInstance()
  private lateinit var datePickerDialog: DatePickerDialog
  private lateinit var genderDialog: MaterialDialog
  /**
   * Edited values build up here; formState is passed to fillUser with the session in onCreate,
   * before any handler writes to it.
   */
  private val formState = User()
  private val disposables = CompositeDisposable()
  private val session by lazy { ProfilePreferences(context!!) }
  private val userObserver = Observer<User> { applyUserToPreferences(it) }

  /**
   * Runs for every userLiveData emission but acts only when a non-null user arrives while a save
   * is pending. The values written come from the returned user, not from formState, and then the
   * fragment navigates back. The guardian name is stored under the "prefKeyFatherName" key.
   */
  private fun applyUserToPreferences(user: User?) {
    if (user != null && pendingSave) {
      pendingSave = false
      val userId = user.profile.userId
      val institutionId = ProfilePreferences.getInstitutionId(activity!!)
      user.institution.institutionId = ProfilePreferences.getInstitutionId(activity!!)
      session.putPreference("preference::profile", "prefKeyFirstName", user.profile.firstName)
      session.putPreference("preference::profile", "prefKeyLastName", user.profile.lastName)
      session.putPreference("preference::profile", "prefKeyPrimaryContactNumber", user.profile.mobile)
      session.putPreference("preference::profile", "prefKeyEmail", user.profile.emailId)
      session.putPreference("preference::profile", "prefKeyGender", user.profile.gender)
      session.putPreference("preference::profile", "prefKeyDateOfBirth", user.profile.dateOfBirth)
      session.putPreference("preference::profile", "prefKeyFatherName", user.school.guardianName)
      session.putPreference("preference::profile", "prefKeyStreetAddress", user.profile.streetAddress)
      session.putPreference("preference::profile", "prefKeyCity", user.profile.city)
      session.putPreference("preference::profile", "prefKeyState", user.profile.state)
      session.putPreference("preference::profile", "prefKeyPinCode", user.profile.pincode)
      goBack()
    }
  }

  override fun getLayoutResId(): Int = R.layout.fragment_edit_student_profile

  override fun getMenuResId(): Int = R.menu.menu_save

  /**
   * The view model is scoped to the activity, so it is shared with the activity's other fragments.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fillUser(formState, session)
    viewModel = ViewModelProviders.of(activity ?: throw RuntimeException("Invalid activity")).get<ProfileViewModel>(ProfileViewModel::class.java)

    val year = calendar.year()
    val month = calendar.month()
    val day = calendar.dayOfMonth()
    datePickerDialog = DatePickerDialog(activity!!, R.style.DatePickerTheme, this, year, month, day)

    // With waitForPositiveButton = false, the callback runs as soon as an item is tapped. It
    // updates both the label and formState and then closes the dialog.
    genderDialog = MaterialDialog(context!!)
        .title(R.string.dialog_title_select_gender)
        .listItems(R.array.genders, waitForPositiveButton = false) { dialog, _, text ->
          requireView().findViewById<TextView>(R.id.txtEditStudentGender).text = text
          formState.profile.gender = text
          dialog.dismiss()
        }
  }

  override fun onStart() {
    super.onStart()
    setActionBarTitle(getString(R.string.title_fragment_edit_profile))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentFirstName).setText(session.firstName)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentLastName).setText(session.lastName)
    // Fields that ProfilePreferences has no property for are read by key, with an empty string as
    // the default.
    requireView().findViewById<TextInputEditText>(R.id.txtEditParentsName).setText(session.getPreference("preference::profile", "prefKeyFatherName", ""))
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentMobile).setText(session.contactNumber)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentEmail).setText(session.email)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentAddress).setText(session.getPreference("preference::profile", "prefKeyStreetAddress", ""))
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentCity).setText(session.getPreference("preference::profile", "prefKeyCity", ""))
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentState).setText(session.getPreference("preference::profile", "prefKeyState", ""))
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentPincode).setText(session.getPreference("preference::profile", "prefKeyPinCode", ""))
    requireView().findViewById<TextView>(R.id.txtEditStudentGender).text = session.gender

    // For example, a stored "2001-03-05" parses to 5 March 2001 and is passed to formatDate with
    // "dd MMM yyyy". A missing or malformed value makes the parse throw, and the label is left
    // empty.
    val formattedDate = try {
      val gotDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(session.dateOfBirth)
      gotDate.formatDate("dd MMM yyyy")
    } catch (error: Exception) {
      ""
    }
    requireView().findViewById<TextView>(R.id.txtEditStudentDob).text = formattedDate

    // The education and experience inputs are visible only when the stored role equals the TEACHER
    // id.
    if (session.role != InstituteRole.TEACHER.id) {
      requireView().findViewById<TextInputLayout>(R.id.inputEditEducation).hide()
      requireView().findViewById<TextInputLayout>(R.id.inputEditExperience).hide()
    } else {
      requireView().findViewById<TextInputLayout>(R.id.inputEditEducation).show()
      requireView().findViewById<TextInputLayout>(R.id.inputEditExperience).show()
    }
    // Each subscription passes every text change to a handler keyed by a FIELD_ constant. They are
    // collected in disposables so that onDestroyView can end them with the view.
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentFirstName).textChanges(FieldChangeHandler(FIELD_FIRST_NAME, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentLastName).textChanges(FieldChangeHandler(FIELD_LAST_NAME, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentMobile).textChanges(FieldChangeHandler(FIELD_MOBILE, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentEmail).textChanges(FieldChangeHandler(FIELD_EMAIL, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditTorreTia).textChanges(FieldChangeHandler(FIELD_EXPERIENCE, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditTeacherEducation).textChanges(FieldChangeHandler(FIELD_EDUCATION, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditParentsName).textChanges(FieldChangeHandler(FIELD_GUARDIAN_NAME, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentCity).textChanges(FieldChangeHandler(FIELD_CITY, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentAddress).textChanges(FieldChangeHandler(FIELD_ADDRESS, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentState).textChanges(FieldChangeHandler(FIELD_STATE, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentCity).textChanges(FieldChangeHandler(FIELD_CITY, this)).addTo(disposables)
    requireView().findViewById<TextInputEditText>(R.id.txtEditStudentPincode).textChanges(FieldChangeHandler(FIELD_PINCODE, this)).addTo(disposables)

    requireView().findViewById<TextView>(R.id.txtEditStudentGender).setOnClickListener { genderDialog.show() }
    // Button styling has to come after show(), because the dialog's buttons only exist once it has
    // been shown.
    requireView().findViewById<TextView>(R.id.txtEditStudentDob).setOnClickListener {
      datePickerDialog.show()
      datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
        setBackgroundColor(Color.TRANSPARENT)
        setTextColor(requireContext().getColorCompat(R.color.colorPrimary))
      }

      datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
        setBackgroundColor(Color.TRANSPARENT)
        setTextColor(requireContext().getColorCompat(R.color.colorPrimary))
      }
    }
  }

  /**
   * Removing the observer first keeps a single registration on userObserver when this callback
   * runs again for the same fragment. The fragment itself, not its view, is the lifecycle owner.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel.userLiveData.apply {
      removeObserver(userObserver)
      observe(this@EditStudentProfileFragment, userObserver)
    }
  }

  /**
   * The month is zero-based, as DatePicker delivers it. Picking 5 March 2001 arrives as (2001, 2,
   * 5) and is stored in formState in the "yyyy-MM-dd" pattern. It is then parsed back and shown in
   * the "dd MMM yyyy" pattern, or the label is left empty if parsing fails.
   */
  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    // The new date is set on a clone, and the field is reassigned to that clone.
    calendar = (calendar.clone() as Calendar).apply { set(year, month, dayOfMonth) }
    val saveFormat = "yyyy-MM-dd"
    formState.profile.dateOfBirth = calendar.formatDate(saveFormat)

    val dateFormatted = try {
      val dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(formState.profile.dateOfBirth)
      dateOfBirth.formatDate("dd MMM yyyy")
    } catch (dateExpt: Exception) {
      ""
    }
    requireView().findViewById<TextView>(R.id.txtEditStudentDob).text = dateFormatted
  }

  override fun onStop() {
    super.onStop()
  }

  override fun onDestroyView() {
    // clear() ends the text subscriptions but leaves the composite usable, so the next
    // onViewCreated can add to it again.
    disposables.clear()
    super.onDestroyView()
  }

  /**
   * Save proceeds only when all three validateNotEmpty calls, for first name, last name and
   * mobile, return false. It sets pendingSave before calling updateProfile so that the resulting
   * userLiveData emission is acted on. The menu item is always reported as handled, whether or not
   * the update was sent.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == R.id.action_save) {
      if (!validateNotEmpty(requireView().findViewById<TextInputEditText>(R.id.txtEditStudentFirstName), R.string.err_no_first_name)) {
        if (!validateNotEmpty(requireView().findViewById<TextInputEditText>(R.id.txtEditStudentLastName), R.string.err_no_last_name)) {
          if (!validateNotEmpty(requireView().findViewById<TextInputEditText>(R.id.txtEditStudentMobile), R.string.err_invalid_mobile)) {
            pendingSave = true
            viewModel.updateProfile(formState, R.string.err_update_details)
          }
        }
      }
      true
    } else
      super.onOptionsItemSelected(item)
  }

  override fun showMessage(messageRes: Int) {
    showToast(this, messageRes)
  }

  /**
   * Loading state is shown only when the host is a ProfileActivity; under any other host it is
   * ignored.
   */
  override fun showLoading(loading: Boolean) {
    if (activity is ProfileActivity)
      (activity as ProfileActivity).showProgress(loading)
  }

  /**
   * Copies the edited text of one form field into the form state.
   */
  private class FieldChangeHandler(
      private val kind: Int,
      private val fragment: EditStudentProfileFragment
  ) : (String) -> kotlin.Unit {
    /**
     * First name, last name and mobile are copied only when they pass their check. Otherwise the
     * input shows an error, and formState keeps its previous value. Mobile must be non-empty and
     * match Patterns.PHONE. The other fields are copied without any check.
     */
    override fun invoke(text: String) {
      when (kind) {
        FIELD_FIRST_NAME -> if (text.isEmpty())
          fragment.requireView().findViewById<TextInputLayout>(R.id.inputEditFirstName).setError(fragment.getString(R.string.err_no_first_name))
        else {
          fragment.requireView().findViewById<TextInputLayout>(R.id.inputEditFirstName).setError(null)
          fragment.formState.profile.firstName = text
        }
        FIELD_LAST_NAME -> if (text.isEmpty())
          fragment.requireView().findViewById<TextInputLayout>(R.id.inputEditLastName).setError(fragment.getString(R.string.err_no_last_name))
        else {
          fragment.requireView().findViewById<TextInputLayout>(R.id.inputEditLastName).setError(null)
          fragment.formState.profile.lastName = text
        }
        FIELD_MOBILE -> if (text.isEmpty() || !Patterns.PHONE.matcher(text).matches())
          fragment.requireView().findViewById<TextInputLayout>(R.id.inputEditMobile).setError(fragment.getString(R.string.err_invalid_mobile))
        else {
          fragment.requireView().findViewById<TextInputLayout>(R.id.inputEditMobile).setError(null)
          fragment.formState.profile.mobile = text
        }
        FIELD_EMAIL -> fragment.formState.profile.emailId = text
        FIELD_CITY -> {
          fragment.formState.profile.city = text
        }
        FIELD_ADDRESS ->
          fragment.formState.profile.streetAddress = text

        // Education and experience entries are tagged with the id returned by
        // ProfilePreferences.getStudentId as their teacherId.
        FIELD_EDUCATION -> {
          fragment.formState.education.degree = text
          fragment.formState.education.teacherId = ProfilePreferences.getStudentId(fragment.activity!!)
        }
        FIELD_EXPERIENCE -> {
          fragment.formState.experience.company = text
          fragment.formState.experience.teacherId = ProfilePreferences.getStudentId(fragment.activity!!)
        }
        FIELD_GUARDIAN_NAME ->
          fragment.formState.school.guardianName = text
        FIELD_STATE ->
          fragment.formState.profile.state = text
        FIELD_PINCODE ->
          fragment.formState.profile.pincode = text
      }
    }

  }

  /**
   * These values only select a branch in FieldChangeHandler, so they just have to be distinct from
   * one another.
   */
  private companion object {
    const val FIELD_STATE = 0
    const val FIELD_CITY = 1
    const val FIELD_PINCODE = 2
    const val FIELD_FIRST_NAME = 3
    const val FIELD_LAST_NAME = 4
    const val FIELD_MOBILE = 5
    const val FIELD_EMAIL = 6
    const val FIELD_EXPERIENCE = 7
    const val FIELD_EDUCATION = 8
    const val FIELD_GUARDIAN_NAME = 9
    const val FIELD_ADDRESS = 11
  }
}
