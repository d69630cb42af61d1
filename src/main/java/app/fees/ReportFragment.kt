/*
 * Shows one month's fee report and the actions that lead to other reports. onViewCreated reads
 * month, year, type and student ID from the arguments written by newInstance, turns month and year
 * into first-day and last-day strings, and asks feesPresenter for the list that matches the type.
 * The fragment implements FeesView: showFees fills the TransactionAdapter installed in
 * onViewCreated, and showInstitutes opens a student picker. Taps on the menu buttons and report
 * labels go to the host activity through Callback, which onAttach requires.
 */
package app.fees

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.fees.FeeTransaction
import app.fees.model.FeeType
import app.model.response.Student
import app.ui.mvp.BasePresenter
import app.ui.base3.PresenterFragment
import app.attachments.MonthParser
import app.util.*
import app.coupon.ProfilePreferences
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.valnelor.nioseducation.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters
import java.util.Locale

class ReportFragment : PresenterFragment(), FeesView {

    /**
     * The host activity must implement this; onAttach throws otherwise, and the fragment uses it
     * for navigation only.
     */
    interface Callback {
        fun onStudentSelected(instituteID: String)
        fun onPaymentClick()
        fun onExpenseClick()
        fun onExpenseReportClick()
        fun onTransactionReportClick()
        fun onStudentPaymentReportClick()
    }

    /**
     * The keys are the exact strings shown in the picker dialog, so a tapped item's text finds its
     * Student again.
     */
    @JvmField
    val studentMap: HashMap<String, Student> = HashMap()

    /**
     * The map is replaced on each call, not merged. An empty result shows a toast, but the dialog
     * still opens with no items.
     */
    override fun showInstitutes(mapStudent: Map<String, Student>) {
        studentMap.clear()
        studentMap.putAll(mapStudent)
        if (studentMap.isEmpty()) showToast(this, R.string.msg_fetch_students)
        MaterialDialog(context!!).show {
            title(R.string.dialog_title_select_student)
            // The non-null assertion holds because every listed item is a key of studentMap; the
            // student ID goes to the host as a string.
            listItems(items = studentMap.keys.toList(), waitForPositiveButton = false) { _, _, text ->
                callback?.onStudentSelected(studentMap[text.toString()]!!.studentId.toString())
            }
            negativeButton(R.string.cancel)
        }
    }

    /**
     * Set in onAttach and cleared in onDetach, so the safe calls in click handlers do nothing
     * after detach.
     */
    @JvmField
    var callback: ReportFragment.Callback? = null


    override fun getLayoutResId(): Int {
        return R.layout.view_common_list
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * This lazy instance is used for every fetch here and returned by getPresenter;
     * createPresenter builds a separate instance on each call.
     */
    private val feesPresenter by lazy { FeesPresenter(this) }

    override fun getPresenter(): BasePresenter {
        return feesPresenter
    }

    override fun createPresenter(): BasePresenter = FeesPresenter(this)


    /**
     * Fails fast with a RuntimeException when the host does not implement Callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReportFragment.Callback) {
            callback = context
        } else {
            throw RuntimeException("$context must implement ReportFragment.Callback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val fab = requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        fab.show()

        val tv_hsv = requireView().findViewById<HorizontalScrollView>(R.id.horizontalscrollReport)
        tv_hsv.show()

        requireView().findViewById<FloatingActionButton>(R.id.fabMenuPayment).setOnClickListener { callback?.onPaymentClick() }
        requireView().findViewById<FloatingActionButton>(R.id.fabMenuExpense).setOnClickListener { callback?.onExpenseClick() }
        requireView().findViewById<TextView>(R.id.tv_expenseReport).setOnClickListener { callback?.onExpenseReportClick() }
        // This label does not call the host directly; it asks feesPresenter for institutes of the
        // stored institution ID, and the picker is built later in showInstitutes.
        requireView().findViewById<TextView>(R.id.tv_IndividualStudentPaymentReport).setOnClickListener {
            feesPresenter.getInstitutes(ProfilePreferences.getInstitutionId(context!!).toString())
        }
        requireView().findViewById<TextView>(R.id.tv_studentPaymentReport).setOnClickListener { callback?.onStudentPaymentReportClick() }
        requireView().findViewById<TextView>(R.id.tv_transactionReport).setOnClickListener { callback?.onTransactionReportClick() }


        // Month and year are required; the non-null assertions throw if the fragment was not
        // created with those arguments. MonthParser turns the month string into the month number.
        val month = arguments?.getString("month")
        val year = arguments?.getInt("year")
        val month_fd = LocalDate.of(year!!, MonthParser.instance.monthToNumber(month!!), 1)
        val fromDate = month_fd.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US))
        // lastDayOfMonth accounts for month length and leap years, so a leap-year February yields
        // a toDate ending in "-02-29".
        val month_ld = LocalDate.of(year, MonthParser.instance.monthToNumber(month), 1).with(TemporalAdjusters.lastDayOfMonth())
        val toDate = month_ld.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US))
        // An absent or empty type shows a toast and leaves the list without an adapter.
        val to = arguments?.getString("type")
        if (to != null && !to.equals("", ignoreCase = false)) {
            // valueOf throws IllegalArgumentException when the string is not an exact FeeType
            // constant name.
            val type : FeeType = FeeType.valueOf(to)
            val insId = ProfilePreferences.getInstitutionId(activity!!).toString()
            val studentId = arguments?.getString("studentID")
            when(type){
                FeeType.EXPENSE -> feesPresenter.getExpenses(insId, fromDate, toDate)
                FeeType.STUDENTPAYMENT -> feesPresenter.getStudentPayment(insId, fromDate, toDate)
                // Only the per-student report uses studentID, and it asserts it is non-null.
                FeeType.STUDENT   -> feesPresenter.getFees(studentId!!, insId, fromDate, toDate )
                FeeType.TRANSACTION -> feesPresenter.getTransactions(insId, fromDate, toDate)
                else -> {}
            }

            // The adapter starts empty and is filled only by showFees.
            requireView().findViewById<RecyclerView>(R.id.commonList).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.commonList).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.commonList).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            requireView().findViewById<RecyclerView>(R.id.commonList).itemAnimator = DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.commonList).adapter =  ReportFragment.TransactionAdapter()
        } else {
            showToast("No records found")
        }
    }

    /**
     * An empty list hides the RecyclerView and shows the shared empty-message view with the
     * no-transaction text.
     */
    override fun showFees(transactions: List<FeeTransaction>) {
        if (transactions.isEmpty()) {
            requireView().findViewById<View>(R.id.commonList).hide()
            requireView().findViewById<View>(R.id.commonEmptyMessage).show()
            requireView().findViewById<TextView>(R.id.lblCommonEmptyMessage).setText(R.string.err_no_traction_found)
        } else {
            requireView().findViewById<View>(R.id.commonList).show()
            requireView().findViewById<View>(R.id.commonEmptyMessage).hide()
            // This cast assumes onViewCreated installed a TransactionAdapter, which it does only
            // when a type was given.
            val adapter = requireView().findViewById<RecyclerView>(R.id.commonList).adapter as ReportFragment.TransactionAdapter
            // Clearing before adding replaces the previous results instead of appending to them.
            adapter.transactions.clear()
            adapter.transactions.addAll(transactions)
            adapter.notifyDataSetChanged()
        }
    }


    override fun showLoading(shouldShow: Boolean) {
        if (shouldShow) {
            requireView().findViewById<View>(R.id.commonProgressBar).show()
        } else {
            requireView().findViewById<View>(R.id.commonProgressBar).hide()
        }
    }

    override fun showMessage(message: Int) {
        showToast(this,message)
    }

    /**
     * Holds a mutable list that showFees overwrites. Each bind looks up the row's views by ID,
     * because the holder keeps no view references.
     */
    class TransactionAdapter(val transactions: ArrayList<FeeTransaction> = ArrayList()) : RecyclerView.Adapter<ReportFragment.TransactionAdapter.TransactionViewHolder>() {
        override fun onBindViewHolder(holder: ReportFragment.TransactionAdapter.TransactionViewHolder, position: Int) {
            val fees = transactions[position]

            holder.itemView.findViewById<TextView>(R.id.lblTransactionDesc).text = fees.description

            val rsString = contextOf(holder.itemView).getString(R.string.rupee)
            // The amount is shown after the rupee string from resources, separated by a space.
            holder.itemView.findViewById<TextView>(R.id.lblTransactionAmount).text = "$rsString ${fees.amount}"

            holder.itemView.findViewById<TextView>(R.id.lblTransactionDate).text = fees.date

            // A type of "E", in any letter case, gets the payment icon; every other value,
            // including null, gets the ATM icon.
            holder.itemView.findViewById<ImageView>(R.id.imgTransactionType).setImageResource(if (fees.type.equals("E", true)) R.drawable.ic_payment_grey_600_24dp else R.drawable.ic_local_atm_grey_600_24dp)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportFragment.TransactionAdapter.TransactionViewHolder {
            return ReportFragment.TransactionAdapter.TransactionViewHolder(parent.inflate(R.layout.item_new_transaction))

        }

        override fun getItemCount(): Int {
            return transactions.size
        }

        class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object {
        /**
         * Packs the argument keys that onViewCreated reads. The type should be a FeeType constant
         * name, or empty to show the no-records toast.
         */
        @JvmStatic
        fun newInstance(studentID: String, month: String, year: Int, type: String): ReportFragment {
            return ReportFragment().apply {
                arguments = bundleOf(
                        "month" to month,
                        "year" to year,
                        "type" to type,
                        "studentID" to studentID)
            }
        }
    }

}
