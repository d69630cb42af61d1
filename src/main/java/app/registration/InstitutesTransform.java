/*
 * Turns a class response into a map from student id to student, as a Kotlin function reference
 * bound to a RegistrationViewModel. Because it implements Function1, FunctionAdapter can wrap it
 * for RxJava, and the map it returns has the shape the view model's institutes LiveData holds.
 */
package app.registration;

import app.model.response.ClassResponse;
import app.model.response.Student;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.HashMap;
import java.util.Objects;

public final class InstitutesTransform extends FunctionReferenceImpl implements Function1 {

    // Maps each entry by its id when the response reports success.
    public Object invoke(Object p1) {
        ClassResponse response = (ClassResponse) p1;
        // The bound receiver is the view model given to the constructor; if it is null, throw null
        // raises a NullPointerException before any mapping.
        if (receiver == null) {
            throw null;
        }
        HashMap map = new HashMap<>();
        // Status must equal "success" exactly, case included; any other status, or null, returns
        // an empty map rather than null. When two students share an id, the later one replaces the
        // earlier.
        if (Objects.equals(response.attributes.status, "success")) {
            for (Student student : response.attributes.students) {
                map.put(student.studentId, student);
            }
        }
        return map;
    }

    public InstitutesTransform(RegistrationViewModel viewModel) {
        // Arity 1 with the view model as bound receiver; the name and signature strings only
        // identify the reference.
        super(1, viewModel, RegistrationViewModel.class, "transform",
                "transform(Lcom/valnelor/nioseducation/base/entities/Institutes$All$Response;)Ljava/util/Map;", 0);
    }
}
