package app.coupon;

import android.content.Context;
import android.content.ContextWrapper;

import app.profile.api.StudentProfile;

import j.a.a.b.g.i_2;

public final class ProfilePreferences extends ContextWrapper {

    public ProfilePreferences(Context context) {
        super(context);
    }

    public final String getUsername() {
        return i_2.a(this, "preference::profile", "prefKeyUsername", "");
    }

    public final int getInstitutionId() {
        return ((Number) i_2.a(this, "preference::profile", "prefKeyInstitutionId", Integer.valueOf(538))).intValue();
    }

    public final int getStudentId() {
        return ((Number) i_2.a(this, "preference::profile", "prefKeyStudentId", Integer.valueOf(0))).intValue();
    }

    public final String getFirstName() {
        return i_2.a(this, "preference::profile", "prefKeyFirstName", "");
    }

    public final String getLastName() {
        return i_2.a(this, "preference::profile", "prefKeyLastName", "");
    }

    public final String getDisplayName() {
        String firstName = getFirstName();
        String middleName = i_2.a(this, "preference::profile", "prefKeyMiddleName", "");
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
        return i_2.a(this, "preference::profile", "prefKeyUserBoard", "");
    }

    public final String getClassName() {
        return i_2.a(this, "preference::profile", "prefKeyClass", "");
    }

    public final String getContactNumber() {
        return i_2.a(this, "preference::profile", "prefKeyPrimaryContactNumber", "");
    }

    public final String getEmail() {
        return i_2.a(this, "preference::profile", "prefKeyEmail", "");
    }

    public final String getRole() {
        return i_2.a(this, "preference::profile", "prefKeyUserRole", "");
    }

    public final String getImageUrl() {
        return i_2.a(this, "preference::profile", "prefKeyImageURL", "");
    }

    public final String getDateOfBirth() {
        return i_2.a(this, "preference::profile", "prefKeyDateOfBirth", "");
    }

    public final String getGender() {
        return i_2.a(this, "preference::profile", "prefKeyGender", "");
    }

    public final String getSchool() {
        return i_2.a(this, "preference::profile", "prefKeySchool", "");
    }

    public final void setImageUrl(String url) {
        i_2.b(this, "preference::profile", "prefKeyImageURL", url);
    }

    public final void setBoard(String board) {
        i_2.b(this, "preference::profile", "prefKeyUserBoard", board);
    }

    public final void setClassName(String whichClass) {
        i_2.b(this, "preference::profile", "prefKeyClass", whichClass);
    }

    public final void saveProfile(String board, String schoolName, String whichClass, String studentType) {
        i_2.b(this, "preference::profile", "prefKeySchool", schoolName);
        setBoard(board);
        setClassName(whichClass);
        i_2.b(this, "preference::profile", "prefKeyStudentType", studentType);
    }

    public static final String getContactNumber(Context context) {
        return i_2.a(context, "preference::profile", "prefKeyPrimaryContactNumber", "");
    }

    public static final int getStudentId(Context context) {
        return ((Number) i_2.a(context, "preference::profile", "prefKeyStudentId", Integer.valueOf(0))).intValue();
    }

    public static final int getInstitutionId(Context context) {
        return ((Number) i_2.a(context, "preference::profile", "prefKeyInstitutionId", Integer.valueOf(538))).intValue();
    }

    public static final String getBoard(Context context) {
        return i_2.a(context, "preference::profile", "prefKeyUserBoard", "");
    }

    public static final String getRole(Context context) {
        return i_2.a(context, "preference::profile", "prefKeyUserRole", "");
    }

    public static final String getCountryCode(Context context) {
        return i_2.a(context, "preference::profile", "prefKeyUserCountryCode", "0");
    }

    public static final String getDisplayName(Context context) {
        String firstName = i_2.a(context, "preference::profile", "prefKeyFirstName", "");
        String middleName = i_2.a(context, "preference::profile", "prefKeyMiddleName", "");
        String lastName = i_2.a(context, "preference::profile", "prefKeyLastName", "");
        StringBuilder builder = new StringBuilder(firstName);
        if (middleName.length() > 0) {
            builder.append(" " + middleName);
        }
        if (lastName.length() > 0) {
            builder.append(" " + lastName);
        }
        return builder.toString();
    }

    public static final StudentProfile toProfileModel(StdProfileStartup user) {
        StudentProfile studentProfile = new StudentProfile();
        StdProfileStartup.Profile profile = user.profile;
        StdProfileStartup.School school = user.school;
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

        studentProfile.institutionUserId = (long) profile.userId;
        studentProfile.institutionUserName = profile.username;
        studentProfile.institutionUserRole = user.institution.userRole;
        studentProfile.institutionName = user.institution.institutionName;

        studentProfile.board = school.board;
        studentProfile.schoolClass = school.whichClass;

        studentProfile.primaryContactNumber = profile.mobile;
        studentProfile.fathersName = school.guardianName;
        return studentProfile;
    }
}
