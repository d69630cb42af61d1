/*
 * Tests of a student's assignments, driven through the screens against the stub server: each test
 * logs in, selects the assignment tab of the dashboard's bottom navigation, and finds rows by
 * their visible text in the tab's incomplete or completed page. The upload test answers the
 * document picker with a file made by Documents, then runs the queued upload work through the Jobs
 * shadow and reads the result in StubServer's store. Jobs.clear() runs before each test, so no
 * queued work or broadcast receiver of an earlier test carries over. The nested Screens class
 * walks only visible views, so hidden texts never count in the assertions.
 */
package app.assign;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.course.CourseTest;
import app.start.ServedTest;
import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionAssignmentListActivity;
import com.valnelor.nioseducation.ui.newassignement.detail.AssignmentDetailActivity;
import app.ui.assignment.CompleteAssignmentFragment;
import app.ui.assignment.IncompleteAssignmentFragment;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student's assignments: lists, detail, an answer file uploaded and submitted; the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class AssignmentTest extends ServedTest {

    @Before
    public void grantStorage() {
        // Empties the shared job queue and resets the LocalBroadcastManager singleton; without
        // this, an earlier test's upload could run here or report to its screens.
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void studentUploadsAnAnswerFileAndTheAssignmentMovesToTheCompletedList() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) next(logIn("asha", "asha@123"));
        showAssignments(dashboard);
        // texts() gives an empty list while the page is null, so the wait keeps polling instead of
        // throwing before the page exists.
        await("the incomplete list", () -> texts(page(dashboard, IncompleteAssignmentFragment.class)).contains("Photosynthesis worksheet"));

        tapItem(dashboard, "Photosynthesis worksheet");
        Activity detail = next(dashboard);
        // Waiting for the file count shows the detail has loaded before the attachment options are
        // used.
        awaitText(detail, "Uploaded files: 1");

        // Tapping "Other" must start an ACTION_OPEN_DOCUMENT request for a result, which the test
        // then answers itself.
        tap(detail, "Other");
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Documents.pick writes "my answer.png" under cache/picked and registers it with the test
        // provider, whose query answers _data with the file's absolute path and whose getType
        // answers image/png.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Documents.pick(new File(detail.getCacheDir(), "picked"), "my answer.png", "image/png", "my answer")));
        // the picked file, tapped in the strip, opens in a viewer through the app's file provider
        RecyclerView strip = detail.findViewById(R.id.recycler_file);
        // The strip's rows are laid out first, so getChildAt(0) finds the picked file's row.
        app.start.Screens.layoutAll(strip);
        strip.getChildAt(0).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        // The space in the file name appears as %20 in the content uri.
        assertEquals("content://com.valnelor.nioseducation.fileprovider/cache/picked/my%20answer.png", view.getDataString());
        assertEquals("image/*", view.getType());

        // Jobs.run() returns how many enqueued items it ran; the lambda maps any positive count to
        // 1 and null to keep waiting, so this passes once at least one item has run.
        assertEquals(1, (int) await("the upload job", () -> Jobs.run() > 0 ? 1 : null));
        awaitText(detail, "Assignment submitted!");
        // The detail finishes itself after the submission.
        assertTrue(detail.isFinishing());

        // Looks up the link row of assignment 501 and student 1001; after the upload its status
        // must read "c".
        JsonObject mapping = StubServer.store().find("studentAssignments",
                m -> m.get("assignmentId").getAsInt() == 501 && m.get("studentId").getAsInt() == 1001);
        assertEquals("c", mapping.get("status").getAsString());
        JsonObject answer = mapping.getAsJsonArray("attachments").get(0).getAsJsonObject();
        // the file's name keeps its space in the bucket, under the name the app's address gives it
        assertEquals("http://files.example/uploads/my+answer.png", answer.get("path").getAsString());
        // The bucket stores the file under "my+answer.png", the space written as a plus.
        assertNotNull(StubServer.store().find("bucket", f -> f.get("name").getAsString().equals("my+answer.png")));

        // back on the dashboard, the tab shows it among the completed ones
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboardBottomNav)).setSelectedItemId(R.id.bottom_nav_activities);
        // Selecting another tab and then the assignment tab again makes the assignment lists show
        // anew.
        showAssignments(dashboard);
        await("the completed list", () -> texts(page(dashboard, CompleteAssignmentFragment.class)).contains("Photosynthesis worksheet"));
        // The same title must now be gone from the incomplete page.
        assertFalse(texts(page(dashboard, IncompleteAssignmentFragment.class)).contains("Photosynthesis worksheet"));
    }

    @Test
    public void theDetailStillShowsWhenItsScreenIsRecreated() {
        FragmentActivity dashboard = (FragmentActivity) next(logIn("asha", "asha@123"));
        showAssignments(dashboard);
        await("the incomplete list", () -> texts(page(dashboard, IncompleteAssignmentFragment.class)).contains("Map reading"));
        tapItem(dashboard, "Map reading");
        // The detail is built through a controller from the intent the dashboard started, because
        // only the controller offers recreate().
        ActivityController<AssignmentDetailActivity> detail =
                Robolectric.buildActivity(AssignmentDetailActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        awaitText(detail.get(), "Uploaded files: 1");
        // recreate() destroys and rebuilds the activity; the second wait checks the loaded data
        // shows again.
        detail.recreate();
        awaitText(detail.get(), "Uploaded files: 1");
    }

    @Test
    public void sendingWithoutAnAttachmentWarnsAndSubmitsNothing() {
        FragmentActivity dashboard = (FragmentActivity) next(logIn("asha", "asha@123"));
        showAssignments(dashboard);
        await("the incomplete list", () -> texts(page(dashboard, IncompleteAssignmentFragment.class)).contains("Map reading"));
        tapItem(dashboard, "Map reading");
        Activity detail = next(dashboard);
        awaitText(detail, "Uploaded files: 1");
        // The size of the submissions table before sending, to compare after the refusal.
        int submissions = StubServer.store().table("submissions").size();

        // No file was picked, so sending shows the warning dialog checked below.
        shadowOf(detail).clickMenuItem(R.id.action_send);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(warning.getWindow().getDecorView()).contains("No attachment found. Are you sure you want to submit the assignment?"));
        DialogActionExtKt.getActionButton((MaterialDialog) warning, WhichButton.POSITIVE).performClick();
        awaitText(detail, "Not found any attachment");
        // Confirming without an attachment keeps the detail open and adds no submission row.
        assertFalse(detail.isFinishing());
        assertEquals(submissions, StubServer.store().table("submissions").size());
    }

    @Test
    public void aCompletedAssignmentShowsMarksRemarksAndTheAnswerAndOffersNoUpload() {
        FragmentActivity dashboard = (FragmentActivity) next(logIn("asha", "asha@123"));
        showAssignments(dashboard);
        await("the completed list", () -> texts(page(dashboard, CompleteAssignmentFragment.class)).contains("Poem recitation"));
        List<String> completed = texts(page(dashboard, CompleteAssignmentFragment.class));
        // The remark shows in the completed list; the list itself is the failure message.
        assertTrue(completed.toString(), completed.contains("Well read"));

        tapItem(dashboard, "Poem recitation");
        Activity detail = next(dashboard);
        awaitText(detail, "Add Files");
        // A completed assignment hides the attachment options, and its strip holds just the one
        // answer file.
        assertEquals(View.GONE, detail.findViewById(R.id.attachmentOptionsLayout).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_file)).getAdapter().getItemCount());
    }

    @Test
    public void aCourseSectionsAssignmentIsTakenUpAndOpened() {
        Activity modules = CourseTest.modules("asha", 101);
        CourseTest.row(modules, R.id.moduleList, "Describing Motion").performClick();
        Activity detail = next(modules);
        TextView button = CourseTest.row(detail, R.id.sectionList, "Speed and Velocity").findViewById(R.id.btnAssignment);
        // The button's text counts the section's assignments, one for "Speed and Velocity".
        assertEquals("1 Assignment", button.getText().toString());
        button.performClick();
        Activity section = next(detail);
        assertEquals(SectionAssignmentListActivity.class, section.getClass());
        awaitText(section, "Speed problems");
        assertTrue(Screens.texts(section.getWindow().getDecorView()).contains("Attachment"));

        tapItem(section, "Speed problems");
        Activity assignment = next(section);
        awaitText(assignment, "Uploaded files: 1");
        JsonObject mapping = StubServer.store().find("studentAssignments",
                m -> m.get("assignmentId").getAsInt() == 504 && m.get("studentId").getAsInt() == 1001);
        // Opening the section's assignment leaves the link row of assignment 504 and student 1001
        // with status "w".
        assertEquals("w", mapping.get("status").getAsString());
    }

    @Test
    public void aSectionWithoutAssignmentsOffersNoneAndAModuleWithoutAnySaysSo() {
        Activity modules = CourseTest.modules("asha", 101);
        CourseTest.row(modules, R.id.moduleList, "Describing Motion").findViewById(R.id.moduleAssignmentsBtn).performClick();
        awaitText(modules, "No Assignment Found");
        // With no assignments in the module, its button shows the message and starts no screen.
        assertNull(shadowOf(modules).getNextStartedActivity());

        CourseTest.row(modules, R.id.moduleList, "Describing Motion").performClick();
        Activity detail = next(modules);
        // A section without assignments hides its assignment button.
        assertEquals(View.GONE, CourseTest.row(detail, R.id.sectionList, "Acceleration").findViewById(R.id.btnAssignment).getVisibility());
    }

    // --- helpers

    static void showAssignments(FragmentActivity dashboard) {
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboardBottomNav)).setSelectedItemId(R.id.bottom_nav_assignment);
    }

    /** The view of the assignment tab's page of that type (null until it exists). */
    static View page(FragmentActivity dashboard, Class<? extends Fragment> type) {
        // Null until the tab's fragment is attached, so callers polling in await get null rather
        // than an exception.
        Fragment tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
        if (tab == null || !tab.isAdded()) {
            return null;
        }
        // The incomplete and completed pages are children of the tab fragment, so they are found
        // through its child fragment manager.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                // The first page of the type gives its view, which can still be null before that
                // view is created.
                return page.getView();
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        // A null page reads as no texts, keeping predicates false while waiting.
        return view == null ? new ArrayList<>() : Screens.texts(view);
    }

    /** Taps the list row that shows the text. */
    static void tapItem(Activity screen, String text) {
        // The first visible text view with exactly this text is climbed up to the RecyclerView's
        // direct child, so the click lands on the row itself.
        View view = Screens.find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void tap(Activity screen, String text) {
        View view = Screens.find(screen.getWindow().getDecorView(), text);
        // If the text is missing, the failure message describes the whole screen.
        assertNotNull(text + " on " + app.start.Screens.describe(screen), view);
        view.performClick();
    }

    /** Texts and views under a view (app.start.Screens reads whole screens). */
    static final class Screens {
        static List<String> texts(View view) {
            List<String> texts = new ArrayList<>();
            collect(view, texts, null);
            return texts;
        }

        static View find(View root, String text) {
            // A one-element array lets the lambda store the match, since a lambda cannot assign a
            // local variable.
            View[] found = new View[1];
            collect(root, new ArrayList<>(), v -> {
                // Only the first exact match in depth-first order is kept; later views with the
                // same text are ignored.
                if (found[0] == null && text.equals(((TextView) v).getText().toString())) {
                    found[0] = v;
                }
            });
            return found[0];
        }

        private static void collect(View view, List<String> texts, java.util.function.Consumer<View> each) {
            // An invisible or gone view cuts off its whole subtree, so texts under hidden layouts
            // never count in contains() checks.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Text views with empty text are neither listed nor passed to the consumer.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
                if (each != null) {
                    each.accept(view);
                }
            }
            if (view instanceof ViewGroup) {
                // Children are visited in order after their parent, so texts come out in
                // pre-order, top of the tree first.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts, each);
                }
            }
        }
    }
}
