/*
 * A scrolling list of ExpandingItem rows. A ScrollView holds only one direct child, so every item
 * is placed in a vertical LinearLayout that the constructor adds as that child. Counting, creating
 * and clearing items all act on that inner container.
 */
package com.draromex.expandingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExpandingList extends ScrollView {
    /**
     * Every item lives here rather than directly in the ScrollView, which accepts a single child.
     */
    public LinearLayout container;

    public ExpandingList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        addView(this.container);
    }

    public int getItemsCount() {
        // Counts only the items, not the container itself.
        return this.container.getChildCount();
    }

    /**
     * Inflates the layout into the container and returns it; its root must be an ExpandingItem, or
     * this throws ClassCastException.
     */
    public ExpandingItem createNewItem(int layoutId) {
        ExpandingItem item = (ExpandingItem) LayoutInflater.from(getContext()).inflate(layoutId, this.container, false);
        this.container.addView(item);
        return item;
    }

    @Override
    public void removeAllViews() {
        // Clears the items but keeps the container attached, so later createNewItem calls still
        // have a parent to add to.
        this.container.removeAllViews();
    }
}
