/*
 * Checks the teacher's create-assignment screen in two tests. The first types a title and records
 * audio through the attachment chooser, letting the upload job run through the Jobs shadow. It
 * then opens the file in the viewer, creates the assignment and checks the server record and the
 * student's list. The second checks that the create button is enabled only while the title is
 * non-empty, and that pressing it otherwise queues and stores nothing. The @Before step clears
 * queued jobs and grants storage and recording permissions and a microphone feature before any
 * screen is opened.
 */
package app.assign;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.start.ServedTest;
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;
import app.ui.assignment.IncompleteAssignmentFragment;
import stub.server.StubServer;

import static app.assign.AssignmentTest.page;
import static app.assign.AssignmentTest.showAssignments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher creates an assignment with a recorded attachment; the students then find it in their list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class TeacherAssignmentTest extends ServedTest {

    @Before
    public void grantMicrophoneAndStorage() {
        // Clearing first means the counts asserted later, such as the single job after stopping
        // the recording, count only this test's jobs.
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
    }

    @Test
    public void teacherCreatesAnAssignmentWithARecordingAndTheStudentSeesIt() {
        nextScreen(logIn("kiran", "kiran@123"));
        Activity create = Robolectric.buildActivity(TeacherContentActivity.class).setup().get();
        type(create, R.id.txtAssignmentTitle, "Newton's laws quiz");

        create.findViewById(R.id.imgBtnAudio).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser's views are measured and laid out by hand, 480 wide and at most 800 tall, so
        // its list has a size and can show items; the search repeats until a view with the text
        // Record is found. The description is built once, from the texts present when await is
        // called, for its failure message.
        View record = await("the chooser's items " + AssignmentTest.Screens.texts(chooser.getWindow().getDecorView()), () -> {
            chooser.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            chooser.getWindow().getDecorView().layout(0, 0, 480, chooser.getWindow().getDecorView().getMeasuredHeight());
            return AssignmentTest.Screens.find(chooser.getWindow().getDecorView(), "Record");
        });
        // The found view is the text; the click goes to its ancestor that is a direct child of the
        // RecyclerView, the row the list treats as its item.
        while (!(record.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            record = (View) record.getParent();
        }
        record.performClick();
        awaitText(create, "Recording Start....");
        create.findViewById(R.id.imgBtnStopAudio).performClick();
        // Stopping queues exactly one job, the recording upload; running it here is what lets the
        // progress bar leave the visible state.
        assertEquals(1, Jobs.run());
        await("the recording uploaded", () -> create.findViewById(R.id.createAssignmentProgress).getVisibility() != android.view.View.VISIBLE);
        // the recording, still on the device, opens in the viewer
        androidx.recyclerview.widget.RecyclerView files = create.findViewById(R.id.recycler_file);
        // The file list is laid out so that getChildAt(0) returns its first row, the recording
        // still on the device.
        app.start.Screens.layoutAll(files);
        files.getChildAt(0).performClick();
        // Here nextScreen's result is compared with the viewer's class name, so it names the
        // activity started by the tap.
        assertEquals(AttachmentViewerActivity.class.getName(), nextScreen(create));

        create.findViewById(R.id.lblCreateAssignment).performClick();
        // Creating the assignment goes through a job as well, so the test polls until a run of the
        // queue executes at least one.
        await("the assignment job", () -> Jobs.run() > 0);
        awaitText(create, "New Assignment Created");
        assertTrue(create.isFinishing());

        JsonObject assignment = StubServer.store().find("assignments", a -> "Newton's laws quiz".equals(a.get("title").getAsString()));
        // The teacher's id and display name on the record come from the logged-in teacher, and the
        // first file is the uploaded audio with its uploads path.
        assertEquals(1004, assignment.get("teacherId").getAsInt());
        assertEquals("Kiran Shah", assignment.get("assignedBy").getAsString());
        JsonObject file = assignment.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("audio", file.get("type").getAsString());
        assertTrue(file.get("path").getAsString().startsWith("http://files.example/uploads/audio"));

        FragmentActivity dashboard = (FragmentActivity) next(logIn("asha", "asha@123"));
        showAssignments(dashboard);
        await("the new assignment in the student's list", () -> {
            android.view.View page = page(dashboard, IncompleteAssignmentFragment.class);
            if (page == null) {
                return false;
            }
            IncompleteAssignmentFragment.AssignmentAdapter list = (IncompleteAssignmentFragment.AssignmentAdapter)
                    ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.commonHorizontalList)).getAdapter();
            return list.getAssignments().stream().anyMatch(a -> "Newton's laws quiz".equals(a.title) && "Kiran Shah".equals(a.assignedBy));
        });
    }

    @Test
    public void withoutATitleNothingCanBeCreated() {
        nextScreen(logIn("kiran", "kiran@123"));
        Activity create = Robolectric.buildActivity(TeacherContentActivity.class).setup().get();
        // Row count before any click, compared at the end to show that nothing was stored.
        int assignments = StubServer.store().table("assignments").size();
        assertFalse(create.findViewById(R.id.lblCreateAssignment).isEnabled());
        // The click on the disabled label is made on purpose; the title is then typed and cleared
        // to show the enabled state follows the text both ways.
        create.findViewById(R.id.lblCreateAssignment).performClick();

        type(create, R.id.txtAssignmentTitle, "Draft");
        assertTrue(create.findViewById(R.id.lblCreateAssignment).isEnabled());
        type(create, R.id.txtAssignmentTitle, "");
        assertFalse(create.findViewById(R.id.lblCreateAssignment).isEnabled());
        create.findViewById(R.id.lblCreateAssignment).performClick();
        // Neither click queued a job, the screen stays open, the table size is unchanged and the
        // field shows no error, so an empty title is stopped by the disabled button alone.
        assertEquals(0, Jobs.run());
        assertFalse(create.isFinishing());
        assertEquals(assignments, StubServer.store().table("assignments").size());
        assertNull(((EditText) create.findViewById(R.id.txtAssignmentTitle)).getError());
    }
}
