// Stand-in for ExpandingView's ExpandingItem (com.diegodobelo.expandingview; the tree holds its ExpandingList under
// com.draromex.expandingview), which no registry here serves: only the members the app calls.
package com.draromex.expandingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * An item of an {@link ExpandingList}: the layout of its {@code app:item_layout} attribute, with a small coloured
 * indicator beside it, and under it the sub-items, each inflated from {@code app:sub_item_layout}. It starts
 * collapsed; a click on the item shows or hides its sub-items.
 */
public class ExpandingItem extends LinearLayout {

    private final View indicator;
    private final LinearLayout subItems;
    private final int subItemLayout;

    public ExpandingItem(Context context) {
        this(context, null);
    }

    public ExpandingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int itemLayout = 0;
        int subLayout = 0;
        if (attrs != null) {
            // the attributes are the app's resources (res/values/attrs_course.xml), found by name
            String pkg = context.getPackageName();
            int[] wanted = {context.getResources().getIdentifier("item_layout", "attr", pkg),
                    context.getResources().getIdentifier("sub_item_layout", "attr", pkg)};
            TypedArray values = context.obtainStyledAttributes(attrs, wanted);
            itemLayout = values.getResourceId(0, 0);
            subLayout = values.getResourceId(1, 0);
            values.recycle();
        }
        subItemLayout = subLayout;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        indicator = new View(context);
        int size = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LayoutParams indicatorParams = new LayoutParams(size, size);
        indicatorParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        indicatorParams.rightMargin = size;
        row.addView(indicator, indicatorParams);
        if (itemLayout != 0) {
            row.addView(LayoutInflater.from(context).inflate(itemLayout, row, false));
        }
        row.setOnClickListener(v -> toggleExpanded());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subItems = new LinearLayout(context);
        subItems.setOrientation(VERTICAL);
        subItems.setVisibility(GONE);
        addView(subItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIndicatorColor(int color) {
        indicator.setBackgroundColor(color);
    }

    /** Appends count sub-items, each inflated from the sub-item layout. */
    public void createSubItems(int count) {
        for (int i = 0; i < count; i++) {
            subItems.addView(LayoutInflater.from(getContext()).inflate(subItemLayout, subItems, false));
        }
    }

    public int getSubItemsCount() {
        return subItems.getChildCount();
    }

    public View getSubItemView(int index) {
        return subItems.getChildAt(index);
    }

    public boolean isExpanded() {
        return subItems.getVisibility() == VISIBLE;
    }

    /** Shows the sub-items if they are hidden, else hides them. */
    public void toggleExpanded() {
        subItems.setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}
