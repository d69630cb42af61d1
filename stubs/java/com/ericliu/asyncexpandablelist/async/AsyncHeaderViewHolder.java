// Stand-in for AsyncExpandableList (com.ericliu.asyncexpandablelist), which no registry here serves: only the members the app calls.
package com.ericliu.asyncexpandablelist.async;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a group header; told when its group starts loading, expands and collapses. */
public abstract class AsyncHeaderViewHolder extends RecyclerView.ViewHolder {
    protected final int groupType;
    protected final AsyncExpandableListView<?, ?> listView;

    public AsyncHeaderViewHolder(View itemView, int groupType, AsyncExpandableListView<?, ?> listView) {
        super(itemView);
        this.groupType = groupType;
        this.listView = listView;
    }

    public abstract void onGroupStartExpending();

    public abstract void onGroupExpanded();

    public abstract void onGroupCollapsed();
}
