/*
 * Join-button listener that passes the student adapter's item at a stored position to the
 * adapter's itemClick callback.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StudentLiveClassItemClickListener implements android.view.View.OnClickListener {

  public final StudentLiveClassAdapter adapter;
  public final int position;

  public StudentLiveClassItemClickListener(StudentLiveClassAdapter studentliveclassadapter, int position) {
    this.adapter = studentliveclassadapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    StudentLiveClassAdapter adapter = this.adapter;
    Function1 itemClick = adapter.itemClick;
    // The lookup happens when the click happens, so the item reflects the list at that moment, and
    // a position beyond the current list size throws.
    Object object = adapter.items.get(position);
    Intrinsics.checkExpressionValueIsNotNull(object, "data[position]");
    itemClick.invoke(object);
  }
}
