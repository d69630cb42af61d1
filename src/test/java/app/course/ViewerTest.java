/*
 * Checks how course attachments open: pdfs through the pdf viewer and its download job, images,
 * video and audio through the media and attachment viewers, documents through a web view, and
 * unsupported types refused. Background work is shadowed by Jobs, cleared before each test and run
 * by hand, so a test decides when queued work runs and can assert how many jobs ran. Viewers
 * attach their fragments asynchronously, so tests poll with await and shown. shown yields a
 * fragment only once it has the expected type and a created view.
 */
package app.course;

import app.assign.Jobs;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;
import com.valnelor.nioseducation.ui.viewer.MediaViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.content.viewer.ContentFragment;
import app.media.viewer.AudioViewerFragment;
import app.media.viewer.ImageViewerFragment;
import app.media.viewer.VideoPlayerFragment;
import app.start.ServedTest;
import e.a.a.a.pdf.LocalPdfViewerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A course's pdf is downloaded by FileDownloadService and shown; images and videos open in their viewers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class ViewerTest extends ServedTest {

    @Before
    public void forgetEarlierWork() {
        // Work queued by an earlier test would otherwise be run, and counted, by this test's
        // Jobs.run.
        Jobs.clear();
    }

    @Test
    public void aCoursePdfIsDownloadedAndShown() throws Exception {
        Activity study = openContent("Speed and Velocity", "Speed explained");
        Activity pdf = next(study);
        assertEquals(PdfViewerActivity.class, pdf.getClass());
        // Exactly one queued job is expected, the pdf download, and it runs here instead of in the
        // background.
        assertEquals(1, Jobs.run());

        LocalPdfViewerFragment viewer = await("the pdf viewer", () -> shown(pdf, R.id.common_container, LocalPdfViewerFragment.class));
        // The viewer fragment receives the local path of the downloaded file as an argument under
        // this key; the test reads the file from there.
        File file = new File(viewer.requireArguments().getString("com.valnelor.nioseducation.ui.mycourse.LocalPDFViewer:FILE_PATH"));
        String text = new String(Files.readAllBytes(file.toPath()));
        // The file is read as text only to check the pdf header; passing the text as the message
        // shows what was downloaded if the check fails.
        assertTrue(text, text.startsWith("%PDF-1.4"));
        // Once the file is shown, the progress indicator must be hidden.
        assertEquals(View.GONE, pdf.findViewById(R.id.commonProgress).getVisibility());
        // Closing the viewer deletes the downloaded copy.
        viewer.requireView().findViewById(R.id.imgBtnClosePdf).performClick();
        assertTrue(!file.exists());
    }

    @Test
    public void theShownPdfIsKeptWhileTheScreenGoesToTheBackgroundOrTurns() {
        next(logIn("asha", "asha@123"));
        // createIntent takes a base address and a file name separately; together they name a file
        // the stub server serves.
        ActivityController<PdfViewerActivity> pdf = Robolectric.buildActivity(PdfViewerActivity.class, PdfViewerActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "https://files.example/course/", "course-101-speed.pdf")).setup();
        assertEquals(1, Jobs.run());
        LocalPdfViewerFragment viewer = await("the pdf viewer", () -> shown(pdf.get(), R.id.common_container, LocalPdfViewerFragment.class));
        File file = new File(viewer.requireArguments().getString("com.valnelor.nioseducation.ui.mycourse.LocalPDFViewer:FILE_PATH"));
        // A full background-and-foreground round trip, then a configuration change via recreate,
        // must both leave the downloaded file in place.
        pdf.pause().stop().restart().start().resume();
        pdf.recreate();
        assertTrue(file.exists());
    }

    @Test
    public void aPdfTheServerCannotGiveIsReportedAsNotViewable() {
        next(logIn("asha", "asha@123"));
        // The stub server cannot give this file name, so the download job fails.
        Activity pdf = Robolectric.buildActivity(PdfViewerActivity.class, PdfViewerActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "https://files.example/course/", "no-such-file.pdf")).setup().get();
        // The failed download still counts as one job run.
        assertEquals(1, Jobs.run());
        // The failure is shown as text and the progress indicator is hidden, instead of a viewer
        // fragment being attached.
        awaitText(pdf, "Not able to view the pdf");
        assertEquals(View.GONE, pdf.findViewById(R.id.commonProgress).getVisibility());
    }

    @Test
    public void aCourseImageOpensInTheAttachmentViewer() {
        // An image content of the course goes to the attachment viewer instead of the pdf viewer.
        Activity study = openContent("Acceleration", "Acceleration graph");
        Activity attachment = next(study);
        assertEquals(AttachmentViewerActivity.class, attachment.getClass());
        ImageViewerFragment image = await("the image viewer", () -> shown(attachment, R.id.attachment_container, ImageViewerFragment.class));
        SubsamplingScaleImageView picture = image.requireView().findViewById(R.id.imgSuggestion);
        // The picture loads asynchronously, so hasImage is polled instead of asserted once.
        await("the image", picture::hasImage);
    }

    @Test
    public void aVideoLinkOpensInTheMediaPlayer() {
        next(logIn("asha", "asha@123"));
        // newIntent takes the video address and the content id as a string.
        Activity media = Robolectric.buildActivity(MediaViewerActivity.class, MediaViewerActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "https://files.example/course/course-101-velocity.mp4", "402")).setup().get();
        VideoPlayerFragment player = await("the video player", () -> shown(media, R.id.container, VideoPlayerFragment.class));
        // isShown requires the player view and all its ancestors to be visible, so this checks the
        // player is actually on screen.
        assertTrue(player.requireView().findViewById(R.id.exoPlayer).isShown());
    }

    @Test
    public void anAudioAttachmentPlaysToItsEnd() {
        next(logIn("asha", "asha@123"));
        String url = "https://files.example/course/course-101-lesson.mp3";
        // The device's media player knows the sound (one second long).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The audio/mpeg type routes the attachment viewer to its audio fragment.
        Activity attachment = Robolectric.buildActivity(AttachmentViewerActivity.class, AttachmentViewerActivity.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), url, "audio/mpeg", "")).setup().get();
        AudioViewerFragment audio = await("the audio viewer", () -> shown(attachment, R.id.attachment_container, AudioViewerFragment.class));
        View play = audio.requireView().findViewById(R.id.ButtonTestPlayPause);
        // Tapping play starts the media player and hides the play button at once, as the next two
        // checks pin.
        play.performClick();
        assertTrue(audio.mediaPlayer.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        // The play button becoming visible again is how the end of the one-second sound is
        // observed.
        await("the end of the sound", () -> play.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDocumentOpensInTheWebViewer() {
        next(logIn("asha", "asha@123"));
        String url = "https://files.example/course/course-101-notes.docx";
        // With an empty mime type the document is expected to reach the web content fragment.
        Activity attachment = Robolectric.buildActivity(AttachmentViewerActivity.class, AttachmentViewerActivity.Companion.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), url, "", "")).setup().get();
        ContentFragment document = await("the document viewer", () -> shown(attachment, R.id.attachment_container, ContentFragment.class));
        // The web view must load the embedded online document viewer with the attachment address,
        // URI-encoded, as its url parameter.
        assertEquals("https://docs.google.com/viewerng/viewer?embedded=true&url=" + android.net.Uri.encode(url),
                org.robolectric.Shadows.shadowOf(document.webView).getLastLoadedUrl());
    }

    @Test
    public void anAttachmentOfAnUnknownTypeIsNotShown() {
        next(logIn("asha", "asha@123"));
        // The address ends in .png, but the explicit type spreadsheet is what the viewer goes by,
        // and it is not supported.
        Intent open = AttachmentViewerActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                "https://files.example/course/course-101-acceleration.png", "spreadsheet", "");
        Activity attachment = Robolectric.buildActivity(AttachmentViewerActivity.class, open).setup().get();
        // The refusal is reported only by a toast; the container stays without a fragment.
        assertEquals("Attachment type not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((FragmentActivity) attachment).getSupportFragmentManager().findFragmentById(R.id.attachment_container));
    }

    /** Logs in, opens course 101 and taps the content in the section; returns the study screen. */
    static Activity openContent(String section, String content) {
        // Reuses StudyTest's login and notification route, so both test classes reach the course
        // screen the same way.
        Activity course = StudyTest.openCourse("101");
        View row = CourseTest.row(course, R.id.moduleList, section);
        row.findViewById(R.id.sectionStudyMaterialBtn).performClick();
        // The content row is searched inside the section row, after its study-material button is
        // tapped.
        CourseTest.row(row, R.id.contentList, content).performClick();
        return next(course);
    }

    /**
     * Returns the fragment in the container only when it is of the given type and its view exists,
     * otherwise null, which lets await keep polling; for example an empty container, or a fragment
     * whose view is not yet created, yields null.
     */
    public static <T extends Fragment> T shown(Activity screen, int container, Class<T> type) {
        Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(container);
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }
}
