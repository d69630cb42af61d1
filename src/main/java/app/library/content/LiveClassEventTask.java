/*
 * Builds a DownloadContent video record from the state of the fragment behind a WorkStateObserver
 * and inserts it through the app component's ProgressRepository. Each lookup on the way to the
 * repository is null-checked, so a detached fragment or a missing component skips the insert
 * without error.
 */
package app.library.content;

import android.app.Activity;

import app.download.room.DownloadContent;
import app.mylibrary.data.LibraryContent;
import app.curriculum.repository.ProgressRepository;

import com.valnelor.nioseducation.base.ElsaApplication;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassEventTask implements Runnable {
    public final WorkStateObserver owner;

    public LiveClassEventTask(WorkStateObserver workStateObserver) {
        this.owner = workStateObserver;
    }

    @Override
    public final void run() {
        DownloadContent downloadContent = new DownloadContent();
        String attachmentPath = this.owner.fragment.attachmentPath;
        // attachmentPath must already be set; a null path throws here, before anything is saved.
        Intrinsics.checkNotNull((Object) attachmentPath);
        downloadContent.videoPath = attachmentPath;
        LibraryContent existingContent = this.owner.fragment.existingContent;
        // Without existing content, the id becomes the text "null".
        downloadContent.contentId = String.valueOf(existingContent != null ? Integer.valueOf(existingContent.getId()) : null);
        downloadContent.name = "Live Class Content";
        downloadContent.contentType = "Video";
        // The current time in milliseconds is used as detailId.
        downloadContent.detailId = String.valueOf(System.currentTimeMillis());
        Activity activity = this.owner.fragment.getActivity();
        if (activity != null) {
            ElsaApplication application = (ElsaApplication) activity.getApplication();
            if (application != null) {
                ProgressRepository appComponent = application.getAppComponent();
                if (appComponent != null) {
                    appComponent.insertDownload(downloadContent);
                }
            }
        }
    }
}
