/*
 * Click handler for a student chip. It removes the chip from the host's group container and
 * removes its student from the selected students. requireView throws if the fragment's view is
 * gone.
 */
package app.schedule.meeting


import com.valnelor.nioseducation.R
import android.view.View
import app.model.response.Student
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

internal class ChipExamRemoveListener(
        private val host: MeetingScheduleFragment,
        private val chip: Chip,
        private val dataItem: Student
) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.requireView().findViewById<ChipGroup>(R.id.groupContainer).apply {
            removeView(chip)
        }.also {
            host.selectedStudents.remove(dataItem)
        }
    }

}
