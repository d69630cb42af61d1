package app.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.assign.Documents;
import app.assign.Jobs;
import app.library.content.AssignedToFragment;
import app.library.content.AssignmentDetailFragment;
import app.library.content.CreateContentFragment;
import app.library.content.ImageViewerFragment;
import app.library.content.LibraryAssessmentFragment;
import app.library.content.LibraryContentFragment;
import app.library.content.PdfContentFragment;
import app.library.content.StudentContentReportFragment;
import app.library.content.StudentReportFragment;
import app.start.Screens;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's library: the teacher (farah, seed-library.json) opens My Library, creates a content with a file and
 * an assessment, finds them listed, sees whom a content was given to and who answered its assessment. Nothing in the
 * code starts LibraryDashboardActivity (the dashboard's drawer has no entry for it): it is started as the system
 * would, logged in as the teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class TeacherLibraryTest extends ServedTest {
    private ActivityController<LibraryDashboardActivity> screen;

    @Before
    public void grantStorage() {
        Jobs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Leaves the screen as the user would (it unloads the library's Koin modules). */
    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Logs in as the user and opens My Library. */
    FragmentActivity libraryAs(String user, String password) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, password)));
        screen = Robolectric.buildActivity(LibraryDashboardActivity.class).setup();
        return screen.get();
    }

    static Fragment shown(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.common_container);
    }

    static <T extends Fragment> T awaitShown(FragmentActivity screen, Class<T> type) {
        return type.cast(await(type.getSimpleName() + " on " + Screens.describe(screen),
                () -> type.isInstance(shown(screen)) && shown(screen).getView() != null ? shown(screen) : null));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list row that shows the text, once it does. */
    public static View row(Activity screen, String text) {
        return await("a row \"" + text + "\" on " + Screens.describe(screen), () -> {
            RecyclerView list = screen.findViewById(R.id.commonHorizontalList);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** A content's detail, once its attachment row is bound (that happens off the main thread, and must before leaving). */
    static AssignmentDetailFragment awaitDetail(FragmentActivity screen) {
        AssignmentDetailFragment detail = awaitShown(screen, AssignmentDetailFragment.class);
        await("the attachment row", () -> screen.findViewById(R.id.editContentAttachment).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Fills the creation form, attaches the file the picker hands back and taps Create. */
    static void create(FragmentActivity screen, String name, String subject, String topic, String file, String type) throws Exception {
        create(screen, name, subject, topic, Documents.pick(new File(screen.getCacheDir(), "library"), file, type, "the file"));
    }

    /** The same, with the picker handing back the uri. */
    static void create(FragmentActivity screen, String name, String subject, String topic, Uri picked) {
        fill(screen, name, subject, topic);
        screen.findViewById(R.id.imgBtnAttachFile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chipLibContentAttachmentInfo).getVisibility());
        screen.findViewById(R.id.btnCreateContent).performClick();
        // the file goes to the bucket first; its URL then starts CreateContentWorker
        assertEquals(1, Jobs.run());
    }

    /** Types the name, subject and topic into the creation form, once it shows. */
    static void fill(FragmentActivity screen, String name, String subject, String topic) {
        awaitShown(screen, CreateContentFragment.class);
        type(screen, R.id.txtContentName, name);
        type(screen, R.id.txtContentSubject, subject);
        type(screen, R.id.txtContentTopic, topic);
    }

    static JsonObject row(String table, String field, String value) {
        return StubServer.store().find(table, r -> r.has(field) && value.equals(r.get(field).getAsString()));
    }

    @Test
    public void aLinkIsCreatedAsTheContentAndAFileChosenAfterALinkIsUploaded() throws Exception {
        FragmentActivity library = libraryAs("farah", "farah@123");
        awaitText(library, "Create");
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        library.findViewById(R.id.commonHorizontalFab).performClick();
        fill(library, "Plant cells video", "Biology", "Cells");
        library.findViewById(R.id.imgBtnYoutube).performClick();
        type(library, R.id.txtLink, "https://youtu.be/plant-cells");
        library.findViewById(R.id.btnCreateContent).performClick();
        awaitText(library, "New content created");
        JsonObject content = await("the new content", () -> row("libraryContents", "Title", "Plant cells video"));
        assertEquals("https://youtu.be/plant-cells", content.get("filePath").getAsString());
        assertEquals("youtube", content.get("FileType").getAsString());

        // a file chosen after the link field was opened is the attachment
        awaitShown(library, LibraryContentFragment.class);
        library.findViewById(R.id.commonHorizontalFab).performClick();
        awaitShown(library, CreateContentFragment.class);
        library.findViewById(R.id.imgBtnYoutube).performClick();
        create(library, "Root hairs", "Biology", "Roots", "roots.pdf", "application/pdf");
        JsonObject roots = await("the file's content", () -> row("libraryContents", "Title", "Root hairs"));
        assertEquals("http://files.example/uploads/roots.pdf", roots.get("filePath").getAsString());

        // an audio file chosen from the device is uploaded from the file itself
        awaitShown(library, LibraryContentFragment.class);
        library.findViewById(R.id.commonHorizontalFab).performClick();
        fill(library, "Root sounds", "Biology", "Roots");
        library.findViewById(R.id.imgBtnAudio).performClick();
        app.admin.FeesTest.pick("Choose from device");
        ShadowActivity.IntentForResult picker = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(library).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Documents.pick(new File(library.getCacheDir(), "library"), "roots.mp3", "audio/mpeg", "the sound")));
        library.findViewById(R.id.btnCreateContent).performClick();
        assertEquals(1, Jobs.run());
        JsonObject sounds = await("the audio's content", () -> row("libraryContents", "Title", "Root sounds"));
        assertEquals("http://files.example/uploads/roots.mp3", sounds.get("filePath").getAsString());
        // the teacher's list that the other tests read stays as it was
        StubServer.store().table("libraryContents").removeIf(r -> r == content || r == roots || r == sounds);
    }

    @Test
    public void theTeacherCreatesAContentAndAnAssessmentAndSeesWhoAnswered() throws Exception {
        FragmentActivity library = libraryAs("farah", "farah@123");
        awaitText(library, "Create");
        awaitText(library, "Remarks");

        // Contents: the teacher's list, then a new content with a PDF
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Photosynthesis notes");
        library.findViewById(R.id.commonHorizontalFab).performClick();
        create(library, "Cell structure", "Biology", "Cells", "cells.pdf", "application/pdf");
        awaitText(library, "New content created");
        JsonObject content = await("the new content", () -> row("libraryContents", "Title", "Cell structure"));
        assertEquals(1510, content.get("teacher_id").getAsLong());
        assertEquals("http://files.example/uploads/cells.pdf", content.get("filePath").getAsString());
        assertEquals("pdf", content.get("FileType").getAsString());
        assertEquals("Biology", content.get("subject_name").getAsString());
        assertEquals("Cells", content.get("topic_name").getAsString());
        // the form closed itself; the list shows the new content when opened again
        awaitShown(library, LibraryContentFragment.class);
        library.onBackPressed();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        awaitText(library, "Biology | Cells");

        // Assessments: the teacher's questions, then a new assessment with an image
        library.onBackPressed();
        library.findViewById(R.id.cardMyAssessments).performClick();
        awaitShown(library, LibraryAssessmentFragment.class);
        row(library, "Photosynthesis quiz");
        library.findViewById(R.id.fabMenuContent).performClick();
        create(library, "Cell quiz", "Biology", "Cells", "cell-quiz.png", "image/png");
        awaitText(library, "New assessment created");
        JsonObject assessment = await("the new assessment", () -> row("libraryAssessments", "Assesment_Desc", "Cell quiz"));
        assertEquals("question", assessment.get("feature_flag").getAsString());
        assertEquals("http://files.example/uploads/", assessment.get("Content_File_Path").getAsString());
        assertEquals("cell-quiz.png", assessment.get("Content_FileName").getAsString());
        awaitShown(library, LibraryAssessmentFragment.class);
        library.onBackPressed();
        library.findViewById(R.id.cardMyAssessments).performClick();
        row(library, "Cell quiz");

        // The new content goes with the new assessment (both filed under Biology / Cells): its "Given to" and its report open
        library.onBackPressed();
        library.findViewById(R.id.cardMyContents).performClick();
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Cell structure").performClick();
        awaitDetail(library);
        // its file opens in the PDF viewer, under its subject and topic
        app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "View").performClick();
        assertEquals(1, Jobs.run());
        awaitShown(library, PdfContentFragment.class);
        awaitText(library, "Cell structure\nBiology | Cells");
        library.onBackPressed();
        awaitDetail(library);
        app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Given to").performClick();
        awaitShown(library, AssignedToFragment.class);
        library.onBackPressed();
        awaitDetail(library).onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        awaitShown(library, StudentContentReportFragment.class);
        library.onBackPressed();
        awaitDetail(library);
        library.onBackPressed();

        // A content's detail: whom it was given to, and who answered its assessment
        awaitShown(library, LibraryContentFragment.class);
        row(library, "Photosynthesis notes").performClick();
        AssignmentDetailFragment detail = awaitDetail(library);
        awaitText(library, "Photosynthesis notes\nPlants|Biology");
        // its file: the attachment row (filled off the main thread), whose View opens the image viewer
        await("the attachment's View", () -> app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "View")).performClick();
        awaitShown(library, ImageViewerFragment.class);
        awaitText(library, "Photosynthesis notes\nBiology | Plants");
        library.onBackPressed();
        detail = awaitDetail(library);
        awaitText(library, "Given to");
        app.start.Screens.visibleWithText(library.getWindow().getDecorView(), "Given to").performClick();
        awaitShown(library, AssignedToFragment.class);
        row(library, "Tara Menon");
        row(library, "Sita Iyer");
        library.onBackPressed();

        detail = awaitDetail(library);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_assessmentreport));
        awaitShown(library, StudentReportFragment.class);
        awaitText(library, "Completed: 1 Students");
        awaitText(library, "Assign: 2 Students");
        View tara = row(library, "Tara Menon");
        assertTrue(texts(tara).toString(), texts(tara).contains(library.getString(R.string.msg_complete_assignment_review)));
    }
}
