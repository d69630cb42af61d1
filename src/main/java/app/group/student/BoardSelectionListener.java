/*
 * On a board choice, refills the shared class list with the classes for that board, stores the
 * board as fragment.boardFilter and rebinds the spinner through setupBoardSpinner. The lists are
 * held in ObjectRef wrappers around the caller's own instances, so they are changed in place.
 */
package app.group.student;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.board.dialog.RegistrationView;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.List;

public final class BoardSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ObjectRef boardList;
    public final Spinner spinner;
    public final ObjectRef studentList;
    public final GroupStudentFragment fragment;

    public BoardSelectionListener(ArrayList objectRef, List objectRef2, Spinner spinner, GroupStudentFragment fragment) {
        this.studentList = new ObjectRef();
        this.studentList.element = objectRef;
        this.boardList = new ObjectRef();
        this.boardList.element = objectRef2;
        this.spinner = spinner;
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((ArrayList) studentList.element).clear();
        ((ArrayList) studentList.element).addAll(RegistrationView.Companion.getClassesForBoard((String) ((List) boardList.element).get(position)));
        // The same position indexes boardList both for the class lookup and for the filter.
        fragment.boardFilter = (String) ((List) boardList.element).get(position);
        GroupStudentFragment.Companion.setupBoardSpinner(fragment, (ArrayList) studentList.element, spinner);

    }
}
