/*
 * Handles a tap on one row of the content list: it records the row as the adapter's selected
 * position, passes that row's data item to the adapter's itemClick callback, then asks every row
 * to rebind so each of them sees the new selection.
 */
package app.course.moduledetails;

import android.view.View;

import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseContentViewV2Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItemClickListener implements View.OnClickListener {
    public final CourseContentViewV2Activity.ContentAdapter adapter;
    public final int position;

    public ContentItemClickListener(CourseContentViewV2Activity.ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        CourseContentViewV2Activity.ContentAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        Function1 itemClick = adapter.itemClick;
        Object obj = adapter.data.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "data[position]");
        itemClick.invoke(obj);
        adapter.notifyItemRangeChanged(0, adapter.data.size());
    }
}
