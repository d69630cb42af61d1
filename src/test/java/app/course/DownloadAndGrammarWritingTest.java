/*
 * Exercises two features. First, CourseDownloadService is enqueued with the extras the download
 * helper builds, run through the Jobs shadow, and its saved rows are read from the downloads
 * database. Second, GrammarWritingActivity is started after login with a dashboard activity extra,
 * and its levels, topics, progress chart and topic opening are checked. Jobs is cleared before
 * each test so that work queued earlier does not run again. openGrammarWriting, findText and
 * download are also used by DownloadAndGrammarWritingRulesTest.
 */
package app.course;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.mikephil.charting.charts.PieChart;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.curriculum.ui.GrammarWritingActivity;
import com.valnelor.nioseducation.ui.mycourse.service.CourseDownloadService;
import com.valnelor.nioseducation.ui.viewer.MediaViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.assign.Jobs;
import app.course.DownloadTest;
import app.download.room.DownloadContent;
import app.media.viewer.ImageViewerFragment;
import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A course file downloaded by CourseDownloadService is kept in the downloads database (nothing in the app starts
 * the service: it is enqueued with the extras it reads). The grammar and writing screen shows the levels and
 * topics of the student's board and her progress (nothing in the app starts the screen: it is started with the
 * dashboard activity it reads); a topic tapped there opens its content in the curriculum's media viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = Jobs.class)
public class DownloadAndGrammarWritingTest extends ServedTest {

    @Before
    public void forgetEarlierWork() {
        // Clearing keeps the count that Jobs.run returns limited to this test's own work, and the
        // tests assert that count exactly.
        Jobs.clear();
    }

    @Test
    public void eachCourseFileDownloadedIsKeptInTheDownloadsDatabaseUnderItsContent() throws Exception {
        next(logIn("asha", "asha@123"));
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> statuses = DownloadTest.listen(app);
        // Both works use job id 2002, because JobIntentService requires one job id for all work of
        // a given service class.
        JobIntentService.enqueueWork(app, CourseDownloadService.class, 2002, download("c-101", "course-101-velocity.mp4"));
        JobIntentService.enqueueWork(app, CourseDownloadService.class, 2002, download("c-102", "course-101-speed.pdf"));
        // Both enqueued works are expected to run in this single call.
        assertEquals(2, Jobs.run());
        // Status 2 must arrive twice, once per file, so the wait does not end after only the first
        // of the two downloads.
        await("the end of both downloads", () -> statuses.stream().filter(status -> status == 2).count() == 2);

        // Rows are keyed by content id and limited to the "Course" activity name, so rows with any
        // other activity name are ignored.
        java.util.Map<String, DownloadContent> saved = new java.util.HashMap<>();
        for (DownloadContent content : DownloadTest.saved(app)) {
            if ("Course".equals(content.activityName)) {
                saved.put(content.contentId, content);
            }
        }
        assertEquals("course-101-velocity.mp4", saved.get("c-101").name);
        // The content type matches the extension that download cut from the file name.
        assertEquals("mp4", saved.get("c-101").contentType);
        assertEquals("course-101-speed.pdf", saved.get("c-102").name);
        assertEquals("pdf", saved.get("c-102").contentType);
        File file = new File(saved.get("c-101").videoPath);
        // The bytes are read as ISO-8859-1 so that each byte maps to one character, and the
        // expected marker text can then be searched in binary content.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("ftypmp42"));
    }

    @Test
    public void aStudentSeesHerBoardsGrammarAndWritingLevelsTopicsAndProgress() {
        Activity screen = openGrammarWriting("gita", "gita@123");
        awaitText(screen, "GRAMMAR & WRITING");
        awaitText(screen, "Level 1");
        awaitText(screen, "Level 2");
        // another board's level is not listed; the topics show once their level is opened
        assertFalse(Screens.visibleTexts(screen).contains("Notice writing"));
        assertFalse(Screens.visibleTexts(screen).contains("Formal letter"));
        ((View) findText(screen.getWindow().getDecorView(), "Level 1").getParent()).performClick();
        // Both of Level 1's topics must appear once its header's parent is clicked.
        awaitText(screen, "Subject-verb agreement");
        awaitText(screen, "Formal letter");
        // Reported speech belongs to Level 2, so opening Level 1 must not reveal it.
        assertFalse(Screens.visibleTexts(screen).contains("Reported speech"));

        // two of the five contents completed (seed): one of Prose's two, Poetry's one
        PieChart pie = screen.findViewById(R.id.grammarWritingProgressChart);
        // 40% is 2 completed contents out of 5. The center text is compared through String.valueOf
        // because getCenterText returns a CharSequence.
        await("the progress", () -> "40%".equals(String.valueOf(pie.getCenterText())));
        // The entry values are percentages per part, not counts: 1 of 2 gives 50 and 1 of 1 gives
        // 100.
        assertEquals(2, pie.getData().getDataSets().get(0).getEntryCount());
        assertEquals("Prose", pie.getData().getDataSets().get(0).getEntryForIndex(0).getLabel());
        assertEquals(50f, pie.getData().getDataSets().get(0).getEntryForIndex(0).getValue(), 0.01);
        assertEquals(100f, pie.getData().getDataSets().get(0).getEntryForIndex(1).getValue(), 0.01);
    }

    @Test
    public void aStudentTapsATopicAndItsContentOpens() {
        Activity screen = openGrammarWriting("gita", "gita@123");
        awaitText(screen, "Level 1");
        ((View) findText(screen.getWindow().getDecorView(), "Level 1").getParent()).performClick();
        awaitText(screen, "Formal letter");
        // A topic is tapped through its own TextView, whereas a level is opened through its
        // label's parent.
        findText(screen.getWindow().getDecorView(), "Formal letter").performClick();

        Activity media = next(screen);
        assertEquals(MediaViewerActivity.class, media.getClass());
        // shown returns null until the container holds an ImageViewerFragment whose view exists,
        // so await keeps polling while the fragment is being attached.
        ImageViewerFragment image = await("the image viewer", () -> shown(media, ImageViewerFragment.class));
        SubsamplingScaleImageView picture = image.requireView().findViewById(R.id.imgSuggestion);
        // Waiting for hasImage shows that the topic's picture was actually decoded and set, not
        // just that the viewer opened.
        await("the topic's picture", picture::hasImage);
    }

    static <T extends Fragment> T shown(Activity screen, Class<T> type) {
        // Only the fragment currently in the container is checked. A fragment of another type
        // gives null instead of failing in cast.
        Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container);
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    /** Logs the student in and starts the grammar and writing screen with a dashboard activity. */
    static Activity openGrammarWriting(String username, String password) {
        Activity login = logIn(username, password);
        nextScreen(login);
        // The screen is built with Robolectric rather than opened from another screen, so the
        // dashboard activity extra it reads has to be supplied here.
        Intent intent = new Intent(login, GrammarWritingActivity.class)
                .putExtra("dashboardActivity", new app.dashboard.data.Activity2("m-7", "d-7", "15", "CBSE_Writing", "Grammar & Writing"));
        return Robolectric.buildActivity(GrammarWritingActivity.class, intent).setup().get();
    }

    /**
     * Returns the first TextView, in depth-first order, whose full text equals the string, or null
     * if none does.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The work CourseDownloadService reads: the course file at https://files.example/course/<name>. */
    static Intent download(String contentId, String fileName) {
        // The file type is the text after the last dot, so course-101-speed.pdf gives pdf. A name
        // without a dot yields the whole name, since lastIndexOf returns -1 and substring(0)
        // follows.
        return new Intent()
                .putExtra("com.valnelor.nioseducation:EXTRA_CONTENT_ID", contentId)
                .putExtra("com.valnelor.nioseducation:EXTRA_URL", "https://files.example/course/")
                .putExtra("com.valnelor.nioseducation:EXTRA_FILE_NAME", fileName)
                .putExtra("com.valnelor.nioseducation:EXTRA_FILE_TYPE", fileName.substring(fileName.lastIndexOf('.') + 1));
    }
}
