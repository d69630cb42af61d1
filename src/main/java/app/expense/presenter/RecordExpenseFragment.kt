/*
 * Shows a form for recording an expense against an activity. Once the view exists, it asks the
 * ExpensePresenter for the institution's activities. The presenter answers through the ExpenseView
 * callbacks, which fill activityMap and hide the progress bar. Tapping the activity field lists
 * activityMap's keys in a dialog and hands the choice to ExpenseActivityPickAction. The save menu
 * item checks the fields, reads the chosen Activity2 from the activity field's tag, and passes a
 * new transaction to the presenter; onExpenseSaved then closes the screen.
 */
package app.expense.presenter

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import app.coupon.ProfilePreferences
import app.ui.base3.PresenterFragment
import app.util.empty
import app.util.hide
import app.util.isNotValidAmount
import app.util.show
import app.util.toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.valnelor.nioseducation.R
import app.model.response.Activity2
import app.transaction.newTransaction

class RecordExpenseFragment: PresenterFragment(), ExpenseView {

    @JvmField
    val activityMap = HashMap<String, Activity2>()

    /**
     * Lazy, so createPresenter runs once on first use and every caller shares that instance.
     */
    private val expensePresenter: ExpensePresenter by lazy { createPresenter() }

    // the same presenter is returned on every access
    override fun getPresenter(): ExpensePresenter
        = expensePresenter

    override fun createPresenter(): ExpensePresenter = ExpensePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_record_expense
    override fun getMenuResId(): Int = R.menu.menu_done

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                val txtActivityType = requireView().findViewById<EditText>(R.id.txtExpenseActivity)
                // Each failed check returns true, so the menu event is consumed and the save stops
                // without reaching super.
                if (txtActivityType.empty(R.string.err_no_activity)) {
                    return true
                }
                val txtExpenseAmount = requireView().findViewById<EditText>(R.id.txtExpenseAmount)
                if (txtExpenseAmount.isNotValidAmount(R.string.err_no_fees)) {
                    return true
                }
                // The field's tag must hold an Activity2, because the typed text is never used to
                // look the activity up.
                val activity = txtActivityType.tag as Activity2
                val institutionId = ProfilePreferences.getInstitutionId(context!!)
                // builds the transaction from the entered form values
                val transaction = newTransaction(ExpenseSubmitAction(this, activity, institutionId))
                presenter.addTransaction(transaction)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtActivityType = requireView().findViewById<EditText>(R.id.txtExpenseActivity)
        txtActivityType.setOnClickListener {
            // The list comes from the fetch started at the end of this method, so until
            // showActivities runs the user only gets a message.
            if (activityMap.isEmpty()) {
                showMessage(R.string.msg_fetch_activity)
                return@setOnClickListener
            }
            MaterialDialog(context!!).show {
                title(R.string.dialog_title_select_activity)
                listItems(items = activityMap.keys.toList(), waitForPositiveButton = false, selection = { dialog, index, text -> ExpenseActivityPickAction(this@RecordExpenseFragment).invoke(dialog, index, text) })
                negativeButton(R.string.cancel)
            }
        }
        val institutionId = ProfilePreferences.getInstitutionId(context!!)
        // The id is sent as a string, and results arrive later through showActivities.
        presenter.fetchActivities(institutionId.toString())
    }

    override fun showActivities(mapActivity: Map<String, Activity2>) {
        // Receiving the list ends loading. The map's contents are then replaced rather than
        // merged, so a repeated fetch keeps only the latest activities.
        showLoading(false)
        activityMap.clear()
        activityMap.putAll(mapActivity)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<View>(R.id.recordExpenseProgressBar).show()
        } else {
            requireView().findViewById<View>(R.id.recordExpenseProgressBar).hide()
        }
    }

    override fun showMessage(messageId: Int) {
        toast(messageId)
    }

    override fun onExpenseSaved() {
        goBack()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the title is set again when the user returns to this
        // screen.
        setActionBarTitle(getString(R.string.fragment_title_record_expense))
    }
}
