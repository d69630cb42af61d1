/*
 * Filters the fragment's list on each edit of the search field. Only afterTextChanged does work,
 * so filterContacts runs once per edit with the field's complete text.
 */
package app.group.student;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final GroupStudentFragment fragment;

    public SearchTextWatcher(GroupStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text is filtered too, so clearing the field restores the full list.
        if (editable != null) {
            // A null Editable is skipped and leaves the current list as it is.
            GroupStudentFragment.Companion.filterContacts(fragment, editable.toString());
        }
    }
}
