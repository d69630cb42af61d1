package app.library;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.mylibrary.LibraryDashboardActivity;
import com.valnelor.nioseducation.ui.newassignement.services.AssignGroupStatusWorker;
import com.valnelor.nioseducation.ui.newassignement.services.AssignStudentStatusWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import app.assign.Jobs;
import app.library.content.AssignedToFragment;
import app.library.content.AssignmentDetailFragment;
import app.library.content.StudentContentReportFragment;
import app.library.content.CreateContentFragment;
import app.library.content.LibraryContentFragment;
import app.start.ServedTest;
import stub.server.StubServer;

import static app.library.TeacherLibraryTest.awaitShown;
import static app.library.TeacherLibraryTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35's rules: the creation form's checks; giving a content to a group and to students (the two assign workers, which
 * nothing in the code enqueues: run as WorkManager would, with the input they read); the detail's give dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class TeacherLibraryRulesTest extends ServedTest {
    private ActivityController<LibraryDashboardActivity> screen;

    @Before
    public void grantStorage() {
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    FragmentActivity library() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("farah", "farah@123")));
        screen = Robolectric.buildActivity(LibraryDashboardActivity.class).setup();
        return screen.get();
    }

    static MaterialDialog shownDialog() {
        return await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
    }

    static WorkInfo.State run(OneTimeWorkRequest request) {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(request);
        UUID id = request.getId();
        return await("the work", () -> {
            try {
                WorkInfo info = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfoById(id).get();
                return info != null && info.getState().isFinished() ? info.getState() : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void theFormAsksForEachFieldAndConfirmsACreationWithoutAttachment() {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        library.findViewById(R.id.commonHorizontalFab).performClick();
        awaitShown(library, CreateContentFragment.class);

        library.findViewById(R.id.btnCreateContent).performClick();
        assertEquals("Content name cannot be empty", ShadowToast.getTextOfLatestToast());
        type(library, R.id.txtContentName, "Seed germination");
        library.findViewById(R.id.btnCreateContent).performClick();
        assertEquals("Content subject cannot be empty", ShadowToast.getTextOfLatestToast());
        type(library, R.id.txtContentSubject, "Biology");
        library.findViewById(R.id.btnCreateContent).performClick();
        assertEquals("Content topic cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Jobs.run());

        // without an attachment it asks first; "Yes" creates the content with no file
        type(library, R.id.txtContentTopic, "Seeds");
        library.findViewById(R.id.btnCreateContent).performClick();
        MaterialDialog confirm = shownDialog();
        assertTrue(TeacherLibraryTest.texts(confirm.getWindow().getDecorView()).contains("No attachment?"));
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        awaitText(library, "New content created");
        assertEquals(0, Jobs.run());
        JsonObject content = await("the content", () -> TeacherLibraryTest.row("libraryContents", "Title", "Seed germination"));
        assertEquals("", content.get("filePath").getAsString());
        assertEquals("Seeds", content.get("topic_name").getAsString());
    }

    @Test
    public void aContentGivenToAGroupAndToAStudentListsThemOnce() {
        // the group's members (arun), then sita twice: each is given the content once
        OneTimeWorkRequest group = new OneTimeWorkRequest.Builder(AssignGroupStatusWorker.class).setInputData(new Data.Builder()
                .putString("assignment_status", "{\"group_id\": 901, \"content_id\": 902, \"teacher_id\": 1510}").build()).build();
        OneTimeWorkRequest students = new OneTimeWorkRequest.Builder(AssignStudentStatusWorker.class).setInputData(new Data.Builder()
                .putString("assignment_status", "[{\"student_id\": 1502, \"content_id\": 902, \"teacher_id\": 1510},"
                        + " {\"student_id\": 1502, \"content_id\": 902, \"teacher_id\": 1510}]").build()).build();
        assertEquals(WorkInfo.State.SUCCEEDED, run(group));
        assertEquals(WorkInfo.State.SUCCEEDED, run(students));
        assertEquals(2, StubServer.store().findAll("libraryAssignments", a -> a.has("content_id") && a.get("content_id").getAsLong() == 902).size());

        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Leaf structure").performClick();
        AssignmentDetailFragment detail = TeacherLibraryTest.awaitDetail(library);
        View givenTo = await("the Given to button", () -> app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Given to"));
        givenTo.performClick();
        awaitShown(library, AssignedToFragment.class);
        row(library, "Arun Das");
        row(library, "Sita Iyer");

        // the content's report counts them
        library.onBackPressed();
        detail = TeacherLibraryTest.awaitDetail(library);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        assertNotNull(awaitShown(library, StudentContentReportFragment.class));
        awaitText(library, "Assign: 2 Students");
    }

    @Test
    public void giveContentOffersTheSchoolsGroupsAndStudents() {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Leaf structure").performClick();
        AssignmentDetailFragment detail = TeacherLibraryTest.awaitDetail(library);
        await("the school's groups and students", () -> detail.groups.containsKey("Science Club") && detail.students.containsKey("Asha Rao"));

        await("the Give content button", () -> app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Give content")).performClick();
        MaterialDialog kinds = shownDialog();
        assertTrue(TeacherLibraryTest.texts(kinds.getWindow().getDecorView()).contains("Give content"));
        // "Individual", then Choose: the school's students to pick from
        DialogSingleChoiceExtKt.checkItem(kinds, 1);
        DialogActionExtKt.getActionButton(kinds, WhichButton.POSITIVE).performClick();
        MaterialDialog students = await("the student picker", () -> shownDialog() != kinds ? shownDialog() : null);
        assertTrue(TeacherLibraryTest.texts(students.getWindow().getDecorView()).contains("Select students"));
        assertEquals(detail.students.size(), DialogListExtKt.getListAdapter(students).getItemCount());
    }
}
