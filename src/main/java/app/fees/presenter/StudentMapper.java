/*
 * Builds a name-keyed student map from the institution's class response for FeesView.showStudents.
 */
package app.fees.presenter;

import app.model.response.ClassResponse;
import app.model.response.Student;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StudentMapper extends FunctionReferenceImpl implements Function1 {

  public StudentMapper(FeesPresenter feePresenter) {
		super(1, feePresenter, FeesPresenter.class, "studentMapper",
				"studentMapper(Lcom/valnelor/nioseducation/base/entities/Institutes$All$Response;)Ljava/util/Map;", 0);
	}

	@Override
		public Object invoke(Object obj) {
		Map hashMap;
		final ClassResponse response = (ClassResponse) obj;
		Intrinsics.checkNotNullParameter(response, "p1");
		hashMap = new HashMap();
		// A non-success status gives an empty map instead of an error, so showStudents receives an
		// empty map.
		if (Intrinsics.areEqual(response.attributes.status, "success")) {
      for (Student student : response.attributes.students) {
				// Students who share a name collapse into the last one read, so only one of them
				// can be picked.
				hashMap.put(student.studentName, student);
			}
		}
		return hashMap;
	}
}
