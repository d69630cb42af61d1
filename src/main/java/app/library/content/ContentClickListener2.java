package app.library.content;

import android.view.View;

import app.mylibrary.data.Assessment;

/**
 * Forwards the assessment captured at bind time to the handler's listener on each click.
 */
public final class ContentClickListener2 implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    this.clickAction.listener.invoke(this.assessment);
  }

  public ContentClickListener2(Assessment assessment, AssessmentAdapter.ViewHolder.ClickHandler clickAction) {
    this.assessment = assessment;
    this.clickAction = clickAction;
  }


  public final Assessment assessment;

  public final AssessmentAdapter.ViewHolder.ClickHandler clickAction;
}
