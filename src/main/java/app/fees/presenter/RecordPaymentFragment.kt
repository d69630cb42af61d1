/*
 * Shows a form for recording a fee payment: student, activity, payment month, amount and payment
 * mode. Once the view exists, it asks the FeesPresenter for the institution's students. The
 * presenter answers through the FeesView callbacks, which fill studentMap, activityMap and
 * monthMap and enable or disable the activity field. Each picker field opens a dialog whose choice
 * goes to a pick action or, for the month, to onDateSelected, which stores the matching Month in
 * the field's tag. Saving checks the fields in order, reads the Student, Activity2 and Month from
 * the tags, and passes a new transaction to the presenter; onFeeSaved closes the screen.
 */
package app.fees.presenter

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import app.coupon.ProfilePreferences
import app.ui.base3.PresenterFragment
import app.util.dayOfMonth
import app.util.empty
import app.util.hide
import app.util.month
import app.util.show
import app.util.toast
import app.util.year
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.valnelor.nioseducation.R
import app.model.response.Student
import app.transaction.Month
import app.model.response.Activity2
import app.transaction.newTransaction
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

class RecordPaymentFragment : PresenterFragment(), FeesView {

    /**
     * Filled by showMonths and keyed by the full month name and four-digit year, which is the form
     * onDateSelected builds for its lookup.
     */
    private val monthMap = HashMap<String, Month>()
    @JvmField
    val activityMap = HashMap<String, Activity2>()
    @JvmField
    val studentMap = HashMap<String, Student>()
    private val dateSetListener = DatePickerDialog.OnDateSetListener {_, year, month, dayOfMonth ->
        onDateSelected(year, month, dayOfMonth)
    }
    /**
     * Lazy because context is only available once the fragment is attached. The dialog is built on
     * the first tap and the same instance is shown on later taps; its choice goes through
     * MonthPickAction wrapping a ModeOfPaymentListener.
     */
    private val paymentModeDialog = lazy {
        MaterialDialog(context!!).apply {
            title(R.string.dialog_title_modes)
            listItems(R.array.payment_modes, waitForPositiveButton = false, selection = { dialog, index, text -> MonthPickAction(ModeOfPaymentListener(this@RecordPaymentFragment)).invoke(dialog, index, text) })
            negativeButton(R.string.cancel)
        }
    }

    private val feesPresenter by lazy { createPresenter() }

    // the same presenter is returned on every access
    override fun getPresenter(): FeesPresenter
        = feesPresenter

    override fun createPresenter(): FeesPresenter = FeesPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_record_payment
    override fun getMenuResId(): Int = R.menu.menu_done

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // Fields are checked in form order. The first empty one shows its own error and
                // returns true, so the event is consumed without saving.
                val txtStudentName = requireView().findViewById<EditText>(R.id.txtStudentName)
                if (txtStudentName.empty(R.string.err_no_student_name)) {
                    return true
                }
                val txtActivityType = requireView().findViewById<EditText>(R.id.txtActivityType)
                if (txtActivityType.empty(R.string.err_no_activity)) {
                    return true
                }
                val txtStudentMonth = requireView().findViewById<EditText>(R.id.txtPaymentMonth)
                if (txtStudentMonth.empty(R.string.err_no_month)) {
                    return true
                }
                val txtPaymentAmount = requireView().findViewById<EditText>(R.id.txtPaymentAmount)
                if (txtPaymentAmount.empty(R.string.err_no_fees)) {
                    return true
                }
                val txtModeOfPayment = requireView().findViewById<EditText>(R.id.txtModeOfPayment)
                if (txtModeOfPayment.empty(R.string.err_no_payment_mode)) {
                    return true
                }
                // Any failure here, including a tag that is null or of another type, is caught and
                // reported with err_create_transaction, and the screen stays open.
                try {
                    val activity = requireView().findViewById<EditText>(R.id.txtActivityType).tag as Activity2
                    val student = requireView().findViewById<EditText>(R.id.txtStudentName).tag as Student
                    val month = requireView().findViewById<EditText>(R.id.txtPaymentMonth).tag as Month
                    // builds the transaction from the entered form values
                    val transaction = newTransaction(FeeSubmitAction(this, activity, month, student))
                    presenter.addTransaction(transaction)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage(R.string.err_create_transaction)
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // DatePickerDialog months count from 0 and LocalDate months from 1, so picker month 2 with
        // day 7 becomes month 3, March.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        // Looks up the Month by a Locale.US "MMMM yyyy" key, such as "March" followed by the year.
        // With no match, feeMonth is null, and saving then fails at the Month cast and shows the
        // error message.
        val feeMonth = monthMap[date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US))]
        // The field shows the exact day picked, while its tag holds only the matching Month.
        requireView().findViewById<EditText>(R.id.txtPaymentMonth).setText(date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)))
        requireView().findViewById<EditText>(R.id.txtPaymentMonth).tag = feeMonth
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once, so the date picker always opens at the day the view was created, not the
        // day of the tap.
        val today = Calendar.getInstance()
        val txtStudentName = requireView().findViewById<EditText>(R.id.txtStudentName)
        txtStudentName.setOnClickListener {
            // Students come from the fetch started at the end of this method. Until showStudents
            // runs, the user only gets a message.
            if (studentMap.isEmpty()) {
                showMessage(R.string.msg_fetch_students)
                return@setOnClickListener
            }
            MaterialDialog(context!!).show {
                title(R.string.dialog_title_select_student)
                listItems(items = studentMap.keys.toList(), waitForPositiveButton = false, selection = { dialog, index, text -> StudentPickAction(this@RecordPaymentFragment).invoke(dialog, index, text) })
                negativeButton(R.string.cancel)
            }
        }
        val txtPaymentMonth = requireView().findViewById<EditText>(R.id.txtPaymentMonth)
        txtPaymentMonth.setOnClickListener {
            DatePickerDialog(context!!, R.style.DatePickerTheme, dateSetListener, today.year(), today.month(), today.dayOfMonth()).show()
        }
        val txtActivityType = requireView().findViewById<EditText>(R.id.txtActivityType)
        txtActivityType.setOnClickListener {
            // activityMap stays empty until showActivities fills it, so this branch prompts with
            // msg_activity_select_student instead of opening a dialog.
            if (activityMap.isEmpty()) {
                showMessage(R.string.msg_activity_select_student)
                return@setOnClickListener
            }
            MaterialDialog(context!!).show {
                title(R.string.dialog_title_select_activity)
                listItems(items = activityMap.keys.toList(), waitForPositiveButton = false, selection = { dialog, index, text -> ActivityPickAction(this@RecordPaymentFragment).invoke(dialog, index, text) })
                negativeButton(R.string.cancel)
            }
        }
        val txtModeOfPayment = requireView().findViewById<EditText>(R.id.txtModeOfPayment)
        txtModeOfPayment.setOnClickListener {
            paymentModeDialog.value.show()
        }
        val institutionId = ProfilePreferences.getInstitutionId(context!!)
        // Results come back through showStudents. This method requests neither activities nor
        // months.
        presenter.fetchStudents(institutionId.toString())
    }

    override fun showActivities(mapActivity: Map<String, Activity2>) {
        activityMap.clear()
        activityMap.putAll(mapActivity)
        // An empty result disables the field and shows a not-found hint. A later non-empty result
        // restores the normal hint and enables the field again.
        when {
            mapActivity.isEmpty() -> {
                requireView().findViewById<EditText>(R.id.txtActivityType).hint = getString(R.string.err_no_activity_found)
                requireView().findViewById<EditText>(R.id.txtActivityType).isEnabled = false
            }
            else -> {
                requireView().findViewById<EditText>(R.id.txtActivityType).hint = getString(R.string.hint_activity)
                requireView().findViewById<EditText>(R.id.txtActivityType).isEnabled = true
            }
        }
    }

    override fun showStudents(mapStudent: Map<String, Student>) {
        // Only the student result hides the progress bar; showActivities and showMonths leave it
        // as it is.
        showLoading(false)
        studentMap.clear()
        studentMap.putAll(mapStudent)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<View>(R.id.recordPaymentProgressBar).show()
        } else {
            requireView().findViewById<View>(R.id.recordPaymentProgressBar).hide()
        }
    }

    override fun showMessage(messageId: Int) {
        toast(messageId)
    }

    override fun showMonths(monthMap: Map<String, Month>) {
        // "this." is needed because the parameter shadows the field. The contents are replaced,
        // not merged.
        this.monthMap.clear()
        this.monthMap.putAll(monthMap)
    }

    override fun onFeeSaved() {
        goBack()
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the title comes back when the user returns to this screen.
        setActionBarTitle(getString(R.string.fragment_title_record_payment))
    }
}
