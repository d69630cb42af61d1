/*
 * Click handler that hands its module to the view holder's onItemClick callback on every tap.
 * Unlike the assignment, exam and live class listeners, it checks no count first.
 */
package app.course.moduledetails;

import android.view.View;

import app.course.data.ModuleListResponse;

public final class ModuleClickListener implements View.OnClickListener {
    public final ModuleListResponse.Module module;
    public final ModuleListFragment.ModuleAdapter.ModuleViewHolder holder;
    public ModuleClickListener(ModuleListResponse.Module module, ModuleListFragment.ModuleAdapter.ModuleViewHolder moduleViewHolder) {
        this.module = module;
        this.holder = moduleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        holder.onItemClick.invoke(module);
    }
}
