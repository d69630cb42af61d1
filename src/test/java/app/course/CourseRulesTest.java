/*
 * Checks the course rules in two ways, each after logging in against the stub server.
 * Subscriptions go straight through CourseViewModel, and the modules screen goes through
 * SubscribedCourseActivity. The subscription test observes the LiveData forever and collects each
 * answer's status text into a list. It waits for that list to grow after every call, so the calls
 * run one after another and their answers stay in order. The module tests build the activity with
 * a course id extra and then wait for rows or a toast.
 */
package app.course;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubscribedCourseActivity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubscribedCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.course.data.CourseViewModel;
import app.course.data.SubscribeCourseRequest;
import app.course.data.SubscribedCourseList;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;

/** The course rules: who may subscribe to which course, and a course's modules screen with and without modules. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest extends ServedTest {

    @Test
    public void aFreeCourseIsSubscribedOnceAndAPaidOneNeedsPayment() {
        next(logIn("ravi", "ravi@123"));
        CourseViewModel model = new CourseViewModel();
        List<String> answers = new ArrayList<>();
        // A null response is recorded as null rather than skipped. A failed call therefore still
        // counts toward the awaited list size and shows up as a mismatch in the final assertion.
        Observer<SubscribeCourseRequest.SubscribeResponse> observer = r -> answers.add(r == null ? null : r.attributes.statusDesc);
        model.courseSubscription.observeForever(observer);

        model.subscribeCourse(new SubscribeCourseRequest("0", "course", 1002, 102, 0, 1004, 538, "free", "", ""));
        await("the answer to the first subscription", () -> answers.size() == 1);
        // The identical free request is sent a second time and must now be answered as already
        // subscribed.
        model.subscribeCourse(new SubscribeCourseRequest("0", "course", 1002, 102, 0, 1004, 538, "free", "", ""));
        await("the answer to the second subscription", () -> answers.size() == 2);
        // The third request differs in several arguments, among them a payment reference, and is
        // expected to be refused.
        model.subscribeCourse(new SubscribeCourseRequest("1500", "course", 1002, 103, 7, 1004, 538, "success", "pay_1", ""));
        await("the answer to the paid course", () -> answers.size() == 3);
        assertEquals(List.of("Course subscribed", "Already subscribed", "Payment required"), answers);

        // The free course is now among the student's courses, the paid one is not.
        List<String> names = new ArrayList<>();
        // The observer appends every name on each emission, so a second emission would duplicate
        // names and break the exact-list assertion below.
        model.subscribedCourses.observeForever(list -> {
            for (SubscribedCourseList.SubscribedCourse course : list.responseList) {
                names.add(course.courseName);
            }
        });
        model.loadSubscribedCourses(1002, 538);
        await("the subscribed courses", () -> !names.isEmpty());
        // Only the free course appears in the list, which shows the refused paid request left
        // nothing behind.
        assertEquals(List.of("Chemistry Starter"), names);
    }

    @Test
    public void aCoursesModulesOpenTheirSections() {
        next(logIn("asha", "asha@123"));
        // The id extra selects the course and the name extra is its title. Module titles and the
        // completion label are awaited before any row is tapped.
        Activity modules = Robolectric.buildActivity(SubscribedCourseActivity.class,
                new Intent().putExtra("id", 101).putExtra("name", "Physics Basics")).setup().get();
        awaitText(modules, "Describing Motion");
        awaitText(modules, "Force and Laws of Motion");
        // The newline is part of the matched text, because CourseTest.contains compares a
        // TextView's whole content.
        awaitText(modules, "0/1\nCompleted");
        // The row helper is used so the tap lands on the list row that holds the module title.
        CourseTest.row(modules, R.id.moduleList, "Force and Laws of Motion").performClick();

        Activity detail = next(modules);
        assertEquals(SubscribedCourseDetailActivity.class, detail.getClass());
        awaitText(detail, "Newton's Laws");
    }

    @Test
    public void aCourseWithoutModulesSaysSo() {
        next(logIn("asha", "asha@123"));
        // This course has no modules in the stub data, so the only sign on screen is a toast, read
        // through Robolectric's ShadowToast.
        Robolectric.buildActivity(SubscribedCourseActivity.class, new Intent().putExtra("id", 103)).setup().get();
        await("the toast", () -> "No Modules Found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
