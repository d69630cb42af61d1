/*
 * Kotlin function reference bound to an InstituteRepository that turns a ClassResponse into a map
 * of students keyed by name. The super call records arity one, the receiver, and the target's
 * owner, name and signature.
 */
package app.institute.transform;

import app.model.response.ClassResponse;
import app.model.response.Student;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InstitutesResponseTransformer extends FunctionReferenceImpl implements Function1 {
  public InstitutesResponseTransformer(InstituteRepository receiver) {
    super(1, receiver, InstituteRepository.class, "transform", "transform(Lcom/valnelor/nioseducation/base/entities/Institutes$All$Response;)Ljava/util/Map;", 0);
  }

  @Override
  public Object invoke(Object obj) {
    ClassResponse p1 = (ClassResponse) obj;
    // Students keyed by name, only for a successful response
    HashMap<String, Student> hashMap = new HashMap<>();
    // areEqual is null-safe, so a null or non-"success" status gives an empty map instead of
    // throwing.
    if (Intrinsics.areEqual((Object) p1.attributes.status, (Object) "success")) {
      for (Student student : p1.attributes.students) {
        // When two students share a name, the later one replaces the earlier.
        hashMap.put(student.studentName, student);
      }
    }
    return hashMap;
  }
}
