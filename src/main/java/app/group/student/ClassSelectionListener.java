package app.group.student;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.board.dialog.BoardDialog;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the same steps on classList as BoardSelectionListener. It refills studentList with
 * classesOf the chosen entry, stores that entry in boardFilter and rebinds the spinner.
 */
public final class ClassSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ObjectRef classList;
    public final Spinner spinner;
    public final ObjectRef studentList;
    public final GroupStudentFragment fragment;

    public ClassSelectionListener(ObjectRef objectRef, ObjectRef objectRef2, Spinner spinner, GroupStudentFragment fragment, RecyclerView view) {
        this.studentList = objectRef;
        this.classList = objectRef2;
        this.spinner = spinner;
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((ArrayList) studentList.element).clear();
        ((ArrayList) studentList.element).addAll(BoardDialog.Companion.classesOf((String) ((List) classList.element).get(position)));
        fragment.boardFilter = (String) ((List) classList.element).get(position);
        GroupStudentFragment.setupBoardSpinner(fragment, (ArrayList) studentList.element, spinner);

    }
}
