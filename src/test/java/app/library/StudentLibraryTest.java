package app.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.mylibrary.LibraryDashboardActivity;
import com.valnelor.nioseducation.ui.mylibrary.StudentLibAssessmentActivity;
import com.valnelor.nioseducation.ui.mylibrary.StudentLibContentMediaActivity;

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

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.assign.Documents;
import app.assign.Jobs;
import app.library.content.AssignmentDetailFragment;
import app.library.content.CreateLibraryContentFragment;
import app.library.content.ImageViewerFragment;
import app.library.content.PdfContentFragment;
import app.library.content.PlayerFragment;
import app.mylibrary.data.Assessment;
import app.mylibrary.data.LibraryContent;
import app.start.Screens;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student's library: it lists what was given to the student; a content opens in its viewer (image, video),
 * and from there on its own screen, where an answer to it is uploaded (StudentUploadWorker) and filed under the content's assessment, where the teacher's getStudentAnswers reads
 * it; an assessment given to the student opens (image, PDF) and is answered under its own id. Student nila
 * (seed-student-library.json) has contents 951 (image, with assessment 955), 952 (video), 953 (PDF) and assessments 956, 957.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class StudentLibraryTest extends ServedTest {
    static final long NILA = 1551;

    private ActivityController<? extends Activity> screen;

    @Before
    public void grant() {
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Logs in as the student nila (she lands on the dashboard). */
    static void logInAsNila() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("nila", "nila@123")));
    }

    /** A content of the server's library as its list hands it on (the JSON getContentByStudentId serves). */
    static LibraryContent content(long id) {
        JsonObject row = StubServer.store().find("libraryContents", c -> c.get("Content_Id").getAsLong() == id);
        return new Gson().fromJson(row, LibraryContent.class);
    }

    static Assessment assessment(long id) {
        JsonObject row = StubServer.store().find("libraryAssessments", a -> a.get("Assessment_ID").getAsLong() == id);
        return new Gson().fromJson(row, Assessment.class);
    }

    /** The content screen as the library's dashboard starts it: the content under "content". */
    FragmentActivity openContent(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentLibContentMediaActivity.class)
                .putExtra("content", content(id));
        screen = Robolectric.buildActivity(StudentLibContentMediaActivity.class, intent).setup();
        return (FragmentActivity) screen.get();
    }

    /** The assessment screen, started as the system would with the assessment under "assessment". */
    FragmentActivity openAssessment(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentLibAssessmentActivity.class)
                .putExtra("assessment", assessment(id));
        screen = Robolectric.buildActivity(StudentLibAssessmentActivity.class, intent).setup();
        return (FragmentActivity) screen.get();
    }

    static Fragment shown(FragmentActivity screen) {
        return shown(screen, R.id.container);
    }

    static Fragment shown(FragmentActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    /** Taps the viewer's answer button, fills the answer form, attaches a file and taps Upload. */
    static void answer(FragmentActivity screen, String file, String type) throws Exception {
        screen.findViewById(R.id.imageViewerSubmitAnswer).performClick();
        await("the answer form", () -> shown(screen) instanceof CreateLibraryContentFragment && shown(screen).getView() != null);
        awaitText(screen, "Upload");
        ((EditText) screen.findViewById(R.id.txtContentName)).setText("My answer");
        ((EditText) screen.findViewById(R.id.txtContentSubject)).setText("Botany");
        ((EditText) screen.findViewById(R.id.txtContentTopic)).setText("Leaves");
        screen.findViewById(R.id.imgBtnAttachFile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Documents.pick(new File(screen.getCacheDir(), "answers"), file, type, "the answer")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chipLibContentAttachmentInfo).getVisibility());
        screen.findViewById(R.id.btnCreateContent).performClick();
    }

    static JsonObject answerOf(long student, long assessment) {
        return StubServer.store().find("libraryAnswers",
                a -> a.get("student_id").getAsLong() == student && a.get("assessment_id").getAsLong() == assessment);
    }

    /** The library as nila opens it (nothing in the code starts it: started as the system would). */
    FragmentActivity library() {
        logInAsNila();
        ActivityController<LibraryDashboardActivity> library = Robolectric.buildActivity(LibraryDashboardActivity.class).setup();
        screen = library;
        return library.get();
    }

    /** The row of a list that shows the text. */
    static View row(Activity screen, String text) {
        View view = app.start.Screens.withText(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aGivenImageIsOpenedFromTheLibraryAndItsAnswerReachesTheTeacher() throws Exception {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitText(library, "Leaf diagram");
        row(library, "Leaf diagram").performClick();
        // the content's page, then its attachment in the library's viewer
        await("the content's page", () -> shown(library, R.id.common_container) instanceof AssignmentDetailFragment
                && library.findViewById(R.id.viewContentAttachment) != null
                // its "View" is bound once the attachment's details are read in the background
                && library.findViewById(R.id.viewContentAttachment).hasOnClickListeners());
        library.findViewById(R.id.viewContentAttachment).performClick();
        await("the image viewer", () -> shown(library, R.id.common_container) instanceof ImageViewerFragment
                && shown(library, R.id.common_container).getView() != null);
        library.findViewById(R.id.imageViewerSubmitAnswer).performClick();

        // the answer is given on the content's own screen
        FragmentActivity screen = (FragmentActivity) next(library);
        assertTrue(screen instanceof StudentLibContentMediaActivity);
        assertTrue(shown(screen) instanceof ImageViewerFragment);
        awaitText(screen, "leaf-diagram.png\nBotany | Leaves");
        // the viewer reports the student's time on the content
        await("the viewing report", () -> StubServer.store().find("libraryTracking",
                t -> t.get("Student_ID").getAsLong() == NILA && t.get("Content_ID").getAsLong() == 951));

        answer(screen, "leaf-answer.png", "image/png");
        // the answer is filed under the content's assessment (955), found from the content's id
        JsonObject answer = await("the answer on the server", () -> answerOf(NILA, 955));
        assertEquals("http://files.example/uploads/leaf-answer.png", answer.get("filePath").getAsString());
        assertEquals("image", answer.get("FileType").getAsString());
        assertNotNull(StubServer.store().find("bucket", f -> "leaf-answer.png".equals(f.get("name").getAsString())));
        // done: the form's screen goes back to the content
        awaitText(screen, "New content created");
        await("back to the content", () -> shown(screen) instanceof ImageViewerFragment);
        screen.finish();
    }

    @Test
    public void theLibraryListsOnlyWhatWasGivenToTheStudent() {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitText(library, "Leaf diagram");
        awaitText(library, "Seed dispersal");
        List<String> texts = Screens.visibleTexts(library);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("How roots grow", "Flower parts", "Botany | Leaves")));
        assertFalse(texts.contains("Pollination"));

        library.getSupportFragmentManager().popBackStackImmediate();
        library.findViewById(R.id.cardMyAssessments).performClick();
        awaitText(library, "Label the leaf");
        awaitText(library, "Roots quiz");
        awaitText(library, "Name the flower parts");
    }

    @Test
    public void aGivenVideoPlaysInTheLibraryPlayer() {
        logInAsNila();
        FragmentActivity screen = openContent(952);
        assertTrue(shown(screen) instanceof PlayerFragment);
        awaitText(screen, "roots.mp4\nBotany | Roots");
        PlayerView player = screen.findViewById(R.id.mediaExoPlayer);
        assertNotNull(player.getPlayer());
        // a student sees neither the history nor the answer button of the player
        assertEquals(View.GONE, screen.findViewById(R.id.imgBtnFav).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imgContentAssessment).getVisibility());
    }

    @Test
    public void anAssessmentIsOpenedAndAnsweredUnderItsOwnId() throws Exception {
        logInAsNila();
        FragmentActivity screen = openAssessment(956);
        assertTrue(shown(screen) instanceof ImageViewerFragment);
        // the assessment's file: its folder and its name
        assertEquals("http://files.example/uploads/roots-quiz.png", ((LibraryContent) shown(screen).requireArguments()
                .getParcelable("com.valnelor.nioseducation:BUNDLE_EXTRA_CONTENT")).filePath);
        answer(screen, "roots-answer.jpg", "image/jpeg");
        JsonObject answer = await("the answer on the server", () -> answerOf(NILA, 956));
        assertEquals("http://files.example/uploads/roots-answer.jpg", answer.get("filePath").getAsString());
    }

    @Test
    public void aPdfContentIsDownloadedAndShown() {
        logInAsNila();
        FragmentActivity screen = openContent(953);
        assertEquals(1, Jobs.run());
        await("the PDF screen", () -> shown(screen) instanceof PdfContentFragment);
        assertTrue(new File(((PdfContentFragment) shown(screen)).content.filePath).isFile());
    }

    @Test
    public void aPdfAssessmentIsDownloadedAndShown() {
        logInAsNila();
        FragmentActivity screen = openAssessment(957);
        assertEquals(1, Jobs.run());
        await("the PDF screen", () -> shown(screen) instanceof PdfContentFragment);
        LibraryContent shownContent = ((PdfContentFragment) shown(screen)).content;
        assertTrue(shownContent.filePath, new File(shownContent.filePath).isFile());
        // to the answer form and back: the screen deleted its copy when it stopped, and shows again without it
        screen.findViewById(R.id.pdfSubmitAnswer).performClick();
        await("the answer form", () -> shown(screen) instanceof CreateLibraryContentFragment && shown(screen).getView() != null);
        assertFalse(new File(shownContent.filePath).exists());
        screen.onBackPressed();
        await("the PDF screen again", () -> shown(screen) instanceof PdfContentFragment && shown(screen).getView() != null);
    }
}
