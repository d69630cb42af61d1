/*
 * On a choice, treats the chosen classList entry as a board: it refills studentList with
 * getClassesForBoard, stores the entry as fragment.boardFilter and rebinds the spinner through
 * setupBoardSpinner. Its steps are the same as in BoardSelectionListener, and both lists are the
 * caller's own instances, wrapped in ObjectRef and changed in place.
 */
package app.group.student;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.board.dialog.RegistrationView;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.List;

public final class ClassSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ObjectRef classList;
    public final Spinner spinner;
    public final ObjectRef studentList;
    public final GroupStudentFragment fragment;

    public ClassSelectionListener(ArrayList objectRef, List objectRef2, Spinner spinner, GroupStudentFragment fragment, RecyclerView view) {
        this.studentList = new ObjectRef();
        this.studentList.element = objectRef;
        this.classList = new ObjectRef();
        this.classList.element = objectRef2;
        this.spinner = spinner;
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((ArrayList) studentList.element).clear();
        ((ArrayList) studentList.element).addAll(RegistrationView.Companion.getClassesForBoard((String) ((List) classList.element).get(position)));
        // boardFilter is later matched against GroupInfo.board when the dialogs filter students.
        fragment.boardFilter = (String) ((List) classList.element).get(position);
        GroupStudentFragment.Companion.setupBoardSpinner(fragment, (ArrayList) studentList.element, spinner);

    }
}
