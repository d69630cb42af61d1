/*
 * Data holder for a student's board, class, institution, user id and student type, written by Gson
 * under the keys in its SerializedName annotations, with value equality and hashing over all six
 * fields.
 */
package app.board.dialog;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateStudentBoard {

   /**
    * The annotation, not the field name, decides each JSON key, and the keys mix styles such as
    * institutionId beside user_id, so renaming a field leaves the JSON unchanged.
    */
   @SerializedName("board")
	public String board;
   @SerializedName("class")
	public String className;
   @SerializedName("institutionId")
	public int institutionId;
   @SerializedName("user_id")
	public int userId;
   @SerializedName("student_type")
	public String studentType;
   @SerializedName("institutionName")
	public String institutionName;

	/**
	 * Only the four strings are checked for null; the public fields can still be set to null
	 * later, which equals and hashCode allow for.
	 */
	public UpdateStudentBoard(String board, String _class, int institutionId, int userId, String studentType, String institutionName) {
		Intrinsics.checkNotNullParameter(board, "board");
		Intrinsics.checkNotNullParameter(_class, "_class");
		Intrinsics.checkNotNullParameter(studentType, "studentType");
		Intrinsics.checkNotNullParameter(institutionName, "institutionName");
		this.board = board;
		this.className = _class;
		this.institutionId = institutionId;
		this.userId = userId;
		this.studentType = studentType;
		this.institutionName = institutionName;
	}

	@Override
	public boolean equals(Object other) {
		// Identical references return true at once; otherwise the other object must be an
		// UpdateStudentBoard with all six fields equal, strings compared null-safely.
		if (this != other) {
			if (other instanceof UpdateStudentBoard) {
				UpdateStudentBoard that = (UpdateStudentBoard) other;
				if (Intrinsics.areEqual((Object) this.board, (Object) that.board) && Intrinsics.areEqual((Object) this.className, (Object) that.className) && this.institutionId == that.institutionId && this.userId == that.userId && Intrinsics.areEqual((Object) this.studentType, (Object) that.studentType) && Intrinsics.areEqual((Object) this.institutionName, (Object) that.institutionName)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String value = this.board;
		int result = (value != null ? value.hashCode() : 0) * 31;
		value = this.className;
		// Each field is folded in as result times 31 plus its hash, wrapping on int overflow; with
		// every string "a" (hash 97), institutionId 1 and userId 2 the total passes the int limit
		// and the method returns -1428323295.
		result = (((result + (value != null ? value.hashCode() : 0)) * 31 + this.institutionId) * 31 + this.userId) * 31;
		value = this.studentType;
		result = ((result + (value != null ? value.hashCode() : 0)) * 31);
		value = this.institutionName;
		return result + (value != null ? value.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Labels the class field _class, after the constructor parameter, not className.
		return "UpdateStudentBoard(board=" + this.board + ", _class=" + this.className + ", institutionId=" + this.institutionId + ", userId=" + this.userId + ", studentType=" + this.studentType + ", institutionName=" + this.institutionName + ")";
	}
}
