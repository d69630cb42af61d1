/*
 * Kotlin function-reference wrapper used in ActivityProgressLoader's map step; both invoke
 * overloads end in CurriculumRepository.filterProgressItems. The name and signature strings given
 * to FunctionReference only describe the reference, and invoke does not consult them.
 */
package app.curriculum.repository;

import java.util.List;

import app.curriculum.repository.Activity2.ActivityProgress;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

class ProgressResponseMapper extends FunctionReference implements Function1 {

  ProgressResponseMapper(CurriculumRepository curriculumRepository) {
    super(1, curriculumRepository, CurriculumRepository.class, "handleActivityProgressResponse",
        "handleActivityProgressResponse(Lcom/valnelor/nioseducation/ui/curriculum/data/Curriculum$Activity$Progress$Response;)Ljava/util/List;",
        0);
  }

  public List<ActivityProgress> invoke(ActivityProgress.ActivityProgressResponse p1) {
    return CurriculumRepository.filterProgressItems(p1);
  }

  @Override
  public Object invoke(Object p1) {
    return invoke((ActivityProgress.ActivityProgressResponse) p1);
  }
}
