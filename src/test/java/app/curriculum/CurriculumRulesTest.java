/*
 * Checks two curriculum rules on a tall screen configuration: which activities the progress tab
 * lists, and how an assessment review with no recorded questions is shown. Both tests log in
 * first, then build the screen directly with the extras it reads.
 */
package app.curriculum;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.curriculum.ui.CurriculumDashboardActivity;
import com.valnelor.nioseducation.ui.viewer.review.AssessmentReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The curriculum's rules: which activities the progress tab lists, and a review of an assessment with nothing recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CurriculumRulesTest extends ServedTest {

    @Test
    public void theProgressTabListsOnlyStartedActivitiesThatAreNotQuestionBanks() {
        Activity login = logIn("asha", "asha@123");
        nextScreen(login);
        // A null activity extra opens the dashboard without a preselected activity; the cast to
        // Parcelable picks the matching putExtra overload.
        Intent intent = new Intent(login, CurriculumDashboardActivity.class)
                .putExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY", (Parcelable) null);
        Activity curriculum = Robolectric.buildActivity(CurriculumDashboardActivity.class, intent).setup().get();
        ((BottomNavigationView) curriculum.findViewById(R.id.categoryBottomNav)).setSelectedItemId(R.id.category_bottom_nav_progress);
        // Prose: one of its two contents completed (seed)
        awaitText(curriculum, "50.0%");
        // Only listed rows are checked: the started Prose is shown, while Poetry and the question
        // bank must be left out.
        List<String> texts = Screens.visibleTexts(curriculum);
        assertTrue(texts.contains("Prose"));
        assertFalse(texts.contains("Poetry"));
        assertFalse(texts.contains("Question Bank"));
    }

    @Test
    public void reviewingAnAssessmentWithNoQuestionsShowsTheEmptyMessage() {
        nextScreen(logIn("asha", "asha@123"));
        // Assessment 999 has nothing recorded on the server; a mark of 0 is passed with it.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("assessmentId", "999").putExtra("mark", "0");
        // The class name is set explicitly so the view intent targets the review screen.
        intent.setClassName("com.valnelor.nioseducation", AssessmentReviewActivity.class.getName());
        Activity review = Robolectric.buildActivity(AssessmentReviewActivity.class, intent).setup().get();
        awaitText(review, "Nothing to show yet.");
        // The totals line joins three counts with newlines, each zero for an empty review.
        assertTrue(Screens.visibleTexts(review).contains("Total Question: 0\n Right Answer: 0\n Wrong Answer: 0"));
    }
}
