package app.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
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
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** J09: a student studies a course content; the content tracking worker tells the server, which counts it as done. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends ServedTest {

    @Test
    public void aStudentOpensAPdfOfASubscribedCourseAndItIsTracked() {
        Activity course = openCourse("101");
        assertEquals(CourseDetailsV2Activity.class, course.getClass());
        View section = CourseTest.row(course, R.id.moduleList, "Speed and Velocity");
        section.findViewById(R.id.sectionStudyMaterialBtn).performClick();
        CourseTest.row(section, R.id.contentList, "Speed explained").performClick();

        Activity study = next(course);
        assertEquals(CourseContentViewV2Activity.class, study.getClass());
        awaitText(study, "Speed explained");
        awaitText(study, "Velocity in one minute");
        // The content viewer opens the pdf at once and reports the content as studied.
        assertEquals(PdfViewerActivity.class.getName(), nextScreen(study));
        JsonObject tracked = await("the content tracked on the server", () -> StubServer.store().find("courseContentTracking",
                t -> t.get("user_id").getAsInt() == 1001 && t.get("course_content_id").getAsInt() == 401));
        assertEquals(101, tracked.get("course_id").getAsInt());
        assertEquals(538, tracked.get("institution_id").getAsInt());
    }

    @Test
    public void aVideoWatchedToTheEndIsTracked() {
        Activity course = openCourse("101");
        View section = CourseTest.row(course, R.id.moduleList, "Speed and Velocity");
        section.findViewById(R.id.sectionStudyMaterialBtn).performClick();
        CourseTest.row(section, R.id.contentList, "Speed explained").performClick();
        Activity study = next(course);
        CourseTest.row(study, R.id.allContentList, "Velocity in one minute").performClick();

        VideoPlayerFragment player = await("the video player", () -> {
            Fragment shown = ((FragmentActivity) study).getSupportFragmentManager().findFragmentById(R.id.contentViewerFragment);
            return shown instanceof VideoPlayerFragment ? (VideoPlayerFragment) shown : null;
        });
        awaitText(study, "Velocity in one minute");
        assertEquals("https://files.example/uploads/course-101-velocity.mp4",
                player.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The player reports the end of the video (state 4, ENDED).
        player.onPlayerStateChanged(true, 4);
        await("the video tracked on the server", () -> StubServer.store().find("courseContentTracking",
                t -> t.get("user_id").getAsInt() == 1001 && t.get("course_content_id").getAsInt() == 402));
    }

    /** Logs in as the student with board and class and opens the course as a course notification does. */
    static Activity openCourse(String courseId) {
        next(logIn("asha", "asha@123"));
        Intent open = new Intent().putExtra("page", "course").putExtra("page_id", courseId);
        return next(Robolectric.buildActivity(SplashScreenActivity.class, open).setup().get());
    }
}
