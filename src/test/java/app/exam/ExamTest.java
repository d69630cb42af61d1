/*
 * Plays exams through the app against the stub server as student 1001. The helpers chain:
 * moduleExams logs in and opens a module's exam list dialog, examRow finds an exam's row in it,
 * examScreen taps the row and builds the instruction screen from the started intent, and startExam
 * presses Start. During an exam, option finds an answer row by its text. Results are read from the
 * server's studentExams, studentExamSections and studentQuestions tables, and answer looks up one
 * saved answer. Exam and section timers are driven by idling the main looper.
 */
package app.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.exam.ExamInstructionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.course.CourseTest;
import app.exam.dialog.ExamListDialog;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in student picks an exam from the module's exam list, reads the instructions and takes it: MCQ and
 * MSQ questions per section, each answer saved on the server, sections and the exam submitted, the score shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ServedTest {

    /** Each test takes the exams afresh: the server keeps its data for the whole run. */
    @Before
    public void forgetTheStudentsExams() {
        // Rows are removed only for student 1001, the one these tests log in as; other students'
        // data stays.
        for (String table : new String[]{"studentQuestions", "studentExamSections", "studentExams"}) {
            StubServer.store().table(table).removeIf(row -> row.get("student_id").getAsInt() == 1001);
        }
    }

    @Test
    public void aStudentTakesAModuleExamAndSeesTheScore() {
        Activity exam = openExam("asha", "Science Unit Test 1");
        TextView instructions = exam.findViewById(R.id.examInstructionText);
        // The instructions are compared by their start and end only.
        await("the instructions", () -> instructions.getText().toString().startsWith("The test has two sections"));
        assertTrue(instructions.getText().toString().endsWith("Each wrong answer takes one mark off."));

        exam.findViewById(R.id.examStart).performClick();
        awaitText(exam, "What is the SI unit of force?");
        exam.findViewById(R.id.examQuestionNumberToggle).performClick();
        View panel = exam.findViewById(R.id.examQuestionNumberContainer);
        // Section names and question numbers share the panel; both sections are listed although
        // only Physics has started.
        await("the sections in the question panel", () -> texts(panel).containsAll(List.of("Physics", "Biology", "1", "2")));
        exam.findViewById(R.id.closeQuestionNumber).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        option(exam, R.id.mcqOptionList, "Newton").performClick();
        // Save and next stores the chosen answer; Newton is later found on the server as option
        // 1002.
        exam.findViewById(R.id.saveAndNextQuestion).performClick();

        awaitText(exam, "A car covers 100 m in 20 s. What is its speed in m/s?");
        // Marks (3,-1) pairs the marks for a right answer with the one mark a wrong answer takes
        // off.
        assertTrue(texts(exam.findViewById(R.id.examQuestionContainer)).containsAll(List.of("Marks (3,-1)", "Save & Next")));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.questionCalculator).getVisibility());
        option(exam, R.id.mcqOptionList, "5").performClick();
        exam.findViewById(R.id.saveAndNextQuestion).performClick();

        // Physics ends with its last question: the section is submitted and Biology starts.
        awaitText(exam, "Which of these have their own DNA?");
        // An MSQ answer is saved with the checked options' ids (the question has no key, so it scores nothing).
        ((CheckBox) option(exam, R.id.msqOptionList, "Mitochondria").findViewById(R.id.imgExamChkBox)).performClick();
        ((CheckBox) option(exam, R.id.msqOptionList, "Chloroplasts").findViewById(R.id.imgExamChkBox)).performClick();
        exam.findViewById(R.id.saveAndNextQuestion).performClick();

        awaitText(exam, "How do green plants make their food?");
        // On the last question of the last section the button reads Save & Submit instead of Save
        // & Next.
        assertEquals("Save & Submit", ((TextView) exam.findViewById(R.id.saveAndNextQuestion)).getText().toString());
        option(exam, R.id.mcqOptionList, "Photosynthesis").performClick();
        exam.findViewById(R.id.saveAndNextQuestion).performClick();

        // Four answers were saved (two in Physics, the MSQ and this one), and the server must
        // store the same 8 marks the screen shows.
        awaitText(exam, exam.getString(R.string.exam_submitted) + "\nScore: 8 of 10 (4 answered)");
        JsonObject result = StubServer.store().find("studentExams", e -> e.get("exam_id").getAsInt() == 1 && e.get("student_id").getAsInt() == 1001);
        assertEquals(8, result.get("marks").getAsInt());
        assertEquals(1002, answer(1001, 101).get("option_id").getAsInt());
        assertEquals("answered", answer(1001, 103).get("question_status").getAsString());
        // The MSQ answer stores the checked option ids joined by a comma, here 1021 and 1023.
        assertEquals("1021,1023", answer(1001, 103).get("answer").getAsString());
        // Both sections must end up completed: Physics after its last question, and Biology with
        // the final submission.
        assertEquals(2, StubServer.store().findAll("studentExamSections", s -> s.get("student_id").getAsInt() == 1001
                && s.get("exam_id").getAsInt() == 1 && "completed".equals(s.get("section_status").getAsString())).size());
    }

    @Test
    public void whenTheExamTimeRunsOutTheExamIsSubmitted() {
        Activity exam = openExam("asha", "Quick Quiz");
        await("the instructions", () -> exam.findViewById(R.id.examStart).getVisibility() == View.VISIBLE);
        exam.findViewById(R.id.examStart).performClick();
        awaitText(exam, "At what temperature does water boil at sea level?");
        // 00:01:00 is the quiz's one-minute limit shown when it starts.
        awaitText(exam, "00:01:00");
        // The option is selected but not saved, so when time runs out the question still counts as
        // not answered.
        option(exam, R.id.mcqOptionList, "100 C").performClick();

        // Idling the main looper for 61 seconds passes the one-minute limit by a second, which
        // triggers the timed-out submission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        awaitText(exam, exam.getString(R.string.exam_submitted) + "\nScore: 0 of 2 (0 answered)");
        assertEquals("notanswered", answer(1001, 201).get("question_status").getAsString());
        assertNotNull(StubServer.store().find("studentExamSections", s -> s.get("section_id").getAsInt() == 21 && s.get("student_id").getAsInt() == 1001));

        // The exam list now marks the quiz as done, and only the quiz.
        FragmentActivity modules = moduleExams("asha", 101, "Describing Motion");
        View quiz = examRow(modules, "Quick Quiz");
        // Time: 01 m is the same one-minute limit, and Full Marks: 2 matches the 0 of 2 score.
        assertTrue(texts(quiz).containsAll(List.of("Full Marks: 2", "Time: 01 m")));
        // Only the quiz was taken in this test, so the unit test's completed mark stays hidden.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.completedIcon).getVisibility());
        assertEquals(View.GONE, examRow(modules, "Science Unit Test 1").findViewById(R.id.completedIcon).getVisibility());
    }

    @Test
    public void leavingTheExamASecondTimeSubmitsIt() {
        ActivityController<ExamInstructionActivity> exam = examScreen("asha", "Quick Quiz");
        await("the instructions", () -> exam.get().findViewById(R.id.examStart).getVisibility() == View.VISIBLE);
        exam.get().findViewById(R.id.examStart).performClick();
        awaitText(exam.get(), "At what temperature does water boil at sea level?");
        // Each pause, stop, restart, start and resume chain is one leave and return; the second
        // leave must submit the exam with no further input.
        exam.pause().stop().restart().start().resume();
        exam.pause().stop().restart().start().resume();
        await("the exam submitted", () -> StubServer.store().find("studentExams",
                e -> e.get("exam_id").getAsInt() == 2 && e.get("student_id").getAsInt() == 1001));
    }

    @Test
    public void whenASectionsCountDownEndsTheNextSectionStarts() {
        Activity exam = startExam("asha", "Science Unit Test 1");
        awaitText(exam, "What is the SI unit of force?");
        // Ten minutes matches the Physics section_duration of 10 checked below, so its countdown
        // ends and Biology starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        awaitText(exam, "Which of these have their own DNA?");
        List<JsonObject> physics = StubServer.store().findAll("studentExamSections", s -> s.get("student_id").getAsInt() == 1001);
        // Only Physics has a section row, as Biology has started but not ended.
        assertEquals(1, physics.size());
        assertEquals(11, physics.get(0).get("section_id").getAsInt());
        assertEquals(10, physics.get(0).get("section_duration").getAsInt());
    }

    @Test
    public void answersNeedAnOptionOrASkipAndTheQuestionPanelJumpsWithinTheSection() {
        Activity exam = startExam("asha", "Science Unit Test 1");
        awaitText(exam, "What is the SI unit of force?");
        // Saving with no option chosen is refused with a toast, and question 101 stays not
        // answered on the server.
        exam.findViewById(R.id.saveAndNextQuestion).performClick();
        await("the reminder", () -> toast().equals("Please select an option or skip the question"));
        assertEquals("notanswered", answer(1001, 101).get("question_status").getAsString());

        // Skip moves on without an option, and question 101 still counts as not answered.
        exam.findViewById(R.id.skipQuestion).performClick();
        awaitText(exam, "A car covers 100 m in 20 s. What is its speed in m/s?");
        assertEquals("notanswered", answer(1001, 101).get("question_status").getAsString());

        // Back to question 1 through the question-number panel.
        exam.findViewById(R.id.examQuestionNumberToggle).performClick();
        RecyclerView sections = exam.findViewById(R.id.questionNumberAndSectionList);
        // The section list's first row is Physics; its nested list of question numbers is returned
        // once the row exists, and null keeps await polling.
        RecyclerView physics = await("the Physics questions", () -> sections.getChildCount() > 0
                ? (RecyclerView) sections.getChildAt(0).findViewById(R.id.questionNumberList) : null);
        await("question 1", () -> physics.getChildCount() > 0).booleanValue();
        // Tapping number 1 jumps back to the first question and closes the panel.
        physics.getChildAt(0).performClick();
        awaitText(exam, "What is the SI unit of force?");
        assertEquals(View.GONE, exam.findViewById(R.id.examQuestionNumberContainer).getVisibility());
        option(exam, R.id.mcqOptionList, "Joule").performClick();
        exam.findViewById(R.id.saveAndNextQuestion).performClick();
        await("the answer on the server", () -> "answered".equals(answer(1001, 101).get("question_status").getAsString()));
        // The saved answer now holds Joule, option 1001, where the first test saved Newton as
        // 1002.
        assertEquals(1001, answer(1001, 101).get("option_id").getAsInt());
    }

    @Test
    public void aModuleWithoutExamsSaysSoAndAnUnknownExamHasNoInstructions() {
        // Polynomials, a module of course 104, has no exams, so opening its list shows the toast
        // instead of a list.
        moduleExams("asha", 104, "Polynomials");
        await("the message", () -> toast().equals("No Exams Found"));

        // Exam id 99 has no instructions on the server, so the screen must show the error and hide
        // Start.
        Activity unknown = Robolectric.buildActivity(ExamInstructionActivity.class, new Intent().putExtra("id", 99)).setup().get();
        awaitText(unknown, unknown.getString(R.string.err_exam_instructions));
        assertEquals(View.GONE, unknown.findViewById(R.id.examStart).getVisibility());
    }

    @Test
    public void aSectionsExamButtonListsTheSectionsExams() {
        Activity modules = CourseTest.modules("asha", 101);
        CourseTest.row(modules, R.id.moduleList, "Describing Motion").performClick();
        FragmentActivity detail = (FragmentActivity) next(modules);
        TextView button = CourseTest.row(detail, R.id.sectionList, "Speed and Velocity").findViewById(R.id.btnExam);
        // The section's button shows its exam count, 2, which matches the two exams found in its
        // list below.
        assertEquals("2 Exam", button.getText().toString());
        button.performClick();
        examRow(detail, "Quick Quiz");
        examRow(detail, "Science Unit Test 1");
    }

    /** Opens the exam as the student and starts it. */
    static Activity startExam(String student, String name) {
        Activity exam = openExam(student, name);
        await("the instructions", () -> exam.findViewById(R.id.examStart).getVisibility() == View.VISIBLE);
        exam.findViewById(R.id.examStart).performClick();
        return exam;
    }

    static JsonObject answer(int studentId, int questionId) {
        return StubServer.store().find("studentQuestions", a -> a.get("question_id").getAsInt() == questionId
                && a.get("student_id").getAsInt() == studentId);
    }

    /** Logs the student in, opens module 201's exam list from its Exam button and taps the exam. */
    static Activity openExam(String student, String name) {
        return examScreen(student, name).get();
    }

    /**
     * Follows the same path as openExam but keeps the controller, so a test can drive the screen's
     * lifecycle.
     */
    static ActivityController<ExamInstructionActivity> examScreen(String student, String name) {
        FragmentActivity modules = moduleExams(student, 101, "Describing Motion");
        View row = examRow(modules, name);
        row.performClick();
        // getNextStartedActivity takes intents off the queue one at a time. An intent for any
        // other screen is dropped and, like null, keeps the wait going, so only the exam screen's
        // intent ends it.
        Intent intent = await("the exam screen", () -> {
            Intent started = shadowOf(modules).getNextStartedActivity();
            return started == null || ExamInstructionActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        return Robolectric.buildActivity(ExamInstructionActivity.class, intent).setup();
    }

    /** Logs the student in, opens the course's modules and taps the module's Exam button; returns the modules screen. */
    static FragmentActivity moduleExams(String student, int course, String module) {
        FragmentActivity modules = (FragmentActivity) CourseTest.modules(student, course);
        CourseTest.row(modules, R.id.moduleList, module).findViewById(R.id.moduleExamBtn).performClick();
        return modules;
    }

    /** The row of the exam list dialog (a child of one of the screen's fragments) that shows the exam's name. */
    static View examRow(FragmentActivity modules, String name) {
        return await("\"" + name + "\" in the exam list", () -> {
            // The exam list dialog is a child of one of the activity's fragments, so every
            // fragment's child manager is searched.
            Fragment dialog = modules.getSupportFragmentManager().getFragments().stream()
                    .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                    .filter(f -> f instanceof ExamListDialog).findFirst().orElse(null);
            // The list stays null until the dialog's view exists, which skips the loop and keeps
            // await polling.
            RecyclerView list = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.common_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The option row of the list that shows the text. */
    static View option(Activity exam, int listId, String text) {
        // An option row matches if any visible text in it equals the text; null means the rows are
        // not laid out yet and keeps await polling.
        return await("option \"" + text + "\"", () -> {
            RecyclerView list = exam.findViewById(listId);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The texts of the visible TextViews under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, so nothing under it is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and texts are gathered depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so equals comparisons on it do
     * not throw.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
