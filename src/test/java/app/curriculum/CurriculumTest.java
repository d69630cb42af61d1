/*
 * Walks a student through the curriculum dashboard: listing activities, opening a content's pdf,
 * recording completion statuses, and reading the progress charts and assessment review. Screens
 * are reached with openCurriculum, which logs in and builds the dashboard directly. List rows are
 * found by clickRow, which searches the window for a RecyclerView child showing a text. Completion
 * is recorded by enqueueing ContentStatusWorker directly, and tests poll the stub server's store
 * until the statuses arrive before checking the recalculated progress. Queued work is cleared and
 * storage permissions granted before each test.
 */
package app.curriculum;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.curriculum.ui.CurriculumDashboardActivity;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.progress.ContentProgressActivity;
import com.valnelor.nioseducation.ui.viewer.review.AssessmentReviewActivity;
import com.valnelor.nioseducation.ui.viewer.service.ContentStatusWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import app.assign.Jobs;
import app.course.ViewerTest;
import app.curriculum.repository.MediaItem;
import app.start.Screens;
import app.start.ServedTest;
import e.a.a.a.pdf.LocalPdfViewerFragment;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The student's curriculum (language lab): activities and their contents, progress charts, assessment review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = Jobs.class)
public class CurriculumTest extends ServedTest {

    @Before
    public void grantStorage() {
        // Clears work left by an earlier test so Jobs.run counts only this test's downloads.
        Jobs.clear();
        // Read and write storage permissions are granted before any screen starts.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each test has a new Application, but lifecycle keeps the first one's AndroidViewModelFactory (a static), which
     * would give the screens' view models the previous test's Application (and its empty preferences).
     */
    /** Logs the student in and opens the curriculum dashboard as DashboardActivity does (no activity extra). */
    private static Activity openCurriculum() {
        Activity login = logIn("asha", "asha@123");
        // Asserts the login led to the main dashboard, the screen the curriculum is opened from.
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));
        Intent intent = new Intent(login, CurriculumDashboardActivity.class)
                .putExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY", (Parcelable) null);
        return Robolectric.buildActivity(CurriculumDashboardActivity.class, intent).setup().get();
    }

    /** Clicks the row of a list whose views show the text. */
    private static void clickRow(Activity screen, String text) {
        // Rows are bound asynchronously, so await retries the search until a matching row exists.
        View row = await("a row showing " + text, () -> findRow(screen.getWindow().getDecorView(), text));
        row.performClick();
    }

    private static View findRow(View view, String text) {
        // A row is any direct child of a RecyclerView that holds the text somewhere inside; the
        // search is depth-first from the decor view, so the first match in child order wins.
        if (view.getParent() instanceof RecyclerView && hasText(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the displayed CharSequence character by character, so styled text
        // still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Descends into groups so text nested anywhere in the row counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void recordStatus(int activityId, int contentId, String status) {
        // Builds the status the worker reads as JSON under content_status, for student 1001, the
        // student the tests log in as.
        MediaItem.StudentActivityStatus activityStatus = new MediaItem.StudentActivityStatus();
        activityStatus.activityId = activityId;
        activityStatus.contentId = contentId;
        activityStatus.studentId = 1001;
        activityStatus.status = status;
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(ContentStatusWorker.class)
                .setInputData(new Data.Builder().putString("content_status", new Gson().toJson(activityStatus)).build()).build();
        // Enqueueing returns at once; callers must wait for the server store to show the status.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(work);
    }

    @Test
    public void studentOpensAnActivitysContentsAndSeesProgressRiseAfterCompletingOne() {
        Activity curriculum = openCurriculum();
        awaitText(curriculum, "Prose");
        awaitText(curriculum, "Grammar");
        // question banks and board-specific writing sections are not listed
        assertFalse(Screens.visibleTexts(curriculum).contains("Question Bank"));
        assertFalse(Screens.visibleTexts(curriculum).contains("Board Writing"));
        PieChart pie = curriculum.findViewById(R.id.curriculumProgressChart);
        // one of the five contents completed (seed)
        await("the overall progress", () -> "20%".equals(String.valueOf(pie.getCenterText())));

        clickRow(curriculum, "Grammar");
        awaitText(curriculum, "Tenses explained");
        awaitText(curriculum, "Tenses practice");
        clickRow(curriculum, "Tenses explained");
        Activity viewer = next(curriculum);
        assertEquals(com.valnelor.nioseducation.ui.viewer.MediaViewerActivity.class, viewer.getClass());
        // The viewer receives the selected content as a MediaItem extra; 1301 is the detail id of
        // the tapped content.
        assertEquals("1301", ((MediaItem) viewer.getIntent().getParcelableExtra("com.valnelor.nioseducation:EXTRA_SELECTED_SUGGESTION")).detailId);
        // a pdf: the media viewer hands it to the pdf viewer, which downloads and shows it
        Activity pdf = next(viewer);
        // Polls until Jobs.run runs at least one job, the pdf download, which may be queued only
        // after the pdf screen starts.
        await("the download", () -> Jobs.run() > 0);
        await("the content's pdf", () -> ViewerTest.shown(pdf, R.id.common_container, LocalPdfViewerFragment.class));

        recordStatus(13, 1301, "C");
        recordStatus(13, 1302, "C");
        // Both statuses reach the server through the worker; the store is polled until two C
        // records exist for activity 13.
        await("the statuses on the server", () -> StubServer.store().findAll("curriculumStatus",
                s -> s.get("activityId").getAsInt() == 13 && "C".equals(s.get("status").getAsString())).size() == 2);

        ((BottomNavigationView) curriculum.findViewById(R.id.categoryBottomNav)).setSelectedItemId(R.id.category_bottom_nav_progress);
        // With both contents of activity 13 completed, the progress tab shows 100.0%.
        awaitText(curriculum, "100.0%");
        assertTrue(Screens.visibleTexts(curriculum).contains("Grammar"));
        BarChart percentiles = curriculum.findViewById(R.id.assessmentBarChart);
        await("the assessment profile", () -> percentiles.getData() != null);
        BarDataSet bars = percentiles.getData().getDataSets().get(0);
        // The assessment profile has two bars; the x-axis formatter labels index 0 as Prose, and
        // their values are 100 and 50.
        assertEquals(2, bars.getEntryCount());
        assertEquals("Prose", percentiles.getXAxis().getValueFormatter().getFormattedValue(0, percentiles.getXAxis()));
        assertEquals(100f, bars.getEntryForIndex(0).getY(), 0.01);
        assertEquals(50f, bars.getEntryForIndex(1).getY(), 0.01);
    }

    @Test
    public void anActivitysProgressShowsEachAssessmentsScoreAndTheReviewItsAnswers() {
        Activity curriculum = openCurriculum();
        ((BottomNavigationView) curriculum.findViewById(R.id.categoryBottomNav)).setSelectedItemId(R.id.category_bottom_nav_progress);
        awaitText(curriculum, "Prose");
        clickRow(curriculum, "Prose");
        Activity report = next(curriculum);
        assertEquals(ContentProgressActivity.class, report.getClass());
        BarChart scores = report.findViewById(R.id.assessmentBarChart);
        await("the assessment scores", () -> scores.getData() != null);
        // Prose has one assessment, scored 100.
        assertEquals(1, scores.getData().getDataSets().get(0).getEntryCount());
        assertEquals(100f, scores.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.01);

        // Assessment 501 is reviewed directly with a mark of 50; its two answers, one right and
        // one wrong, give the 50% shown.
        Intent intent = new Intent(report, AssessmentReviewActivity.class).putExtra("assessmentId", "501").putExtra("mark", "50");
        Activity review = Robolectric.buildActivity(AssessmentReviewActivity.class, intent).setup().get();
        awaitText(review, "Total Question: 2\n Right Answer: 1\n Wrong Answer: 1");
        awaitText(review, "50%");
    }
}
