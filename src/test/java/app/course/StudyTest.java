/*
 * Drives a student through a subscribed course in Robolectric and checks, through the stub server,
 * that studied contents are recorded as completed. Each test that navigates starts from the course
 * screen reached by openCourse, which logs in and replays a course notification through the splash
 * screen. It then expands a section and taps a content to reach the study screen. Completion is
 * read by completed, which loads the course's modules through the view model the course screen
 * uses. Tests poll it with await, since the tracking work reaches the server asynchronously.
 */
package app.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseContentViewV2Activity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity;
import com.valnelor.nioseducation.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.course.moduledetails.VideoPlayerFragment;
import app.start.ServedTest;
import java.util.ArrayList;
import java.util.List;

import app.course.data.CourseViewModel;
import app.course.data.ModuleResponseV2;

import static org.junit.Assert.assertEquals;

/** A student studies a course content; the content tracking worker tells the server, which counts it as done. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends ServedTest {

    @Test
    public void aStudentOpensAPdfOfASubscribedCourseAndItIsTracked() {
        Activity course = openCourse("101");
        assertEquals(CourseDetailsV2Activity.class, course.getClass());
        View section = CourseTest.row(course, R.id.moduleList, "Speed and Velocity");
        // Contents are looked up inside the section row itself, after its study-material button is
        // tapped, so a title in another section cannot match.
        section.findViewById(R.id.sectionStudyMaterialBtn).performClick();
        CourseTest.row(section, R.id.contentList, "Speed explained").performClick();

        // next returns the screen the course screen started; the assertion pins that tapping a
        // content leads to the study screen.
        Activity study = next(course);
        assertEquals(CourseContentViewV2Activity.class, study.getClass());
        // The study screen lists the tapped content and the other content of the section, whose
        // title the video test taps later.
        awaitText(study, "Speed explained");
        awaitText(study, "Velocity in one minute");
        // The content viewer opens the pdf at once and reports the content as studied.
        assertEquals(PdfViewerActivity.class.getName(), nextScreen(study));
        // Tracking is asynchronous, so the check is polled until content 401 of course 101 reads
        // as completed.
        await("the content done on the server", () -> completed(101, 401));
    }

    @Test
    public void aVideoWatchedToTheEndIsTracked() {
        Activity course = openCourse("101");
        View section = CourseTest.row(course, R.id.moduleList, "Speed and Velocity");
        section.findViewById(R.id.sectionStudyMaterialBtn).performClick();
        CourseTest.row(section, R.id.contentList, "Speed explained").performClick();
        Activity study = next(course);
        // The video is chosen from the study screen's full content list, not from the course
        // screen.
        CourseTest.row(study, R.id.allContentList, "Velocity in one minute").performClick();

        // The player fragment is attached asynchronously; the lambda returns null until the viewer
        // container holds a VideoPlayerFragment, and await then hands that fragment back.
        VideoPlayerFragment player = await("the video player", () -> {
            Fragment shown = ((FragmentActivity) study).getSupportFragmentManager().findFragmentById(R.id.contentViewerFragment);
            return shown instanceof VideoPlayerFragment ? (VideoPlayerFragment) shown : null;
        });
        awaitText(study, "Velocity in one minute");
        // The player must have loaded the content's own video address, read from its current media
        // item.
        assertEquals("https://files.example/course/course-101-velocity.mp4",
                player.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The player reports the end of the video (state 4, ENDED).
        player.onPlayerStateChanged(true, 4);
        // Nothing else in this test reports progress for content 402, so its completion on the
        // server follows from the ended state.
        await("the video done on the server", () -> completed(101, 402));
    }

    @Test
    public void aContentWithoutTypeOrPathIsNotOpened() {
        next(logIn("asha", "asha@123"));
        // Content 407 has a file path but an empty type; 408 below has a type but an empty path,
        // so each missing field is covered on its own.
        ModuleResponseV2.ResponseList.SectionList.ContentList untyped =
                new ModuleResponseV2.ResponseList.SectionList.ContentList(407, "Untitled", "https://files.example/course/x", "", "n");
        ModuleResponseV2.ResponseList.SectionList.ContentList pathless =
                new ModuleResponseV2.ResponseList.SectionList.ContentList(408, "Coming soon", "", "pdf", "n");
        ArrayList<ModuleResponseV2.ResponseList.SectionList.ContentList> list = new ArrayList<>(List.of(untyped, pathless));
        // The study screen is built directly with the extras it reads (content list, selected
        // content, course id), so the untyped content is the one shown first.
        Activity study = Robolectric.buildActivity(CourseContentViewV2Activity.class, new Intent()
                .putParcelableArrayListExtra("contentList", list).putExtra("content", untyped).putExtra("courseId", 101)).setup().get();
        awaitText(study, "Unknown content");
        // With an unknown type the viewer container stays hidden instead of showing a fragment.
        assertEquals(View.GONE, study.findViewById(R.id.contentViewerFragment).getVisibility());
        // A content without a path shows nothing either.
        CourseTest.row(study, R.id.allContentList, "Coming soon").performClick();
        assertEquals(View.GONE, study.findViewById(R.id.contentViewerFragment).getVisibility());
        // No other screen, such as the pdf viewer, was started for either content.
        assertEquals(null, org.robolectric.Shadows.shadowOf(study).getNextStartedActivity());
    }

    /** Whether the server counts the content of the course as done by the student (1001), as the course screen reads it. */
    static boolean completed(int courseId, int contentId) {
        // A fresh view model per call means each poll of await triggers its own load from the
        // server.
        CourseViewModel model = new CourseViewModel();
        List<ModuleResponseV2> answer = new ArrayList<>();
        // observeForever collects every emission without a lifecycle owner; only the first answer
        // is read below.
        model.moduleSection.observeForever(answer::add);
        model.loadModuleSection(courseId, 1001);
        await("the course's modules", () -> !answer.isEmpty());
        // Searches modules, then sections, then contents for the id; the first match decides, and
        // an id not found anywhere counts as not completed.
        for (ModuleResponseV2.ResponseList module : answer.get(0).responseList) {
            for (ModuleResponseV2.ResponseList.SectionList section : module.sectionList) {
                for (ModuleResponseV2.ResponseList.SectionList.ContentList content : section.contentList) {
                    if (content.contentId == contentId) {
                        // Only the exact string "y" counts; null or any other value means not
                        // done.
                        return "y".equals(content.completed);
                    }
                }
            }
        }
        return false;
    }

    /** Logs in as the student with board and class and opens the course as a course notification does. */
    static Activity openCourse(String courseId) {
        // Logging in and passing the post-login screen first gives the splash screen a logged-in
        // session to route from.
        next(logIn("asha", "asha@123"));
        // page and page_id are the extras the splash screen routes on, as from a course
        // notification, so next returns the course details screen for the given id.
        Intent open = new Intent().putExtra("page", "course").putExtra("page_id", courseId);
        return next(Robolectric.buildActivity(SplashScreenActivity.class, open).setup().get());
    }
}
