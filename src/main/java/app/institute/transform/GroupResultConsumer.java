/*
 * Success handler for the group stream. It casts each emitted value to HashMap and publishes it as
 * a success state on the repository's groupsSubject.
 */
package app.institute.transform;

import app.util.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class GroupResultConsumer<T> implements Consumer {
  public final InstituteRepository repository;

  public GroupResultConsumer(InstituteRepository receiver) {
    this.repository = receiver;
  }

  @Override
  public void accept(Object value) {
    HashMap map = (HashMap) value;
    ViewUtils.setSuccess(repository.groupsSubject, map);
  }
}
