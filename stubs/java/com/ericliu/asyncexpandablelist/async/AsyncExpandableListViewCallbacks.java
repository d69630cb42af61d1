// Stand-in for AsyncExpandableList (com.ericliu.asyncexpandablelist), which no registry here serves: only the members the app calls.
package com.ericliu.asyncexpandablelist.async;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface AsyncExpandableListViewCallbacks<T1, T2> {
    AsyncHeaderViewHolder onCreateGroupViewHolder(Context context, int groupType, ViewGroup parent);

    RecyclerView.ViewHolder onCreateChildViewHolder(Context context, int childType, ViewGroup parent);

    void onBindGroupViewHolder(Context context, AsyncHeaderViewHolder holder, int groupPosition, T1 group);

    void onBindChildViewHolder(Context context, RecyclerView.ViewHolder holder, int groupPosition, T2 child);

    /** The group at this position was opened and has no items yet: load them and call onFinishLoadingGroup. */
    void onStartLoadingGroup(int groupPosition);
}
