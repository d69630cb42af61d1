/*
 * Runs a screen for taking attendance over a time slot on the current day. Two time pickers set a
 * start and an end time, which are kept in startTime and endTime and shown in lblStartTime and
 * lblEndTime. The search icon then asks the TakeAttendanceFragment in common_container to load
 * attendance for that slot. The slot strings passed onward join today's date with each label's
 * text, so onCreate fills both labels, with now and two hours later, before it builds the first
 * fragment. The filter menu and the group list callback swap the container for a group list or a
 * Student or GroupStudent fragment, each given the slot as it stands at that moment.
 */
package com.valnelor.nioseducation.ui.attendance

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.util.emptyCheck
import app.util.hide
import app.util.hourOf
import app.util.isConnected
import app.util.minuteOf
import app.util.show
import app.util.showMessage
import app.util.textString
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.valnelor.nioseducation.R
import app.ui.base2.BaseActivity
import app.coupon.ProfilePreferences
import app.attendance.TakeAttendanceFragment
import app.group.list.GroupListFragment
import app.group.list.GroupListFragment.OnGroupListener
import api.student.group.model.GroupSummary
import kotlinx.android.synthetic.main.attendance_common_container.*
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

class TakeAttendanceActivity : BaseActivity(), OnGroupListener {

    /**
     * Date part of the slot strings, set once in onCreate in yyyy-MM-dd form; until then it is
     * empty, so start_date_time and end_date_time only make sense after onCreate.
     */
    private var today = ""
    /**
     * Both are null until first set. Each setter checks the other time, so once both are set the
     * start is never after the end.
     */
    private var startTime: LocalTime? = null
    private var endTime: LocalTime? = null
    override fun initScreen(savedInstanceState: Bundle?) {
        configureAppIcon()
    }

    override fun onSchedulePressed() {

    }

    override fun getMenuResId(): Int {
        return R.menu.menu_attendancefilter
    }

    override fun getLayoutResId(): Int {
        return R.layout.attendance_common_container
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentDate = Calendar.getInstance()
        val startTimeLayout = findViewById<LinearLayout>(R.id.startTimeLayout)
        // The dialog opens at the chosen start time if there is one, otherwise at currentDate; the
        // final false selects the 12-hour clock.
        startTimeLayout.setOnClickListener {
            val tpd = TimePickerDialog(
                this@TakeAttendanceActivity, R.style.DatePickerTheme,
                TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minute: Int ->

                    notifyStartTimeSet(this@TakeAttendanceActivity, hourOfDay, minute)
                }, startTime?.hour ?: hourOf(currentDate), startTime?.minute ?: minuteOf(currentDate),
                false
            )
            tpd.show()
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        today = sdf.format(Calendar.getInstance().time)
        val endTimeLayout = findViewById<LinearLayout>(R.id.endTimeLayout)
        endTimeLayout.setOnClickListener {
            val tpd = TimePickerDialog(
                this@TakeAttendanceActivity, R.style.DatePickerTheme,
                TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minute: Int ->
                    notifyEndTimeSet(this@TakeAttendanceActivity, hourOfDay, minute)
                },
                endTime?.hour ?: hourOf(currentDate),
                endTime?.minute ?: minuteOf(currentDate),
                false
            )
            tpd.show()
        }
        // This runs while endTime is still null, so the start time is always accepted here.
        setStartTime(hourOf(currentDate), minuteOf(currentDate))
        // This mutates currentDate, which the picker listeners above still read when clicked. So
        // with no time chosen, both dialogs open at the creation time plus two hours. Past 22:00
        // that would wrap past midnight, so the default end time is kept at the end of the day.
        val startDay = currentDate.get(Calendar.DAY_OF_YEAR)
        currentDate.add(Calendar.HOUR_OF_DAY, 2)
        // Comparing the day of year also covers the year change. Created at exactly 22:00, the
        // added two hours land on 00:00 of the next day, the days differ, and the end becomes
        // LocalTime.MAX, shown as 11:59 PM with tag 23:59:59.
        if (currentDate.get(Calendar.DAY_OF_YEAR) != startDay) {
            setEndTime(LocalTime.MAX)
        } else {
            onEndTimeSelected(hourOf(currentDate), minuteOf(currentDate))
        }
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start keeps a single fragment in the container.
        if (savedInstanceState == null) {
            val takeAttendanceFragment = TakeAttendanceFragment()
            val bundle = Bundle()
            bundle.putString("Type", "Take")
            // The slot is read here, after both labels were filled above.
            bundle.putString("StartDt", start_date_time)
            bundle.putString("EndDt", end_date_time)
            takeAttendanceFragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .add(R.id.common_container, takeAttendanceFragment).commit()
        }
        val search = findViewById<ImageView>(R.id.imv_search)
        search.setOnClickListener {
            // The search only applies while the container shows a TakeAttendanceFragment; other
            // fragments are skipped.
            val fragment =
                supportFragmentManager.findFragmentById(R.id.common_container) as? TakeAttendanceFragment
                    ?: return@setOnClickListener
            val tvStartTime = findViewById<TextView>(R.id.lblStartTime)
            // Either label being empty, as judged by emptyCheck with the given message id, stops
            // the search.
            if (emptyCheck(tvStartTime, R.string.err_empty_start_time)) {
                return@setOnClickListener
            }
            val tvEndTime = findViewById<TextView>(R.id.lblEndTime)
            if (emptyCheck(tvEndTime, R.string.err_empty_end_time)) {
                return@setOnClickListener
            }
            val startDt = start_date_time
            val endDt = end_date_time
            // Only the "Take" type loads on search. The "Student" and "GroupStudent" fragments
            // ignore the click.
            if (fragment.type == "Take") {
                fragment.progressBar!!.show()
                val studentId =
                    ProfilePreferences.getStudentId(fragment.context!!).toString()
                // The fragment's own arguments bundle is changed in place, so its later reads of
                // StartDt and EndDt see the searched slot; when the fragment has no arguments, no
                // load is started.
                val bundle = fragment.arguments
                val controller = AnimationUtils.loadLayoutAnimation(
                    fragment.activity,
                    R.anim.layout_animation_fall_down
                )
                fragment.attendanceList!!.layoutAnimation = controller
                if (bundle != null) {
                    // the slot searched is the slot the fragment submits
                    bundle.putString("StartDt", startDt)
                    bundle.putString("EndDt", endDt)
                    if (fragment.activity?.isConnected!!) {
                        fragment.viewModel?.loadAttendance(startDt, endDt, studentId)
                    } else {
                        fragment.showMessage(R.string.err_no_internet)
                    }
                }
            }
        }
    }

    /**
     * Gives today's date, a space and the start label's text, e.g. the date followed by 02:30 PM.
     * String.format receives today as its format string, which holds no format specifiers, so
     * today comes back as it is.
     */
    private val start_date_time: String
        get() = String.format(
            today,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        ) + " " + lblStartTime.textString

    /**
     * Same shape for the end, so the end also carries the 12-hour display text rather than the
     * HH:mm:ss tag.
     */
    private val end_date_time: String
        get() = String.format(
            today,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        ) + " " + lblEndTime.textString

    /**
     * Choosing an entry from schedule_types passes its text to showFragmentForFilter; any other
     * menu item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.attendance_title)
            dialog.listItemsSingleChoice(R.array.schedule_types) { _, _, text ->
                showFragmentForFilter(
                    this@TakeAttendanceActivity,
                    text.toString()
                )
            }
            dialog.positiveButton(R.string.choose)
            dialog.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A start later than the current end is dropped without a message and the old start stays; a
     * start equal to the end is accepted. The label shows 12-hour text such as 02:30 PM and keeps
     * 14:30:00 in its tag.
     */
    private fun setStartTime(hours: Int, minutes: Int) {
        val startTime = LocalTime.of(hours, minutes)
        if (endTime != null && startTime.isAfter(endTime)) {
            return
        }
        this.startTime = startTime
        lblStartTime.text = startTime.format(DateTimeFormatter.ofPattern("hh:mm a"))
        lblStartTime.tag = startTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    }

    private fun onEndTimeSelected(hours: Int, minutes: Int) {
        // An invalid hour falls back to 23 with the same minutes
        val endTime = try {
            LocalTime.of(hours, minutes)
        } catch (e: Exception) {
            LocalTime.of(23, minutes)
        }
        // An end before the start is refused with a toast and the old end stays; an end equal to
        // the start passes.
        if (startTime != null && endTime.isBefore(startTime)) {
            Toast.makeText(this, R.string.err_end_date, Toast.LENGTH_SHORT).show()
            return
        }
        setEndTime(endTime)
    }

    /**
     * Sets the end without comparing it to the start, which is how the LocalTime.MAX default from
     * onCreate is applied.
     */
    private fun setEndTime(endTime: LocalTime) {
        this.endTime = endTime
        lblEndTime.text = endTime.format(DateTimeFormatter.ofPattern("hh:mm a"))
        lblEndTime.tag = endTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    }

    /**
     * Called through OnGroupListener when a group is picked in the group list. It replaces the
     * list with a GroupStudent attendance fragment for that group's id and the slot as it stands
     * now.
     */
    override fun onGroupSelected(group: GroupSummary) {
        val takeAttendanceFragment = TakeAttendanceFragment()
        val bundle = Bundle()
        bundle.putString("Type", "GroupStudent")
        bundle.putString("StartDt", start_date_time)
        bundle.putString("EndDt", end_date_time)
        bundle.putString("GroupId", group.groupId.toString())
        takeAttendanceFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.common_container, takeAttendanceFragment).commit()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    companion object {
        /**
         * Only the exact text Group opens the group list; every other choice builds a Student
         * fragment with an empty GroupId.
         */
        private fun showFragmentForFilter(activity: TakeAttendanceActivity, type: String) {
            val fragmentTransaction: FragmentTransaction
            if (type == "Group") {
                val imageView = activity.findViewById<ImageView>(R.id.imv_search)
                // Both branches hide the search icon, so search is unavailable after any filter
                // choice.
                imageView.hide()
                val fragment = GroupListFragment.newInstance("Attendance")
                fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.common_container, fragment)
            } else {
                val imageView = activity.findViewById<ImageView>(R.id.imv_search)
                imageView.hide()
                val takeAttendanceFragment: Fragment = TakeAttendanceFragment()
                val bundle = Bundle()
                bundle.putString("Type", "Student")
                bundle.putString("StartDt", activity.start_date_time)
                bundle.putString("EndDt", activity.end_date_time)
                bundle.putString("GroupId", "")
                takeAttendanceFragment.arguments = bundle
                fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.common_container, takeAttendanceFragment)
            }
            fragmentTransaction.commit()
        }

        /**
         * These helpers forward the picker results to the given activity's setters, where the
         * start and end ordering checks run.
         */
        private fun notifyStartTimeSet(activity: TakeAttendanceActivity, hours: Int, minutes: Int) {
            activity.setStartTime(hours, minutes)
        }

        private fun notifyEndTimeSet(activity: TakeAttendanceActivity, hours: Int, minutes: Int) {
            activity.onEndTimeSelected(hours, minutes)
        }
    }
}
