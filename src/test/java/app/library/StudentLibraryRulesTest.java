/*
 * Checks the refusals behind a student's answer upload, at the form and in the worker. answerForm
 * logs in, opens a content's screen with the content as its "content" extra and taps the viewer's
 * answer button; tapUpload resets toasts, taps Upload and compares the latest toast. The worker
 * test enqueues StudentUploadWorker requests directly and reads each failure's message through
 * failure, which polls WorkManager until the work has finished.
 */
package app.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mylibrary.StudentLibContentMediaActivity;
import com.valnelor.nioseducation.ui.mylibrary.service.StudentUploadWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.UUID;

import app.assign.Documents;
import app.assign.Jobs;
import app.library.content.CreateLibraryContentFragment;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the student's answer rests on: the answer form's checks (name, subject, topic, a file), and the upload
 * worker's refusals (no arguments, no file, a content with no assessment to file the answer under).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class StudentLibraryRulesTest extends ServedTest {
    /**
     * Stays null in the worker test, which opens no screen, hence the check in leave.
     */
    private ActivityController<StudentLibContentMediaActivity> screen;

    @Before
    public void grant() {
        // Clearing Jobs keeps work left by an earlier test out of this one.
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** The answer form of a content, opened from its viewer's answer button. */
    private FragmentActivity answerForm(long contentId) {
        StudentLibraryTest.logInAsNila();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentLibContentMediaActivity.class)
                .putExtra("content", StudentLibraryTest.content(contentId));
        screen = Robolectric.buildActivity(StudentLibContentMediaActivity.class, intent).setup();
        FragmentActivity activity = screen.get();
        activity.findViewById(R.id.imageViewerSubmitAnswer).performClick();
        await("the answer form", () -> StudentLibraryTest.shown(activity) instanceof CreateLibraryContentFragment
                && StudentLibraryTest.shown(activity).getView() != null);
        return activity;
    }

    private static void tapUpload(Activity form, String expectedMessage) {
        // Resetting first means the latest toast comes from this tap; without it a stale toast,
        // such as the earlier "No attachment selected", could match when this tap shows none.
        ShadowToast.reset();
        form.findViewById(R.id.btnCreateContent).performClick();
        assertEquals(expectedMessage, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormAsksForAName_ASubject_ATopicAndAFile() throws Exception {
        // Each tap reports only the first missing field, in the order name, subject, topic,
        // attachment, so filling one field at a time walks through every message; the name field
        // also takes focus.
        FragmentActivity form = answerForm(951);
        tapUpload(form, "Content name cannot be empty");
        assertTrue(form.findViewById(R.id.txtContentName).hasFocus());
        ((EditText) form.findViewById(R.id.txtContentName)).setText("My answer");
        tapUpload(form, "Content subject cannot be empty");
        ((EditText) form.findViewById(R.id.txtContentSubject)).setText("Botany");
        tapUpload(form, "Content topic cannot be empty");
        ((EditText) form.findViewById(R.id.txtContentTopic)).setText("Leaves");
        tapUpload(form, "No attachment selected");

        // a file attached, then removed: none again
        form.findViewById(R.id.imgBtnAttachFile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                Documents.pick(new File(form.getCacheDir(), "answers"), "removed.pptx",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", "x")));
        View chip = form.findViewById(R.id.chipLibContentAttachmentInfo);
        assertEquals(View.VISIBLE, chip.getVisibility());
        // A presentation file is reported as a PPT attachment, and the chip's close icon removes
        // it, so the upload is refused as if nothing had been attached.
        assertEquals("PPT file attached", ((TextView) chip).getText().toString());
        ((com.google.android.material.chip.Chip) chip).performCloseIconClick();
        assertEquals(View.GONE, chip.getVisibility());
        tapUpload(form, "No attachment selected");
        // No unique work named create_content_worker was ever enqueued, so none of the refused
        // taps started an upload; get waits for WorkManager's future.
        assertTrue(WorkManager.getInstance(form).getWorkInfosForUniqueWork("create_content_worker").get().isEmpty());
    }

    @Test
    public void anAnswerToAContentWithoutAnAssessmentIsRefused() throws Exception {
        // Content 954 passes every form check, so the refusal comes after the tap, when no
        // assessment is found to file the answer under.
        FragmentActivity form = answerForm(954);
        ((EditText) form.findViewById(R.id.txtContentName)).setText("My answer");
        ((EditText) form.findViewById(R.id.txtContentSubject)).setText("Botany");
        ((EditText) form.findViewById(R.id.txtContentTopic)).setText("Seeds");
        form.findViewById(R.id.imgBtnAttachFile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                Documents.pick(new File(form.getCacheDir(), "answers"), "seed-answer.png", "image/png", "x")));
        form.findViewById(R.id.btnCreateContent).performClick();
        awaitText(form, "Something went wrong");
        // the form is unlocked again, and nothing was filed
        await("the form unlocked", () -> form.findViewById(R.id.btnCreateContent).getVisibility() == View.VISIBLE);
        assertNull(StubServer.store().find("libraryAnswers", a -> a.has("fileName") && "seed-answer.png".equals(a.get("fileName").getAsString())));
    }

    @Test
    public void theWorkerRefusesMissingArgumentsAndAMissingFile() {
        // The first request lacks content_param altogether; the second has one whose filePath
        // names a file that does not exist, so each fails with its own message.
        OneTimeWorkRequest noParams = new OneTimeWorkRequest.Builder(StudentUploadWorker.class).setInputData(
                new Data.Builder().putString("content_id", "951").putString("assessment_id", "955").build()).build();
        OneTimeWorkRequest noFile = new OneTimeWorkRequest.Builder(StudentUploadWorker.class).setInputData(
                new Data.Builder().putString("content_param", "{\"ownerId\":1551,\"filePath\":\"/no/such/answer.png\"}")
                        .putString("content_id", "951").putString("assessment_id", "955").build()).build();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(noParams);
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(noFile);
        assertEquals("Invalid content arguments provided", failure(noParams.getId()));
        assertEquals("Invalid file content", failure(noFile.getId()));
        // The file name searched for is the last part of the missing path, so a stored row for it
        // would mean the worker uploaded despite the missing file.
        assertNull(StubServer.store().find("libraryAnswers", a -> a.has("fileName") && "answer.png".equals(a.get("fileName").getAsString())));
    }

    private static String failure(UUID id) {
        // Returns null while the work is unfinished so that await polls again; the future's
        // checked exceptions are rethrown unchecked because the supplier cannot throw them.
        WorkInfo info = await("work " + id, () -> {
            try {
                WorkInfo w = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfoById(id).get();
                return w != null && w.getState().isFinished() ? w : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Finished work could also be succeeded or cancelled, so FAILED is asserted before the
        // message is read from the output data.
        assertEquals(WorkInfo.State.FAILED, info.getState());
        return info.getOutputData().getString("message");
    }
}
