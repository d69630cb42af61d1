/*
 * Click listener that passes its assessment to the view holder's item-click function when tapped;
 * both are fixed at construction.
 */
package app.library.content;

import android.view.View;

import app.mylibrary.data.Assessment;

public final class ContentClickListener2 implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    this.clickAction.getItemClick().invoke(this.assessment);
  }

  public ContentClickListener2(Assessment assessment, LibraryAssessmentFragment.AssessmentViewHolder clickAction) {
    this.assessment = assessment;
    this.clickAction = clickAction;
  }


  public final Assessment assessment;

  public final LibraryAssessmentFragment.AssessmentViewHolder clickAction;
}
