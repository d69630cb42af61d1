/*
 * Opens LiveClassContentActivity for one student live class, passing its liveclassId as the extra
 * "liveRoomId". The clicked view is ignored, and the context comes from the holder's row view.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import app.course.data.LiveClassSection;
import com.valnelor.nioseducation.ui.dashboard.LiveClassContentActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

public final class StudentLiveClassClickListener implements android.view.View.OnClickListener {

  public final LiveClassSection.LiveClassItem studentLiveClass;
  public final StudentLiveClassAdapter.StudentLiveClassViewHolder holder;

  public StudentLiveClassClickListener(LiveClassSection.LiveClassItem liveclassitem, StudentLiveClassAdapter.StudentLiveClassViewHolder studentliveclassviewholder) {
    this.studentLiveClass = liveclassitem;
    this.holder = studentliveclassviewholder;
  }

  @Override
  public final void onClick(View view) {
    View itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    Context context = itemView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
    // Anko's internalStartActivity builds an Intent for the activity class with each Pair as an
    // extra and starts it from this context, so the content screen receives the id under the same
    // key the dashboard rows use.
    AnkoInternals.internalStartActivity(context, LiveClassContentActivity.class, new Pair[] {
            new Pair("liveRoomId", studentLiveClass.liveclassId)
    });
  }
}
