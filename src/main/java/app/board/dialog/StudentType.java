/*
 * Two student categories, each carrying the lowercase text returned by getType, such as skill
 * development for SKILL_DEVELOPMENT; Companion is a StudentTypeOptions with no members.
 */
package app.board.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StudentType {
	ACADEMIC("academic"),
	SKILL_DEVELOPMENT("skill development");

	public static final StudentType.StudentTypeOptions Companion = new StudentType.StudentTypeOptions((DefaultConstructorMarker) null);
	public final String type;

	public final String getType() {
		return this.type;
	}

	StudentType(String type) {
		this.type = type;
	}

	public static final class StudentTypeOptions {

		public StudentTypeOptions(DefaultConstructorMarker marker) {
		}
	}
}
