/*
 * Reads and writes the signed-in user's profile in the "preference::profile" store through
 * ViewUtils. It works either as an instance wrapping a Context or through static helpers that take
 * any Context. Each getter passes a default (an empty string, 0, 538 or "0") for an unset key, and
 * each setter overwrites one key. saveProfile writes school, board, class and student type
 * together, and toProfileModel copies a User into a StudentProfile without touching preferences.
 */
package app.coupon;

import android.content.Context;
import android.content.ContextWrapper;

import app.board.dialog.StudentType;
import app.profile.api.StudentProfile;

import app.util.ViewUtils;

/**
 * Extending ContextWrapper lets every method pass this as the Context that ViewUtils reads from.
 */
public final class ProfilePreferences extends ContextWrapper {

    public ProfilePreferences(Context context) {
        super(context);
    }

    public final String getUsername() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyUsername", "");
    }

    public final int getInstitutionId() {
        // The stored value comes back as a Number and is narrowed with intValue; an unset key
        // yields 538.
        return ((Number) ViewUtils.getPreference(this, "preference::profile", "prefKeyInstitutionId", Integer.valueOf(538))).intValue();
    }

    public final int getStudentId() {
        return ((Number) ViewUtils.getPreference(this, "preference::profile", "prefKeyStudentId", Integer.valueOf(0))).intValue();
    }

    public final String getFirstName() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyFirstName", "");
    }

    public final String getLastName() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyLastName", "");
    }

    /**
     * Joins first, middle and last names with single spaces and skips an empty middle or last
     * part. First "Ann", middle "" and last "Lee" give "Ann Lee"; an empty first name with last
     * "Lee" gives " Lee" with a leading space.
     */
    public final String getDisplayName() {
        String firstName = getFirstName();
        String middleName = ViewUtils.getPreference(this, "preference::profile", "prefKeyMiddleName", "");
        String lastName = getLastName();
        StringBuilder builder = new StringBuilder(firstName);
        if (middleName.length() > 0) {
            builder.append(" " + middleName);
        }
        if (lastName.length() > 0) {
            builder.append(" " + lastName);
        }
        return builder.toString();
    }

    public final String getBoard() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyUserBoard", "");
    }

    public final String getClassName() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyClass", "");
    }

    public final String getContactNumber() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyPrimaryContactNumber", "");
    }

    public final String getEmail() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyEmail", "");
    }

    public final String getRole() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyUserRole", "");
    }

    public final String getImageUrl() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyImageURL", "");
    }

    public final String getDateOfBirth() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyDateOfBirth", "");
    }

    public final String getGender() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeyGender", "");
    }

    public final String getSchool() {
        return ViewUtils.getPreference(this, "preference::profile", "prefKeySchool", "");
    }

    public final void setImageUrl(String url) {
        ViewUtils.putPreference(this, "preference::profile", "prefKeyImageURL", url);
    }

    public final void setBoard(String board) {
        ViewUtils.putPreference(this, "preference::profile", "prefKeyUserBoard", board);
    }

    public final void setClassName(String whichClass) {
        ViewUtils.putPreference(this, "preference::profile", "prefKeyClass", whichClass);
    }

    /**
     * Writes four keys through separate putPreference calls and reuses setBoard and setClassName
     * for two of them; getSchool reads the school name back.
     */
    public final void saveProfile(String board, String schoolName, String whichClass, String studentType) {
        ViewUtils.putPreference(this, "preference::profile", "prefKeySchool", schoolName);
        setBoard(board);
        setClassName(whichClass);
        ViewUtils.putPreference(this, "preference::profile", "prefKeyStudentType", studentType);
    }

    /** saveProfile with Kotlin-style defaults: mask bit 8 leaves the student type at "academic". */
    public static final void saveProfileDefaults(ProfilePreferences prefs, String board, String schoolName, String whichClass, String studentType, int mask) {
        // Only bit 8 of mask is tested and other bits are ignored: mask 9 gives 9 & 8 = 8 and
        // still stores the academic type, while mask 7 gives 0 and stores studentType as passed.
        prefs.saveProfile(board, schoolName, whichClass, (mask & 8) != 0 ? StudentType.ACADEMIC.getType() : studentType);
    }

    /**
     * These static twins of the instance getters read the same keys with the same defaults from
     * any Context, for callers that have no ProfilePreferences instance.
     */
    public static final String getContactNumber(Context context) {
        return ViewUtils.getPreference(context, "preference::profile", "prefKeyPrimaryContactNumber", "");
    }

    public static final int getStudentId(Context context) {
        return ((Number) ViewUtils.getPreference(context, "preference::profile", "prefKeyStudentId", Integer.valueOf(0))).intValue();
    }

    /** The signed-in user's id, whatever the role: it is kept under the student id key. */
    public static final int getUserId(Context context) {
        return getStudentId(context);
    }

    public static final int getInstitutionId(Context context) {
        return ((Number) ViewUtils.getPreference(context, "preference::profile", "prefKeyInstitutionId", Integer.valueOf(538))).intValue();
    }

    public static final String getBoard(Context context) {
        return ViewUtils.getPreference(context, "preference::profile", "prefKeyUserBoard", "");
    }

    public static final String getRole(Context context) {
        return ViewUtils.getPreference(context, "preference::profile", "prefKeyUserRole", "");
    }

    /**
     * Unlike the other string keys, the country code defaults to "0" rather than an empty string.
     */
    public static final String getCountryCode(Context context) {
        return ViewUtils.getPreference(context, "preference::profile", "prefKeyUserCountryCode", "0");
    }

    /**
     * Follows the same joining rule as the instance getDisplayName, but reads the three keys
     * directly from the given Context.
     */
    public static final String getDisplayName(Context context) {
        String firstName = ViewUtils.getPreference(context, "preference::profile", "prefKeyFirstName", "");
        String middleName = ViewUtils.getPreference(context, "preference::profile", "prefKeyMiddleName", "");
        String lastName = ViewUtils.getPreference(context, "preference::profile", "prefKeyLastName", "");
        StringBuilder builder = new StringBuilder(firstName);
        if (middleName.length() > 0) {
            builder.append(" " + middleName);
        }
        if (lastName.length() > 0) {
            builder.append(" " + lastName);
        }
        return builder.toString();
    }

    /**
     * Builds a fresh StudentProfile field by field; user.profile, user.school and user.institution
     * must all be non-null, or this throws NullPointerException.
     */
    public static final StudentProfile toProfileModel(User user) {
        StudentProfile studentProfile = new StudentProfile();
        User.Profile profile = user.profile;
        User.School school = user.school;
        studentProfile.firstName = profile.firstName;
        studentProfile.lastName = profile.lastName;
        studentProfile.imageUrl = profile.imageUrl;
        studentProfile.dateOfBirth = profile.dateOfBirth;
        studentProfile.emailId = profile.emailId;
        studentProfile.gender = profile.gender;
        studentProfile.streetAddress = profile.streetAddress;
        studentProfile.city = profile.city;
        studentProfile.state = profile.state;
        studentProfile.pincode = profile.pincode;

        // The profile's user id is cast to long to fit the model's institutionUserId field.
        studentProfile.institutionUserId = (long) profile.userId;
        studentProfile.institutionUserName = profile.username;
        studentProfile.institutionUserRole = user.institution.role;
        studentProfile.institutionName = user.institution.name;

        studentProfile.board = school.board;
        studentProfile.schoolClass = school.whichClass;

        studentProfile.primaryContactNumber = profile.mobile;
        // The school's guardian name fills the model's fathersName field.
        studentProfile.fathersName = school.guardianName;
        return studentProfile;
    }
}
