package app.institute.transform;

import app.util.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class MapResultConsumer<T> implements Consumer {
  public final InstituteRepository repository;

  public MapResultConsumer(InstituteRepository receiver) {
    this.repository = receiver;
  }

  @Override
  public void accept(Object value) {
    // Feeds studentsSubject, the student-map stream. Anything that is not a Map throws
    // ClassCastException.
    Map map = (Map) value;
    ViewUtils.setSuccess(repository.studentsSubject, map);
  }
}
