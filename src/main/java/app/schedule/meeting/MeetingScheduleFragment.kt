/*
 * Collects the fields of a new schedule, meeting or personal appointment and posts them as one
 * MeetingPayload. The fragment reads its kind from the arguments set by newInstance and adapts its
 * title, labels and receiver hint to that kind and to the user's role. It then loads groups,
 * students and teachers in the background into name-keyed maps, which the picker dialogs list.
 * Pickers fill the selected lists, the date and time labels and fields such as repeatFlag and
 * notifyType, and the save action validates the form before saveAppointment builds and sends the
 * payload. Each background loader is kept in loaders so that onDestroyView can clear its
 * subscriptions.
 */
package app.schedule.meeting

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import app.coupon.ProfilePreferences
import app.meeting.model.MeetingKind
import app.meeting.model.MeetingNotification
import app.meeting.model.MeetingPayload
import app.meeting.model.RepeatFrequency
import app.meeting.model.ScheduleResponse
import app.model.response.Student
import app.student.data.GroupDetail
import app.student.data.TeacherInfo
import app.ui.base3.PresenterFragment
import app.ui.mvp.BasePresenter
import app.util.*
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.chip.Chip
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.fragment_schedule_meeting.*
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.DecimalFormat
import java.util.Calendar

/**
 * Serves as the ScheduleView for its presenters and as the date listener of the main date picker
 * through onDateSet.
 */
class MeetingScheduleFragment : PresenterFragment(), ScheduleView, DatePickerDialog.OnDateSetListener {

    /**
     * Set in onAttach from the host context and cleared in onDetach; clicks on newBatch reach the
     * host through it.
     */
    private var callbackListener: CallbackListener? = null
    /**
     * Both times are null until picked. applyStartTime and applyEndTime check each against the
     * other, so once both are set the start is never later than the end.
     */
    private var startTime: LocalTime? = null
    private var endTime: LocalTime? = null
    /**
     * Holds the key into teachersByName picked in showTeacherPicker, or empty when none is picked;
     * checkRecipientsAndSave and saveAppointment look it up there.
     */
    private var selectedGroupName = ""
    /**
     * Sent as the payload's meetingType; onViewCreated sets it from appointmentType.
     */
    private var appointmentLabel = ""
    /**
     * "N" sends the payload through createSchedule and "Y" through createRepeatableSchedule;
     * applyRepeatType switches it.
     */
    private var repeatFlag = "N"
    /**
     * Starts as a single space and becomes D, W, M or Y once a repeating mode is picked; it is
     * sent as repeatParameter.
     */
    private var repeatType = " "
    /**
     * Zero-padded year-month-day built in the termination picker; a month index of 0 becomes 01
     * and a day of 7 becomes 07.
     */
    private var terminateDate = ""
    private var repeatFrequency = RepeatFrequency.ONCE
    /**
     * Its tag goes into every MeetingNotification built in saveAppointment; applyNotifyType
     * replaces it.
     */
    private var notifyType = MeetingNotification.NotificationType.MAIL

    /**
     * Filled by showGroups and listed by key in showGroupPicker; while it is empty the picker only
     * shows a wait message.
     */
    private val groupsByName = HashMap<String, GroupDetail>()
    /**
     * Filled by showStudents; its keys are the names shown in the student picker.
     */
    @JvmField internal val studentsByName = HashMap<String, Student>()
    private val teachersByName = HashMap<String, TeacherInfo>()
    /**
     * Rebuilt on each confirmation of the group picker, pruned by chip close icons and cleared by
     * applySelectionType.
     */
    internal val selectedGroups = ArrayList<GroupDetail>()
    @JvmField internal val selectedStudents = ArrayList<Student>()
    private var appointmentType = MeetingKind.SCHEDULE
    /**
     * Text of the item picked in the type dialog; "Group" routes the receiver picker and the save
     * to groups, and any other value routes them to students or a teacher.
     */
    private var selectionType = ""
    /**
     * Every presenter created for a load or a save is added here so that onDestroyView can clear
     * its disposables.
     */
    private val loaders = ArrayList<SchedulePresenterImpl>()

    /**
     * Built on the first click and then reused; it needs an attached context, and it passes the
     * picked index and text to applyRepeatType.
     */
    private val repeatDialog by lazy {
        MaterialDialog(context!!).also {
            it.title(R.string.dialog_title_repeat_mode)
            it.listItemsSingleChoice(R.array.repeat_mode,
                    selection = { dialog, index, text ->
                        applyRepeatType(this, index, text.toString())
                    })
        }
    }

    /**
     * Built on the first click like repeatDialog; the picked position and text go to
     * applyNotifyType.
     */
    private val notifyDialog by lazy {
        MaterialDialog(context!!).also {
            it.title(R.string.dialog_title_notify)
            it.listItemsSingleChoice(R.array.notify_types,
                    selection = { dialog, index, text ->
                        applyNotifyType(this, index, text.toString())
                    })
        }
    }

    /**
     * The base class gets this presenter, while each load and save below creates a further
     * presenter of its own.
     */
    override fun createPresenter(): BasePresenter {
        return SchedulePresenterImpl(this)
    }

    override fun getMenuResId(): Int {
        return R.menu.menu_done
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_schedule_meeting
    }

    /**
     * The host must implement CallbackListener; any other host makes attaching throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackListener) {
            this.callbackListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OncallBackListener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavigationIcon(R.drawable.ic_clear_white_24dp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Reads the enum name written by newInstance. valueOf throws for an unknown name.
            // Without arguments the type stays SCHEDULE.
            appointmentType = MeetingKind.valueOf(arguments?.get("bundle_key_appointment_type") as String)
        }
        // The kind decides the title, the label and the receiver hint. SELF hides the receiver,
        // the spacer and the notify row because its save path needs no recipients.
        when (appointmentType) {
            MeetingKind.SCHEDULE -> {
                appointmentLabel = "Schedule"
                setActionBarTitle("Create new schedule")
                txtReceiver.hint = "Select group"
            }

            MeetingKind.MEETING -> {
                appointmentLabel = "Meeting"
                setActionBarTitle("Create new meeting")
                txtType.setText("Meeting to")
                // For MEETING the hint follows the role: the roles "TA" and "A1" pick groups,
                // while all others pick a teacher.
                txtReceiver.hint = when {
                    "TA".equals(ProfilePreferences.getRole(context!!)) || "A1".equals(ProfilePreferences.getRole(context!!)) -> "Select group"
                    else -> "Select teacher"
                }
            }

            MeetingKind.SELF -> {
                appointmentLabel = "Meeting"
                setActionBarTitle("Create new appointment")
                txtReceiver.hide()
                topSpace.hide()
                showLoading(false)
                notifyByLayout.hide()
            }
        }


        // Captured once when the view is created, so later dialog defaults and minimum dates use
        // that moment and not the time of the click.
        val calendar = Calendar.getInstance()
        dateLayout.setOnClickListener {
            val datePickerDialog = DatePickerDialog(context!!, R.style.DatePickerTheme, this, calendar.year(), calendar.month(), calendar.dayOfMonth())
            val startDate = datePickerDialog.datePicker
            // Setting the minimum one second before the captured instant keeps the current day
            // selectable while earlier days are blocked.
            startDate.minDate = calendar.timeInMillis - 1000
            datePickerDialog.show()
            // The dialog buttons exist only after show, so the styling has to come after it.
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getColor(this, R.color.colorPrimary))
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getColor(this, R.color.colorPrimary))
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
        }

        terminateDateLayout.setOnClickListener {
            // Stores the display text, the ISO tag and the terminateDate string that goes into the
            // payload.
            val onDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                val date = LocalDate.of(year, month + 1, dayOfMonth)
                lblTerminateDate.text = date.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
                lblTerminateDate.tag = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                // DecimalFormat("00") pads to two digits, so year, month index 2 and day 5 give
                // year-03-05.
                terminateDate = DecimalFormat("00").run {
                    "$year-${format(month + 1)}-${format(dayOfMonth)}"
                }
            }
            val datePickerDialog = DatePickerDialog(context!!, R.style.DatePickerTheme, onDateSetListener, calendar.year(), calendar.month(), calendar.dayOfMonth())
            val endDate = datePickerDialog.datePicker
            endDate.minDate = calendar.timeInMillis - 1000
            datePickerDialog.show()
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getColor(this, R.color.colorPrimary))
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getColor(this, R.color.colorPrimary))
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
        }

        startTimeLayout.setOnClickListener {
            val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> applyStartTime(this , hourOfDay, minute) }
            // Opens at the start time chosen earlier, or at the hour and minute captured in
            // calendar if none was chosen yet.
            val startHour = startTime?.hour ?: calendar.hourOfDayPublic
            val startMinute = startTime?.minute ?: calendar.minutePublic
            val startTimeDialog = TimePickerDialog(context, R.style.DatePickerTheme, onTimeSetListener, startHour, startMinute, false)
            startTimeDialog.show()
            startTimeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(this, R.color.colorPrimary))
            startTimeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
            startTimeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(this, R.color.colorPrimary))
            startTimeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
        }

        endTimeLayout.setOnClickListener {
            val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> applyEndTime(this, hourOfDay, minute) }
            // Opens at the end time chosen earlier, or at the captured hour and minute.
            val startHour = this.endTime?.hour ?: calendar.hourOfDayPublic
            val startMinute = this.endTime?.minute ?: calendar.minutePublic
            val endTimeDialog = TimePickerDialog(context, R.style.DatePickerTheme, onTimeSetListener, startHour, startMinute, false)
            endTimeDialog.show()
            endTimeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(this, R.color.colorPrimary))
            endTimeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
            endTimeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(this, R.color.colorPrimary))
            endTimeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
        }

        repeatLayout.setOnClickListener { repeatDialog.show() }
        notifyByLayout.setOnClickListener { notifyDialog.show() }
        txtType.setOnClickListener { showTypeDialog(this) }

        txtReceiver.setOnClickListener {
            // selectionType is set by applySelectionType. Anything other than "Group", including
            // the empty value before a type is chosen, opens the student (or, for a parent's or student's meeting, teacher) picker.
            if (selectionType == "Group") {
                when (appointmentType) {
                    MeetingKind.SCHEDULE, MeetingKind.MEETING -> showGroupPicker()
                    // The receiver view is hidden for SELF, so this branch does nothing.
                    MeetingKind.SELF -> {
                    }
                }
            } else {
                when {
                    // Every role but "TA" and "A1" meets one teacher, as saveAppointment reads it.
                    appointmentType == MeetingKind.MEETING && !("TA".equals(ProfilePreferences.getRole(context!!)) || "A1".equals(ProfilePreferences.getRole(context!!))) -> showTeacherPicker()
                    // An empty map means the student load has not finished or returned no
                    // students.
                    studentsByName.isEmpty() -> showToast(this, "Fetching students, please wait...")
                    else -> {
                        // Picks several students. Confirming replaces the whole selection and
                        // rebuilds the chips, so names left unticked are dropped.
                        MaterialDialog(context!!).also {
                            it.title(R.string.dialog_title_select_student)
                            // With waitForPositiveButton the selection callback runs only when the
                            // choose button is pressed.
                            it.listItemsMultiChoice(items = studentsByName.keys.toList(), waitForPositiveButton = true,
                                    selection = { dialog, index, text ->
                                        selectedStudents.clear()
                                        groupContainer.removeAllViews()
                                        text.forEach { name ->
                                            studentsByName[name]?.apply {
                                                selectedStudents += this
                                                val student = inflate(this@MeetingScheduleFragment, R.layout.item_chip) as Chip?
                                                student?.text = this.studentName
                                                groupContainer.addView(student)
                                                // The close icon drops both the chip and the student
                                                // it stands for, keeping the chips in line with
                                                // selectedStudents.
                                                student?.setOnCloseIconClickListener {
                                                    groupContainer.removeView(student)
                                                    selectedStudents.remove(this)
                                                }
                                            }
                                        }
                                    })
                            it.positiveButton(R.string.choose)
                            it.show()
                        }
                    }
                }
            }
        }

        // All three lists load only when the network is available; nothing retries later if the
        // device was offline.
        ProfilePreferences.getInstitutionId(context!!).let { instituteId ->
            if (activity!!.isNetworkAvailable()) {
                // Teachers are keyed by first name, and a repeated first name gets
                // institutionUserIdTeacher appended, so a second teacher named X with id 17 is
                // stored as "X (17)". The teacher request is added to this presenter's
                // disposables.
                SchedulePresenterImpl(this@MeetingScheduleFragment).also { loaders += it }.run {
                    dataRepository.getAllGroups(instituteId.toString()).map(this::transformGroup).applySchedulers(schedulerProvider)
                    .subscribe(GroupsLoadedConsumer<Any>(this), GroupsErrorConsumer<Any>(this))
                    .addTo(disposables)
                    // The student load runs under its own presenter, so its disposables are
                    // tracked apart from the group load's.
                    SchedulePresenterImpl(this@MeetingScheduleFragment).also { loaders += it }.run {
                        dataRepository.getStudentListByInstitution(instituteId.toString()).map(this::transform).applySchedulers(schedulerProvider)
                        .subscribe(StudentsLoadedConsumer<Any>(this), { it.printStackTrace(); showToast(this@MeetingScheduleFragment, "Could not load students") })
                        .addTo(disposables)
                    }
                    // The teachers a parent or student can book a meeting with, by name.
                    dataRepository.getTeachers(instituteId.toString()).applySchedulers(schedulerProvider)
                    .subscribe({ response -> response.teachers.forEach { teachersByName[if (teachersByName.containsKey(it.firstName)) "${it.firstName} (${it.institutionUserIdTeacher})" else it.firstName] = it } }, { it.printStackTrace(); showToast(this@MeetingScheduleFragment, "Could not load teachers") })
                    .addTo(disposables)
                }
            } else showToast(this@MeetingScheduleFragment, "Please check your internet connection")
        }

        // Clears the type text and asks the host for a new batch; the button is shown only after
        // "Group" is picked.
        newBatch.setOnClickListener {
            txtType.setText("")
            callbackListener?.onNewBatchRequested()
        }
    }

    /**
     * The presenter reports success here, which shows a toast and leaves the screen.
     */
    override fun onScheduleCreated(response: ScheduleResponse) {
        showToast(this, R.string.msg_schedule_created)
        goBack()
    }

    /**
     * Called with true when a save request starts; SELF also calls it with false during setup.
     */
    override fun showLoading(flag: Boolean) {
        when (flag) {
            true -> scheduleProgressBar.show()
            else -> scheduleProgressBar.hide()
        }
    }

    /**
     * Same result as onScheduleCreated: a toast and leaving the screen.
     */
    override fun close() {
        showToast(this, R.string.msg_schedule_created)
        goBack()
    }

    /**
     * A true result from validateNotEmpty stops the save. A type must be picked first, and then
     * the receivers it needs, before validateForm checks the remaining fields.
     */
    private fun checkRecipientsAndSave() {
        if (validateNotEmpty(txtType, R.string.err_empty_type)) showToast(this, R.string.err_empty_type)
        else {
            when (selectionType) {
                "Group" -> if (selectedGroups.isEmpty()) {
                    // The error is anchored on lblDate and the save stops before validateForm.
                    showError(lblDate, R.string.err_select_group)
                    return
                }
                else -> if (selectedStudents.isEmpty() && !teachersByName.containsKey(selectedGroupName)) {
                    showError(lblDate, R.string.err_select_student)
                    return
                }
            }
            validateForm()
        }
    }

    /**
     * The new map replaces the old one entirely, so the names on offer always match the latest
     * load.
     */
    override fun showGroups(groups: Map<String, GroupDetail>) {
        groupsByName.clear()
        groupsByName.putAll(groups)
    }

    /**
     * The new map replaces the old one entirely, like showGroups.
     */
    override fun showStudents(students: Map<String, Student>) {
        studentsByName.clear()
        studentsByName.putAll(students)
    }

    private fun showGroupPicker() {
        when {
            groupsByName.isEmpty() -> showToast(this, "Fetching groups, please wait...")
            else -> {
                val materialDialog = MaterialDialog(context!!)
                materialDialog.title(R.string.dialog_title_select_groups)
                // Same pattern as the student picker: confirming rebuilds selectedGroups and the
                // chips from the ticked names.
                materialDialog.listItemsMultiChoice(items = groupsByName.keys.toList(), waitForPositiveButton = true,
                        selection = { dialog, index, text ->
                            selectedGroups.clear()
                            groupContainer.removeAllViews()
                            text.forEach { name ->
                                groupsByName[name]?.let { group ->
                                    selectedGroups.add(group)
                                    val item = inflate(this, R.layout.item_chip) as Chip?
                                    item?.text = group.name
                                    groupContainer.addView(item)
                                    // The close icon removes both the chip and its group from
                                    // selectedGroups.
                                    item?.setOnCloseIconClickListener {
                                        groupContainer.removeView(item)
                                        selectedGroups.remove(group)
                                    }
                                }
                            }
                        })
                materialDialog.positiveButton(R.string.choose)
                materialDialog.show()
            }
        }
    }

    /**
     * The teacher picker of a parent or student: the teacher chosen is kept by name in selectedGroupName and shown
     * as a chip, whose close icon drops it again.
     */
    private fun showTeacherPicker() {
        when {
            // The teacher map fills asynchronously, so until it arrives only a wait message is
            // shown.
            teachersByName.isEmpty() -> showToast(this, "Fetching teachers, please wait...")
            else -> {
                val materialDialog = MaterialDialog(context!!)
                materialDialog.title(text = "Select teacher")
                materialDialog.listItemsSingleChoice(items = teachersByName.keys.toList(), waitForPositiveButton = true,
                        selection = { _, _, name ->
                            selectedGroupName = name.toString()
                            groupContainer.removeAllViews()
                            val chip = inflate(this, R.layout.item_chip) as Chip?
                            chip?.text = selectedGroupName
                            groupContainer.addView(chip)
                            chip?.setOnCloseIconClickListener {
                                groupContainer.removeView(chip)
                                selectedGroupName = ""
                            }
                        })
                materialDialog.positiveButton(R.string.choose)
                materialDialog.show()
            }
        }
    }

    /**
     * Presenter messages are shown as an error on the receiver field.
     */
    override fun showMessage(resId: Int) {
        showError(txtReceiver, resId)
    }

    /**
     * Checks run in order and stop at the first empty field. The termination date is required only
     * while its layout is visible, which happens after a repeating mode is picked.
     */
    private fun validateForm() {
        if (validateNotEmpty(txtSubject, R.string.err_empty_subject)) {
            return
        }
        if (validateNotEmpty(lblDate, R.string.err_empty_date)) {
            return
        }
        if (validateNotEmpty(lblStartTime, R.string.err_empty_start_time)) {
            return
        }
        if (validateNotEmpty(lblEndTime, R.string.err_empty_end_time)) {
            return
        }
        if (validateNotEmpty(txtDescription, R.string.err_empty_description)) {
            return
        }
        if (terminateDateLayout.visibility == View.VISIBLE) {
            if (validateNotEmpty(lblTerminateDate, R.string.err_empty_date)) {
                return
            }
        }
        saveAppointment()
    }

    /**
     * Builds the payload from the view tags and the fields set by the pickers, adds notification
     * entries for the receivers, then sends it through a new presenter.
     */
    private fun saveAppointment() {
        val payload = MeetingPayload()
        payload.subject = txtSubject.textOf()
        val date = lblDate.tagText
        val startTime = lblStartTime.tagText
        val endTime = lblEndTime.tagText
        // The date tag (yyyy-MM-dd) and the time tag (HH:mm:ss) are joined with T, so a time tag
        // of 14:30:00 gives the date tag followed by T14:30:00.
        payload.startDate = "$date" + "T" + "$startTime"
        payload.endDate = "$date" + "T" + "$endTime"
        payload.description = txtDescription.textOf()
        // teacherId is filled from ProfilePreferences.getStudentId.
        payload.teacherId = ProfilePreferences.getStudentId(context!!)
        payload.institutionId = ProfilePreferences.getInstitutionId(context!!)
        payload.createdBy = ProfilePreferences(context!!).displayName
        payload.location = "Kolkata"
        if (appointmentType == MeetingKind.MEETING) payload.meetingType = appointmentLabel else payload.meetingType = appointmentLabel
        // Receivers depend on the user's role and on the chosen receiver type
        val repeatNotificationDetails: MutableList<MeetingNotification> = mutableListOf()
        val role = ProfilePreferences.getRole(context!!)
        // Roles "TA" and "A1" send entries by receiver type and kind. Any other role adds one
        // teacher entry only for MEETING, so for SCHEDULE or SELF it sends an empty list.
        when {
            "TA".equals(role) || "A1".equals(role) -> when (selectionType) {
                "Group" -> when (appointmentType) {
                    MeetingKind.SCHEDULE -> selectedGroups.forEach {
                        // One entry per selected group, carrying its groupId.
                        repeatNotificationDetails += MeetingNotification(MeetingKind.SCHEDULE.type(), it.groupId, null, null, notifyType.tag(), 12) }

                    MeetingKind.MEETING -> selectedGroups.forEach {
                        repeatNotificationDetails += MeetingNotification("Group", it.groupId, null, null, notifyType.tag(), 12) }

                    // SELF always sends a single entry with id 0 and ignores the selections.
                    MeetingKind.SELF -> repeatNotificationDetails  += MeetingNotification(MeetingKind.SELF.type(), 0, null, null, notifyType.tag(), 14)
                }
                else -> when (appointmentType) {
                    MeetingKind.SCHEDULE -> selectedStudents.forEach {
                        // One entry per selected student; the !! throws if a student has no
                        // studentId.
                        repeatNotificationDetails += MeetingNotification("Individual", it.studentId!!.toInt(), null, null, notifyType.tag(), 12) }

                    MeetingKind.MEETING -> selectedStudents.forEach {
                        repeatNotificationDetails += MeetingNotification("Individual", it.studentId!!.toInt(), null, null, notifyType.tag(), 12) }

                    MeetingKind.SELF -> repeatNotificationDetails += MeetingNotification(MeetingKind.SELF.type(), 0, null, null, notifyType.tag(), 14)
                }
            }

            appointmentType == MeetingKind.MEETING -> {
                // This requires a teacher stored under selectedGroupName; without one (groups chosen
                // instead) nothing is sent and the missing teacher is shown.
                val teacherId = teachersByName[selectedGroupName]?.institutionUserIdTeacher?.toInt()
                    ?: return showError(lblDate, R.string.err_select_student)
                repeatNotificationDetails += MeetingNotification("Individual", teacherId, null, null, notifyType.tag(), 12)
            }
        }
        // The list may be empty here, for example for a role outside "TA" and "A1" saving a
        // SCHEDULE.
        payload.notificationDetails = repeatNotificationDetails
        payload.lastUpdatedBy = ProfilePreferences(context!!).displayName
        payload.repeatParameter = repeatType
        payload.isRepeat = repeatFlag
        payload.terminationDate = terminateDate
        // When offline the payload is dropped after a toast and nothing is queued.
        if (context!!.isNetworkAvailable()) {
            SchedulePresenterImpl(this).also { loaders += it }.run {
                // repeatFlag picks the endpoint and its pair of consumers; both branches show the
                // progress bar first.
                if (repeatFlag == "N") {
                    view?.showLoading(true)
                    repository.createSchedule(payload).applySchedulers(schedulerProvider)
                    .subscribe(CreateSuccessConsumer<Any>(this), LoadErrorConsumer<Any>(this))
                    .addTo(disposables)
                } else {
                    view?.showLoading(true)
                    repository.createRepeatableSchedule(payload).applySchedulers(schedulerProvider)
                    .subscribe(ScheduleCreatedConsumer<Any>(this), CreateErrorConsumer<Any>(this))
                    .addTo(disposables)
                }
            }
        }
        else showToast(this, "Please check your internet connection")
    }

    /**
     * Clearing every loader's disposables before the views go stops late responses from touching
     * views that no longer exist.
     */
    override fun onDestroyView() {
        loaders.forEach { it.disposables.clear() }
        loaders.clear()
        super.onDestroyView()
    }

    /**
     * The picker's month is zero-based, hence the +1: index 0 becomes month 1. The text is for
     * display, and the yyyy-MM-dd tag is what saveAppointment reads.
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        lblDate.text = date.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
        lblDate.tag = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    /**
     * MEETING and SCHEDULE check their receivers before validateForm, while SELF goes straight to
     * the form checks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                when (appointmentType) {
                    MeetingKind.MEETING, MeetingKind.SCHEDULE -> checkRecipientsAndSave()
                    MeetingKind.SELF -> validateForm()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbackListener = null
    }

    /**
     * Implemented by the host activity; onAttach requires it.
     */
    interface CallbackListener {
        fun onNewBatchRequested()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: MeetingKind) = MeetingScheduleFragment().apply {
            arguments = Bundle().also {
                it.putString("bundle_key_appointment_type", type.name)
            }
        }


        /** What the schedule-type dialog's selection does with the chosen text (see showTypeDialog). */
        @JvmStatic
        fun applySearchText(fragment: MeetingScheduleFragment, text: String) = fragment.applySelectionType(fragment, text)

        /**
         * A start later than the set end shows an error on lblDate and keeps the old start.
         * Otherwise the time is stored, with 14:05 shown as 02:05 PM and tagged 14:05:00.
         */
        private fun applyStartTime(fragment: MeetingScheduleFragment, hour: Int, minute: Int) =
            LocalTime.of(hour, minute).run {
                when {
                    fragment.endTime?.isBefore(this) == true -> showError(fragment.lblDate, R.string.err_start_date)
                    else -> {
                        fragment.startTime = this
                        with(fragment.lblStartTime) {
                            text = format(DateTimeFormatter.ofPattern("hh:mm a"))
                            tag = format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                        }
                    }
                }
            }

        /**
         * Mirrors applyStartTime: an end earlier than the set start is refused, an equal time is
         * accepted, and the tag uses the 24-hour form with seconds.
         */
        private fun applyEndTime(fragment: MeetingScheduleFragment, hour: Int, minute: Int) =
            LocalTime.of(hour, minute).run {
                when {
                    fragment.startTime?.isAfter(this) == true -> showError(fragment.lblDate, R.string.err_end_date)
                    else -> {
                        fragment.endTime = this
                        with(fragment.lblEndTime) {
                            text = format(DateTimeFormatter.ofPattern("hh:mm a"))
                            tag = format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                        }
                    }
                }
            }

    }

    /**
     * The picked text, compared without case, decides the outcome: "Once" sets repeatFlag to N and
     * hides the termination date, and every other text sets Y, maps to a one-letter repeatType and
     * shows the termination date.
     */
    fun applyRepeatType(fragment: MeetingScheduleFragment, index: Int, text: String) {
        val repeatFrequency = when (index) {
            1 -> RepeatFrequency.DAILY
            2 -> RepeatFrequency.WEEKLY
            3 -> RepeatFrequency.MONTHLY
            4 -> RepeatFrequency.YEARLY
            else -> RepeatFrequency.ONCE
        }
        when {
            text.equals("Once", true) -> {
                fragment.repeatFlag = "N"
                fragment.terminateDateLayout.hide()
            }
            else -> {
                fragment.repeatFlag = "Y"
                when {
                    text.equals("Daily", true) -> fragment.repeatType = "D"
                    text.equals("Weekly", true) -> fragment.repeatType = "W"
                    text.equals("monthly", true) -> fragment.repeatType = "M"
                    text.equals("Yearly", true) -> fragment.repeatType = "Y"
                }
                fragment.terminateDateLayout.show()
            }
        }
        fragment.lblRepeatType.text = text
    }

    /**
     * Maps by position only, so the order of the notify_types entries decides which type each row
     * picks: 0 gives TEXT, 1 gives MAIL and any later row gives BOTH.
     */
    fun applyNotifyType(fragment: MeetingScheduleFragment, index: Int, text: String) {
        fragment.notifyType = when (index) {
            0 -> MeetingNotification.NotificationType.TEXT
            1 -> MeetingNotification.NotificationType.MAIL
            else -> MeetingNotification.NotificationType.BOTH
        }
        fragment.lblNotifyType.text = text
    }

    /**
     * Lists the schedule_types entries and passes the chosen text to applySelectionType.
     */
    private fun showTypeDialog(fragment: MeetingScheduleFragment) =
        MaterialDialog(fragment.context!!).run {
            title(R.string.dialog_title_schedule)
            listItemsSingleChoice(R.array.schedule_types,
                    selection = { _, _, text -> applySelectionType(fragment, text.toString()) })
            positiveButton(R.string.choose)
            show()
        }

    /**
     * Switching the receiver type drops all earlier groups, students, the teacher key and the
     * chips, so a save never mixes receivers of two types. newBatch is shown only for "Group".
     */
    private fun applySelectionType(fragment: MeetingScheduleFragment, text: String) {
        fragment.txtType.setText(text)
        when {
            text == "Group" -> fragment.newBatch.show()
            else -> fragment.newBatch.hide()
        }
        fragment.selectionType = text
        fragment.selectedGroups.clear()
        fragment.selectedStudents.clear()
        fragment.selectedGroupName = ""
        fragment.groupContainer.removeAllViews()
        fragment.txtReceiver.show()
        fragment.topSpace.show()
        fragment.txtReceiver.hint = when {
            text == "Group" -> "Select group"
            else -> "Select student"
        }
    }

}
