/*
 * Opens the fragment's filter dialog through Companion.showFilterDialog, handing it the
 * RecyclerView captured when this listener was built.
 */
package app.group.student;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchClickListener implements View.OnClickListener {
    public final GroupStudentFragment fragment;
    public final RecyclerView recyclerView;

    public SearchClickListener(GroupStudentFragment fragment, RecyclerView view) {
        this.fragment = fragment;
        this.recyclerView = view;
    }

    @Override
    public final void onClick(View view) {
        GroupStudentFragment.Companion.showFilterDialog(fragment, recyclerView);
    }
}
