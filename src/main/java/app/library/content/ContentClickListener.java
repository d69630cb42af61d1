package app.library.content;

import android.view.View;

import app.network.api.student.StudentRecord;

public final class ContentClickListener implements View.OnClickListener {
    public final StudentRecord content;
    public final StudentRecordAdapter.ViewHolder.CardActionCallback callback;

    public ContentClickListener(StudentRecordAdapter.ViewHolder.CardActionCallback cardActionCallback, StudentRecord studentRecord) {
        this.callback = cardActionCallback;
        this.content = studentRecord;
    }

    @Override
    public final void onClick(View view) {
        this.callback.actionClick.invoke(this.content);
    }
}
