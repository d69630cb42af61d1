package app.course;

import android.app.Activity;
import android.app.Application;

import androidx.core.app.JobIntentService;

import com.github.mikephil.charting.charts.PieChart;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.service.CourseDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.assign.Jobs;
import app.course.DownloadTest;
import app.download.room.DownloadContent;
import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The error paths of the course download and the grammar and writing screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = Jobs.class)
public class DownloadAndGrammarWritingRulesTest extends ServedTest {

    @Before
    public void forgetEarlierWork() {
        Jobs.clear();
    }

    /** The server has no such file: the service stops at the answer, keeps nothing and reports no download. */
    @Test
    public void aMissingCourseFileIsNotKept() {
        next(logIn("asha", "asha@123"));
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> statuses = DownloadTest.listen(app);
        JobIntentService.enqueueWork(app, CourseDownloadService.class, 2002, DownloadAndGrammarWritingTest.download("c-199", "no-such-course-file.mp4"));
        assertEquals(1, Jobs.run());
        await("the main looper", () -> true);
        assertEquals(0, statuses.size());
        for (DownloadContent content : DownloadTest.saved(app)) {
            assertFalse(String.valueOf(content.videoPath).contains("no-such-course-file"));
        }
    }

    /** A student without a board has no grammar and writing levels: the screen says so, and shows her progress. */
    @Test
    public void aStudentWithoutABoardIsToldThereAreNoLevels() {
        Activity screen = DownloadAndGrammarWritingTest.openGrammarWriting("ravi", "ravi@123");
        awaitText(screen, "Something went wrong. Please try again.");
        assertFalse(Screens.visibleTexts(screen).contains("Level 1"));
        PieChart pie = screen.findViewById(R.id.grammarWritingProgressChart);
        await("the progress", () -> "0%".equals(String.valueOf(pie.getCenterText())));
    }

    /** A topic the server has no content for opens nothing: the screen says so. */
    @Test
    public void aTopicWithoutContentOpensNothing() {
        Activity screen = DownloadAndGrammarWritingTest.openGrammarWriting("gita", "gita@123");
        awaitText(screen, "Level 2");
        ((android.view.View) DownloadAndGrammarWritingTest.findText(screen.getWindow().getDecorView(), "Level 2").getParent()).performClick();
        awaitText(screen, "Reported speech");
        DownloadAndGrammarWritingTest.findText(screen.getWindow().getDecorView(), "Reported speech").performClick();
        awaitText(screen, "Something went wrong. Please try again.");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
