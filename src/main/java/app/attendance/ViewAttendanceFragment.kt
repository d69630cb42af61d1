/*
 * Lets the user pick a past date and lists the batches scheduled for that day. When the view is
 * created, a date picker opens at once: confirming a date calls onDateSet, which asks the view
 * model for that day's batches, and the cancel button navigates back. Results arrive through
 * resultObserver on the view model's batchLiveData. The observer either refills BatchAdapter's
 * items and refreshes the list, or replaces the list with a message. The view model is assigned in
 * onCreate and must exist before onActivityCreated subscribes the observer.
 */
package app.attendance

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance.model.batch.AttendanceBatch
import app.attendance.data.model.BatchItem
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.*
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.item_viewattendance.view.*
import kotlinx.android.synthetic.main.viewattendancecommon_list.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.StringTokenizer

class ViewAttendanceFragment : LegacyViewModelFragment<AttendanceViewModel>(), DatePickerDialog.OnDateSetListener {

    /**
     * Rows are replaced only when the status is exactly "success" and the list is non-empty. A
     * null batch, any other status, or an empty or null list all lead to the no_result_found
     * message.
     */
    private val resultObserver = object : Observer<AttendanceBatch> {
        override fun onChanged(t: AttendanceBatch?) {
            if ((t?.responseStatus?.status == "success") ) {
                val responseList = t?.responseList
                if (responseList != null && responseList.isNotEmpty()) {
                    val batchAdapter = batchAdapter
                    batchAdapter.items.clear()
                    batchAdapter.items.addAll(responseList)
                    batchAdapter.notifyDataSetChanged()
                } else {
                    showMessage(R.string.no_result_found, R.drawable.ic_assessment_white_24dp)
                }
            } else {
                showMessage(R.string.no_result_found, R.drawable.ic_assessment_white_24dp)
            }

        }
    }

    /**
     * Looks up the adapter on every access instead of caching it. This assumes onViewCreated has
     * already set a BatchAdapter; casting a null adapter to this non-null type throws.
     */
    private val batchAdapter: BatchAdapter
        get() = commonList.adapter as BatchAdapter

    override fun getLayoutResId(): Int
        = R.layout.viewattendancecommon_list


    override fun getMenuResId(): Int
        = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AttendanceViewModel::class.java)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing first keeps a single registration of this observer, owned by this fragment, if
        // onActivityCreated runs again on the same instance.
        viewModel.batchLiveData.removeObserver(resultObserver)
        viewModel.batchLiveData.observe(this, resultObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cal = Calendar.getInstance()
        val context = context!!

        val datePickerDialog = DatePickerDialog(context,
                R.style.DatePickerTheme,
                this,
                cal.year, cal.month, cal.date)

        val datePicker = datePickerDialog.datePicker
        // Subtracting one second from the current time keeps the newest selectable day at today,
        // so no future date can be chosen.
        datePicker.maxDate = cal.timeInMillis - 1000
        datePickerDialog.setCanceledOnTouchOutside(true)

        datePickerDialog.show()
        // Cancelling through this button leaves the screen. Dismissing by touching outside does
        // not run this listener, so the fragment stays with an empty list.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE)
                        goBack()
                })

        // getButton returns the buttons only after show() has built the dialog, which is why
        // styling comes after show.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.colorPrimary))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)

        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.colorPrimary))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)

        commonList.setHasFixedSize(true)
        commonList.layoutManager = LinearLayoutManager(context)
        // Installs the adapter that batchAdapter and resultObserver rely on.
        commonList.adapter = BatchAdapter()
    }


    /**
     * items is exposed so the observer can clear and refill it directly before calling
     * notifyDataSetChanged.
     */
    class BatchAdapter internal constructor(val items: ArrayList<BatchItem> = ArrayList()) : RecyclerView.Adapter<BatchAdapter.BatchViewHolder>() {

     class BatchViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
            return BatchViewHolder(parent.inflate(R.layout.item_viewattendance))
        }

        override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
            val item = items[position]

            holder.itemView.tv_mockTestName.text = item.batchName

            // Requires a "T" in each time string, otherwise indexing [1] throws. For example, a
            // value ending in "T14:05:00" becomes "… 14:05:00".
            var startdatetimeValue: String =
                item.batchStartTime.split("T")[0]+" "+item.batchStartTime.split("T")[1]
            var enddatetimeValue: String =
                item.batchEndTime.split("T")[0]+" "+item.batchEndTime.split("T")[1]

            val tokenizerstart = StringTokenizer(startdatetimeValue)
            val tokenizerend = StringTokenizer(enddatetimeValue)
            // Tokens split on whitespace, so the first token is the date part and the second is
            // the time.
            tokenizerstart.nextToken() // not intersting, so ignore it!
            val stimeValue = tokenizerstart.nextToken()
            tokenizerend.nextToken() // not intersting, so ignore it!
            val etimeValue = tokenizerend.nextToken()

            // A time "14:05:00" parsed as HH:mm:ss is reformatted as "02:05" plus the locale's PM
            // marker. parse(String) does not need the whole string to match, so trailing text
            // after the seconds does not cause a ParseException.
            val format = SimpleDateFormat("HH:mm:ss")
            val convertedFormat = SimpleDateFormat("hh:mm a")
            try {
                val sdate = format.parse(stimeValue)
                val edate = format.parse(etimeValue)

                val startTime = convertedFormat.format(sdate)
                val endTime = convertedFormat.format(edate)

                holder.itemView.tv_date.text="Time Slot: "+startTime+" - "+endTime
                System.out.println("Time Display: " + convertedFormat.format(sdate))
            } catch (e: ParseException) {
                e.printStackTrace();
            }



            // A new listener is created on each bind, capturing this holder and the bound item.
            holder.itemView.setOnClickListener(BatchClickListener(holder, item))


        }

        override fun getItemCount(): Int {
            return items.size
        }
    }


    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, so one is added. No zero padding is applied: the fifth of March
        // gives "<year>-3-5".
        val date = "$year" + "-" + (month + 1) + "-" + dayOfMonth
        val context = context!!
        // When the network check fails, no request is sent and a no-internet message replaces the
        // list.
        if (isNetworkAvailable(context)) {
            viewModel.getBatchListDayWise(ProfilePreferences.getUserId(activity!!).toString(), date)
        } else {
            showMessage(R.string.msg_no_internet, 2131231097)
        }

    }

    /**
     * Hides the list and shows commonMessage with the given text and top drawable.
     */
    private fun showMessage(@StringRes messageId: Int, @DrawableRes topDrawable: Int) {
        commonList.hide()
        commonMessage.show()
        commonMessage.setDrawableTop(topDrawable)
        commonMessage.text = stringRes(messageId)
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            attendanceProgress.show()
        } else {
            attendanceProgress.hide()
        }
    }

    /**
     * Unlike the two-argument showMessage, this one-argument form only shows a toast and leaves
     * the list visible.
     */
    override fun showMessage(message: Int) {
        showToast(message)
    }

}
