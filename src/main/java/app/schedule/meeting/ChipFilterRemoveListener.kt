/*
 * Click handler for a group chip. It removes the chip from the host's group container, which
 * student chips also use, and drops its group from the selected groups. requireView throws without
 * a view.
 */
package app.schedule.meeting


import com.valnelor.nioseducation.R
import android.view.View
import app.student.data.GroupDetail
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

internal class ChipFilterRemoveListener(
        private val host: MeetingScheduleFragment,
        private val chip: Chip,
        private val questionItem: GroupDetail
) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.requireView().findViewById<ChipGroup>(R.id.groupContainer).apply {
            removeView(chip)
        }.also {
            host.selectedGroups.remove(questionItem)
        }
    }

}
