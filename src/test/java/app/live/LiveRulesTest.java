/*
 * Gathers the edge cases of the live-class screens and worker, and each test starts from its own
 * log-in or built screen. The cases are an empty content list, a delete button shown only to the
 * teacher, course modules with and without live classes, the student picker's search and
 * empty-selection guard, and the teacher status worker with full and partial input. Server effects
 * are read back from the store, and a deletion is shown by a find that returns null. The worker's
 * outcome is read from WorkManager's state for the request id.
 */
package app.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.LiveClassContentActivity;
import com.valnelor.nioseducation.ui.garrilor.GarriLorActivity;
import com.valnelor.nioseducation.ui.garrilor.LiveClassIndividualStudentActivity;
import com.valnelor.nioseducation.ui.garrilor.service.TeacherLiveClassStatusWorker;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionLiveClassActivity;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubscribedCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.course.CourseTest;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules and error paths of the live-class jobs. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest extends ServedTest {

    @Test
    public void aClassWithoutContentSaysSo() {
        nextScreen(logIn("asha", "asha@123"));
        // The screen is steered by its action and class extras, and this pair must end on the
        // empty-list message.
        Activity content = Robolectric.buildActivity(GarriLorActivity.class,
                new Intent().putExtra("action", "c").putExtra("liveClassId", "703")).setup().get();
        awaitText(content, "No content");
    }

    @Test
    public void onlyATeacherTakesContentOffALiveClass() {
        nextScreen(logIn("asha", "asha@123"));
        Activity asStudent = Robolectric.buildActivity(LiveClassContentActivity.class,
                new Intent().putExtra("liveRoomId", "702")).setup().get();
        awaitText(asStudent, "Graphing lines video");
        RecyclerView rows = asStudent.findViewById(R.id.commonHorizontalList);
        // For a student, the row's delete button is GONE, not just disabled.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.deleteLiveContentMapping).getVisibility());

        nextScreen(logIn("kiran", "kiran@123"));
        Activity asTeacher = Robolectric.buildActivity(LiveClassContentActivity.class,
                new Intent().putExtra("liveRoomId", "702")).setup().get();
        awaitText(asTeacher, "Graphing lines video");
        RecyclerView list = asTeacher.findViewById(R.id.commonHorizontalList);
        // Rows are matched by their name text rather than by position, so the tap lands on the
        // item whose mapping is checked below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Graphing lines video".contentEquals(((android.widget.TextView) row.findViewById(R.id.studentLibContentName)).getText())) {
                row.findViewById(R.id.deleteLiveContentMapping).performClick();
            }
        }
        // Deleting asks for confirmation first, and the positive button of the latest dialog gives
        // it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // A null find means the mapping from class 702 to content 802 is gone from the store.
        await("the content off the live class", () -> StubServer.store().find("liveClassContents",
                m -> m.get("liveclass_id").getAsInt() == 702 && m.get("content_id").getAsInt() == 802) == null);
        // The list refresh is separate from the server delete, so it is awaited on its own.
        await("the list without it", () -> !app.start.Screens.visibleTexts(asTeacher).contains("Graphing lines video"));
    }

    @Test
    public void aCourseModuleListsItsLiveClassesAndOneWithoutAnySaysSo() {
        Activity modules = CourseTest.modules("asha", 104);
        // The Polynomials module of course 104 has live classes, and its button opens the module's
        // live-class list.
        CourseTest.row(modules, R.id.moduleList, "Polynomials").findViewById(R.id.moduleLiveClassBtn).performClick();
        Activity module = next(modules);
        assertEquals(SectionLiveClassActivity.class, module.getClass());
        awaitText(module, "Mathematics");
        RecyclerView list = module.findViewById(R.id.assignmentList);
        // Tapping a live-class row starts the meeting link directly.
        list.getChildAt(0).performClick();
        assertEquals("https://meet.example/j/9101", org.robolectric.Shadows.shadowOf(module).getNextStartedActivity().getDataString());

        // Course 101 is opened on its own screen. Its Describing Motion module has no live class,
        // so the tap shows a message and starts nothing.
        Activity other = Robolectric.buildActivity(SubscribedCourseActivity.class, new Intent().putExtra("id", 101)).setup().get();
        CourseTest.row(other, R.id.moduleList, "Describing Motion").findViewById(R.id.moduleLiveClassBtn).performClick();
        awaitText(other, "No Live Class Found");
        assertNull(org.robolectric.Shadows.shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void theStudentPickerFiltersByNameAndWantsAChoice() {
        nextScreen(logIn("kiran", "kiran@123"));
        java.util.ArrayList<String> names = new java.util.ArrayList<>(java.util.Arrays.asList("Asha Rao", "Ravi Kumar"));
        Activity picker = Robolectric.buildActivity(LiveClassIndividualStudentActivity.class,
                new Intent().putStringArrayListExtra("studentList", names)).setup().get();
        awaitText(picker, "Asha Rao");
        // The lowercase query is expected to keep Ravi Kumar and drop Asha Rao.
        type(picker, R.id.etSearchContact, "ravi");
        await("only Ravi listed", () -> !app.start.Screens.visibleTexts(picker).contains("Asha Rao"));
        awaitText(picker, "Ravi Kumar");
        // Submitting with nothing ticked is refused with a message, and the picker stays open.
        picker.findViewById(R.id.btnGetSelectedContacts).performClick();
        awaitText(picker, "You have not selected any students");

        RecyclerView list = picker.findViewById(R.id.selectedContactRecycler);
        // After filtering, the only laid-out row is Ravi's, so child 0 is the one ticked.
        list.getChildAt(0).findViewById(R.id.chkboxSelectContacts).performClick();
        picker.findViewById(R.id.btnGetSelectedContacts).performClick();
        await("the picker to close", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(picker).getResultCode());
        // The chosen names come back under the same studentList key the picker was started with.
        assertEquals(java.util.List.of("Ravi Kumar"), org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringArrayListExtra("studentList"));
    }

    @Test
    public void theTeacherStatusWorkerReportsTheMeetingStatusAndFailsWithoutItsInput() throws Exception {
        // Both requests go through this one instance, so their states can be looked up by request
        // id.
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // All three keys are given, so the worker can post the started status for class 701.
        OneTimeWorkRequest report = new OneTimeWorkRequest.Builder(TeacherLiveClassStatusWorker.class)
                .setInputData(new Data.Builder().putString("liveclass_id", "701").putString("liveclass_userid", "1004")
                        .putString("liveclass_status", "started").build()).build();
        work.enqueue(report);
        await("the status on the server", () -> StubServer.store().find("liveClassStatus",
                s -> s.get("liveclass_id").getAsString().equals("701") && s.get("status").getAsString().equals("started")));

        // liveclass_userid is left out, and the worker must end FAILED and write nothing for class
        // 702.
        OneTimeWorkRequest incomplete = new OneTimeWorkRequest.Builder(TeacherLiveClassStatusWorker.class)
                .setInputData(new Data.Builder().putString("liveclass_id", "702").putString("liveclass_status", "ended").build()).build();
        work.enqueue(incomplete);
        await("the worker to fail", () -> {
            try {
                // get() on the returned future can throw checked exceptions, which are rethrown
                // unchecked so the lambda fits await.
                return work.getWorkInfoById(incomplete.getId()).get().getState() == WorkInfo.State.FAILED;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Confirms that the failed run posted no status for class 702.
        assertNull(StubServer.store().find("liveClassStatus", s -> s.get("liveclass_id").getAsString().equals("702")));
    }
}
