package app.admin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.manage.addstudent.student.AllStudentActivity;
import com.valnelor.nioseducation.ui.profile.ui.StudentProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.fragment.app.FragmentActivity;

import app.assessment.chart.CurriculumProgressFragment;
import app.student.ui.TeacherListFragment;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;

/** The institution's students, as the report screens open them, and its teachers: the lists and a profile. */
@RunWith(RobolectricTestRunner.class)
public class StudentListTest extends ServedTest {

    /** Logs in as the admin and opens the student list with the report kind the report screens pass. */
    static Activity students(String report) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("admin", "admin@123")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllStudentActivity.class).putExtra("Report", report);
        return Robolectric.buildActivity(AllStudentActivity.class, intent).setup().get();
    }

    /** The list row that shows the text. */
    static View row(Activity screen, String text) {
        View view = app.start.Screens.withText(screen.findViewById(R.id.commonList), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void adminSeesTheStudentsAndOpensOnesProfile() {
        Activity list = students("Academic");
        awaitText(list, "Asha Rao");
        awaitText(list, "Class: Class 9, Board: CBSE");
        awaitText(list, "9000000001");

        row(list, "Asha Rao").findViewById(R.id.cv_studentList).performClick();
        Activity profile = next(list);
        assertEquals(StudentProfileActivity.class, profile.getClass());
        assertEquals("1001", profile.getIntent().getStringExtra("StudentId"));
        // the academic report opens on the student's progress; the other tab has the profile
        assertEquals("Report", profile.getIntent().getStringExtra("Report"));
        await("the student's progress", () -> ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentById(R.id.category_container) instanceof CurriculumProgressFragment);
        ((BottomNavigationView) profile.findViewById(R.id.categoryBottomNav)).setSelectedItemId(R.id.category_bottom_nav_activities);
        awaitText(profile, "asha@school.example");
        awaitText(profile, "9000000001");
        awaitText(profile, "Riverside Public School");
        awaitText(profile, "Vijay Rao");
    }

    @Test
    public void adminSeesTheTeachersAndOpensOnesProfile() {
        // Nothing in the tree hosts the teacher list: it is shown in the student list's screen, as its own host would.
        FragmentActivity host = (FragmentActivity) students("");
        host.getSupportFragmentManager().beginTransaction().replace(R.id.common_container, new TeacherListFragment()).commitNow();
        awaitText(host, "Kiran");
        awaitText(host, "kiran");
        row(host, "Kiran").findViewById(R.id.cv_studentList).performClick();
        Activity profile = next(host);
        assertEquals("1004", profile.getIntent().getStringExtra("StudentId"));
        awaitText(profile, "kiran@school.example");
    }
}
