package app.ui.base;

/**
 * The institution's people as the library's content detail screen (app.library.content.AssignmentDetailFragment)
 * offers them to give a content to.
 */
public final class RoleResolver {
    private RoleResolver() {
    }

    /** A student of the institution, from its student list (app.model.response.Student: STUDENT_ID, STUDENT_NAME). */
    public static final class Student {
        public final String studentId;
        public final String studentName;

        public Student(app.model.response.Student row) {
            this.studentId = row.studentId;
            this.studentName = row.studentName;
        }
    }
}
