package app.assign;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The job scheduler of the tests (use with @Config(shadows = Jobs.class)), for services whose onHandleWork may be
 * protected, run off the main thread: Robolectric's, which keeps the jobs, plus
 * the work enqueued for them, so that a test can run a JobIntentService's work the way the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> queue = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queue) {
            queue.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    /** Runs the enqueued work, each item in a new instance of its service (created, handed the work); returns how many. */
    public static int run() {
        List<Object[]> work;
        synchronized (queue) {
            work = new ArrayList<>(queue);
            queue.clear();
        }
        for (Object[] item : work) {
            try {
                Class<?> type = Class.forName(((JobInfo) item[0]).getService().getClassName());
                Object service = Robolectric.buildService(type.asSubclass(android.app.Service.class)).create().get();
                java.lang.reflect.Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                // Off the main thread, as the system runs a JobIntentService's work.
                Throwable[] failure = new Throwable[1];
                Thread worker = new Thread(() -> {
                    try {
                        handle.invoke(service, ((JobWorkItem) item[1]).getIntent());
                    } catch (Throwable e) {
                        failure[0] = e;
                    }
                });
                worker.start();
                worker.join();
                if (failure[0] != null) {
                    throw new IllegalStateException(failure[0]);
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return work.size();
    }

    /**
     * Forgets the work of earlier tests and the local broadcast receivers of their screens (LocalBroadcastManager is
     * a static of the JVM, and those screens are never stopped), so that an upload's or a download's report reaches only this test's.
     */
    public static void clear() {
        synchronized (queue) {
            queue.clear();
        }
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
