/*
 * Drives a teacher through attaching a library item to live class 702 and then opening it. The add
 * screen is built directly with the class id, its third row is ticked and saved from the menu, and
 * the test waits until the server's store maps class 702 to content 803. The live-class content
 * screen for the same class must then list the item. Tapping it must start the attachment viewer,
 * whose image fragment must end up with a loaded picture.
 */
package app.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.LiveClassContentActivity;
import com.valnelor.nioseducation.ui.garrilor.librarycontent.AddFromLibraryActivity;
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.course.ViewerTest;
import app.library.TeacherLibraryTest;
import app.media.viewer.ImageViewerFragment;
import app.start.ServedTest;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A teacher adds content from the library to a live class, which then lists it and opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddFromLibraryTest extends ServedTest {

    @Test
    public void aTeacherAddsLibraryContentToALiveClass() {
        // Logging in first gives the screens built by hand below a teacher session to act in.
        nextScreen(logIn("kiran", "kiran@123"));
        Activity add = Robolectric.buildActivity(AddFromLibraryActivity.class,
                new Intent().putExtra("garriLorId", 702L)).setup().get();
        awaitText(add, "Cell diagram");

        RecyclerView list = add.findViewById(R.id.commonHorizontalList);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.chkboxLibContent)).setChecked(true);
        shadowOf(add).clickMenuItem(R.id.action_save);
        awaitText(add, "Content Added");
        await("the mapping on the server", () -> StubServer.store().find("liveClassContents",
                m -> m.get("liveclass_id").getAsLong() == 702 && m.get("content_id").getAsLong() == 803));

        Activity content = Robolectric.buildActivity(LiveClassContentActivity.class,
                new Intent().putExtra("liveRoomId", "702")).setup().get();
        awaitText(content, "Cell diagram");
        // the class's content opens: its picture
        TeacherLibraryTest.row(content, "Cell diagram").performClick();
        Activity attachment = next(content);
        assertEquals(AttachmentViewerActivity.class, attachment.getClass());
        ImageViewerFragment image = await("the image viewer", () -> ViewerTest.shown(attachment, R.id.attachment_container, ImageViewerFragment.class));
        SubsamplingScaleImageView picture = image.requireView().findViewById(R.id.imgSuggestion);
        // Polling hasImage waits for the viewer to report a loaded picture, not only for the
        // fragment to be shown.
        await("the picture", picture::hasImage);
    }
}
