/*
 * Writes each toggle of a row's checkbox into that GroupInfo's checked flag, so the selection is
 * kept on the data object rather than on the view.
 */
package app.group.student;

import android.widget.CompoundButton;

import api.student.group.model.response.GroupInfo;

public final class StudentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupInfo student;

    public StudentCheckListener(GroupInfo student) {
        this.student = student;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        student.checked = isChecked;
    }
}
