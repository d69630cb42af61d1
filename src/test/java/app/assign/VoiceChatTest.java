/*
 * Drives the voice chat screen from the dashboard menu for a student, a teacher and a user in no
 * session, and calls the upload service directly. The student test opens a thread and sends a text
 * note through an input dialog. It then records and stops a voice note whose upload job runs
 * through the Jobs shadow, and checks the stored note, the bucket file and the file name shown in
 * the thread. The uploader test writes a small file and listens on the service's local broadcast,
 * then checks the reported status, URL and stored bytes.
 */
package app.assign;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.upload.service.UploadUpdateService;
import com.valnelor.nioseducation.ui.voicechat.VoiceChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.start.ServedTest;
import stub.server.StubServer;

import static app.assign.AssignmentTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice chat with the teacher: the student's and the teacher's sessions, the thread, a text note and a recorded voice note sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class VoiceChatTest extends ServedTest {

    @Before
    public void grantStorageAndMicrophone() {
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void studentReadsTheThreadAndSendsATextAndAVoiceNote() {
        Activity dashboard = next(logIn("asha", "asha@123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_chat);
        // The chat menu item starts a new activity from the dashboard; next returns it and its
        // class is checked.
        Activity chat = next(dashboard);
        assertEquals(VoiceChatActivity.class, chat.getClass());
        awaitText(chat, "Doubts: Motion");
        assertTrue(AssignmentTest.Screens.texts(chat.getWindow().getDecorView()).contains("Created on: 02 Dec 2026"));

        tapItem(chat, "Doubts: Motion");
        awaitText(chat, "Ask your doubts about motion here");
        awaitText(chat, "Is speed a vector?");

        // The keyboard button opens an input dialog; setting its text and pressing the positive
        // button sends the text as a note, stored with filetype text and the text itself in
        // audio_filepath, which is what note matches on.
        chat.findViewById(R.id.assistantKeyboard).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("What is velocity?");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        awaitText(chat, "What is velocity?");
        assertEquals("text", note(1001, "What is velocity?").get("filetype").getAsString());

        // Tapping mic and then stop records a note whose upload is queued as a job, so nothing
        // reaches the server until the queue is run.
        chat.findViewById(R.id.mic).performClick();
        chat.findViewById(R.id.stop).performClick();
        await("the upload job", () -> Jobs.run() > 0);
        JsonObject voice = await("the voice note on the server", () -> StubServer.store().find("voiceNotes",
                n -> n.get("user_id").getAsInt() == 1001 && "audio".equals(n.get("filetype").getAsString())));
        // The URL must be an .mp3 under the uploads path; its last path segment must match a
        // bucket entry's name and also appears as text in the thread.
        String url = voice.get("audio_filepath").getAsString();
        assertTrue(url, url.startsWith("http://files.example/uploads/audio") && url.endsWith(".mp3"));
        String name = url.substring(url.lastIndexOf('/') + 1);
        assertTrue(StubServer.store().find("bucket", f -> f.get("name").getAsString().equals(name)) != null);
        awaitText(chat, name);
    }

    @Test
    public void theTeacherReadsTheThreadOfTheSessionHeHolds() {
        Activity dashboard = next(logIn("kiran", "kiran@123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_chat);
        Activity chat = next(dashboard);
        awaitText(chat, "Doubts: Motion");
        tapItem(chat, "Doubts: Motion");
        awaitText(chat, "Is speed a vector?");
    }

    @Test
    public void aUserInNoSessionIsToldThereIsNone() {
        Activity dashboard = next(logIn("sunita", "sunita@123"));
        shadowOf(dashboard).clickMenuItem(R.id.action_chat);
        Activity chat = next(dashboard);
        // A user with no session gets the no-result string instead of a thread list.
        awaitText(chat, chat.getString(R.string.no_result_found));
    }

    @Test
    public void theAudioUploaderStoresTheFileAndReportsWhereItIs() throws Exception {
        nextScreen(logIn("asha", "asha@123"));
        Context app = RuntimeEnvironment.getApplication();
        // The space in the name is kept on purpose: the reported URL and the bucket name both
        // carry it encoded as a plus, so note one.amr becomes note+one.amr.
        File recording = new File(app.getCacheDir(), "note one.amr");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write("#!AMR voice".getBytes(StandardCharsets.UTF_8));
        }
        List<Intent> reports = new ArrayList<>();
        // The receiver is registered before the job is queued so the broadcast cannot be missed;
        // it adds each intent it receives to reports.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add(intent);
            }
        }, new IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_FILE"));

        JobIntentService.enqueueWork(app, UploadUpdateService.class, 1002,
                new Intent().putExtra("com.valnelor.nioseducation:EXTRA_FILE_PATH", recording.getPath()));
        // Exactly one job runs, the upload queued above under job id 1002.
        assertEquals(1, Jobs.run());
        Intent report = await("the upload report", () -> reports.isEmpty() ? null : reports.get(0));
        // A missing status extra falls back to 0 and so fails the check against 1.
        assertEquals(1, report.getIntExtra("com.valnelor.nioseducation:BUNDLE_KEY_STATUS", 0));
        assertEquals("http://files.example/uploads/note+one.amr", report.getStringExtra("com.valnelor.nioseducation:BUNDLE_KEY_FILE_URL"));
        JsonObject file = StubServer.store().find("bucket", f -> f.get("name").getAsString().equals("note+one.amr"));
        // The bucket keeps the bytes Base64-encoded; decoding gives back the written text, and
        // uploadedBy is the logged-in student's id.
        assertEquals("#!AMR voice", new String(Base64.getDecoder().decode(file.get("base64").getAsString()), StandardCharsets.UTF_8));
        assertEquals("1001", file.get("uploadedBy").getAsString());
    }

    /**
     * Matches a note by user and by its stored path, which for text notes is the text itself;
     * returns null when none matches.
     */
    static JsonObject note(int userId, String text) {
        return StubServer.store().find("voiceNotes", n -> n.get("user_id").getAsInt() == userId && text.equals(n.get("audio_filepath").getAsString()));
    }
}
