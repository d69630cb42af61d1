/*
 * Kotlin function reference bound to an InstituteRepository that indexes a list of GroupDetail by
 * name. It returns a HashMap, the type GroupResultConsumer casts each value to.
 */
package app.institute.transform;

import app.student.data.GroupDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TransformGroupFunction extends FunctionReferenceImpl implements Function1 {
  public TransformGroupFunction(InstituteRepository receiver) {
    super(1, receiver, InstituteRepository.class, "transformGroup", "transformGroup(Ljava/util/List;)Ljava/util/HashMap;", 0);
  }

  @Override
  public Object invoke(Object obj) {
    List<? extends GroupDetail> p1 = (List<? extends GroupDetail>) obj;
    // Groups keyed by their name
    HashMap<String, GroupDetail> hashMap = new HashMap<>();
    // An empty list gives an empty map. When two groups share a name, the later one wins.
    for (GroupDetail groupDetail : p1) {
      hashMap.put(groupDetail.name, groupDetail);
    }
    return hashMap;
  }
}
