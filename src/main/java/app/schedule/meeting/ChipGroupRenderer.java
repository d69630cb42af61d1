/*
 * Callback run when a multi-choice student dialog is confirmed; it rebuilds the fragment's
 * selection from the chosen names. It empties selectedStudents and the chip group. Then, for each
 * name found in studentsByName, it adds the student, inflates a chip labelled with the student's
 * name, adds the chip to the group and gives its close icon a ChipExamRemoveListener built from
 * the fragment, the chip and the student. The dialog and index arguments are only null-checked.
 */
package app.schedule.meeting;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valnelor.nioseducation.R;

import app.model.response.Student;
import app.util.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChipGroupRenderer extends Lambda implements Function3 {


        public final MeetingScheduleFragment owner;


        public ChipGroupRenderer(MeetingScheduleFragment meetingScheduleFragment) {
            super(3);
            this.owner = meetingScheduleFragment;
        }

        @Override 
        public Object invoke(Object dialog, Object indices, Object names) {
			MaterialDialog materialDialog = (MaterialDialog) dialog;
			int[] selectedIndices = (int[]) indices;
			List<String> studentNames = (List) names;
            Intrinsics.checkNotNullParameter(materialDialog, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(selectedIndices, "<anonymous parameter 1>");
            Intrinsics.checkNotNullParameter(studentNames, "studentNames");
            MeetingScheduleFragment meetingScheduleFragment = this.owner;
            // Clearing first makes the result match exactly the names just chosen instead of
            // adding to an earlier selection.
            meetingScheduleFragment.selectedStudents.clear();
			((ChipGroup) meetingScheduleFragment.findCachedView(R.id.groupContainer)).removeAllViews();
			for (String name : studentNames) {
				Student student = meetingScheduleFragment.studentsByName.get(name);
				// A name with no entry in studentsByName is skipped, so it gets neither a
				// selection entry nor a chip.
				if (student != null) {
                    Intrinsics.checkNotNullExpressionValue(student, "this");
                    meetingScheduleFragment.selectedStudents.add(student);
					Chip chip = (Chip) ViewUtils.inflate(meetingScheduleFragment, R.layout.item_chip);
					if (chip != null) {
						chip.setText(student.studentName);
					}
					((ChipGroup) meetingScheduleFragment.findCachedView(R.id.groupContainer)).addView(chip);
					if (chip != null) {
						chip.setOnCloseIconClickListener(new ChipExamRemoveListener(meetingScheduleFragment, chip, student));
					}
				}
			}
			return Unit.INSTANCE;
		}


}
