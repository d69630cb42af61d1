package app.login.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for one role a user holds at an institution: ids, names, class, board and student
 * type, all as strings. equals and hashCode use all eight fields, and toString prints them under
 * short labels. The nested enum maps role names to id codes.
 */
public final class Institute {
    @SerializedName("description")
    public String description;
    @SerializedName("fathersName")
    public String fathersName;
    @SerializedName("institutionId")
    public String institutionId;
    @SerializedName("institutionName")
    public String institutionName;
    @SerializedName("roleId")
    public String roleId;
    @SerializedName("student_type")
    public String studentType;
    @SerializedName("studentClass")
    public String studentClass;

    /**
     * Role ids are not unique: STUDENT and OTHERS both carry "S1", so an id alone cannot tell
     * those two constants apart.
     */
    public enum InstituteRole {
        STUDENT("S1"),
        PARENT("G1"),
        TEACHER("TA"),
        ADMIN("A1"),
        OTHERS("S1");
        
        public final String id;

        InstituteRole(String id) {
            this.id = id;
        }

        /**
         * Returns the code stored for the constant, for example "TA" for TEACHER.
         */
        public final String getId() {
            return this.id;
        }
    }

    @Override
    public String toString() {
        // Uses short labels, such as id for institutionId and whichClass for studentClass, so log
        // output names differ from the JSON keys.
        StringBuilder builder = new StringBuilder("Institute(id=");
        builder.append(this.institutionId);
        builder.append(", name=");
        builder.append(this.institutionName);
        builder.append(", role=");
        builder.append(this.roleId);
        builder.append(", desc=");
        builder.append(this.description);
        builder.append(", whichClass=");
        builder.append(this.studentClass);
        builder.append(", parentName=");
        builder.append(this.fathersName);
        builder.append(", board=");
        builder.append(this.board);
        builder.append(", studentType=");
        return builder.append(this.studentType).append(")").toString();
    }

    /**
     * board is declared after toString but takes part in equals, hashCode and toString like the
     * other fields.
     */
    @SerializedName("board")
    public String board;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Institute) {
                Institute institute = (Institute) obj;
                // Each field pair goes through the null-safe areEqual, so two instances with every
                // field null are equal.
                if (Intrinsics.areEqual((Object) this.institutionId, (Object) institute.institutionId) && Intrinsics.areEqual((Object) this.institutionName, (Object) institute.institutionName) && Intrinsics.areEqual((Object) this.roleId, (Object) institute.roleId) && Intrinsics.areEqual((Object) this.description, (Object) institute.description) && Intrinsics.areEqual((Object) this.studentClass, (Object) institute.studentClass) && Intrinsics.areEqual((Object) this.fathersName, (Object) institute.fathersName) && Intrinsics.areEqual((Object) this.board, (Object) institute.board) && Intrinsics.areEqual((Object) this.studentType, (Object) institute.studentType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.institutionId;
        int i = 0;
        // Fields fold in the same order as equals, with multiplier 31 and null counted as 0. With
        // only board set to "a", the result is 97*31 = 3007. Sums beyond the int range wrap
        // around.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.institutionName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.roleId;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.description;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.studentClass;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.fathersName;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.board;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.studentType;
        if (str8 != null) {
            i = str8.hashCode();
        }
        return hashCode7 + i;
    }
}
