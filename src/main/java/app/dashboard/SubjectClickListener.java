package app.dashboard;

import android.view.View;

// Passes the subject at the given position to the adapter's click action
public final class SubjectClickListener implements View.OnClickListener {

    public final SubjectAdapter adapter;
    public final int position;

    public SubjectClickListener(SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Reads the list when tapped, so the subject is whatever sits at the stored position at
        // that moment.
        adapter.itemClick.invoke(adapter.subjects.get(position));
    }
}
