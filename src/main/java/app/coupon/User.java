/*
 * Models a user record as five nested parts (profile, institution, school, education and
 * experience), each a Gson-mapped value class that can also pass through an Android Parcel. JSON
 * keys come from the SerializedName annotations. The no-argument constructors fill every part with
 * empty strings and zero ids, except the institution id, which defaults to 1, so keys missing from
 * the input keep those values. Parceling is positional: User writes its parts in a fixed order by
 * delegating to each part's writeToParcel, and its creator reads them back through each part's
 * CREATOR in the same order, so a change on one side must be mirrored on the other. Every class
 * builds equals, hashCode and toString from all of its fields, treating nulls as equal to each
 * other and hashing them to 0.
 */
package app.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are public and can be reassigned after construction, null included, so the constructor's
 * non-null checks hold only for the values passed in; writeToParcel relies on all five parts being
 * non-null when it runs.
 */
public final class User implements Parcelable {

    @SerializedName("institutionCredentialTableDto")
    public Profile profile;
    @SerializedName("institutionCredentialMasterTableDto")
    public Institution institution;
    @SerializedName("institutionStudentDtlTableDto")
    public School school;
    @SerializedName("teacherEducation")
    public Education education;
    @SerializedName("torreTia")
    public Experience experience;

    /**
     * Android's Parcelable machinery finds this static field to rebuild a User from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<User> CREATOR = new UserCreator();

    public static final class UserCreator implements Parcelable.Creator<User> {
        @Override
        public User createFromParcel(Parcel in) {
            // Throws when in is null, before anything is read.
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the parts back-to-back from one Parcel in the order writeToParcel wrote them.
            // Each nested creator consumes a fixed run of values (Profile 15, Institution 3,
            // School 3, Education 2, Experience 2), so a change in any part's layout shifts every
            // later read.
            return new User(Profile.CREATOR.createFromParcel(in),
                    Institution.CREATOR.createFromParcel(in),
                    School.CREATOR.createFromParcel(in),
                    Education.CREATOR.createFromParcel(in),
                    Experience.CREATOR.createFromParcel(in));

        }
        @Override
        public User[] newArray(int size) {
        // Only allocates; each slot starts as null.
        return new User[size];
        }
    }

    public User() {
        // Mask 31 is binary 11111, so all five bits are set: each part becomes its own default
        // instance and the null arguments are discarded, which lets the checking constructor pass.
        this(null, null, null, null, null,
                31);
    }

    public User(Profile profile, Institution institution, School school,
                Education education, Experience experience) {
        // A null part makes its check throw before any field is assigned.
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Intrinsics.checkParameterIsNotNull(institution, "institution");
        Intrinsics.checkParameterIsNotNull(school, "school");
        Intrinsics.checkParameterIsNotNull(education, "education");
        Intrinsics.checkParameterIsNotNull(experience, "experience");
        this.profile = profile;
        this.institution = institution;
        this.school = school;
        this.education = education;
        this.experience = experience;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public User(Profile profile, Institution institution, School school,
                Education education, Experience experience, int mask) {
        // The default for a part is built only when its bit is set. Example: mask 5 (binary 101)
        // replaces profile and school with defaults and keeps the given institution, education and
        // experience; a null argument whose bit is clear still reaches the checks and throws.
        this(
                (mask & 1) != 0 ? new Profile(null, null, null, null, null, null, null,
                        null, null, 0, null, null, null, null, null, 32767) :
                        profile,
                (mask & 2) != 0 ? new Institution(0, null, null, 7) : institution,
                (mask & 4) != 0 ? new School(null, null, null, 7) : school,
                (mask & 8) != 0 ? new Education(null, 0, 3) : education,
                (mask & 16) != 0 ? new Experience(null, 0, 3) : experience
        );
    }


    @Override
    public int describeContents() {
        // No part writes file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same object is equal at once. Otherwise obj must be a User (null fails instanceof)
        // and all five parts must match by areEqual, which treats two nulls as equal and otherwise
        // calls equals.
        if (this != obj) {
            if (obj instanceof User) {
                User user = (User) obj;
                if (Intrinsics.areEqual(this.profile, user.profile) && Intrinsics.areEqual(this.institution,
                        user.institution) && Intrinsics.areEqual(this.school, user.school) && Intrinsics.areEqual(this.education,
                        user.education) && Intrinsics.areEqual(this.experience, user.experience)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Profile profile = this.profile;
        // Folds the parts in declaration order as (acc + h) * 31, with a null part contributing 0,
        // so equal Users hash alike. Example: if only experience is non-null with hash h, every
        // earlier step is 0 and the result is h.
        int hashCode = (profile != null ? profile.hashCode() : 0) * 31;
        Institution institution = this.institution;
        int hashCode2 = (hashCode + ((institution != null ? institution.hashCode()
                : 0))) * 31;
        School school = this.school;
        int hashCode3 = (hashCode2 + ((school != null ? school.hashCode() :
                0))) * 31;
        Education education = this.education;
        int hashCode4 = (hashCode3 + ((education != null ? education.hashCode() :
                0))) * 31;
        Experience experience = this.experience;
        return hashCode4 + ((experience != null ? experience.hashCode() :
                0));
    }

    @Override
    public String toString() {
        // Each part is appended through its own toString, nesting Profile(...) and the rest inside
        // User(...); a null part prints as null.
        StringBuilder x = new StringBuilder("User(profile=");
        x.append(this.profile);
        x.append(", institution=");
        x.append(this.institution);
        x.append(", school=");
        x.append(this.school);
        x.append(", education=");
        x.append(this.education);
        x.append(", experience=");
        x.append(this.experience);
        x.append(")");
        return x.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws when parcel is null.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes the parts in the order UserCreator reads them; each must be non-null or the call
        // on it throws. Nested writes always get flags 0, whatever flags was passed in.
        this.profile.writeToParcel(parcel, 0);
        this.institution.writeToParcel(parcel, 0);
        this.school.writeToParcel(parcel, 0);
        this.education.writeToParcel(parcel, 0);
        this.experience.writeToParcel(parcel, 0);
    }


    /**
     * A Parcel holds it as id, role and name, in that order.
     */
    public static final class Institution implements Parcelable {


        public static final Creator<Institution> CREATOR = new InstitutionCreator();

        public static final class InstitutionCreator implements Parcelable.Creator<Institution> {
            @Override
            public Institution createFromParcel(Parcel in) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads in writeToParcel's order: the int first, then role, then name. A null
                // string written there comes back as null and makes the constructor's check throw.
                return new Institution(in.readInt(), in.readString(),
                        in.readString());

            }
            @Override
            public Institution[] newArray(int size) {
                return new Institution[size];
            }
        }

        @SerializedName("iNSTITUTIONID")
        public int institutionId;
        @SerializedName("iNSTITUTIONUSERROLE")
        public String role;
        @SerializedName("iNSTITUTIONNAME")
        public String name;


        public Institution() {
            // Mask 7 (binary 111) sets all three bits, giving id 1, role "" and name ""; the 0
            // passed for id is discarded.
            this(0, null, null, 7);
        }

        public Institution(int id, String role, String name) {
            // role and name must be non-null; the int id takes any value, including 0 and
            // negatives.
            Intrinsics.checkParameterIsNotNull(role, "role");
            Intrinsics.checkParameterIsNotNull(name, "name");
            this.institutionId = id;
            this.role = role;
            this.name = name;
        }

        // Each set bit of mask replaces the matching argument with its default value.
        public Institution(int id, String role, String name, int mask) {

            // Example: mask 2 with (9, null, "X") yields id 9, role "" and name "X"; with mask 0
            // the null role reaches the checking constructor and throws.
            this((mask & 1) != 0 ? 1 : id, (mask & 2) != 0 ? "" : role, (mask & 4) != 0 ? "" : name);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Order must match InstitutionCreator: the int, then two strings.
            parcel.writeInt(this.institutionId);
            parcel.writeString(this.role);
            parcel.writeString(this.name);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Institution) {
                    Institution institution = (Institution) obj;
                    // The primitive id compares with ==, and the strings through null-aware
                    // areEqual.
                    if (this.institutionId == institution.institutionId &&
                            Intrinsics.areEqual(this.role, institution.role) && Intrinsics.areEqual(this.name,
                            institution.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: Institution(1, "", "") gives 1 * 31 = 31, then (31 + 0) * 31 = 961, then
            // 961 + 0 = 961, because the empty string hashes to 0; large values wrap around in int
            // arithmetic.
            int idHash = this.institutionId * 31;
            String role = this.role;
            int hashCode = (idHash + ((role != null ? role.hashCode() : 0))) * 31;
            String name = this.name;
            return hashCode + ((name != null ? name.hashCode() : 0));
        }

        @Override
        public String toString() {
            // The label is id= even though the field is institutionId.
            StringBuilder x = new StringBuilder("Institution(id=");
            x.append(this.institutionId);
            x.append(", role=");
            x.append(this.role);
            x.append(", name=");
            x.append(this.name);
            x.append(")");
            return x.toString();
        }
    }

    /**
     * Holds fifteen values: fourteen strings and the int userId, which sits tenth in every
     * constructor, in the Parcel and in the hash.
     */
    public static final class Profile implements Parcelable {


        public static final Creator<Profile> CREATOR = new ProfileCreator();

        public static final class ProfileCreator implements Parcelable.Creator<Profile> {
            @Override
            public Profile createFromParcel(Parcel in) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Argument order is positional: nine string reads, the int userId tenth, then five
                // strings, matching writeToParcel. Swapping two string reads would store values in
                // the wrong fields without any error.
                return new Profile(in.readString(), in.readString(),
                        in.readString(), in.readString(), in.readString(),
                        in.readString(), in.readString(), in.readString(),
                        in.readString(), in.readInt(), in.readString(),
                        in.readString(), in.readString(), in.readString(),
                        in.readString());

            }
            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        }


        @SerializedName("fIRSTNAME")
        public String firstName;
        @SerializedName("lASTNAME")
        public String lastName;

        @SerializedName("mIDDLENAME")
        public String middleName;
        @SerializedName("cITY")
        public String city;
        @SerializedName("pINCODE")
        public String pincode;

        @SerializedName("sTATE")
        public String state;
        @SerializedName("sTREETADDRESS")
        public String streetAddress;
        @SerializedName("gENDER")
        public String gender;

        @SerializedName("dATEOFBIRTH")
        public String dateOfBirth;
        @SerializedName("iNSTITUTIONUSERID")
        public int userId;
        @SerializedName("iNSTITUTIONUSERNAME")
        public String username;

        @SerializedName("iMAGEURL")
        public String imageUrl;
        @SerializedName("pRIMARYCONTACTNUMBER")
        public String mobile;

        @SerializedName("sECONDARYCONTACTNUMBER")
        public String phone;

        @SerializedName("eMAILID")
        public String emailId;


        public Profile() {
            // Mask 32767 is 2^15 - 1, which sets all fifteen bits, so every string becomes "" and
            // userId becomes 0.
            this(null, null, null, null, null, null, null, null,
                    null, 0, null, null, null, null, null, 32767);
        }

        public Profile(String firstName, String lastName, String middle, String city,
                       String pincode, String state, String address, String
                               gender, String date, int id, String username,
                       String imageURL, String mobile, String phone, String
                               emailId) {
            // Each of the fourteen strings must be non-null. The second argument only names the
            // parameter in the thrown message, so some labels (middleName, dob) differ from the
            // parameter names.
            Intrinsics.checkParameterIsNotNull(firstName, "firstName");
            Intrinsics.checkParameterIsNotNull(lastName, "lastName");
            Intrinsics.checkParameterIsNotNull(middle, "middleName");

            Intrinsics.checkParameterIsNotNull(city, "city");
            Intrinsics.checkParameterIsNotNull(pincode, "pincode");

            Intrinsics.checkParameterIsNotNull(state, "state");
            Intrinsics.checkParameterIsNotNull(address, "address");

            Intrinsics.checkParameterIsNotNull(gender, "gender");
            Intrinsics.checkParameterIsNotNull(date, "dob");
            Intrinsics.checkParameterIsNotNull(username, "username");
            Intrinsics.checkParameterIsNotNull(imageURL, "imageURL");
            Intrinsics.checkParameterIsNotNull(mobile, "mobile");
            Intrinsics.checkParameterIsNotNull(phone, "phone");
            Intrinsics.checkParameterIsNotNull(emailId, "emailId");
            this.firstName = firstName;
            this.lastName = lastName;
            this.middleName = middle;
            this.city = city;
            this.pincode = pincode;
            this.state = state;
            this.streetAddress = address;
            this.gender = gender;
            this.dateOfBirth = date;
            this.userId = id;
            this.username = username;
            this.imageUrl = imageURL;
            this.mobile = mobile;
            this.phone = phone;
            this.emailId = emailId;
        }


        // Each set bit of mask replaces the matching argument with its default value.
        public Profile(String firstName, String lastName, String middle, String city,
                       String pincode, String state, String address, String
                               gender, String date, int id, String username,
                       String imageURL, String mobile, String phone, String
                               emailId, int mask) {


            // Bit values double along the argument list: 1 to 256 cover firstName through date,
            // 512 zeroes id, and 1024 to 16384 cover username through emailId. The emailId test is
            // written as == 0 with its branches swapped, which gives the same rule. Example: mask
            // 516 (4 + 512) blanks middleName, zeroes id and keeps the rest.
            this((mask & 1) != 0 ? "" : firstName, (mask & 2) != 0 ? "" : lastName,
                    (mask & 4) != 0 ? "" : middle, (mask & 8) != 0 ? "" :
                            city, (mask & 16) != 0 ? "" : pincode, (mask & 32) != 0
                            ? "" : state,
                    (mask & 64) != 0 ? "" : address, (mask & 128)
                            != 0 ? "" : gender,
                    (mask & 256) != 0 ? "" : date, (mask & 512) != 0 ? 0 : id,
                    (mask & 1024) != 0 ? "" : username, (mask & 2048) != 0 ? "" : imageURL,
                    (mask & 4096) != 0 ? "" : mobile, (mask & 8192) != 0 ? ""
                            : phone, (mask & 16384) == 0 ? emailId : "");


        }

        public final void setFirstName(String firstName) {
            // Rejects null before storing; the "<set-?>" label only appears in the thrown message.
            Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");
            this.firstName = firstName;
        }

        public final void setLastName(String lastName) {
            Intrinsics.checkParameterIsNotNull(lastName, "<set-?>");
            this.lastName = lastName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The order must match ProfileCreator exactly: nine strings, userId as the tenth
            // value, then five strings.
            parcel.writeString(this.firstName);
            parcel.writeString(this.lastName);
            parcel.writeString(this.middleName);

            parcel.writeString(this.city);
            parcel.writeString(this.pincode);
            parcel.writeString(this.state);
            parcel.writeString(this.streetAddress);

            parcel.writeString(this.gender);
            parcel.writeString(this.dateOfBirth);
            parcel.writeInt(this.userId);
            parcel.writeString(this.username);

            parcel.writeString(this.imageUrl);
            parcel.writeString(this.mobile);
            parcel.writeString(this.phone);
            parcel.writeString(this.emailId);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Profile) {
                    Profile profile = (Profile) obj;
                    // All fifteen fields must match: userId by ==, and each string through
                    // areEqual, so two null strings count as equal.
                    if (Intrinsics.areEqual(this.firstName, profile.firstName) && Intrinsics.areEqual(
                            this.lastName, profile.lastName)
                            && Intrinsics.areEqual(this.middleName, profile.middleName) && Intrinsics.areEqual
                            (this.city, profile.city) && Intrinsics.areEqual(this.pincode,
                            profile.pincode)
                            && Intrinsics.areEqual(this.state, profile.state) && Intrinsics.areEqual(this.streetAddress,
                            profile.streetAddress)
                            && Intrinsics.areEqual(this.gender, profile.gender) && Intrinsics.areEqual(this.dateOfBirth,
                            profile.dateOfBirth)
                            && this.userId == profile.userId && Intrinsics.areEqual(this
                            .username, profile.username)
                            && Intrinsics.areEqual(this.imageUrl, profile.imageUrl) && Intrinsics.areEqual
                            (this.mobile, profile.mobile)
                            && Intrinsics.areEqual(this.phone, profile.phone) && Intrinsics.areEqual(this
                            .emailId, profile.emailId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String firstName = this.firstName;
            // Uses the same (acc + h) * 31 fold over the fields in declaration order, with null
            // strings contributing 0. userId is added as its own step after dateOfBirth, so with
            // dateOfBirth hash d that step is ((hashCode8 + d) * 31 + userId) * 31.
            int hashCode = (firstName != null ? firstName.hashCode() : 0) * 31;
            String lastName = this.lastName;
            int hashCode2 = (hashCode + ((lastName != null ? lastName.hashCode()
                    : 0))) * 31;
            String middleName = this.middleName;
            int hashCode3 = (hashCode2 + ((middleName != null ? middleName.hashCode()
                    : 0))) * 31;
            String city = this.city;
            int hashCode4 = (hashCode3 + ((city != null ? city.hashCode()
                    : 0))) * 31;
            String pincode = this.pincode;
            int hashCode5 = (hashCode4 + ((pincode != null ? pincode.hashCode()
                    : 0))) * 31;
            String state = this.state;
            int hashCode6 = (hashCode5 + ((state != null ? state.hashCode()
                    : 0))) * 31;
            String streetAddress = this.streetAddress;
            int hashCode7 = (hashCode6 + ((streetAddress != null ? streetAddress.hashCode()
                    : 0))) * 31;
            String gender = this.gender;
            int hashCode8 = (hashCode7 + ((gender != null ? gender.hashCode()
                    : 0))) * 31;
            String dateOfBirth = this.dateOfBirth;
            int hashCode9 = (((hashCode8 + ((dateOfBirth != null ? dateOfBirth.hashCode() :
                    0))) * 31) + this.userId) * 31;
            String username = this.username;
            int hashCode10 = (hashCode9 + ((username != null ? username.hashCode() :

                    0))) * 31;
            String imageUrl = this.imageUrl;
            int hashCode11 = (hashCode10 + ((imageUrl != null ? imageUrl.hashCode() :

                    0))) * 31;
            String mobile = this.mobile;
            int hashCode12 = (hashCode11 + ((mobile != null ? mobile.hashCode() :

                    0))) * 31;
            String phone = this.phone;
            int hashCode13 = (hashCode12 + ((phone != null ? phone.hashCode() :

                    0))) * 31;
            String emailId = this.emailId;
            return hashCode13 + ((emailId != null ? emailId.hashCode() : 0));
        }

        @Override
        public String toString() {
            // Some labels differ from the field names: address for streetAddress, dob for
            // dateOfBirth, id for userId and imageURL for imageUrl.
            StringBuilder x = new StringBuilder("Profile(firstName=");
            x.append(this.firstName);
            x.append(", lastName=");
            x.append(this.lastName);
            x.append(", middleName=");
            x.append(this.middleName);
            x.append(", city=");
            x.append(this.city);
            x.append(", pincode=");
            x.append(this.pincode);
            x.append(", state=");
            x.append(this.state);
            x.append(", address=");
            x.append(this.streetAddress);
            x.append(", gender=");
            x.append(this.gender);
            x.append(", dob=");
            x.append(this.dateOfBirth);
            x.append(", id=");
            x.append(this.userId);
            x.append(", username=");
            x.append(this.username);
            x.append(", imageURL=");
            x.append(this.imageUrl);
            x.append(", mobile=");
            x.append(this.mobile);
            x.append(", phone=");
            x.append(this.phone);
            x.append(", emailId=");
            x.append(this.emailId);
            x.append(")");
            return x.toString();
        }
    }

    public static final class School implements Parcelable {


        public static final Creator<School> CREATOR = new SchoolCreator();

        public static final class SchoolCreator implements Parcelable.Creator<School> {


            @Override
            public School createFromParcel(Parcel in) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads whichClass, board and guardianName in the order writeToParcel writes them;
                // a null string written there comes back null and makes the constructor throw.
                return new School(in.readString(), in.readString(), in.readString());

            }

            @Override
            public School[] newArray(int size) {
                return new School[size];
            }
        }

        @SerializedName("cLASS")
        public String whichClass;
        @SerializedName("board")
        public String board;

        @SerializedName("fathersName")
        public String guardianName;

        public School() {
            // Mask 7 sets all three bits, so each string becomes "".
            this(null, null, null, 7);
        }

        public School(String whichClass, String board, String guardianName) {
            Intrinsics.checkParameterIsNotNull(whichClass, "whichClass");
            Intrinsics.checkParameterIsNotNull(board, "board");
            Intrinsics.checkParameterIsNotNull(guardianName, "guardianName");
            this.whichClass = whichClass;
            this.board = board;
            this.guardianName = guardianName;
        }

        // Each set bit of mask replaces the matching argument with its default value.
        public School(String whichClass, String board, String guardianName, int mask) {


            // Example: mask 3 (binary 011) blanks whichClass and board and keeps the given
            // guardianName.
            this((mask & 1) != 0 ? "" : whichClass, (mask & 2) != 0 ? ""
                    : board,
                    (mask & 4) != 0 ? "" : guardianName);


        }

        public final void setBoard(String board) {
            // Rejects null; guardianName has no setter and is changed only through its public
            // field.
            Intrinsics.checkParameterIsNotNull(board, "<set-?>");
            this.board = board;
        }

        public final void setWhichClass(String whichClass) {
            Intrinsics.checkParameterIsNotNull(whichClass, "<set-?>");
            this.whichClass = whichClass;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Order must match SchoolCreator.
            parcel.writeString(this.whichClass);
            parcel.writeString(this.board);
            parcel.writeString(this.guardianName);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof School) {
                    School school = (School) obj;
                    if (Intrinsics.areEqual(this.whichClass, school.whichClass) && Intrinsics.areEqual(
                            this.board, school.board) && Intrinsics.areEqual(this.guardianName,
                            school.guardianName)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: School("", "", "") hashes to 0, since each step adds 0 and multiplies 0 by
            // 31.
            String whichClass = this.whichClass;
            int hashCode = (whichClass != null ? whichClass.hashCode() : 0) * 31;
            String board = this.board;
            int hashCode2 = (hashCode + ((board != null ? board.hashCode() : 0))) * 31;
            String guardianName = this.guardianName;
            return hashCode2 + ((guardianName != null ? guardianName.hashCode() : 0));
        }

        @Override
        public String toString() {
            StringBuilder x = new StringBuilder("School(whichClass=");
            x.append(this.whichClass);
            x.append(", board=");
            x.append(this.board);
            x.append(", guardianName=");
            x.append(this.guardianName);
            x.append(")");
            return x.toString();
        }
    }

    public static final class Education implements Parcelable {


        public static final Creator<Education> CREATOR = new EducationCreator();

        public static final class EducationCreator implements Parcelable.Creator<Education> {
            @Override
            public Education createFromParcel(Parcel in) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads degree then teacherId, the order writeToParcel uses.
                return new Education(in.readString(), in.readInt());

            }
            @Override
            public Education[] newArray(int size) {
                return new Education[size];
            }
        }

        @SerializedName("degree")
        public String degree;
        @SerializedName("teacherId")
        public int teacherId;

        public Education() {
            // Mask 3 sets both bits, giving degree "" and teacherId 0.
            this(null, 0, 3);
        }

        public Education(String degree, int teacherId) {
            Intrinsics.checkParameterIsNotNull(degree, "degree");
            this.degree = degree;
            this.teacherId = teacherId;
        }

        // Each set bit of mask replaces the matching argument with its default value.
        public Education(String degree, int teacherId, int mask) {
            // Example: mask 2 with ("X", 7) yields degree "X" and teacherId 0.
            this((mask & 1) != 0 ? "" : degree, (mask & 2) != 0 ? 0 : teacherId);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Order must match EducationCreator: the string first, then the int.
            parcel.writeString(this.degree);
            parcel.writeInt(this.teacherId);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Education) {
                    Education education = (Education) obj;
                    // degree compares through areEqual, and teacherId by ==.
                    if (Intrinsics.areEqual(this.degree, education.degree) && this.teacherId == education.teacherId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String degree = this.degree;
            // Example: Education("", 5) hashes to 0 * 31 + 5 = 5.
            return ((degree != null ? degree.hashCode() : 0) * 31) + this.teacherId;
        }

        @Override
        public String toString() {
            StringBuilder x = new StringBuilder("Education(degree=");
            x.append(this.degree);
            x.append(", teacherId=");
            x.append(this.teacherId);
            x.append(")");
            return x.toString();
        }
    }

    /**
     * Laid out like Education: one string and the int teacherId, kept in the same order for
     * parceling, equality and hashing.
     */
    public static final class Experience implements Parcelable {


        public static final Creator<Experience> CREATOR = new ExperienceCreator();

        public static final class ExperienceCreator implements Parcelable.Creator<Experience> {
            @Override
            public Experience createFromParcel(Parcel in) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads company then teacherId, matching writeToParcel.
                return new Experience(in.readString(), in.readInt());

            }
            @Override
            public Experience[] newArray(int size) {
                return new Experience[size];
            }
        }

        @SerializedName("company")
        public String company;
        @SerializedName("teacherId")
        public int teacherId;

        public Experience() {
            // Mask 3 sets both bits, giving company "" and teacherId 0.
            this(null, 0, 3);
        }

        public Experience(String company, int teacherId) {
            Intrinsics.checkParameterIsNotNull(company, "company");
            this.company = company;
            this.teacherId = teacherId;
        }

        // Each set bit of mask replaces the matching argument with its default value.
        public Experience(String company, int teacherId, int mask) {
            // Example: mask 1 with (null, 4) yields company "" and teacherId 4, so the null never
            // reaches the check.
            this((mask & 1) != 0 ? "" : company, (mask & 2) != 0 ? 0 : teacherId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Order must match ExperienceCreator.
            parcel.writeString(this.company);
            parcel.writeInt(this.teacherId);
        }


        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Experience) {
                    Experience experience = (Experience) obj;
                    if (Intrinsics.areEqual(this.company, experience.company) && this.teacherId == experience.teacherId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String company = this.company;
            // Example: Experience("", 4) hashes to 0 * 31 + 4 = 4.
            return ((company != null ? company.hashCode() : 0) * 31) + this.teacherId;
        }

        @Override
        public String toString() {
            StringBuilder x = new StringBuilder("Experience(company=");
            x.append(this.company);
            x.append(", teacherId=");
            x.append(this.teacherId);
            x.append(")");
            return x.toString();
        }
    }
}
