package app.schedule.meeting;

import app.model.response.ClassResponse;
import app.model.response.Student;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

/**
 * Indexes students by name; when two share a name, the later one replaces the earlier.
 */
public final class StudentsTransformFunction extends o.x.c.i_2 implements o.x.b.l_2 {
  
    public StudentsTransformFunction(SchedulePresenterImpl schedulePresenterImpl) {
        super(1, schedulePresenterImpl, SchedulePresenterImpl.class, "transform", "transform(Lcom/valnelor/nioseducation/base/entities/Institutes$All$Response;)Ljava/util/Map;", 0);
    }

    @Override 
    public Object invoke(Object obj) {
        ClassResponse response = (ClassResponse) obj;
        Intrinsics.c(response, "p1");
        Objects.requireNonNull((SchedulePresenterImpl) this.p);
        HashMap hashMap = new HashMap();
        // Any status other than "success" yields an empty map instead of an error, so the view
        // gets no students.
        if (Intrinsics.a((Object) response.attributes.status, (Object) "success")) {
			for (Student student : response.attributes.students) {
				hashMap.put(student.studentName, student);
			}
        }
		return hashMap;
	}
}
