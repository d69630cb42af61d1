// Stand-in for AsyncExpandableList (com.ericliu.asyncexpandablelist), which no registry here serves: only the members the app calls.
package com.ericliu.asyncexpandablelist.async;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ericliu.asyncexpandablelist.CollectionView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups open on a click on their header. A group with no items asks the callbacks to load them
 * and shows them once onFinishLoadingGroup hands them over.
 */
public class AsyncExpandableListView<T1, T2> extends CollectionView<T1, T2> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    private AsyncExpandableListViewCallbacks<T1, T2> mCallbacks;
    private final Set<Integer> mExpandedGroups = new HashSet<>();
    private int mExpandingGroup = -1;

    public AsyncExpandableListView(Context context) {
        super(context);
    }

    public AsyncExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The header of the group being loaded, told when its items arrive. */
    private AsyncHeaderViewHolder mExpandingHeader;

    public void setCallbacks(AsyncExpandableListViewCallbacks<T1, T2> callbacks) {
        mCallbacks = callbacks;
        setAdapter(new GroupAdapter());
    }

    @Override
    public void updateInventory(Inventory<T1, T2> inventory) {
        mExpandedGroups.clear();
        mExpandingGroup = -1;
        mExpandingHeader = null;
        super.updateInventory(inventory);
    }

    /** Adds the loaded items to the group and opens it, if that group is the one being opened. */
    public void onFinishLoadingGroup(int groupPosition, List<T2> items) {
        if (groupPosition < 0 || groupPosition != mExpandingGroup) {
            return;
        }
        mInventory.getGroups().get(groupPosition).addItems(items);
        mExpandingGroup = -1;
        mExpandedGroups.add(groupPosition);
        if (mExpandingHeader != null) {
            mExpandingHeader.onGroupExpanded();
            mExpandingHeader = null;
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void onHeaderClicked(AsyncHeaderViewHolder holder, int groupPosition) {
        if (mExpandedGroups.remove(groupPosition)) {
            holder.onGroupCollapsed();
        } else if (!mInventory.getGroups().get(groupPosition).getItems().isEmpty()) {
            mExpandedGroups.add(groupPosition);
            holder.onGroupExpanded();
        } else {
            mExpandingGroup = groupPosition;
            mExpandingHeader = holder;
            holder.onGroupStartExpending();
            if (mCallbacks != null) {
                mCallbacks.onStartLoadingGroup(groupPosition);
            }
            return;
        }
        getAdapter().notifyDataSetChanged();
    }

    /** Row -> {group, child}; child is -1 for the header row. */
    private int[] locate(int row) {
        List<InventoryGroup<T1, T2>> groups = mInventory.getGroups();
        for (int g = 0; g < groups.size(); g++) {
            if (row == 0) {
                return new int[]{g, -1};
            }
            row--;
            if (mExpandedGroups.contains(g)) {
                int size = groups.get(g).getItems().size();
                if (row < size) {
                    return new int[]{g, row};
                }
                row -= size;
            }
        }
        return new int[]{-1, -1};
    }

    private final class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            int count = 0;
            List<InventoryGroup<T1, T2>> groups = mInventory.getGroups();
            for (int g = 0; g < groups.size(); g++) {
                count += 1 + (mExpandedGroups.contains(g) ? groups.get(g).getItems().size() : 0);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return mCallbacks.onCreateGroupViewHolder(parent.getContext(), 0, parent);
            }
            return mCallbacks.onCreateChildViewHolder(parent.getContext(), 0, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            final int groupPosition = at[0];
            InventoryGroup<T1, T2> group = mInventory.getGroups().get(groupPosition);
            if (at[1] < 0) {
                final AsyncHeaderViewHolder header = (AsyncHeaderViewHolder) holder;
                header.itemView.setOnClickListener(v -> onHeaderClicked(header, groupPosition));
                mCallbacks.onBindGroupViewHolder(holder.itemView.getContext(), header, groupPosition, group.getHeaderItem());
            } else {
                mCallbacks.onBindChildViewHolder(holder.itemView.getContext(), holder, groupPosition, group.getItems().get(at[1]));
            }
        }
    }
}
