package app.rest;

import android.content.Intent;

import com.firebase.jobdispatcher.JobService;
import com.valnelor.nioseducation.firebase.TokenJobService;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job dispatcher runs TokenJobService with a token, which reaches the server for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class TokenJobTest extends ServedTest {

    private static final String EXTRA_TOKEN = "com.valnelor.nioseducation:EXTRA_KEY_TOKEN";

    @Test
    public void theJobSendsItsTokenForTheUserAndStops() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("tanvi", "tanvi@123")));
        // The log-in's own token worker goes first; the job's token then replaces it.
        await("the log-in's device token", () -> StubServer.store().find("deviceTokens", t -> t.get("userId").getAsInt() == 1701));

        ServiceController<TokenJobService> controller = start(new Intent(JobService.ACTION_EXECUTE).putExtra(EXTRA_TOKEN, "job-token-1701"));
        await("the job's token on the server", () -> StubServer.store().find("deviceTokens",
                t -> t.get("userId").getAsInt() == 1701 && "job-token-1701".equals(t.get("deviceId").getAsString())));
        await("the job to finish", () -> shadowOf(controller.get()).isStoppedBySelf());

        // two later jobs on the same service, at the same time: each one's request goes on and finishes
        for (int startId = 2; startId <= 3; startId++) {
            controller.withIntent(new Intent(JobService.ACTION_EXECUTE).putExtra(EXTRA_TOKEN, "job-token-" + startId)).startCommand(0, startId);
        }
        await("both later jobs to finish", () -> shadowOf(controller.get()).getStopSelfId() == 3);
    }

    @Test
    public void aJobWithoutTheTokenIsNotRunAndStopsAtOnce() {
        TokenJobService service = start(new Intent(JobService.ACTION_EXECUTE).putExtra("other", "x")).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Starts the job as the dispatcher does: the registered service, with ACTION_EXECUTE and the job's extras. */
    private static ServiceController<TokenJobService> start(Intent intent) {
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(TokenJobService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(intent, 0).serviceInfo.name);
        ServiceController<TokenJobService> controller = Robolectric.buildService(TokenJobService.class, intent);
        return controller.create().startCommand(0, 1);
    }
}
