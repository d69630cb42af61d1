/*
 * Sends favourite and app-usage reports through the library's WorkManager workers and its
 * JobIntentService, then checks the rows the stub server stored. The helper finished polls
 * WorkManager for a request's state until it is finished and returns that state. The helper usage
 * looks up a usage row by user id and start time. The service runs through the Jobs shadow, so its
 * work runs when the test calls Jobs.run.
 */
package app.assign;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brasaren.myelsalib.analytics.AppUsageTrackingService;
import com.brasaren.myelsalib.analytics.AppUsageWorker;
import com.brasaren.myelsalib.content.ActionWorker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

import app.favorite.ContentAction;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Favourites (ActionWorker) and usage tracking (AppUsageWorker, AppUsageTrackingService) reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class TrackingTest extends ServedTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clearJobs() {
        Jobs.clear();
    }

    @Test
    public void aFavouriteMarkedFromTheVideoPlayerIsRecorded() {
        // The action's status, user and content id are what the favourites row is matched and
        // checked against: status f, user_id 1001, content_detail_id 401.
        OneTimeWorkRequest request = ActionWorker.createRequest(new ContentAction("f", 1001, 401));
        WorkManager.getInstance(app).enqueue(request);
        assertEquals(WorkInfo.State.SUCCEEDED, finished(request.getId()));
        JsonObject favourite = StubServer.store().find("favorites",
                f -> f.get("user_id").getAsInt() == 1001 && f.get("content_detail_id").getAsInt() == 401);
        assertEquals("f", favourite.get("status").getAsString());
    }

    @Test
    public void appUsageIsReportedByTheWorkerAndByTheService() {
        // The worker gets its user id as a string, while the service below gets an int extra; the
        // row's institution_user_id is read as an int in both cases.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AppUsageWorker.class).setInputData(new Data.Builder()
                .putString("user_id", "1004").putString("user_start_time", "2026-12-15T08:00:00").build()).build();
        WorkManager.getInstance(app).enqueue(request);
        assertEquals(WorkInfo.State.SUCCEEDED, finished(request.getId()));
        JsonObject usage = usage(1004, "2026-12-15T08:00:00");
        assertEquals("Android", usage.get("type").getAsString());

        JobIntentService.enqueueWork(app, AppUsageTrackingService.class, 3801,
                new Intent().putExtra("user_id", 1001).putExtra("user_start_time", "2026-12-15T09:30:00"));
        // Running the queue executes the one service job; the row may be written after the job
        // returns, so it is awaited rather than read at once.
        assertEquals(1, Jobs.run());
        await("the service's usage report", () -> usage(1001, "2026-12-15T09:30:00"));
    }

    @Test
    public void usageWithoutAUserOrAStartTimeFailsAndSendsNothing() {
        // Row count before, compared after both workers end to show that neither failed worker
        // stored anything.
        int recorded = StubServer.store().table("usage").size();
        OneTimeWorkRequest noUser = new OneTimeWorkRequest.Builder(AppUsageWorker.class).setInputData(new Data.Builder()
                .putString("user_start_time", "2026-12-15T10:00:00").build()).build();
        OneTimeWorkRequest noTime = new OneTimeWorkRequest.Builder(AppUsageWorker.class).setInputData(new Data.Builder()
                .putString("user_id", "1001").build()).build();
        WorkManager.getInstance(app).enqueue(noUser);
        WorkManager.getInstance(app).enqueue(noTime);
        // Each worker that is missing one input ends FAILED, a finished state, so finished returns
        // for both instead of polling on.
        assertEquals(WorkInfo.State.FAILED, finished(noUser.getId()));
        assertEquals(WorkInfo.State.FAILED, finished(noTime.getId()));
        assertEquals(recorded, StubServer.store().table("usage").size());
        assertNull(usage(1001, "2026-12-15T10:00:00"));
    }

    /**
     * Returns null until the state is finished (SUCCEEDED, FAILED or CANCELLED), so await keeps
     * polling. getWorkInfoById gives a future whose get throws checked exceptions, which are
     * rethrown unchecked because the lambda cannot throw them.
     */
    private WorkInfo.State finished(UUID id) {
        return await("work " + id, () -> {
            try {
                WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(id).get();
                return info != null && info.getState().isFinished() ? info.getState() : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Returns null when no row matches, which the failing-worker test asserts.
     */
    private static JsonObject usage(int userId, String start) {
        return StubServer.store().find("usage",
                u -> u.get("institution_user_id").getAsInt() == userId && start.equals(u.get("start_time").getAsString()));
    }
}
