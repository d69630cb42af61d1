/*
 * Runs once permission is granted, opening the PDF viewer on the media item's file path.
 */
package app.media.viewer;

import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;
import com.valnelor.nioseducation.ui.viewer.MediaViewerActivity;

import app.curriculum.repository.MediaItem;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

public final class PdfOpenAction implements GrantableRequest {
  public final MediaItem media;
  /**
   * Held weakly so a pending request does not keep the activity alive; if the activity has been
   * collected, grant does nothing.
   */
  public final WeakReference<MediaViewerActivity> activityRef;
  @Override
  public void grant() {
    MediaViewerActivity activity = this.activityRef.get();
    if(activity != null) {
      activity.startActivity(PdfViewerActivity.Companion.createIntent(activity, this.media.getFilePath(), ""));
    }
  }

  public PdfOpenAction(MediaViewerActivity activity, MediaItem media) {
    this.media = media;
    this.activityRef = (new WeakReference<>(activity));
  }
}
