/*
 * Lays out the course strip as a linear list whose children are all resized to 85% of the
 * RecyclerView's current width whenever their layout params are checked.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CourseLayoutManager extends LinearLayoutManager {

    public CourseLayoutManager(Context context, int orientation, boolean reverseLayout, CourseDetailsV2Activity routine) {
        super(context, orientation, reverseLayout);
    }

    // Makes each item 85% of the list width.
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (lp != null) lp.width = (int) (getWidth() * 0.85);
        return true;
    }
}
