/*
 * Opens LiveClassContentActivity for one dashboard live class, passing its liveClassId as the
 * extra "liveRoomId". The clicked view is ignored; the context comes from the holder's row view.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import app.garrilor.data.LiveClassDetail;
import com.valnelor.nioseducation.ui.dashboard.LiveClassContentActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

public final class LiveClassClickListener implements android.view.View.OnClickListener {

  public final LiveClassDetail meeting;
  public final LiveClassAdapter.LiveClassViewHolder holder;

  public LiveClassClickListener(LiveClassDetail liveclassdetail, LiveClassAdapter.LiveClassViewHolder liveclassviewholder) {
    this.meeting = liveclassdetail;
    this.holder = liveclassviewholder;
  }

  @Override
  public final void onClick(View view) {
    View itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    Context context = itemView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
    // Anko's internalStartActivity builds an Intent for the activity class with each Pair as an
    // extra and starts it from this context.
    AnkoInternals.internalStartActivity(context, LiveClassContentActivity.class, new Pair[] {
            new Pair("liveRoomId", meeting.liveClassId)
    });
  }
}
