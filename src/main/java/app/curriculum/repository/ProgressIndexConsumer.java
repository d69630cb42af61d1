/*
 * Passes the rounded overall percentage to the loader's per-activity stage, using 0 when the value
 * is null.
 */
package app.curriculum.repository;

import io.reactivex.functions.Consumer;

class ProgressIndexConsumer<T> implements Consumer<Integer> {

  private final ActivityProgressLoader loader;

  public ProgressIndexConsumer(ActivityProgressLoader loader) {
    this.loader = loader;
  }

  @Override
  public void accept(Integer it) {
    loader.loadProgress(it != null ? it : 0);
  }
}
