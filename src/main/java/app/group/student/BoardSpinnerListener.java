/*
 * Stores the chosen spinner entry as fragment.classFilter, which FilterStudentsAction and
 * ShowStudentsAction compare with each student's className.
 */
package app.group.student;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import kotlin.NotImplementedError;

public final class BoardSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final GroupStudentFragment fragment;
    public final ArrayList boards;

    public BoardSpinnerListener(GroupStudentFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.boards = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes boards directly, so this list must match the spinner's items in order.
        String currentBoard = (String) boards.get(position);
        fragment.classFilter = currentBoard;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
