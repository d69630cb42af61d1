/*
 * Checks the library's marking flow end to end: a student's upload becomes an answer row in the
 * stub server's store, and the teacher's report and answer screens read that row, validate marks,
 * and write marks and feedback back into it. libraryAs logs a user in and opens the library,
 * pushing each screen onto a stack that leave destroys newest first; leave also runs mid-test so
 * the student's screens are gone before the teacher logs in. answerOf and answerRow look up the
 * answer in the store and on screen, and both are polled through await until they exist, because
 * uploads and list loads finish after the taps that start them.
 */
package app.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.mylibrary.LibraryDashboardActivity;
import com.valnelor.nioseducation.ui.mylibrary.StudentLibAssessmentActivity;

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
import java.util.ArrayDeque;
import java.util.Deque;

import app.assign.Documents;
import app.assign.Jobs;
import app.library.content.AssignedToFragment;
import app.library.content.CreateLibraryContentFragment;
import app.library.content.ImageViewerFragment;
import app.library.content.LibraryAssessmentFragment;
import app.library.content.LibraryContentFragment;
import app.library.content.MyLibraryDashboardFragment;
import app.library.content.PdfContentFragment;
import app.library.content.StudentAnswerFragment;
import app.library.content.StudentReportFragment;
import app.start.Screens;
import app.start.ServedTest;
import stub.server.StubServer;

import static app.library.TeacherLibraryTest.awaitShown;
import static app.library.TeacherLibraryTest.row;
import static app.library.TeacherLibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student opens an assessment from the library's list and answers it; the teacher opens the
 * answer from the assessment's report, or from a content's "Given to" list, and gives marks and feedback; an assessment
 * added with the title dialog shows in the list. Teacher vani, students kabir (who answers) and mira (who never does),
 * content and assessment 981 "Stem cuttings" / "Stem quiz" (seed-marks.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class MarksTest extends ServedTest {
    /**
     * The answering student's id, matched against student_id when answer rows are looked up.
     */
    static final long KABIR = 1581;

    /** The screens opened, left in reverse order (each unloads the library's Koin modules). */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Before
    public void grant() {
        // Clearing Jobs before each test means the count Jobs.run returns later, such as the
        // single download in the first test, belongs to that test alone.
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leave() {
        // Popping takes the newest screen first, so the screens close in reverse of the order they
        // were opened.
        while (!screens.isEmpty()) {
            screens.pop().pause().stop().destroy();
        }
    }

    private FragmentActivity libraryAs(String user) {
        // The password is the user name followed by "@123", so "vani" logs in with "vani@123"; the
        // assertion makes sure the login reached the dashboard before the library is built.
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, user + "@123")));
        ActivityController<LibraryDashboardActivity> library = Robolectric.buildActivity(LibraryDashboardActivity.class).setup();
        screens.push(library);
        return library.get();
    }

    private static JsonObject answerOf(long student, long assessment) {
        return StubServer.store().find("libraryAnswers",
                a -> a.get("student_id").getAsLong() == student && a.get("assessment_id").getAsLong() == assessment);
    }

    /** The row of the answer screen's list that shows the text. */
    private static View answerRow(Activity screen, String text) {
        return await("an answer \"" + text + "\" on " + Screens.describe(screen), () -> {
            RecyclerView list = screen.findViewById(R.id.answerList);
            // The null check covers the moment before the answer screen has inflated its list.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    @Test
    public void aStudentAnswersAnAssessmentFromTheListAndTheTeacherMarksIt() throws Exception {
        // the student taps the assessment in the library's list: it opens on its own screen
        FragmentActivity library = libraryAs("kabir");
        library.findViewById(R.id.cardMyAssessments).performClick();
        awaitShown(library, LibraryAssessmentFragment.class);
        row(library, "Stem quiz").performClick();
        // Robolectric records the intent instead of starting the screen, so the assessment screen
        // is built from that same intent to receive the assessment it carries.
        Intent started = shadowOf(library).getNextStartedActivity();
        assertEquals(StudentLibAssessmentActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<StudentLibAssessmentActivity> quizScreen = Robolectric.buildActivity(StudentLibAssessmentActivity.class, started).setup();
        screens.push(quizScreen);
        FragmentActivity quiz = quizScreen.get();
        await("the assessment's image", () -> quiz.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageViewerFragment);

        // and answers it with a PDF
        quiz.findViewById(R.id.imageViewerSubmitAnswer).performClick();
        // The form fragment can be in the container before its view exists; waiting for the view
        // keeps the type calls below from finding no fields.
        await("the answer form", () -> quiz.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CreateLibraryContentFragment
                && quiz.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        type(quiz, R.id.txtContentName, "My stem answer");
        type(quiz, R.id.txtContentSubject, "Botany");
        type(quiz, R.id.txtContentTopic, "Stems");
        quiz.findViewById(R.id.imgBtnAttachFile).performClick();
        // The file picker never opens; its result is handed back directly, carrying the URI
        // Documents.pick returns for a small PDF in the cache directory.
        ShadowActivity.IntentForResult picker = shadowOf(quiz).getNextStartedActivityForResult();
        shadowOf(quiz).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Documents.pick(new File(quiz.getCacheDir(), "answers"), "stem-answer.pdf", "application/pdf", "%PDF-1.4 the answer")));
        quiz.findViewById(R.id.btnCreateContent).performClick();
        JsonObject answer = await("the answer on the server", () -> answerOf(KABIR, 981));
        assertEquals("http://files.example/uploads/stem-answer.pdf", answer.get("filePath").getAsString());
        // Destroys the student's screens now so that only the teacher's screens are open from here
        // on; the After method then finds the stack empty or holding only the teacher's library.
        leave();
        // what the student's screens started (the file picker) is not the teacher's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Emptying the application's queue of started intents drops the picker intent, which a
            // later lookup of started screens would otherwise return.
            continue;
        }

        // the teacher taps the assessment in her list: its report, where kabir has answered
        library = libraryAs("vani");
        library.findViewById(R.id.cardMyAssessments).performClick();
        awaitShown(library, LibraryAssessmentFragment.class);
        row(library, "Stem quiz").performClick();
        awaitShown(library, StudentReportFragment.class);
        // The report counts the one answer stored above, so it reads one completed student.
        awaitText(library, "Completed: 1 Students");
        row(library, "Kabir Shah").performClick();

        // his answer: its file, then marks and feedback
        awaitShown(library, StudentAnswerFragment.class);
        awaitText(library, "Kabir Shah");
        View file = answerRow(library, "stem-answer.pdf");
        assertEquals(View.VISIBLE, library.findViewById(R.id.answerMarksForm).getVisibility());
        // no marks typed: nothing is sent
        library.findViewById(R.id.btnSaveMarks).performClick();
        assertEquals("Marks cannot be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(answerOf(KABIR, 981).has("total_marks"));

        type(library, R.id.txtAnswerMarks, "8");
        type(library, R.id.txtAnswerFeedback, "Clear labels");
        library.findViewById(R.id.btnSaveMarks).performClick();
        // Marks and feedback are saved with separate toasts, so the wait holds until the row has
        // both fields before any value is checked.
        JsonObject marked = await("the marks and feedback on the server", () -> {
            JsonObject a = answerOf(KABIR, 981);
            return a.has("marks_details") && a.has("feedback") ? a : null;
        });
        assertEquals(8, marked.get("total_marks").getAsInt());
        assertEquals("Clear labels", marked.get("feedback").getAsString());
        // The single marks_details entry carries the same 8 as total_marks.
        assertEquals(8, marked.getAsJsonArray("marks_details").get(0).getAsJsonObject().get("marks").getAsInt());
        await("both saved", () -> ShadowToast.showedToast("Marks saved") && ShadowToast.showedToast("Feedback saved"));

        // the answer's file is downloaded and opens in the library's PDF viewer
        file.performClick();
        // Exactly one job, the file's download, runs when the answer's file is tapped.
        assertEquals(1, Jobs.run());
        PdfContentFragment viewer = awaitShown(library, PdfContentFragment.class);
        // The viewer's filePath names the local copy, and its bytes match what the student
        // uploaded, so the file went through the server unchanged.
        String text = new String(java.nio.file.Files.readAllBytes(new File(viewer.content.filePath).toPath()));
        assertEquals("%PDF-1.4 the answer", text);
    }

    @Test
    public void aStudentWhoHasNotAnsweredHasNothingToMark() {
        // mira was given the content (and so its assessment) but never answers
        FragmentActivity library = libraryAs("vani");
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Stem cuttings").performClick();
        TeacherLibraryTest.awaitDetail(library);
        // The wait returns the button once it is visible, so it can be tapped in the same
        // statement.
        await("the Given to button", () -> app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Given to")).performClick();
        awaitShown(library, AssignedToFragment.class);
        row(library, "Mira Pillai").performClick();

        StudentAnswerFragment answer = awaitShown(library, StudentAnswerFragment.class);
        awaitText(library, "No answer yet");
        // With no answer stored the marks form stays hidden and the answer list has no items, so
        // there is nothing to mark.
        assertEquals(View.GONE, library.findViewById(R.id.answerMarksForm).getVisibility());
        assertEquals(0, ((RecyclerView) library.findViewById(R.id.answerList)).getAdapter().getItemCount());
        assertTrue(Screens.visibleTexts(library).contains("Stem quiz\nBotany | Stems"));
        // The answer screen must still be the one shown, not replaced by any other screen.
        assertEquals(answer, TeacherLibraryTest.shown(library));
    }

    @Test
    public void anAssessmentAddedByItsTitleShowsInTheList() {
        FragmentActivity library = libraryAs("vani");
        library.findViewById(R.id.cardMyAssessments).performClick();
        Fragment list = awaitShown(library, LibraryAssessmentFragment.class);
        // Called only to wait until the existing assessment is listed, before the add dialog is
        // opened.
        row(library, "Stem quiz");
        library.findViewById(R.id.fabMenuQuestion).performClick();
        MaterialDialog dialog = TeacherLibraryRulesTest.shownDialog();
        ((EditText) DialogInputExtKt.getInputField(dialog)).setText("Bark quiz");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        // The new row is found by its title in the assessments table; its teacher id must be the
        // logged-in teacher's and its feature flag "question".
        JsonObject added = await("the new assessment", () -> TeacherLibraryTest.row("libraryAssessments", "Assesment_Desc", "Bark quiz"));
        assertEquals(1580, added.get("teacher_id").getAsLong());
        assertEquals("question", added.get("feature_flag").getAsString());
        // the list is opened again and shows it, its progress ended
        row(library, "Bark quiz");
        // A different fragment object proves the list was opened again rather than updated in
        // place.
        assertTrue(TeacherLibraryTest.shown(library) != list);
        assertEquals(View.GONE, library.findViewById(R.id.commonHorizontalProgress).getVisibility());
        // Back leaves the list for the dashboard, as before
        library.onBackPressed();
        await("the dashboard", () -> TeacherLibraryTest.shown(library) instanceof MyLibraryDashboardFragment);
    }
}
