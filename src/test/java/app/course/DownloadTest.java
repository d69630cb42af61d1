/*
 * Tests the app's download services. LiveClassDownloadService.startDownload and a directly
 * enqueued DownloadService queue work that the Jobs shadow runs on demand. Each service's status
 * broadcasts are collected by listen, and the finished rows are read back from the Room database
 * with saved. ClearFileService is then enqueued to delete the downloaded folder. listen is
 * registered before any work runs, so every status the services broadcast is captured.
 */
package app.course;

import app.assign.Jobs;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnelor.nioseducation.services.ClearFileService;
import com.valnelor.nioseducation.ui.downloads.AppDatabase;
import com.valnelor.nioseducation.ui.downloads.DownloadService;
import com.valnelor.nioseducation.ui.downloads.LiveClassDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.curriculum.repository.Activity2;
import app.curriculum.repository.MediaItem;
import app.download.room.DownloadContent;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A video is downloaded for offline use and kept in the downloads database; downloaded files are cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class DownloadTest extends ServedTest {

    @Before
    public void forgetEarlierWork() {
        // Clearing leftover work keeps each Jobs.run count limited to what this test enqueued.
        Jobs.clear();
    }

    @Test
    public void aVideoIsDownloadedKeptAndCleared() throws Exception {
        next(logIn("asha", "asha@123"));
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> statuses = listen(app);
        LiveClassDownloadService.startDownload(app, "https://files.example/course/course-101-velocity.mp4", "402", new ArrayList<>());
        // Exactly one job is expected, which shows that startDownload enqueued a single work item.
        assertEquals(1, Jobs.run());
        await("the end of the download", () -> statuses.contains(2));

        // The loop keeps the last row with content id 402. If no row matches, saved stays null and
        // the next line throws.
        DownloadContent saved = null;
        for (DownloadContent content : saved(app)) {
            saved = "402".equals(content.contentId) ? content : saved;
        }
        // A live class download is saved under this name, not under its file name.
        assertEquals("Live Class Content", saved.name);
        File video = new File(saved.videoPath);
        assertTrue(new String(Files.readAllBytes(video.toPath()), "ISO-8859-1").contains("ftypmp42"));

        // Clearing the downloads folder deletes the file.
        JobIntentService.enqueueWork(app, ClearFileService.class, 3003, new Intent().putExtra("directory_path", video.getParent()));
        assertEquals(1, Jobs.run());
        // The file no longer exists once the clearing job has run, which needs no waiting because
        // Jobs.run ran it to completion.
        assertFalse(video.exists());
    }

    @Test
    public void anActivitysVideoIsDownloadedWithItsNames() throws Exception {
        next(logIn("asha", "asha@123"));
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> statuses = listen(app);
        // The media item carries the base folder, the file's stem and its extension separately,
        // and the saved path is expected to end with the stem plus .mp4.
        MediaItem media = new MediaItem("video", "Velocity", "d-402", "2", "https://files.example/course/", "video", "mp4", "course-101-velocity");
        Intent work = new Intent()
                .putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_DETAIL", new Activity2.ActivityContentApi("402", "Velocity in one minute", "course-101-velocity", "", "video", "mp4"))
                .putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_MEDIA", media)
                .putExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY", new Activity2("a-7", "Motion", "course"));
        // Job id 2002 is the same one used for CourseDownloadService work; it only has to stay
        // constant for this service class.
        JobIntentService.enqueueWork(app, DownloadService.class, 2002, work);
        assertEquals(1, Jobs.run());
        await("the end of the download", () -> statuses.contains(2));

        DownloadContent saved = null;
        for (DownloadContent content : saved(app)) {
            // The row is found by the media item's detail id. Its name and activity name are
            // expected from the content detail and activity extras rather than from the media
            // title.
            saved = "d-402".equals(content.detailId) ? content : saved;
        }
        assertEquals("Motion", saved.activityName);
        assertEquals("Velocity in one minute", saved.name);
        assertTrue(saved.videoPath.endsWith("course-101-velocity.mp4"));
        assertTrue(new File(saved.videoPath).exists());
    }

    @Test
    public void aMissingFileIsReportedAndNothingIsKept() {
        next(logIn("asha", "asha@123"));
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> statuses = listen(app);
        LiveClassDownloadService.startDownload(app, "https://files.example/course/no-such-video.mp4", "499", new ArrayList<>());
        // The job count is not asserted here; the test waits for the failure status instead.
        Jobs.run();
        await("the failed download", () -> statuses.contains(4));
        // A failed download must never also report completion.
        assertFalse(statuses.contains(2));
        for (DownloadContent content : saved(app)) {
            assertFalse("499".equals(content.contentId));
        }
    }

    /** The downloads database's rows (read off the main thread, as Room wants). */
    public static List<DownloadContent> saved(Application app) {
        // blockingFirst waits for the first list the DAO's stream emits on the io scheduler, which
        // is the rows present at that moment.
        return AppDatabase.Companion.getInstance(app).downloadDao().getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
    }

    /** The download statuses the service broadcasts (1 progress, 2 done, 4 failed). */
    public static List<Integer> listen(Context context) {
        List<Integer> statuses = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Each broadcast adds one status, and a broadcast without the extra records 0.
                statuses.add(intent.getIntExtra("com.valnelor.nioseducation:EXTRA_DOWNLOAD_STATUS", 0));
            }
        }, new IntentFilter("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD"));
        return statuses;
    }
}
