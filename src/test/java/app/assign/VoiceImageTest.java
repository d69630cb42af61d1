/*
 * Tests image notes in the voice chat thread. The @Before step clears FileProvider's cache, grants
 * permissions and registers a camera activity so a capture intent resolves. openThread logs in as
 * the student and opens a thread, waiting until it has notes. capture taps the image button,
 * writes the file a camera would have filled and delivers the picker's result. One test checks
 * that an OK result uploads the file through a job and stores an image note; the other checks that
 * a cancelled result queues nothing.
 */
package app.assign;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.start.ServedTest;
import stub.server.StubServer;

import static app.assign.AssignmentTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An image note: the picker is offered, the captured image is uploaded and sent into the thread. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class VoiceImageTest extends ServedTest {

    @Before
    public void grantAndOfferACamera() throws Exception {
        Jobs.clear();
        // FileProvider keeps each authority's folders in a static cache: a previous test's (another app data folder)
        // must not serve this one.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is opened by reflection and its map is cleared in place.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // This ResolveInfo is registered for ACTION_IMAGE_CAPTURE, so queries for a capture intent
        // find one camera activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private Activity openThread() {
        Activity dashboard = next(logIn("asha", "asha@123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_chat);
        Activity chat = next(dashboard);
        awaitText(chat, "Doubts: Motion");
        tapItem(chat, "Doubts: Motion");
        // the thread (its newest notes in view, from the end)
        await("the thread", () -> {
            androidx.recyclerview.widget.RecyclerView thread = chat.findViewById(R.id.chat_recycler);
            return thread != null && thread.getAdapter() != null && thread.getAdapter().getItemCount() > 0;
        });
        return chat;
    }

    /** Taps the image button and answers the picker the way a camera does (no data Uri); returns the picker intent. */
    private static Intent capture(Activity chat, int result, String image) throws Exception {
        chat.findViewById(R.id.assistantImage).performClick();
        // The picker is the activity started for a result by the tap; its intent is later used to
        // deliver the answer.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The image is written under the external DCIM folder as Image_Tmp.jpg after the picker
        // starts and before the result arrives, the order in which a camera fills its output.
        File file = new File(chat.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Image_Tmp.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image.getBytes(StandardCharsets.UTF_8));
        }
        // Null data is what a camera returns when it writes to EXTRA_OUTPUT, so the screen can
        // only find the image at the file it named.
        shadowOf(chat).receiveResult(picker.intent, result, null);
        return picker.intent;
    }

    @Test
    public void studentSendsACapturedImageIntoTheThread() throws Exception {
        Activity chat = openThread();
        Intent picker = capture(chat, Activity.RESULT_OK, "JPEG bytes");
        // The picker wraps the camera intent as EXTRA_INTENT; the authority of the EXTRA_OUTPUT
        // Uri shows it came from the app's FileProvider.
        Intent camera = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.valnelor.myelsateacher.fileprovider",
                ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The progress bar is shown while the upload waits in the queue, and after the note is
        // stored it must leave the visible state.
        await("the image shown uploading", () -> chat.findViewById(R.id.progressBar2).getVisibility() == View.VISIBLE);
        await("the upload job", () -> Jobs.run() > 0);
        JsonObject note = await("the image note on the server", () -> StubServer.store().find("voiceNotes",
                n -> n.get("user_id").getAsInt() == 1001 && "image".equals(n.get("filetype").getAsString())));
        String url = note.get("audio_filepath").getAsString();
        // The note's path ends with the local file name, which is also the bucket entry's name.
        assertTrue(url, url.endsWith("/Image_Tmp.jpg"));
        assertTrue(StubServer.store().find("bucket", f -> f.get("name").getAsString().equals("Image_Tmp.jpg")) != null);
        await("the upload finished", () -> chat.findViewById(R.id.progressBar2).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aCancelledPickSendsNothing() throws Exception {
        Activity chat = openThread();
        // Image notes counted before the cancelled pick, to show none was added.
        int images = StubServer.store().findAll("voiceNotes", n -> "image".equals(n.get("filetype").getAsString())).size();
        capture(chat, Activity.RESULT_CANCELED, "JPEG bytes");
        // A cancelled result queues no job, adds no image note and leaves the progress bar gone.
        assertEquals(0, Jobs.run());
        assertEquals(images, StubServer.store().findAll("voiceNotes", n -> "image".equals(n.get("filetype").getAsString())).size());
        assertEquals(View.GONE, chat.findViewById(R.id.progressBar2).getVisibility());
    }
}
