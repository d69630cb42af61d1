/*
 * Layout manager whose smooth scrolls use a scroller with a fixed, density-scaled speed. The
 * scroll direction is still worked out by LinearLayoutManager itself.
 */
package com.valnelor.nioseducation.util.horizontalbar;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int i) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, equal to 200 ms per inch at any density; at 400 dpi that
                // is 0.5 ms per pixel, so a 1000 px scroll takes about 500 ms.
                return 200.0f / ((float) displayMetrics.densityDpi);
            }

            @Override
            public PointF computeScrollVectorForPosition(int i) {
                // Delegating to the layout manager makes the vector follow its orientation and
                // reverse-layout setting.
                return CustomLinearLayoutManager.this.computeScrollVectorForPosition(i);
            }
        };
        scroller.setTargetPosition(i);
        startSmoothScroll(scroller);
    }
}
