/*
 * Exercises the teacher's My Library screen under Robolectric against the stub server, logged in
 * as farah. It covers the creation form's field checks, an attachment supplied through a downloads
 * provider, and giving a content to a group and to a student. Each test opens the screen through
 * library(), which logs in, expects the dashboard to open next, then builds
 * LibraryDashboardActivity and keeps its controller for leave() to tear down. Results are read
 * back from the stub server's tables, and the Jobs shadow, cleared before each test, lets a test
 * run queued work and check how many jobs ran.
 */
package app.library;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.mylibrary.LibraryDashboardActivity;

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

import java.io.File;
import java.util.ArrayList;

import app.assign.Documents;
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
 * The teacher library's rules: the creation form's checks; giving a content to a group and to students through the detail's give
 * dialog (its Choose enqueues the two assign workers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class TeacherLibraryRulesTest extends ServedTest {
    /**
     * Stays null when a test fails before library() builds the activity, which is why leave()
     * checks it before tearing down.
     */
    private ActivityController<LibraryDashboardActivity> screen;

    @Before
    public void grantStorage() {
        Jobs.clear();
        // Granted on the application before any screen is built, so the file tests run with
        // storage access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leave() {
        if (screen != null) {
            // Takes the activity through pause, stop and destroy in that order, as leaving the
            // screen would.
            screen.pause().stop().destroy();
        }
    }

    FragmentActivity library() {
        // Login has to reach DashboardActivity first; only then is the library activity built
        // directly and taken by setup() through create, start and resume.
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("farah", "farah@123")));
        screen = Robolectric.buildActivity(LibraryDashboardActivity.class).setup();
        return screen.get();
    }

    static MaterialDialog shownDialog() {
        // Returning null keeps await polling, so this only yields the latest dialog once it is a
        // MaterialDialog and is showing.
        return await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
    }


    @Test
    public void theFormAsksForEachFieldAndConfirmsACreationWithoutAttachment() {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        library.findViewById(R.id.commonHorizontalFab).performClick();
        awaitShown(library, CreateContentFragment.class);

        // Each tap while a field is empty toasts the first missing one, in the order name,
        // subject, topic, and queues nothing, so Jobs.run() reports 0.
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
        // The positive button is Yes; with no file there is no upload, so no job runs, which the 0
        // below checks.
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        awaitText(library, "New content created");
        assertEquals(0, Jobs.run());
        JsonObject content = await("the content", () -> TeacherLibraryTest.row("libraryContents", "Title", "Seed germination"));
        // An empty filePath shows the content was stored without a file.
        assertEquals("", content.get("filePath").getAsString());
        assertEquals("Seeds", content.get("topic_name").getAsString());
    }

    @Test
    public void aFileFromTheDownloadsProviderIsUploadedFromACopyUnderItsName() throws Exception {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        library.findViewById(R.id.commonHorizontalFab).performClick();
        // Documents.download supplies the uri from a downloads location, and create() expects
        // exactly one job, the upload, to run.
        TeacherLibraryTest.create(library, "Seed chart", "Biology", "Seeds",
                Documents.download(new File(library.getCacheDir(), "downloads"), "seed-chart.pdf", "application/pdf", "the chart"));
        JsonObject content = await("the content", () -> TeacherLibraryTest.row("libraryContents", "Title", "Seed chart"));
        // The URL ends in the provider's name, seed-chart.pdf, so the uploaded copy kept the
        // file's own name.
        assertEquals("http://files.example/uploads/seed-chart.pdf", content.get("filePath").getAsString());
        // Removed so that other tests reading the teacher's contents see the list as seeded.
        StubServer.store().table("libraryContents").remove(content);
    }

    @Test
    public void aContentGivenToAGroupAndToAStudentListsThemOnce() {
        FragmentActivity library = library();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Leaf structure").performClick();
        AssignmentDetailFragment detail = TeacherLibraryTest.awaitDetail(library);
        // Both maps fill asynchronously, and give() picks by index, so the keys must be present
        // before any index is taken.
        await("the school's groups and students", () -> detail.groups.containsKey("Science Club") && detail.students.containsKey("Ravi Kumar"));

        // the group's members (asha), then ravi twice: each is given the content once
        give(library, 0, new ArrayList<>(detail.groups.keySet()).indexOf("Science Club"));
        give(library, 1, new ArrayList<>(detail.students.keySet()).indexOf("Ravi Kumar"));
        // Ravi is given the content a second time; the count below checks that no extra row
        // appears.
        give(library, 1, new ArrayList<>(detail.students.keySet()).indexOf("Ravi Kumar"));
        // Two rows for content 902 by teacher 1510: Asha through the group and Ravi once, despite
        // the repeat.
        await("the content given", () -> StubServer.store().findAll("libraryAssignments", a -> a.has("content_id")
                && a.get("content_id").getAsLong() == 902 && a.get("teacher_id").getAsLong() == 1510).size() == 2);

        View givenTo = await("the Given to button", () -> app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Given to"));
        givenTo.performClick();
        awaitShown(library, AssignedToFragment.class);
        row(library, "Asha Rao");
        row(library, "Ravi Kumar");

        // the content's report counts them
        library.onBackPressed();
        AssignmentDetailFragment shown = TeacherLibraryTest.awaitDetail(library);
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        assertNotNull(awaitShown(library, StudentContentReportFragment.class));
        // Two students, each counted once, matching the two assignment rows.
        awaitText(library, "Assign: 2 Students");
    }

    /** Give content → the kind (0 a group, 1 students) → Choose → the item at the index in the picker → Choose. */
    static void give(FragmentActivity library, int kind, int item) {
        await("the Give content button", () -> app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Give content")).performClick();
        MaterialDialog kinds = shownDialog();
        assertTrue(TeacherLibraryTest.texts(kinds.getWindow().getDecorView()).contains("Give content"));
        DialogSingleChoiceExtKt.checkItem(kinds, kind);
        DialogActionExtKt.getActionButton(kinds, WhichButton.POSITIVE).performClick();
        // The kinds dialog can still be the latest one just after its button is tapped, so this
        // waits until a different dialog shows.
        MaterialDialog picker = await("the picker", () -> shownDialog() != kinds ? shownDialog() : null);
        assertTrue(TeacherLibraryTest.texts(picker.getWindow().getDecorView()).contains(kind == 0 ? "Select groups" : "Select students"));
        // Only the one index is checked, so each call gives the content to a single group or
        // student.
        DialogMultiChoiceExtKt.checkItems(picker, new int[]{item});
        DialogActionExtKt.getActionButton(picker, WhichButton.POSITIVE).performClick();
    }
}
