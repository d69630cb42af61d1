package app.schedule.meeting;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valnelor.nioseducation.R;

import app.model.response.Student;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Rebuilds the selected students and their chips from the names picked in a multi-choice dialog.
 */
public final class ChipGroupRenderer extends Lambda implements o.x.b.q_2 {


        public final MeetingScheduleFragment owner;


        public ChipGroupRenderer(MeetingScheduleFragment meetingScheduleFragment) {
            super(3);
            this.owner = meetingScheduleFragment;
        }

        @Override 
        public Object a(Object dialog, Object indices, Object names) {
			e.b.a.a materialDialog = (e.b.a.a) dialog;
			int[] selectedIndices = (int[]) indices;
			List<String> studentNames = (List) names;
            Intrinsics.c(materialDialog, "<anonymous parameter 0>");
            Intrinsics.c(selectedIndices, "<anonymous parameter 1>");
            Intrinsics.c(studentNames, "studentNames");
            MeetingScheduleFragment meetingScheduleFragment = this.owner;
            // Clearing first makes the result mirror this pick exactly instead of adding to the
            // previous one.
            meetingScheduleFragment.selectedStudents.clear();
			((ChipGroup) meetingScheduleFragment.findCachedView(R.id.groupContainer)).removeAllViews();
			for (String name : studentNames) {
				// Names absent from studentsByName are skipped; a name listed twice adds the same
				// student twice.
				Student student = meetingScheduleFragment.studentsByName.get(name);
				if (student != null) {
                    Intrinsics.b(student, "this");
                    meetingScheduleFragment.selectedStudents.add(student);
					Chip chip = (Chip) ViewUtils.inflate(meetingScheduleFragment, R.layout.item_chip);
					if (chip != null) {
						chip.setText(student.studentName);
					}
					((ChipGroup) meetingScheduleFragment.findCachedView(R.id.groupContainer)).addView(chip);
					if (chip != null) {
						// Each close icon is bound to its own student so removal targets the
						// matching entry.
						chip.setOnCloseIconClickListener(new ChipExamRemoveListener(meetingScheduleFragment, chip, student));
					}
				}
			}
			return o.p_2.a;
		}


}
