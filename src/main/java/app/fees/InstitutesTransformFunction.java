/*
 * A function reference bound to a FeesPresenter that turns a ClassResponse into a HashMap from
 * student name to Student. getInstitutes uses it before StudentsConsumer shows the result.
 */
package app.fees;

import app.model.response.ClassResponse;
import app.model.response.Student;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class InstitutesTransformFunction extends FunctionReferenceImpl implements Function1 {
    // Maps each student by name; an unsuccessful response gives an empty map.
    @Override
    public Object invoke(Object value) {
        ClassResponse response = (ClassResponse) value;
        HashMap map = new HashMap<>();
        // The status is compared exactly and handles null, so a null or differently cased status
        // also gives the empty map.
        if (Intrinsics.areEqual((Object) response.attributes.status, (Object) "success")) {
            for (Student student : response.attributes.students) {
                // Names are keys, so a repeated name keeps only the student listed last. For
                // example, two students named "A" leave only the second in the map.
                map.put(student.studentName, student);
            }
        }
        return map;
    }

    public InstitutesTransformFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "transform",
                "transform(Lcom/valnelor/nioseducation/base/entities/Institutes$All$Response;)Ljava/util/Map;", 0);
    }
}
