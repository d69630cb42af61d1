/*
 * Click listener bound to one adapter row: it captures the row position when the row is bound and
 * passes the question at that position to the adapter's itemClick callback.
 */
package app.exam.question;

import android.view.View;

public final class QuestionClickListener implements View.OnClickListener {
    public final QuestionNumberAdapter adapter;
    public final int position;

    public QuestionClickListener(
            QuestionNumberAdapter adapter,
            int position
    ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        QuestionNumberAdapter adapter = this.adapter;
        adapter.itemClick.invoke(adapter.questions.get(position));
    }
}
