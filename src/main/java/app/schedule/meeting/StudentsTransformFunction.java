/*
 * Function reference to SchedulePresenterImpl.transform that repeats that method's work inline,
 * turning a class response into a HashMap of students keyed by student name.
 */
package app.schedule.meeting;

import app.model.response.ClassResponse;
import app.model.response.Student;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

public final class StudentsTransformFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
  
    public StudentsTransformFunction(SchedulePresenterImpl schedulePresenterImpl) {
        super(1, schedulePresenterImpl, SchedulePresenterImpl.class, "transform", "transform(Lcom/valnelor/nioseducation/base/entities/Institutes$All$Response;)Ljava/util/Map;", 0);
    }

    @Override 
    public Object invoke(Object obj) {
        ClassResponse response = (ClassResponse) obj;
        Intrinsics.checkNotNullParameter(response, "p1");
        Objects.requireNonNull((SchedulePresenterImpl) this.receiver);
        HashMap hashMap = new HashMap();
        // Any status other than "success" gives an empty map. On success, students sharing a name
        // collapse to the last one, so three students with two distinct names yield two entries.
        if (Intrinsics.areEqual((Object) response.attributes.status, (Object) "success")) {
			for (Student student : response.attributes.students) {
				hashMap.put(student.studentName, student);
			}
        }
		return hashMap;
	}
}
