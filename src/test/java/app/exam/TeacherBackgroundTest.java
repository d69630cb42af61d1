/*
 * Checks the teacher's education and experience screens by driving them under Robolectric against
 * the served backend. teacherProfile logs in and builds the profile screen, edit picks a section's
 * edit button by its title, and each test then taps through profile, listing and form, taking each
 * opened screen from next. row waits for a list row showing a text and hands it back for tapping,
 * and text reads a widget's text by id, so every assertion compares what the screen renders with
 * the entries the backend serves for that login.
 */
package app.exam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.profile.ui.ProfileActivity;
import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddEducationActivity;
import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddExperienceActivity;
import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.TeacherEducationProfileListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A teacher opens the education and the experience listing from the teacher profile, and from there the
 * screens that add an entry and edit one (filled from the entry the listing passes on).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherBackgroundTest extends ServedTest {

    @Test
    public void aTeacherListsAndEditsEducation() {
        Activity profile = teacherProfile();
        edit(profile, "Education").performClick();
        Activity listing = next(profile);
        assertEquals(TeacherEducationProfileListingActivity.class, listing.getClass());
        // The list fills after the screen is set up, so the test waits for one known row before
        // reading all visible texts; otherwise containsAll could run on an empty list and fail.
        awaitText(listing, "B.ED");
        assertTrue(Screens.describe(listing), Screens.visibleTexts(listing).containsAll(java.util.List.of("IGNOU", "2007 - 2009", "MCA", "BCA")));

        // Tapping a row hands that entry to the form, which is why its fields hold the entry's
        // degree, institute and years, and why the button reads "Update" rather than the add
        // form's "Save".
        row(listing, "MCA").performClick();
        Activity edit = next(listing);
        assertEquals(AddEducationActivity.class, edit.getClass());
        assertEquals("MCA", text(edit, R.id.txtDegree));
        assertEquals("National Institute of Technology, Durgapur", text(edit, R.id.txtInstitute));
        assertEquals("2005", text(edit, R.id.txtStartdate));
        assertEquals("2007", text(edit, R.id.txtEndDate));
        assertEquals("Update", text(edit, R.id.btnSave));
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());

        // The same ll_addEducation id opens the add form in both listings, so the experience test
        // taps it too; a fresh form shows "Save" and an empty degree.
        listing.findViewById(R.id.ll_addEducation).performClick();
        Activity add = next(listing);
        assertEquals(AddEducationActivity.class, add.getClass());
        assertEquals("Save", text(add, R.id.btnSave));
        assertEquals("", text(add, R.id.txtDegree));
    }

    @Test
    public void aTeacherListsAndEditsExperience() {
        Activity profile = teacherProfile();
        edit(profile, "Experience").performClick();
        Activity listing = next(profile);
        // Both sections open the same listing class; which rows it shows depends on the section
        // tapped, so the education row "IGNOU" must be absent here.
        assertEquals(TeacherEducationProfileListingActivity.class, listing.getClass());
        awaitText(listing, "South point High School");
        assertTrue(Screens.describe(listing), Screens.visibleTexts(listing).containsAll(java.util.List.of("Add Experience", "Co-ordinator\nKolkata",
                "2014 - Present", "Delhi Public School", "2009 - 2014")));
        assertFalse(Screens.visibleTexts(listing).contains("IGNOU"));

        // A current post ("Present") ticks "currently working here" and leaves the end date empty.
        row(listing, "South point High School").performClick();
        Activity current = next(listing);
        assertEquals(AddExperienceActivity.class, current.getClass());
        assertEquals("South point High School", text(current, R.id.txtCompany));
        assertEquals("Kolkata", text(current, R.id.txtLocation));
        assertEquals("Co-ordinator", text(current, R.id.txtDescription));
        assertTrue(((CheckBox) current.findViewById(R.id.chkCurrentlyWork)).isChecked());
        assertEquals("", text(current, R.id.txtEndDate));

        // A past post fills the end date, here "2014", and leaves the checkbox clear, the opposite
        // of the current post above.
        row(listing, "Delhi Public School").performClick();
        Activity past = next(listing);
        assertEquals("2014", text(past, R.id.txtEndDate));
        assertFalse(((CheckBox) past.findViewById(R.id.chkCurrentlyWork)).isChecked());
        past.findViewById(R.id.btnSave).performClick();
        assertTrue(past.isFinishing());

        listing.findViewById(R.id.ll_addEducation).performClick();
        Activity add = next(listing);
        assertEquals(AddExperienceActivity.class, add.getClass());
        assertEquals("Save", text(add, R.id.btnSave));
    }

    /** Logs in the teacher whose profile shows the teacher sections, and opens the profile. */
    static Activity teacherProfile() {
        // The login's landing screen is not checked; the profile is built directly instead of
        // being reached by navigation, and the wait for "Education" makes sure its sections are
        // drawn before edit looks for them.
        nextScreen(logIn("sunita", "sunita@123"));
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        awaitText(profile, "Education");
        return profile;
    }

    /** The edit button of the profile section with the title. */
    static View edit(Activity profile, String title) {
        // Only direct children of ll_parentView are scanned; a child without a tv_title is
        // skipped, and contentEquals compares the text's characters whatever CharSequence type the
        // view holds.
        ViewGroup sections = profile.findViewById(R.id.ll_parentView);
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView sectionTitle = sections.getChildAt(i).findViewById(R.id.tv_title);
            if (sectionTitle != null && title.contentEquals(sectionTitle.getText())) {
                return sections.getChildAt(i).findViewById(R.id.imv_edit);
            }
        }
        // Failing with the screen's description shows which section titles were there.
        throw new AssertionError("no section " + title + " on " + Screens.describe(profile));
    }

    /**
     * Returning null from the supplier tells await the row is not there yet, so the search repeats
     * until a row holds the text; only rows the RecyclerView has laid out are children, so a row
     * scrolled out of view is not found.
     */
    static View row(Activity listing, String text) {
        return await("\"" + text + "\" in the list", () -> {
            RecyclerView list = listing.findViewById(R.id.commonHorizontalList);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (ExamTest.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /**
     * The cast also accepts buttons, since a Button is a TextView, which lets btnSave's label be
     * read; an id missing from the screen throws instead of returning a value.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
