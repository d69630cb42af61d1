/*
 * Kotlin-style one-argument function used as a live-class join callback. For a LiveClassDetail it
 * queues a status work request built by the fragment for that class id. It then opens the class's
 * join URL in whatever app handles ACTION_VIEW, and returns Unit.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.WorkManager;

import app.garrilor.data.LiveClassDetail;
import com.valnelor.nioseducation.ui.dashboard.NewDashboardFragment;
import com.valnelor.nioseducation.ui.garrilor.service.LiveClassStatusWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeetingClickHandler extends Lambda implements Function1 {

  public final NewDashboardFragment fragment;

  public MeetingClickHandler(NewDashboardFragment newdashboardfragment) {
    super(1);
    fragment = newdashboardfragment;
  }

  @Override
  public Object invoke(Object obj) {
    LiveClassDetail liveclassdetail = (LiveClassDetail) obj;
    Intrinsics.checkParameterIsNotNull(liveclassdetail, "meeting");
    Context context = fragment.requireContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
    // WorkManager gets the application context, and the request comes from the fragment's
    // buildRequest for this class id, wrapped by LiveClassStatusWorker.createStatusRequest.
    WorkManager.getInstance(context.getApplicationContext())
        .enqueue(LiveClassStatusWorker.createStatusRequest(fragment.buildRequest(liveclassdetail.liveClassId)));
    // The Zoom URL is used whenever it is non-null, even if empty; the Webex attendee URL is used
    // only when the Zoom URL is null. startActivity throws ActivityNotFoundException if no app
    // handles the view intent.
    fragment.requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((liveclassdetail.zoomJoinUrl != null) ? liveclassdetail.zoomJoinUrl : liveclassdetail.webexAttendeeUrl)));
    return Unit.INSTANCE;
  }
}
