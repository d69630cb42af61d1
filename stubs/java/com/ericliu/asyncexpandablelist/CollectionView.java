// Stand-in for AsyncExpandableList (com.ericliu.asyncexpandablelist), which no registry here serves: only the members the app calls.
package com.ericliu.asyncexpandablelist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of groups, each a header item followed by its child items. */
public class CollectionView<T1, T2> extends RecyclerView {

    protected Inventory<T1, T2> mInventory = new Inventory<>();

    public CollectionView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public CollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public Inventory<T1, T2> getInventory() {
        return mInventory;
    }

    /** Shows a copy of the given inventory, so later changes to the argument do not show through. */
    public void updateInventory(Inventory<T1, T2> inventory) {
        mInventory = new Inventory<>(inventory);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public static class Inventory<T1, T2> {
        private final List<InventoryGroup<T1, T2>> groups = new ArrayList<>();

        public Inventory() {
        }

        public Inventory(Inventory<T1, T2> copyFrom) {
            for (InventoryGroup<T1, T2> group : copyFrom.groups) {
                groups.add(new InventoryGroup<>(group));
            }
        }

        /** Adds an empty group at the end; ordinal is the caller's own number for it. */
        public InventoryGroup<T1, T2> newGroup(int ordinal) {
            InventoryGroup<T1, T2> group = new InventoryGroup<>(ordinal);
            groups.add(group);
            return group;
        }

        public List<InventoryGroup<T1, T2>> getGroups() {
            return groups;
        }
    }

    public static class InventoryGroup<T1, T2> {
        private final int ordinal;
        private T1 headerItem;
        private final List<T2> items;

        public InventoryGroup(int ordinal) {
            this.ordinal = ordinal;
            this.items = new ArrayList<>();
        }

        public InventoryGroup(InventoryGroup<T1, T2> copyFrom) {
            this.ordinal = copyFrom.ordinal;
            this.headerItem = copyFrom.headerItem;
            this.items = new ArrayList<>(copyFrom.items);
        }

        public int getOrdinal() {
            return ordinal;
        }

        public void setHeaderItem(T1 headerItem) {
            this.headerItem = headerItem;
        }

        public T1 getHeaderItem() {
            return headerItem;
        }

        public List<T2> getItems() {
            return items;
        }

        public void addItems(List<T2> newItems) {
            items.addAll(newItems);
        }
    }
}
